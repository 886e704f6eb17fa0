/*
 * Checks the home and latest screens, and the bottom navigation shared by all five tab screens.
 * Each test changes server data through set() before launching, because screens read stream status
 * and settings only at start.
 */
package com.mad.muftitariqmasood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;

public class HomeAndLatestTest extends AppTest {

    @Test
    public void homeListsRandomVideosUnderAppNameWithLiveButton() {
        set("stream", "stream_status", "1");
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView list = list(main, R.id.randomVideosRecyclerView);
        // Compared as sets, since the home list order is random.
        assertEquals(new HashSet<>(Arrays.asList("Patience", "Questions on Fasting", "Gratitude", "Good Manners")),
                new HashSet<>(titles(list, R.id.video_title)));
        assertEquals("Mufti Tariq Masood", text(main, R.id.app_activity_name));
        assertEquals(R.drawable.ic_live_active, shadowOf(main.findViewById(R.id.btn_live_stream).getBackground()).getCreatedFromResId());

        set("settings", "disable_live_stream", "1");
        assertFalse(shown(launch(MainActivity.class, null), R.id.btn_live_stream));
    }

    @Test
    public void latestListsVideosNewestFirst() {
        LatestActivity latest = launch(LatestActivity.class, null);
        // The order must match exactly: newest first.
        assertEquals(Arrays.asList("Good Manners", "Gratitude", "Questions on Fasting", "Patience"),
                titles(list(latest, R.id.latestVideosRecyclerView), R.id.video_title));
        assertEquals("Latest", text(latest, R.id.app_activity_name));
        // The default stub status yields a count of 0, so the no-live icon is expected.
        assertEquals(R.drawable.ic_no_live, shadowOf(latest.findViewById(R.id.btn_live_stream).getBackground()).getCreatedFromResId());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bottomNavigationOpensEachTabAndKeepsOwnItemChecked() {
        // Array order matches menu item order, so index own is each screen's own item.
        Class<?>[] tabs = {MainActivity.class, TrendingActivity.class, LatestActivity.class, CategoriesActivity.class, AboutActivity.class};
        for (int own = 0; own < tabs.length; own++) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity((Class<? extends Activity>) tabs[own]).setup();
            BottomNavigationView navigation = screen.get().findViewById(R.id.bottom_navigation);
            assertTrue(navigation.getMenu().getItem(own).isChecked());
            for (int tab = 0; tab < tabs.length; tab++) {
                // Selecting each item in turn runs the navigation listener as a tap would.
                navigation.setSelectedItemId(navigation.getMenu().getItem(tab).getItemId());
                String started = nextStarted(screen.get());
                if (tab == own) {
                    // The screen's own tab must start nothing; every other tab must start its
                    // class.
                    assertNull(started);
                } else {
                    assertEquals(tabs[tab].getName(), started);
                }
            }
            // After selecting other tabs has moved the check, pause and resume must restore the
            // screen's own item.
            screen.pause().resume();
            assertTrue(navigation.getMenu().getItem(own).isChecked());
        }
    }
}
