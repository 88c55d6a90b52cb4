/*
 * Sends a withdrawal request for the amount in a WithdrawalInfo and reports the result through a
 * two-method callback. A click log is sent and a loading dialog is shown before the request. The
 * dialog is dismissed when the Observable completes or fails.
 */
package com.yc.gamebox.utils;

import android.content.Context;
import android.text.TextUtils;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.controller.dialogs.LoadingDialog;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.WithdrawalInfo;
import com.yc.gamebox.model.engin.DoCashoutEngine;

import rx.Observer;

public class CashUtils {
    public interface CashCallBack{
        void onSuccess();
        void onError(String msg);
    }
    public static void doCashOut(Context context, WithdrawalInfo info, CashCallBack callBack){
        DoCashoutEngine engine = new DoCashoutEngine(context);
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.show("请求中...");
        String cashCount = info.getAmount();
        // The cast requires a BaseActivity context; any other Context throws before the request
        // starts.
        UserActionLog.sendLog((BaseActivity) context, "点击访问", "提现", "?money=" + cashCount);
        engine.doCashout(cashCount).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                // A transport error only closes the dialog. Neither callback method runs, so the
                // caller gets no result in that case.
                dialog.dismiss();
            }

            @Override
            public void onNext(ResultInfo<String> stringResultInfo) {
                // Only code 1 counts as success. In any other case the server message is passed on
                // if it is non-empty; otherwise, including for a null result, a fixed retry prompt
                // is used.
                if(stringResultInfo != null && stringResultInfo.getCode() == 1){
                    callBack.onSuccess();
                }else{
                    String msg = "提现失败, 请重试";
                    if(stringResultInfo != null && !TextUtils.isEmpty(stringResultInfo.getMsg())) {
                        msg = stringResultInfo.getMsg();
                    }
                    callBack.onError(msg);
                }
            }
        });
    }
}
