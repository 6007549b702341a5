/*
 * Singleton script listener. setActivity registers it with the bridge and stores the activity that
 * later ad loads receive, so it must run before any script message is handled. Each message's JSON
 * text is parsed into an object. removeAd goes to AdMain's removal with adId and event as strings.
 * Every other event goes to AdMain's general handler with adId as an int.
 */
package com.cocos.game;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson2.JSONObject;
import com.cocos.game.iqyAdManager.AdMain;
import com.cocos.lib.JsbBridge;

/**
 * Takes the script's messages from the engine's script bridge to AdMain, and AdMain's answers
 * back to the script.
 */
public class JsbBridgeCallback implements JsbBridge.ICallback {
    private static JsbBridgeCallback instance;
    private Activity m_activity;
    public static JsbBridgeCallback getInstance() {
        if(instance == null){
            instance = new JsbBridgeCallback();
        }
        return instance;
    }
    public void setActivity(Activity activity){
        m_activity = activity;
        JsbBridge.setCallback(this);
    }
    @Override
    public void onScript(String event, String json) {
        JSONObject paramObject = JSONObject.parseObject(json);
        if(TextUtils.equals(event, "removeAd")){
            AdMain.getInstance().handlerRemoveAd(paramObject.getString("adId"), paramObject.getString("event"));
            return;
        }
        // getIntValue gives 0 when adId is absent, as for a splash message that carries only a
        // unitId.
        AdMain.getInstance().handlerAd(m_activity, event, paramObject, paramObject.getIntValue("adId"));
    }
    public void sendToScript(String event, String text){
        JsbBridge.sendToScript(event, text);
    }
}
