/*
 * Stand-in for the ad SDK (an outside ad service, not rebuilt here). Nothing goes over the
 * network: init accepts an app id of digits only, and an ad is a solid coloured box with its unit
 * id written on it, which closes when tapped. Every answer comes later on the main thread.
 */
package com.mcto.sspsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class QySdk {
    public interface InitCallBack {
        void success();
        void fail(int code, String msg);
    }
    public interface AdListener {
        void onAdLoad(View adView);
        void onError(int code, String msg);
        void onAdClose();
    }
    private static boolean s_isInit;

    public static void init(Context ctx, QySdkConfig config, InitCallBack callBack) {
        post(() -> {
            s_isInit = config.appId.matches("[0-9]+");
            if (s_isInit) callBack.success();
            else callBack.fail(1001, "appId must be digits: " + config.appId);
        });
    }
    public static void loadAd(Context ctx, String unitId, long channel, AdListener listener) {
        post(() -> {
            if (!s_isInit) {
                listener.onError(1002, "sdk not initialized");
            } else if (TextUtils.isEmpty(unitId)) {
                listener.onError(1003, "empty unitId");
            } else {
                TextView adView = new TextView(ctx);
                adView.setText(unitId);
                adView.setTextColor(Color.WHITE);
                adView.setGravity(Gravity.CENTER);
                // A dark colour of its own for each unit id, so white text stays readable.
                adView.setBackgroundColor(Color.HSVToColor(new float[]{Math.floorMod(unitId.hashCode(), 360), 0.8f, 0.45f}));
                adView.setOnClickListener(v -> listener.onAdClose());
                listener.onAdLoad(adView);
            }
        });
    }
    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
