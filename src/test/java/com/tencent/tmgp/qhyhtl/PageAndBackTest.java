/*
 * Checks what the screen shows while the game page loads and what the back key does. After tapping
 * qq_iv, iv stays until the load finishes. Logging out loads the 404 page, which keeps both iv and
 * isbn_tv shown.
 */
package com.tencent.tmgp.qhyhtl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class PageAndBackTest extends AppTestBase {

    @Test
    public void finishedGamePageShowsTheGameButThe404PageDoesNot() throws Exception {
        start();
        tap("qq_iv");
        assertTrue(shown("iv"));
        gameShadow().finishLoad(game());
        assertFalse(shown("iv"));
        assertFalse(shown("isbn_tv"));

        tap("logout");
        gameShadow().finishLoad(game());
        assertTrue(shown("iv"));
        assertTrue(shown("isbn_tv"));
    }

    @Test
    public void secondBackOpensTheChoiceAndSwitchAccountLogsOut() throws Exception {
        start();
        tap("qq_iv");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // The first back press only shows a toast and starts nothing; the second opens
        // SelectBackActivity for a result.
        assertTrue(main.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        ShadowActivity.IntentForResult choice = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SelectBackActivity.class.getName(), choice.intent.getComponent().getClassName());

        SelectBackActivity select = Robolectric.buildActivity(SelectBackActivity.class, choice.intent).setup().get();
        select.findViewById(R.id.change_account).performClick();
        assertTrue(select.isFinishing());
        // Robolectric does not deliver the result by itself, so it is handed back here. Switching
        // account then loads the 404 page and shows qq_iv again.
        shadowOf(main).receiveResult(choice.intent, shadowOf(select).getResultCode(), null);
        assertEquals("https://game.example/404.html", game().getUrl());
        assertTrue(shown("qq_iv"));
    }
}
