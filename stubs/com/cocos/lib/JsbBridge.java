/*
 * Stand-in for the game engine's script bridge, which is not part of this project: it passes
 * messages between the native callback and the script side, both in this process.
 */
package com.cocos.lib;

public class JsbBridge {
    public interface ICallback {
        void onScript(String arg0, String arg1);
    }
    private static ICallback callback;
    private static ICallback scriptCallback;
    public static void setCallback(ICallback f) {
        callback = f;
    }
    /** Where the script side listens for what native code sends it. */
    public static void setScriptCallback(ICallback f) {
        scriptCallback = f;
    }
    /**
     * Dropped without a listener; the engine's bridge instead passes it to native code.
     */
    public static void sendToScript(String arg0, String arg1) {
        if (scriptCallback != null) scriptCallback.onScript(arg0, arg1);
    }
    /** What the script side calls. */
    public static void sendToNative(String arg0, String arg1) {
        if (callback != null) callback.onScript(arg0, arg1);
    }
}
