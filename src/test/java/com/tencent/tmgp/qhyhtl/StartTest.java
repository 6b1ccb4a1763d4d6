/*
 * Checks what a plain start does before any sign-in. GDTAction must log exactly "init 1110001" and
 * then START_APP, and the first checkonline must carry openplatform yyb and app_id 10001. The
 * overlay then shows the QQ button, and shows the WeChat button only once a package named
 * com.tencent.mm has been installed in Robolectric's package manager before start.
 */
package com.tencent.tmgp.qhyhtl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.qq.gdt.action.GDTAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class StartTest extends AppTestBase {

    @Test
    public void startActivatesTrackingAsksTheApiAndShowsTheOverlay() throws Exception {
        start();
        assertEquals(Arrays.asList("init 1110001", "START_APP"), GDTAction.log);
        assertEquals("yyb", sent("checkonline").get(0).get("openplatform"));
        assertEquals("10001", sent("checkonline").get(0).get("app_id"));
        assertTrue(shown("qq_iv"));
        assertFalse(shown("wechat_iv"));
    }

    @Test
    public void weChatButtonShowsWhenWeChatIsInstalled() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        start();
        assertTrue(shown("wechat_iv"));
        assertTrue(shown("qq_iv"));
    }
}
