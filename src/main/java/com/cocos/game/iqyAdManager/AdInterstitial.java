/*
 * Interstitial ads load through the shared base with channel 0 and event interstitialAd, and show
 * in the base's full-size layout. ShowAd uses only the adId.
 */
package com.cocos.game.iqyAdManager;

import com.cocos.game.adManager.AdMainCallBack;

public class AdInterstitial extends AdBase {
    private static AdInterstitial instance;
    public static AdInterstitial getInstance() {
        if(instance == null){
            instance = new AdInterstitial();
        }
        return instance;
    }
    public AdMainCallBack LoadAd(String unitId, int adId, String adLoc){
        return load(unitId, 0, adId, adLoc, "interstitialAd");
    }
    public void ShowAd(String adType, int adId, String adLoc){
        show(adId);
    }
}
