/*
 * Routes ad requests from the game script to the QySdk ad SDK and reports results back through
 * JsbBridgeCallback. handlerAd switches on the event string: "initAd" sets up this singleton and
 * calls SDK_Init, while splash, banner, interstitial and rewarded events start a load on the
 * matching singleton and pass the callback it returns to loadAdHandler. On a render success that
 * handler shows the ad, records its state in AdManager and sends the ad type to the script; errors
 * go back as a JSON string with status "0". All of this shares the single instance's context, init
 * flag, overlay FrameLayout and init callback, so setGameCtx must come before SDK_Init,
 * CreateAndGetFrameLayout or getScreen.
 */
package com.cocos.game.iqyAdManager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.cocos.game.JsbBridgeCallback;
import com.cocos.game.Logger;
import com.cocos.game.adManager.AdMainCallBack;
import com.cocos.game.adManager.AdManager;
import com.mcto.sspsdk.QySdk;
import com.mcto.sspsdk.QySdkConfig;
import com.cynetro.game.tlgt.R;

public class AdMain {
    /**
     * Used for the SDK config, string resources and system services, and cast to Activity once
     * init succeeds; while it is null SDK_Init does nothing.
     */
    private Context m_ctx;
    /**
     * Set true only by the SDK success callback; it stops repeat SDK_Init calls and a second
     * success from adding another overlay.
     */
    private boolean m_isInit;
    private boolean m_debugLog;
    /**
     * Created lazily on the first getInstance call; every later call returns the same object.
     */
    private static AdMain instance;
    /**
     * Null until CreateAndGetFrameLayout runs, so getMainView returns null before SDK init has
     * succeeded.
     */
    private FrameLayout m_frameLayout;
    /**
     * The SDK callbacks read its sdkInitCallBack field, which may be null, so they check it before
     * use.
     */
    private final AdMainCallBack m_adMainCallBack = new AdMainCallBack();
    public static AdMain getInstance() {
        if(instance == null){
            instance = new AdMain();
        }
        return instance;
    }
    public void setGameCtx(Context ctx){
        m_ctx = ctx;
    }
    public Context getGameCtx(){
        return m_ctx;
    }
    public void setAdMainCallBack(AdMainCallBack.SDKInitCallBack adMainCallBack){
        m_adMainCallBack.Handler(adMainCallBack);
    }
    public void setDebugLogEnable(boolean enable){ m_debugLog = enable; }
    /**
     * The message is formatted only when logging is on, so disabled logging skips the
     * String.format cost.
     */
    public void DebugPrintE(String format, Object... args){
        if(m_debugLog){
            Logger.e("", String.format(format, args));
        }
    }
    public FrameLayout CreateAndGetFrameLayout(){
        if(m_frameLayout == null){
            m_frameLayout = new FrameLayout(m_ctx);
        }
        return m_frameLayout;
    }
    public FrameLayout getMainView(){
        return m_frameLayout;
    }
    /**
     * Returns a new params object on each call, filling the parent and centred.
     */
    public FrameLayout.LayoutParams getLayoutFull(){
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }
    /**
     * Returns null when either the window service or its default display is missing, so callers
     * must handle null.
     */
    public Point getScreen(){
        WindowManager wm = (WindowManager) m_ctx.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            if(display != null){
                // getRealSize reports the full display size, system bars included.
                display.getRealSize(point);
                DebugPrintE("getscreenSize xy："+point.x + " " + point.y);
                return point;
            }else{
                DebugPrintE("getSystemService display = null");
            }
        }else{
            DebugPrintE("getSystemService wm = null");
        }
        return null;
    }

    /**
     * Empty hook, run once from the success callback after m_isInit is set.
     */
    public void SDK_StartLoad(){
    }
    public void SDK_Init(String appId){
        // These early returns send no reply, so the script hears nothing for a repeat, a missing
        // context or an empty appId.
        if(m_isInit || m_ctx == null || TextUtils.isEmpty(appId))return;
        QySdk.init(m_ctx, QySdkConfig.newAdConfig()
                .appId(appId).appName(m_ctx.getString(R.string.app_name)).debug(true).build(), new QySdk.InitCallBack() {
            @Override public void success() {
                // A duplicate success is dropped here so the callback and overlay run only once.
                if(m_isInit){
                    return;
                }
                DebugPrintE("Android: iqy 加载SDK成功");
                m_isInit = true;
                SDK_StartLoad();
                if(m_adMainCallBack.sdkInitCallBack != null){
                    m_adMainCallBack.sdkInitCallBack.onSuccess();
                }
                // m_ctx must be an Activity here; the overlay is added on the UI thread because
                // view changes must happen there, and addContentView places it above the existing
                // content.
                Activity activity = (Activity) m_ctx;
                activity.runOnUiThread(() -> {
                    // 把广告容器添加到最上层
                    activity.addContentView(CreateAndGetFrameLayout(), getLayoutFull());
                });
            }
            @Override public void fail(int code, String msg) {
                DebugPrintE("Android: iqy 加载SDK错误 code: %s, msg: %s", code, msg);
                // Left false so a later SDK_Init call can try again.
                m_isInit = false;
                if(m_adMainCallBack.sdkInitCallBack != null){
                    // The appId is passed in the unitId slot with provider "iqy" and event
                    // "initAd", matching the fields of the error JSON.
                    m_adMainCallBack.sdkInitCallBack.onError(String.valueOf(code), msg, "iqy", appId, "initAd");
                }
            }
        });
    }

    /**
     * Events other than the three listed are ignored.
     */
    public void handlerRemoveAd(String adId, String event){
        if (TextUtils.equals(event, "bannerAd")) {
            AdBanner.getInstance().removeAdView(adId);
        }else if(TextUtils.equals(event, "interstitialAd")){
            AdInterstitial.getInstance().removeAdView(adId);
        }else if(TextUtils.equals(event, "rewardedVideoAd")){
            AdReward.getInstance().removeAdView(adId);
        }
    }
    public void handlerAd(final Context context, final String event, JSONObject paramObject, final int m_adId){
        if(TextUtils.equals(event, "initAd")) {
            // A missing appId gives null, which SDK_Init rejects with no reply.
            initAdHandler(context, event, paramObject.getString("appId"));
            return;
        }
        if(TextUtils.equals(event, "splashAd")) {
            String m_unitId = paramObject.getString("unitId");
            final AdSplash adSplash = AdSplash.getInstance();
            // The splash show callback uses only adType; adId and adLoc are ignored.
            loadAdHandler(adSplash.LoadAd(m_unitId), event, (adType, adId, adLoc) -> adSplash.ShowAd(adType));
            return;
        }
        if(TextUtils.equals(event, "bannerAd")) {
            String m_unitId = paramObject.getString("unitId");
            String m_bannerLoc = paramObject.getString("tag");
            // A missing "channel" key yields 0.
            long m_channel = paramObject.getLongValue("channel");
            int m_top = 0;
            // top stays 0 unless both "style" and its "top" key are present.
            if(paramObject.containsKey("style")){
                JSONObject m_style = paramObject.getJSONObject("style");
                if(m_style.containsKey("top")){
                    m_top = m_style.getIntValue("top");
                }
            }
            final AdBanner adBanner = AdBanner.getInstance();
            // LoadAd returns the callback holder for this load, and loadAdHandler attaches the
            // status listener to it.
            loadAdHandler(adBanner.LoadAd(m_unitId, m_channel, m_top, m_adId, m_bannerLoc), event, (adType, adId, adLoc) -> adBanner.ShowAd(adType, adId, adLoc));
            return;
        }
        if(TextUtils.equals(event, "interstitialAd")) {
            String m_unitId = paramObject.getString("unitId");
            String m_interLoc = paramObject.getString("tag");
            final AdInterstitial adInterstitial = AdInterstitial.getInstance();
            loadAdHandler(adInterstitial.LoadAd(m_unitId, m_adId, m_interLoc), event, (adType, adId, adLoc) -> adInterstitial.ShowAd(adType, adId, adLoc));
            return;
        }
        if(TextUtils.equals(event, "rewardedVideoAd")) {
            String m_unitId = paramObject.getString("unitId");
            String m_rewardLoc = paramObject.getString("tag");
            long m_channel = paramObject.getLongValue("channel");
            final AdReward adReward = AdReward.getInstance();
            loadAdHandler(adReward.LoadAd(m_unitId, m_channel, m_adId, m_rewardLoc), event, (adType, adId, adLoc) -> adReward.ShowAd(adType, adId, adLoc));
            return;
        }
        // Feed and draw ads are only logged, with no reply to the script.
        if(TextUtils.equals(event, "feedAd")) {
            DebugPrintE("Android: iqy 不支持 %s", "feed");
            return;
        }
        if(TextUtils.equals(event, "drawAd")) {
            DebugPrintE("Android: iqy 不支持 %s", "draw");
        }
    }

    /**
     * Replies go out on the incoming event name, so the script receives "1" on success or the
     * error JSON on failure.
     */
    private void initAdHandler(final Context context, final String event, String appId){
        AdMain ad = AdMain.getInstance();
        ad.setDebugLogEnable(true);
        ad.setGameCtx(context);
        ad.setAdMainCallBack(new AdMainCallBack.SDKInitCallBack() {
            @Override
            public void onSuccess() {
                JsbBridgeCallback.getInstance().sendToScript(event, "1");
            }
            @Override
            public void onError(String code, String msg, String provider, String unitId, final String adEvent) {
                // For code "-1" and msg "fail", this builds
                // {"status":"0","code":"-1","msg":"fail","provider":"iqy",...}, with each value
                // passed through quote.
                String jsonString = String.format("{\"status\":\"0\",\"code\":%s,\"msg\":%s,\"provider\":%s,\"unitId\":%s,\"event\":%s}"
                        , quote(code), quote(msg), quote(provider), quote(unitId), quote(adEvent));
                JsbBridgeCallback.getInstance().sendToScript(event, jsonString);
            }
        });
        ad.SDK_Init(appId);
    }

    /**
     * Only RENDER successes reach the script; a LOAD success is ignored, and errors of any other
     * status type are dropped.
     */
    private void loadAdHandler(AdMainCallBack adMainCallBack, final String event, final AdMain.ShowAd showAd){
        adMainCallBack.Handler(new AdMainCallBack.AdLoadStatusCallBack() {
            @Override
            public void onSuccess(AdMainCallBack.LoadStatusType type, Object adType, int adId, String adLoc) {
                if(type == AdMainCallBack.LoadStatusType.RENDER){
                    String ad_type = String.valueOf(adType);
                    // When the type's text is "2", showing and state recording are skipped, but
                    // the script is still sent "2"; a null adType becomes "null" here, so it is
                    // shown.
                    if(!TextUtils.equals("2", ad_type)) {
                        showAd.showAd(ad_type, adId, adLoc);
                        /* ------ 记录广告状态 ------ */
                        if(TextUtils.equals(event, "splashAd")){
                            // Each matching event marks its ad kind as state 1 in AdManager after
                            // the show call.
                            AdManager.getInstance().setSplashState(1);
                        }
                        if(TextUtils.equals(event, "feedAd")) {
                            AdManager.getInstance().setFeedState(1);
                        }
                        if(TextUtils.equals(event, "bannerAd")) {
                            AdManager.getInstance().setBannerState(1);
                        }
                        if(TextUtils.equals(event, "rewardedVideoAd")) {
                            AdManager.getInstance().setRewardState(1);
                        }
                        if(TextUtils.equals(event, "interstitialAd")) {
                            AdManager.getInstance().setInterstitialState(1);
                        }
                        if(TextUtils.equals(event, "drawAd")) {
                            AdManager.getInstance().setDrawState(1);
                        }
                    }
                    // Sends "1" for a null adType, otherwise its text; for example, type 2 sends
                    // "2".
                    JsbBridgeCallback.getInstance().sendToScript(event, adType == null ? "1" : String.valueOf(adType));
                }
            }
            @Override
            public void onError(AdMainCallBack.LoadStatusType type, Object adType, String code, String msg, String provider, String unitId, final String adEvent) {
                if(type == AdMainCallBack.LoadStatusType.LOAD || type == AdMainCallBack.LoadStatusType.RENDER){
                    String jsonString = String.format("{\"status\":\"0\",\"code\":%s,\"msg\":%s,\"provider\":%s,\"unitId\":%s,\"event\":%s}"
                            , quote(code), quote(msg), quote(provider), quote(unitId), quote(adEvent));
                    JsbBridgeCallback.getInstance().sendToScript(event, jsonString);
                }
            }
        });
    }

    // A JSON string literal, quotes and escapes included; null stays the text "null".
    private static String quote(String value){
        return JSON.toJSONString(String.valueOf(value));
    }

    /**
     * Implemented by the lambdas in handlerAd and called with the rendered ad's type, id and
     * location.
     */
    public interface ShowAd{
        void showAd(String adType, int adId, String adLoc);
    }
}
