// Stand-in for the Unity engine (the host game): a message to a GameObject is only logged.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    /**
     * Only logs, whereas real Unity calls the named method on that GameObject.
     */
    public static void UnitySendMessage(String gameObject, String method, String params) {
        Log.i("Unity", gameObject + "." + method + ": " + params);
    }
}
