/*
 * Narrows the MSA listener to a single callback. getOaid starts the MSA SDK and relays whatever
 * support flag and id its listener reports, with nothing cached between calls.
 */
package com.valbetro.sdk;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Reads the device's OAID through the MSA SDK.
 */
public class MsaDeviceIdsHandler {

    public interface IMsaDeviceIdsCallback {
        void onIdsRead(boolean isSupport, String oaid);
    }

    public void getOaid(Context context, final IMsaDeviceIdsCallback callback) {
        // The id comes only through the listener; the value that InitSdk returns is ignored.
        MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                // Without a supplier there is no id to read.
                callback.onIdsRead(isSupport, supplier == null ? "" : supplier.getOAID());
            }
        });
    }
}
