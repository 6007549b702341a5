/*
 * A load returns this holder at once, and the caller attaches its handlers afterwards. Each
 * Handler overload stores one init or one load-status handler and replaces any earlier one. A load
 * is reported in two stages, LOAD and then RENDER, each with an ad type object and the script's
 * adId and location.
 */
package com.cocos.game.adManager;

public class AdMainCallBack {
    public SDKInitCallBack sdkInitCallBack;
    public AdLoadStatusCallBack adLoadStatusCallBack;
    public void Handler(SDKInitCallBack callBack){
        sdkInitCallBack = callBack;
    }
    public void Handler(AdLoadStatusCallBack callBack){
        adLoadStatusCallBack = callBack;
    }

    public enum LoadStatusType{
        LOAD, RENDER
    }
    public interface SDKInitCallBack{
        void onSuccess();
        void onError(String code, String msg, String provider, String unitId, String adEvent);
    }
    public interface AdLoadStatusCallBack{
        void onSuccess(LoadStatusType type, Object adType, int adId, String adLoc);
        void onError(LoadStatusType type, Object adType, String code, String msg, String provider, String unitId, String adEvent);
    }
}
