/*
 * Fetches the device OAID through MdidSdkHelper and hands it to one AppIdsUpdater callback.
 * getDeviceIds stores the callback, then starts the SDK with this object as its listener. The
 * result arrives through OnSupport, or right away as (false, null) for the return codes listed in
 * getDeviceIds.
 */
package com.yc.gamebox.utils;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MittUtils implements IIdentifierListener {

    public AppIdsUpdater _listener;

    private int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // Without a supplier no OAID can be read, so the callback gets null along with the support
        // flag.
        if (_supplier == null) {
            if (_listener != null) {
                _listener.OnIdsAvailed(isSupport, null);
            }
            return;
        }
        String OAID = _supplier.getOAID();
        if (_listener != null) {
            _listener.OnIdsAvailed(isSupport, OAID);
        }
    }


    //以下返回码直接回调空结果
    public int getDeviceIds(Context context, AppIdsUpdater _listenerInner) {
        // Stored before initSdk so that OnSupport finds the callback.
        _listener = _listenerInner;
        int errCode = initSdk(context);
        switch (errCode) {
            case 1008611:
            case 1008612:
            case 1008613:
            case 1008615:
                if (_listener != null) {
                    _listener.OnIdsAvailed(false, null);
                }
                break;
            default:
                break;
        }
        return errCode;
    }

    public interface AppIdsUpdater {
        void OnIdsAvailed(boolean isSupport, String oaid);
    }

}
