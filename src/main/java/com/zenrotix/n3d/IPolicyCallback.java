/*
 * Single callback for policy agreement; SdkManager invokes it at once, on the calling thread.
 */
package com.zenrotix.n3d;

/**
 * Told when the player agrees to the privacy policy.
 */
public interface IPolicyCallback {
    void onAgree();
}
