// Stand-in for the MSA OAID SDK (a device service): the device's identifiers.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
