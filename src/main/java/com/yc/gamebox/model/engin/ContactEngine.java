/*
 * Offers two fetches of contact info. Each builds its own HttpCoreEngin and posts to an explicit
 * URL from Config rather than going through this engine's getUrl. Both send no parameters and
 * parse the reply as ResultInfo<ContactInfo>.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.kk.securityhttp.engin.HttpCoreEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.ContactInfo;

import rx.Observable;

public class ContactEngine extends BaseEngin {

    public ContactEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        // Returns null because neither method posts through BaseEngin itself; each names its URL
        // directly.
        return null;
    }

    public Observable<ResultInfo<ContactInfo>> getCashFastCheckContact() {
        // A new HttpCoreEngin is built from this engine's context on every call. It is created as
        // a raw type, so its generic type is not checked.
        HttpCoreEngin<ResultInfo<ContactInfo>> httpCoreEngin = new HttpCoreEngin(getContext());
        return httpCoreEngin.<ResultInfo<ContactInfo>>rxpost(Config.GET_CASH_CONTACT_URL, new TypeReference<ResultInfo<ContactInfo>>() {
        }.getType(), null, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

    public Observable<ResultInfo<ContactInfo>> getContactInfo() {
        HttpCoreEngin<ResultInfo<ContactInfo>> httpCoreEngin = new HttpCoreEngin(getContext());
        return httpCoreEngin.<ResultInfo<ContactInfo>>rxpost(Config.GET_CONTACT_URL, new TypeReference<ResultInfo<ContactInfo>>() {
        }.getType(), null, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
