/*
 * Banner ads. Each load stores its top offset under the adId string, and show reads it back as the
 * top margin of a screen-wide banner. Loading and showing go through the shared base with the
 * event name bannerAd.
 */
package com.cocos.game.iqyAdManager;

import android.widget.FrameLayout;

import com.cocos.game.adManager.AdMainCallBack;

import java.util.HashMap;
import java.util.Map;

public class AdBanner extends AdBase {
    private static AdBanner instance;
    private final Map<String, Integer> m_tops = new HashMap<>();
    public static AdBanner getInstance() {
        if(instance == null){
            instance = new AdBanner();
        }
        return instance;
    }
    public AdMainCallBack LoadAd(String unitId, long channel, int top, int adId, String adLoc){
        // Example: adId 7 with top 40 stores "7"→40. A second load with the same adId replaces the
        // offset.
        m_tops.put(String.valueOf(adId), top);
        return load(unitId, channel, adId, adLoc, "bannerAd");
    }
    public void ShowAd(String adType, int adId, String adLoc){
        show(adId);
    }
    /**
     * Across the screen's width, top pixels from the top.
     */
    @Override
    FrameLayout.LayoutParams getLayoutParams(String adId){
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AdMain.getInstance().getScreen().x, FrameLayout.LayoutParams.WRAP_CONTENT);
        // show calls this only for an adId whose view has loaded, and LoadAd stored the offset
        // before that load began. With adId 7 and top 40, the margin is 40.
        layoutParams.topMargin = m_tops.get(adId);
        return layoutParams;
    }
}
