/* Stand-in for OkSocket (com.xuhao.didi), not served here: a frame to send, as bytes. */
package com.xuhao.didi.core.iocore.interfaces;

public interface ISendable {
    byte[] parse();
}
