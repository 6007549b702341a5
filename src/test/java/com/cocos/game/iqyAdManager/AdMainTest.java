/*
 * Robolectric tests that drive AdMain only through JsbBridge. They check what reaches the script
 * and what lands in AdMain's container. Before each test, the singletons and the SDK stub's init
 * flag are reset by reflection, the script side is pointed at a list, and a fresh AppActivity is
 * built. send idles the main looper after each message, so the stub's posted answers have arrived
 * when it returns. initAd runs a successful init and clears its answer.
 */
package com.cocos.game.iqyAdManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cocos.game.AppActivity;
import com.cocos.lib.JsbBridge;
import com.mcto.sspsdk.QySdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Each job as the game's script sends it through the script bridge. */
@RunWith(RobolectricTestRunner.class)
public class AdMainTest {
    private final List<String> m_toScript = new ArrayList<>();
    private Activity m_activity;

    @Before
    public void setUp() throws Exception {
        // The singletons and the SDK's state outlive a test in Robolectric's class loader.
        for (Class<?> c : new Class<?>[]{AdMain.class, AdSplash.class, AdBanner.class, AdInterstitial.class, AdReward.class}) {
            // Null instances make each getInstance build a new object, so no stored views or
            // banner offsets carry over.
            setStatic(c, "instance", null);
        }
        setStatic(QySdk.class, "s_isInit", false);
        JsbBridge.setScriptCallback((event, text) -> m_toScript.add(event + " " + text));
        // The activity is built after the script listener is set, and its onCreate registers
        // JsbBridgeCallback with the bridge.
        m_activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on c itself, which is why each class's own
        // instance field is named.
        Field field = c.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private void send(String event, String json) {
        JsbBridge.sendToNative(event, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FrameLayout initAd() {
        send("initAd", "{\"appId\":\"5021\"}");
        // Clearing drops "initAd 1", so each test asserts only its own answers.
        m_toScript.clear();
        return AdMain.getInstance().getMainView();
    }

    private static View top(FrameLayout container) {
        return container.getChildAt(container.getChildCount() - 1);
    }

    @Test
    public void initAdAnswersOneAndLaysTheContainerOverTheContent() {
        send("initAd", "{\"appId\":\"5021\"}");
        // Success answers with the bare text 1, while failures answer with a JSON object whose
        // status is "0".
        assertEquals(List.of("initAd 1"), m_toScript);
        ViewGroup content = m_activity.findViewById(android.R.id.content);
        assertSame(AdMain.getInstance().getMainView(), top((FrameLayout) content));
    }

    @Test
    public void refusedAppIdAnswersStatusZero() {
        send("initAd", "{\"appId\":\"abc\"}");
        // "abc" fails the stub's digits check, giving code 1001. The expected answer echoes the
        // appId in the unitId field and names initAd as the event.
        assertEquals(List.of("initAd {\"status\":\"0\",\"code\":\"1001\",\"msg\":\"appId must be digits: abc\",\"provider\":\"iqy\",\"unitId\":\"abc\",\"event\":\"initAd\"}"), m_toScript);
    }

    @Test
    public void emptyAppIdAndFeedAnswerNothingAndALaterInitWorks() {
        send("initAd", "{\"appId\":\"\"}");
        send("feedAd", "{}");
        // Neither an empty appId nor feedAd produces any answer, and the empty appId does not stop
        // the later valid init.
        assertEquals(List.of(), m_toScript);
        send("initAd", "{\"appId\":\"5021\"}");
        assertEquals(List.of("initAd 1"), m_toScript);
    }

    @Test
    public void splashIsShownAndGoesWhenTapped() {
        FrameLayout container = initAd();
        send("splashAd", "{\"unitId\":\"s1\"}");
        // Only one answer is expected, although the base reports both a LOAD and a RENDER success.
        assertEquals(List.of("splashAd 1"), m_toScript);
        assertEquals(1, container.getChildCount());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, top(container).getLayoutParams().height);
        // The tap fires the stub's close, and the base then removes the view from the container.
        top(container).performClick();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerIsShownAcrossTheScreenAtItsTop() {
        FrameLayout container = initAd();
        // style.top 40 reaches AdBanner as the top offset, and the banner's width is expected to
        // equal the screen's x.
        send("bannerAd", "{\"unitId\":\"b1\",\"tag\":\"home\",\"channel\":3,\"style\":{\"top\":40},\"adId\":7}");
        assertEquals(List.of("bannerAd 1"), m_toScript);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) top(container).getLayoutParams();
        assertEquals(40, params.topMargin);
        assertEquals(AdMain.getInstance().getScreen().x, params.width);
    }

    @Test
    public void interstitialIsShownFullSize() {
        FrameLayout container = initAd();
        send("interstitialAd", "{\"unitId\":\"i1\",\"tag\":\"end\",\"adId\":3}");
        assertEquals(List.of("interstitialAd 1"), m_toScript);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, top(container).getLayoutParams().width);
    }

    @Test
    public void rewardedIsShownThenRewardsAndGoesWhenClosed() {
        FrameLayout container = initAd();
        send("rewardedVideoAd", "{\"unitId\":\"r1\",\"tag\":\"shop\",\"channel\":2,\"adId\":4}");
        assertEquals(1, container.getChildCount());
        // The tap closes the ad. AdReward's close step sends type 2 before the base removes the
        // view, which gives the second answer.
        top(container).performClick();
        assertEquals(List.of("rewardedVideoAd 1", "rewardedVideoAd 2"), m_toScript);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void removeAdTakesOnlyThatBannerOut() {
        FrameLayout container = initAd();
        send("bannerAd", "{\"unitId\":\"b1\",\"tag\":\"a\",\"adId\":1}");
        send("bannerAd", "{\"unitId\":\"b2\",\"tag\":\"b\",\"adId\":2}");
        // adId 9 was never loaded, so this remove changes nothing. Removing adId 1 then leaves
        // only the view labelled b2, since the stub writes the unit id on each ad.
        send("removeAd", "{\"event\":\"bannerAd\",\"adId\":9}");
        send("removeAd", "{\"event\":\"bannerAd\",\"adId\":1}");
        assertEquals(1, container.getChildCount());
        assertEquals("b2", ((TextView) top(container)).getText().toString());
    }

    @Test
    public void loadBeforeInitOrWithoutUnitIdAnswersStatusZero() {
        // Before init, the stub reports 1002. After init, an empty unitId gets 1003, with the
        // empty unitId echoed back.
        send("interstitialAd", "{\"unitId\":\"i1\",\"adId\":1}");
        assertEquals(List.of("interstitialAd {\"status\":\"0\",\"code\":\"1002\",\"msg\":\"sdk not initialized\",\"provider\":\"iqy\",\"unitId\":\"i1\",\"event\":\"interstitialAd\"}"), m_toScript);
        initAd();
        send("bannerAd", "{\"unitId\":\"\",\"adId\":2}");
        assertEquals(List.of("bannerAd {\"status\":\"0\",\"code\":\"1003\",\"msg\":\"empty unitId\",\"provider\":\"iqy\",\"unitId\":\"\",\"event\":\"bannerAd\"}"), m_toScript);
    }
}
