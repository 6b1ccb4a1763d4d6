/*
 * Part of the device stand-in (see README.md): what a device gives the app and Robolectric leaves out, and the
 * look-ups of the screen that the start and the tests share.
 */
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sy7977.sdk.config.SDKConstants;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Host {

    /**
     * Sets http.agent as a device does, runs each AsyncTask's work as it is started (its result still comes
     * through the main looper), starts the API stand-in and points the SDK's API setting at it.
     */
    public static ApiServer start(String online, Integer cashierLevel) throws IOException {
        if (System.getProperty("http.agent") == null) {
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)");
        }
        // On Android, an AsyncTask's background work runs on a worker thread. With this executor
        // it runs on the thread that starts the task.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ApiServer api = new ApiServer(online, cashierLevel);
        SDKConstants.API_URL = api.url();
        return api;
    }

    /** Runs what is due on the main looper. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The windows added through the window manager: activities, dialogs and the login overlay. */
    public static List<View> windows(Activity activity) {
        ShadowWindowManagerImpl wm = Shadow.extract(activity.getWindowManager());
        return new ArrayList<>(wm.getViews());
    }

    /** The shown view with this id name in the activity or in a window over it; null when none. */
    public static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        List<View> roots = windows(activity);
        roots.add(0, activity.getWindow().getDecorView());
        for (View root : roots) {
            View view = id == 0 ? null : root.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    public static void tap(Activity activity, String idName) {
        View view = find(activity, idName);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " is shown");
        }
        view.performClick();
        settle();
    }

    /** The shown views of a window, one a line: class, id name, and text where there is one. */
    public static void describe(View view, String indent, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String line = view.getClass().getSimpleName();
        if (view.getId() > 0) {
            try {
                line += " " + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                line += " #" + Integer.toHexString(view.getId());
            }
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof WebView) {
            line += " url=" + ((WebView) view).getUrl();
        }
        if (view.getId() > 0 || view instanceof TextView || view instanceof WebView) {
            out.append(indent).append(line).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), indent, out);
            }
        }
    }
}
