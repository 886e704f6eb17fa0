/*
 * Base for the Robolectric screen tests. Each test starts a local content server from a JSON stub
 * file, points Constants at it and resets the shared statics. Tests then launch activities, wait
 * for the Volley answer by polling and idling the main looper, and read views, toasts and started
 * intents through the helpers below.
 */
package com.mad.muftitariqmasood;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mad.muftitariqmasood.pojo.Setting;
import com.mad.muftitariqmasood.utils.Constants;

import example.content.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ContentServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh server per test, so data edits made by set() never leak into other tests.
        server = new ContentServer(new File("stubs/content.json"));
        Constants.BASE_URL = server.baseUrl();
        // Settings are parsed from the server's own data, so screens see the same values the
        // server serves.
        Constants.SETTINGS = new Gson().fromJson(server.data.get("settings"), Setting.class);
        // Statics survive between tests in one process, so the counters are reset here.
        Constants.STREAM_COUNT = 0;
        Constants.ADS_COUNT = 0;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Edits the server data and re-parses the settings. Call it before launching a screen, because
     * screens read both only when they start.
     */
    protected void set(String object, String key, String value) {
        server.data.getAsJsonObject(object).addProperty(key, value);
        Constants.SETTINGS = new Gson().fromJson(server.data.get("settings"), Setting.class);
    }

    protected static void waitFor(BooleanSupplier condition) {
        // Polls up to 1000 times, sleeping 10 ms each time, for about 10 s in total. Each round
        // idles the main looper so Volley callbacks posted to it can run.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static RecyclerView list(Activity activity, int id) {
        final RecyclerView recyclerView = activity.findViewById(id);
        // The adapter is set only after the answer arrives, so a non-null adapter marks a finished
        // load.
        waitFor(() -> recyclerView.getAdapter() != null);
        layOut(recyclerView);
        return recyclerView;
    }

    protected static void layOut(View view) {
        // An exact 1080 by 10000 size gives room for every row, so all items become child views.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 10000);
    }

    /**
     * Only laid-out children are read, so the list must have gone through layOut first.
     */
    protected static List<String> titles(RecyclerView recyclerView, int textId) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            titles.add(((TextView) recyclerView.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return titles;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String nextStarted(Activity activity) {
        // Takes the next intent off the queue, so each call returns a different started activity
        // or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
