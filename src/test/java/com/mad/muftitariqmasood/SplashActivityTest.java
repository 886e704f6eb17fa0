/*
 * Checks where the splash screen sends the user after loading settings and stream status: home or
 * stream, an update dialog for a newer version code, or a refresh button after a failed or
 * incomplete answer. Each call to splash() launches a fresh activity and waits for one of these
 * outcomes.
 */
package com.mad.muftitariqmasood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.mad.muftitariqmasood.utils.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SplashActivityTest extends AppTest {

    private SplashActivity splash() {
        final SplashActivity splash = launch(SplashActivity.class, null);
        // Finishing, a showing dialog, or a visible refresh button are the three ways the splash
        // flow can settle.
        waitFor(() -> splash.isFinishing() || (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) || shown(splash, R.id.btnRefresh));
        return splash;
    }

    @Test
    public void routesToHomeOrStreamByStreamStatus() {
        set("stream", "stream_status", "0");
        assertEquals(MainActivity.class.getName(), nextStarted(splash()));
        assertEquals("Mufti Tariq Masood", Constants.SETTINGS.getAppName());

        set("stream", "stream_status", "2");
        assertEquals(StreamActivity.class.getName(), nextStarted(splash()));
        assertEquals(2, Constants.STREAM_COUNT);

        set("settings", "disable_live_stream", "1");
        assertEquals(MainActivity.class.getName(), nextStarted(splash()));
    }

    @Test
    public void newerVersionShowsUpdateDialog() {
        set("settings", "app_version_code", "3");
        SplashActivity splash = splash();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button skips the update and continues to home.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(MainActivity.class.getName(), nextStarted(splash));

        splash = splash();
        // The positive button opens the store page for this package and finishes the splash
        // screen.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals("market://details?id=com.mad.muftitariqmasood", store.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedOrBadAnswerShowsRefresh() {
        // An unreachable endpoint shows the refresh button and the connection toast.
        Constants.BASE_URL = server.baseUrl() + "missing/";
        assertTrue(shown(splash(), R.id.btnRefresh));
        assertEquals("Kindly Check Your Internet Connection and then Click Refresh ", ShadowToast.getTextOfLatestToast());

        Constants.BASE_URL = server.baseUrl();
        // An answer without the "stream" object also ends at refresh, and no screen is started.
        server.data.remove("stream");
        SplashActivity splash = splash();
        assertTrue(shown(splash, R.id.btnRefresh));
        assertNull(nextStarted(splash));
    }
}
