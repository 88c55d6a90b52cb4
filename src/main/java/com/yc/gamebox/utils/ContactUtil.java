/*
 * Opens a customer contact channel. chatWithKf fetches a ContactInfo from the server and passes it
 * to openContact. openContact dispatches on the type string to a QQ chat, a QQ group, an email
 * copy or a WeChat helper. Unknown types fall back to the QQ number from the app init info.
 */
package com.yc.gamebox.utils;

import android.content.Context;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.dialogs.LoadingDialog;
import com.yc.gamebox.model.bean.ContactInfo;
import com.yc.gamebox.model.engin.ContactEngine;

import rx.Observer;

public class ContactUtil {

    public static void openContact(Context v, ContactInfo contactInfo) {
        openContactByType(v, contactInfo);
    }

    public static void openContactByType(Context context, ContactInfo contactInfo) {
        // A switch on a String throws NullPointerException when getType() is null, and a null
        // contactInfo throws even before that.
        switch (contactInfo.getType()) {
            case "qq":
                CommonUtils.openQQ(context, contactInfo.getVal());
                break;
            case "qq_qun":
                CommonUtils.joinQQGroup(context, contactInfo.getVal());
                break;
            case "email":
                CommonUtils.copyEmail(context, contactInfo.getVal());
                break;
            case "weixin":
                CommonUtils.openWinxin(context, contactInfo.getVal());
                break;
            default:
                // The fallback runs only when the app exists and its kfQQ value is non-empty;
                // otherwise nothing opens. If getInitInfo() or getKfQQ() returns null, this line
                // throws.
                if (App.getApp() != null && !App.getApp().getInitInfo().getKfQQ().equals("")) {
                    CommonUtils.openQQ(context, App.getApp().getInitInfo().getKfQQ());
                }
                break;
        }
    }

    public static void chatWithKf(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        ContactEngine engine = new ContactEngine(context);
        dialog.show("获取中...");
        engine.getContactInfo().subscribe(new Observer<ResultInfo<ContactInfo>>() {
            @Override
            public void onCompleted() {
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                dialog.dismiss();
            }

            @Override
            public void onNext(ResultInfo<ContactInfo> resultInfo) {
                // A code other than 1 dismisses the dialog early and shows a failure toast. A
                // transport error only dismisses the dialog, with no toast.
                if(resultInfo != null && resultInfo.getCode() == 1){
                    openContact(context, resultInfo.getData());
                }else {
                    dialog.dismiss();
                    ToastCompat.show(context, "获取失败");
                }
            }
        });
    }
}
