/*
 * Base class for the Robolectric tests. Each test gets a fresh API server from Host, reset
 * GDTAction and YSDKApi statics, and a MainActivity built by start(). The helpers tap and find
 * views by id name, reach the game WebView and its shadow, read the requests the server got for
 * each ac, and move the main looper's clock forward.
 */
package com.tencent.tmgp.qhyhtl;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.qq.gdt.action.GDTAction;
import com.sy7977.sdk.config.SDKConstants;
import com.sy7977.sdk.yyb.SY7977SDK;
import com.tencent.ysdk.api.YSDKApi;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import stub.ApiServer;
import stub.Host;
import stub.LoadingWebViewShadow;

/** Starts the API stand-in and MainActivity as the start does; the SDK's static state is reset for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer api;
    protected ActivityController<MainActivity> controller;
    protected MainActivity main;

    @Before
    public void startApi() throws Exception {
        // These statics outlive a test, so they are reset here. Otherwise a PURCHASE event or a
        // paid flag from one test would reach the next.
        GDTAction.log.clear();
        YSDKApi.paid = false;
        useApi("1", null);
    }

    @After
    public void stopApi() {
        api.stop();
    }

    protected void useApi(String online, Integer cashierLevel) throws Exception {
        // A test that calls useApi before start() swaps servers, as PayTest does with cashier
        // level 30. The old server is stopped first.
        if (api != null) {
            api.stop();
        }
        api = Host.start(online, cashierLevel);
    }

    /** A new start of the app: the SDK forgets the activity it guards and the login it has not handed on. */
    protected MainActivity start() throws Exception {
        // Reflection ties this code to the field names: renaming either one makes getDeclaredField
        // throw NoSuchFieldException in every test.
        for (String field : new String[]{"mActivity", "SINGLETON"}) {
            java.lang.reflect.Field f = SY7977SDK.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        }
        SDKConstants.setOtherPlatformLoginResponseData(null);
        YSDKApi.logout();
        if (controller != null) {
            // The previous activity is taken down in lifecycle order, so two MainActivity
            // instances never run at the same time.
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        Host.settle();
        return main;
    }

    protected void tap(String id) {
        Host.tap(main, id);
    }

    protected boolean shown(String id) {
        return Host.find(main, id) != null;
    }

    protected WebView game() {
        return main.findViewById(R.id.x5_webview);
    }

    protected LoadingWebViewShadow gameShadow() {
        return Shadow.extract(game());
    }

    protected List<Map<String, String>> sent(String ac) {
        return api.requests(ac);
    }

    protected void waitFor(long seconds) {
        // idleFor advances the looper's clock and runs the tasks due in that span, so a 300-second
        // delay passes at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
