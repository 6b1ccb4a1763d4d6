/*
 * The start, a stand-in for a device (see README.md): runs MainActivity in Robolectric, with the API stand-in on
 * a free loopback port, and takes commands from standard input, one a line:
 *   tap ID | js METHOD ARG... | page | back | wait SECONDS | quit
 * After each it runs the looper and prints what the screen shows: the shown views of the top activity and of the
 * windows over it (the login overlay, a dialog), the latest toast and an activity started. Options: --online=0 (the API says the channel
 * is not online, so the app signs in locally at start), --cashier-level=N (pay checks from role level N on hand
 * the order to the web cashier).
 */
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.tencent.tmgp.qhyhtl.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

@RunWith(RobolectricTestRunner.class)
public class Device {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private Toast shownToast;

    public static void main(String[] args) {
        for (String arg : args) {
            if (arg.startsWith("--online=")) {
                System.setProperty("device.online", arg.substring("--online=".length()));
            } else if (arg.startsWith("--cashier-level=")) {
                System.setProperty("device.cashierLevel", arg.substring("--cashier-level=".length()));
            } else {
                System.err.println("unknown option " + arg);
                System.exit(2);
            }
        }
        Result result = new JUnitCore().run(Device.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String level = System.getProperty("device.cashierLevel");
        ApiServer api = Host.start(System.getProperty("device.online", "1"), level == null ? null : Integer.valueOf(level));
        System.out.println("API stand-in at " + api.url());
        stack.push(Robolectric.buildActivity(MainActivity.class).setup());
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 3);
            System.out.println("> " + line.trim());
            try {
                if (!command(words)) {
                    break;
                }
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            show();
        }
        api.stop();
    }

    private Activity top() {
        return stack.peek().get();
    }

    private boolean command(String[] words) throws Exception {
        switch (words[0]) {
            case "tap":
                Host.tap(top(), words[1]);
                break;
            case "js":
                Object bridge = ((LoadingWebViewShadow) Shadow.extract(gameView())).getJavascriptInterface("Android");
                String[] args = words.length < 3 ? new String[0]
                        : words[2].startsWith("{") ? new String[]{words[2]} : words[2].split("\\s+");
                Class<?>[] types = new Class<?>[args.length];
                Arrays.fill(types, String.class);
                Method method = bridge.getClass().getMethod(words[1], types);
                method.invoke(bridge, (Object[]) args);
                break;
            case "page":
                WebView view = gameView();
                ((LoadingWebViewShadow) Shadow.extract(view)).finishLoad(view);
                break;
            case "back":
                if (stack.size() > 1) {
                    // Unlike a device, which first passes the back key to the activity so that an
                    // override of onBackPressed or dispatchKeyEvent can keep it open, this
                    // finishes the activity directly.
                    top().finish(); // what the system does on back for an activity above the first
                } else {
                    top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "wait":
                // Unlike a device, where this would take real seconds, idleFor moves Robolectric's
                // simulated clock forward and runs whatever falls due on the main looper at once.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(words[1])));
                break;
            case "quit":
                return false;
            default:
                System.out.println("commands: tap ID | js METHOD ARG... | page | back | wait SECONDS | quit");
        }
        return true;
    }

    private WebView gameView() {
        return stack.getLast().get().findViewById(com.tencent.tmgp.qhyhtl.R.id.x5_webview);
    }

    /** Brings up the activities the app started and hands back the results of those that finished. */
    private void settle() throws Exception {
        for (boolean changed = true; changed; ) {
            Host.settle();
            changed = false;
            ShadowActivity.IntentForResult started = shadowOf(top()).getNextStartedActivityForResult();
            if (started != null) {
                Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                System.out.println("started " + type.getSimpleName());
                stack.push(Robolectric.buildActivity(type, started.intent).setup());
                requestCodes.push(started.requestCode);
                changed = true;
            } else if (stack.size() > 1 && top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                ShadowActivity shadow = shadowOf(done.get());
                done.pause().stop().destroy();
                int requestCode = requestCodes.pop();
                if (requestCode >= 0) {
                    shadowOf(top()).receiveResult(done.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
                }
                changed = true;
            }
        }
    }

    private void show() throws Exception {
        settle();
        StringBuilder out = new StringBuilder();
        Activity top = top();
        out.append("[").append(top.getClass().getSimpleName()).append("]\n");
        Host.describe(top.getWindow().getDecorView(), "  ", out);
        for (View window : Host.windows(top)) {
            if (window != top.getWindow().getDecorView() && !isActivityWindow(window)) {
                out.append("  window:\n");
                Host.describe(window, "    ", out);
            }
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != shownToast) {
            shownToast = toast;
            out.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        System.out.print(out);
    }

    private boolean isActivityWindow(View window) {
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get().getWindow().getDecorView() == window) {
                return true;
            }
        }
        return false;
    }
}
