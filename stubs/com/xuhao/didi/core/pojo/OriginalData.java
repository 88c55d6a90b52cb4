/* Stand-in for OkSocket (com.xuhao.didi), not served here: one frame read back, its 4-byte length head and its body. */
package com.xuhao.didi.core.pojo;

public class OriginalData {
    private byte[] mHeadBytes;
    private byte[] mBodyBytes;

    public byte[] getHeadBytes() {
        return mHeadBytes;
    }

    public void setHeadBytes(byte[] headBytes) {
        mHeadBytes = headBytes;
    }

    public byte[] getBodyBytes() {
        return mBodyBytes;
    }

    public void setBodyBytes(byte[] bodyBytes) {
        mBodyBytes = bodyBytes;
    }
}
