/*
 * Rewarded video ads load with the script's channel and event rewardedVideoAd, and show full size.
 * The tests see the close step reach the script as "rewardedVideoAd 2".
 */
package com.cocos.game.iqyAdManager;

import com.cocos.game.adManager.AdMainCallBack;

public class AdReward extends AdBase {
    private static AdReward instance;
    public static AdReward getInstance() {
        if(instance == null){
            instance = new AdReward();
        }
        return instance;
    }
    public AdMainCallBack LoadAd(String unitId, long channel, int adId, String adLoc){
        return load(unitId, channel, adId, adLoc, "rewardedVideoAd");
    }
    public void ShowAd(String adType, int adId, String adLoc){
        show(adId);
    }
    /**
     * The reward: type 2, which AdMain sends on to the script without showing the ad again.
     */
    @Override
    void onClose(AdMainCallBack adMainCallBack, int adId, String adLoc){
        // This runs before the base removes the view, so the reward is reported first.
        adMainCallBack.adLoadStatusCallBack.onSuccess(AdMainCallBack.LoadStatusType.RENDER, 2, adId, adLoc);
    }
}
