/* Stand-in for OkSocket (com.xuhao.didi), not served here. The address given here is only a key: IConnectionManager connects to this machine instead. */
package com.xuhao.didi.socket.client.sdk.client;

import java.util.Objects;

public class ConnectionInfo {
    private final String mIp;
    private final int mPort;

    public ConnectionInfo(String ip, int port) {
        mIp = ip;
        mPort = port;
    }

    public String getIp() {
        return mIp;
    }

    public int getPort() {
        return mPort;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConnectionInfo && mPort == ((ConnectionInfo) o).mPort && Objects.equals(mIp, ((ConnectionInfo) o).mIp);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mIp, mPort);
    }
}
