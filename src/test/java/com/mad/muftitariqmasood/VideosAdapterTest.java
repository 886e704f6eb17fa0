/*
 * Tests how taps on LatestActivity's rows are routed. A YouTube row starts YtPlayerActivity and
 * enqueues view-count work; a file row starts ExoPlayerActivity with its URL. An unknown type only
 * toasts, the AdMob tap counter wraps around, and the info button opens VideoDetailActivity for
 * that row. The WorkQueue shadow records each intent enqueued through JobScheduler, so the
 * view-count work can be inspected and then run by hand. openLatest clears that record before
 * every launch.
 */
package com.mad.muftitariqmasood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.gms.ads.AdView;
import com.google.gson.JsonElement;
import com.mad.muftitariqmasood.services.UpdateViewService;
import com.mad.muftitariqmasood.utils.Constants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@Config(shadows = VideosAdapterTest.WorkQueue.class)
public class VideosAdapterTest extends AppTest {

    /**
     * JobSchedulerImpl is a hidden platform class, so the shadow names it by string and sets
     * isInAndroidSdk to false.
     */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class WorkQueue extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * The list is static and shared by every instance; only openLatest clears it.
         */
        static final List<Intent> WORK = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            // Each intent is recorded before delegating, so the job is still scheduled and the
            // superclass's result is returned unchanged.
            WORK.add(work.getIntent());
            return super.enqueue(job, work);
        }
    }

    private LatestActivity latest;

    private RecyclerView rows;

    private void openLatest() {
        WorkQueue.WORK.clear();
        latest = launch(LatestActivity.class, null);
        rows = list(latest, R.id.latestVideosRecyclerView);
    }

    /**
     * Searches server.data in data order and throws an AssertionError naming the id when none
     * matches. Gson's getAsInt also parses a numeric string, so a count stored as "76" reads as
     * 76.
     */
    private int views(String vid) {
        for (JsonElement video : server.data.getAsJsonArray("videos")) {
            if (video.getAsJsonObject().get("video_id").getAsString().equals(vid)) {
                return video.getAsJsonObject().get("video_views").getAsInt();
            }
        }
        throw new AssertionError(vid);
    }

    /**
     * Searches pre-order and includes the root itself, so it returns the first match nearest the
     * top. It returns null when the tree holds no view of that type.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void youTubeRowCountsTheViewAndPlaysItsId() throws Exception {
        openLatest();
        // getChildAt counts the rows now attached, so index 1 is the second row only while the
        // list sits at its top.
        click(rows.getChildAt(1));
        Intent player = shadowOf(latest).getNextStartedActivity();
        assertEquals(YtPlayerActivity.class.getName(), player.getComponent().getClassName());
        // Exactly one item means a single tap enqueues the view-count work once.
        assertEquals(1, WorkQueue.WORK.size());
        Intent work = WorkQueue.WORK.get(0);
        assertEquals("3", work.getStringExtra("vid"));

        // onHandleWork is not public, so it is reached by reflection. It is invoked directly on a
        // service built by Robolectric.setupService, so the update does not wait for the scheduler
        // to run the job.
        Method onHandleWork = UpdateViewService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        onHandleWork.invoke(Robolectric.setupService(UpdateViewService.class), work);
        // The test passes only if the count for vid 3 in server.data ends at 76.
        waitFor(() -> views("3") == 76);

        WebView webView = find(launch(YtPlayerActivity.class, player).getWindow().getDecorView(), WebView.class);
        // The player registers this bridge as a JavaScript interface; the shadow hands it back so
        // the page's callbacks can be made by hand.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(webView).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        ShadowLooper.idleMainLooper();
        // Idling the main looper after each callback lets work queued there run before the next
        // step and the final check.
        bridge.sendReady();
        ShadowLooper.idleMainLooper();
        // The loaded URL is passed as the assertion message, so a failure shows what was actually
        // loaded.
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().contains("loadVideo('lecture0003'"));
    }

    @Test
    public void fileRowPlaysStreamUrlInExoPlayer() {
        openLatest();
        click(rows.getChildAt(0));
        Intent player = shadowOf(latest).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), player.getComponent().getClassName());
        StyledPlayerView playerView = launch(ExoPlayerActivity.class, player).findViewById(R.id.player_view);
        assertEquals("https://media.example/videos/manners.m3u8",
                playerView.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void otherTypeToastsAndOpensNothing() {
        // Index 3 follows the data file's order, while rows follow the list's order; the test
        // expects that video to appear at row 0.
        server.data.getAsJsonArray("videos").get(3).getAsJsonObject().addProperty("video_type", "2");
        openLatest();
        click(rows.getChildAt(0));
        assertEquals("Invalid Video Type", ShadowToast.getTextOfLatestToast());
        // A null here means the tap started no activity.
        assertNull(shadowOf(latest).getNextStartedActivity());
    }

    @Test
    public void everyNthTapWithAdmobGoesOnWhenTheInterstitialFails() {
        set("settings", "admob", "1");
        set("settings", "admob_intrestitial_ad_display_after", "2");
        openLatest();
        // With admob set to 1, the layout's first child is expected to be a banner AdView.
        assertTrue(((LinearLayout) latest.findViewById(R.id.adview_linear_layout_main)).getChildAt(0) instanceof AdView);
        click(rows.getChildAt(0));
        // Constants.ADS_COUNT is static and is not reset here, so the expected 1 assumes it
        // started at 0.
        assertEquals(1, Constants.ADS_COUNT);
        assertEquals(ExoPlayerActivity.class.getName(), nextStarted(latest));
        click(rows.getChildAt(1));
        // Trace with display_after 2: the first tap makes the count 1, and the second reaches 2
        // and wraps to 0. The interstitial can never load, yet the second video must still open.
        assertEquals(0, Constants.ADS_COUNT);
        assertEquals(YtPlayerActivity.class.getName(), nextStarted(latest));
    }

    @Test
    public void infoButtonShowsThatRowsVideo() {
        openLatest();
        click(rows.getChildAt(2).findViewById(R.id.video_info_btn));
        Intent intent = shadowOf(latest).getNextStartedActivity();
        // The detail screen receives the row's list position, 2 for the third row, in the pos
        // extra.
        assertEquals(2, intent.getIntExtra("pos", -1));
        VideoDetailActivity detail = launch(VideoDetailActivity.class, intent);
        assertEquals("Questions on Fasting", text(detail, R.id.video_title));
        assertEquals("Questions and Answers", text(detail, R.id.video_category_title));
        // The raw count is expected with " views" appended.
        assertEquals("340 views", text(detail, R.id.video_views));
    }
}
