/*
 * Activity entry point; on creation it hands itself to the bridge callback, so script messages can
 * reach the ad code.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JsbBridgeCallback.getInstance().setActivity(this);
    }
}
