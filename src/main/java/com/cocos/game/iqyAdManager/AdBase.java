/*
 * load asks the SDK for an ad and returns the callback holder before any answer arrives. A loaded
 * view is stored under the adId string and reported as a LOAD success and then a RENDER success.
 * show adds a stored view to AdMain's container with the kind's layout. A close from the SDK, or
 * removeAdView, takes the view out again. Subclasses choose the event name, the layout and an
 * extra close step.
 */
package com.cocos.game.iqyAdManager;

import android.view.View;
import android.widget.FrameLayout;

import com.cocos.game.adManager.AdMainCallBack;
import com.mcto.sspsdk.QySdk;

import java.util.HashMap;
import java.util.Map;

/**
 * What the four ad kinds share: the load through the SDK, and the ads' views in AdMain's
 * container, kept by the script's adId.
 */
abstract class AdBase {
    private final Map<String, View> m_adViews = new HashMap<>();

    /**
     * The returned callback gets its handler from AdMain before the SDK answers on the main thread.
     */
    AdMainCallBack load(final String unitId, long channel, final int adId, final String adLoc, final String event){
        final AdMainCallBack adMainCallBack = new AdMainCallBack();
        // Storing the adId as a string matches the string adIds that removeAdView receives from
        // removeAd.
        final String key = String.valueOf(adId);
        QySdk.loadAd(AdMain.getInstance().getGameCtx(), unitId, channel, new QySdk.AdListener() {
            // Each listener keeps its own view, so a close removes that load's view even if a
            // later load replaced the map entry.
            private View m_adView;
            @Override public void onAdLoad(View adView) {
                m_adView = adView;
                // A later load with the same adId overwrites this entry.
                m_adViews.put(key, adView);
                adMainCallBack.adLoadStatusCallBack.onSuccess(AdMainCallBack.LoadStatusType.LOAD, null, adId, adLoc);
                adMainCallBack.adLoadStatusCallBack.onSuccess(AdMainCallBack.LoadStatusType.RENDER, null, adId, adLoc);
            }
            @Override public void onError(int code, String msg) {
                adMainCallBack.adLoadStatusCallBack.onError(AdMainCallBack.LoadStatusType.LOAD, null, String.valueOf(code), msg, "iqy", unitId, event);
            }
            @Override public void onAdClose() {
                onClose(adMainCallBack, adId, adLoc);
                // The two-argument remove leaves in place a newer view stored under the same adId.
                m_adViews.remove(key, m_adView);
                AdMain.getInstance().CreateAndGetFrameLayout().removeView(m_adView);
            }
        });
        return adMainCallBack;
    }
    /** Runs when the SDK says the ad closed, before its view goes. */
    void onClose(AdMainCallBack adMainCallBack, int adId, String adLoc){
    }
    FrameLayout.LayoutParams getLayoutParams(String adId){
        return AdMain.getInstance().getLayoutFull();
    }
    void show(int adId){
        String key = String.valueOf(adId);
        View adView = m_adViews.get(key);
        // An adId whose view has not loaded, failed, closed or been removed shows nothing.
        if(adView != null){
            AdMain.getInstance().CreateAndGetFrameLayout().addView(adView, getLayoutParams(key));
        }
    }
    /**
     * An unknown adId does nothing.
     */
    public void removeAdView(String adId){
        View adView = m_adViews.remove(adId);
        if(adView != null){
            AdMain.getInstance().CreateAndGetFrameLayout().removeView(adView);
        }
    }
}
