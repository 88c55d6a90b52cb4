/* Stand-in for the MSA device-id SDK (com.bun.miitmdid), not served here: no vendor service is
   asked. The OAID is a random UUID made on first use and kept for the life of the process. */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.util.UUID;

public class MdidSdkHelper {
    private static String sOaid;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String oaid;
        synchronized (MdidSdkHelper.class) {
            if (sOaid == null) {
                sOaid = UUID.randomUUID().toString();
            }
            oaid = sOaid;
        }
        listener.OnSupport(true, () -> oaid);
        return 0;
    }
}
