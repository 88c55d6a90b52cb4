/* Stand-in for the MSA device-id SDK (com.bun.miitmdid), not served here: result listener. */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
