/*
 * Interactive runner. main runs the play test under JUnitCore, prints each failure's trace and
 * exits with 0 on success or 1 otherwise. play sends log lines and bridge output to standard
 * output. It then builds the activity, which registers the bridge callback, and handles input
 * until standard input ends.
 */
package com.cocos.game;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.cocos.game.iqyAdManager.AdMain;
import com.cocos.lib.JsbBridge;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The start: runs AppActivity under Robolectric and plays the game's script from standard input,
 * one "EVENT JSON" line at a time; the line "tap" taps the ad view on top of AdMain's container.
 * Prints every message that reaches the script and every log line.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayScript {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(PlayScript.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws IOException {
        ShadowLog.stream = System.out;
        JsbBridge.setScriptCallback((event, text) -> System.out.println(event + " " + text));
        Robolectric.buildActivity(AppActivity.class).setup();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            // Example: `bannerAd {"unitId":"b1", "adId":7}` splits into "bannerAd" and the JSON.
            // The limit of 2 keeps spaces inside the JSON.
            String[] parts = line.trim().split("\\s+", 2);
            if (parts[0].equals("tap")) {
                FrameLayout container = AdMain.getInstance().getMainView();
                if (container != null && container.getChildCount() > 0) {
                    // The last child is drawn on top. The stub's click listener reports the close
                    // that removes the view.
                    container.getChildAt(container.getChildCount() - 1).performClick();
                }
            } else if (!parts[0].isEmpty()) {
                // A bare event gets the empty JSON object, so parsing in the callback has an
                // object to read.
                JsbBridge.sendToNative(parts[0], parts.length > 1 ? parts[1] : "{}");
            }
            // The SDK stub answers by posting to the main looper, so idling runs those answers
            // before the next line is read.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
