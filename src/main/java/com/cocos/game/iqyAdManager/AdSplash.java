/*
 * Loads with channel 0, no location and event splashAd, so the view is stored under key "0". That
 * 0 is also the adId AdMain receives in the callbacks.
 */
package com.cocos.game.iqyAdManager;

import com.cocos.game.adManager.AdMainCallBack;

/**
 * The splash has no adId from the script: the one loaded last is shown.
 */
public class AdSplash extends AdBase {
    private static AdSplash instance;
    public static AdSplash getInstance() {
        if(instance == null){
            instance = new AdSplash();
        }
        return instance;
    }
    public AdMainCallBack LoadAd(String unitId){
        return load(unitId, 0, 0, null, "splashAd");
    }
    public void ShowAd(String adType){
        show(0);
    }
}
