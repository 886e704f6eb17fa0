/*
 * Covers the trending, categories, category detail and About screens. It also covers the two
 * failure paths of the shared request: an answer with an empty list, and an unreachable endpoint.
 */
package com.mad.muftitariqmasood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.mad.muftitariqmasood.utils.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class ScreensTest extends AppTest {

    @Test
    public void trendingListsMostViewedFirst() {
        TrendingActivity trending = launch(TrendingActivity.class, null);
        // The expected order is by view count, highest first, as served by the stub.
        assertEquals(Arrays.asList("Questions on Fasting", "Good Manners", "Patience", "Gratitude"),
                titles(list(trending, R.id.list_recycler_view), R.id.video_title));
        assertEquals("Trending", text(trending, R.id.app_activity_name));
    }

    @Test
    public void emptyOrFailedAnswerToasts() {
        // An empty "videos" array gives zero trending videos, so showData returns false and the
        // toast follows.
        server.data.add("videos", new JsonArray());
        launch(TrendingActivity.class, null);
        waitFor(() -> "No Data Found".equals(ShadowToast.getTextOfLatestToast()));

        // A path the server does not serve triggers the error listener instead of showData.
        Constants.BASE_URL = server.baseUrl() + "missing/";
        TrendingActivity trending = launch(TrendingActivity.class, null);
        waitFor(() -> "Kindly Check Your Internet Connection and then Click Refresh ".equals(ShadowToast.getTextOfLatestToast()));
        // The error path never sets an adapter.
        assertNull(((RecyclerView) trending.findViewById(R.id.list_recycler_view)).getAdapter());
    }

    @Test
    public void categoriesListAndOpenTheTappedOne() {
        CategoriesActivity categories = launch(CategoriesActivity.class, null);
        RecyclerView list = list(categories, R.id.list_recycler_view);
        assertEquals(Arrays.asList("Lectures", "Questions and Answers", "Short Clips"), titles(list, R.id.cat_title));
        // The second row is "Questions and Answers", whose name and id should travel as extras.
        click(list.getChildAt(1));
        Intent detail = shadowOf(categories).getNextStartedActivity();
        assertEquals(CategoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Questions and Answers", detail.getStringExtra("cat_name"));
        assertEquals("2", detail.getStringExtra("cat_id"));
    }

    @Test
    public void categoryDetailListsOnlyItsVideosUnderItsName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryDetailActivity.class)
                .putExtra("cat_name", "Lectures").putExtra("cat_id", "1");
        CategoryDetailActivity detail = launch(CategoryDetailActivity.class, intent);
        // Category "1" must list only its own two videos, in the stub's order.
        assertEquals(Arrays.asList("Patience", "Gratitude"), titles(list(detail, R.id.list_recycler_view), R.id.video_title));
        assertEquals("Lectures", text(detail, R.id.app_activity_name));
    }

    @Test
    public void aboutShowsSettingsAndOpensLinks() {
        AboutActivity about = launch(AboutActivity.class, null);
        assertEquals("Lectures and answers", text(about, R.id.about_app_tagline));
        assertEquals("contact@content.example", text(about, R.id.about_app_email));
        // The website button opens a view intent for the settings' website link.
        click(about.findViewById(R.id.btn_website));
        Intent link = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://content.example/", link.getDataString());
    }
}
