/* Stand-in for OkSocket (com.xuhao.didi), not served here: one connection manager per ConnectionInfo. */
package com.xuhao.didi.socket.client.sdk;

import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.util.HashMap;
import java.util.Map;

public class OkSocket {
    private static final Map<ConnectionInfo, IConnectionManager> MANAGERS = new HashMap<>();

    public static synchronized IConnectionManager open(ConnectionInfo info) {
        IConnectionManager manager = MANAGERS.get(info);
        if (manager == null) {
            manager = new IConnectionManager(info);
            MANAGERS.put(info, manager);
        }
        return manager;
    }
}
