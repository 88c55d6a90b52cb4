/* Stand-in for the MSA device-id SDK (com.bun.miitmdid), not served here: gives the OAID. */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
