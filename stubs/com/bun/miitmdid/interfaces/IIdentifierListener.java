// Stand-in for the MSA OAID SDK (a device service): answers whether the device gives an OAID.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
