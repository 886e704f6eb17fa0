/*
 * Provides the shared screen frame for the app's list and info screens. setUpFrame inflates the
 * layout and wires the refresh button, live-stream button, optional ad banner and bottom
 * navigation. makeStringRequest then fetches a JSON answer through the application's shared Volley
 * queue. Every answer must contain a "Streams" object: its status updates the global stream count
 * and the live icon before the subclass hook showData parses the rest. Subclasses must call
 * setUpFrame before makeStringRequest, because the request callbacks use the progress bar and live
 * button that setUpFrame looks up.
 */
package com.mad.muftitariqmasood;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mad.muftitariqmasood.pojo.Stream;
import com.mad.muftitariqmasood.utils.Constants;
import com.mad.muftitariqmasood.utils.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {

    /**
     * One Gson instance shared by subclasses to turn the JSON arrays of an answer into model
     * arrays.
     */
    protected Gson gson = new GsonBuilder().create();

    protected RecyclerView recyclerView;

    private ImageView btnLiveStream;

    private ProgressBar mainProgressBar;

    private BottomNavigationView navigationView;

    /**
     * Position of this screen's item in the bottom menu, or negative when the screen has no menu;
     * onResume reads it again.
     */
    private int menuIndex;

    /**
     * The layout must contain the title, refresh, live-stream and bottom-navigation views, because
     * they are dereferenced without checks; the list view is optional.
     */
    protected void setUpFrame(int layout, String title, int menuIndex) {
        setContentView(layout);
        this.menuIndex = menuIndex;

        ((TextView) findViewById(R.id.app_activity_name)).setText(title);
        mainProgressBar = findViewById(R.id.mainactivity_progress_bar);
        recyclerView = findViewById(R.id.list_recycler_view);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

        findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recreating the activity runs onCreate again, which re-sends the subclass's
                // request.
                recreate();
            }
        });

        btnLiveStream = findViewById(R.id.btn_live_stream);
        // Only the exact value "1" hides the live button; any other value leaves it visible, and
        // it keeps its click listener either way.
        if (Constants.SETTINGS != null && Constants.SETTINGS.getDisableLiveStream().equals("1")) {
            btnLiveStream.setVisibility(View.GONE);
        }
        btnLiveStream.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BaseActivity.this, StreamActivity.class));
            }
        });

        // The banner is built in code and added only when the settings flag is "1". Its ad unit id
        // also comes from the settings.
        if (Constants.SETTINGS != null && Constants.SETTINGS.getAdmob().equals("1")) {
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(Constants.SETTINGS.getAdmobBannerId());
            ((LinearLayout) findViewById(R.id.adview_linear_layout_main)).addView(adView,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            adView.loadAd(new AdRequest.Builder().build());
        }

        navigationView = findViewById(R.id.bottom_navigation);
        // A negative index hides the menu and returns before any listener is installed, so
        // onResume also skips re-checking it.
        if (menuIndex < 0) {
            navigationView.setVisibility(View.GONE);
            return;
        }
        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                Class<?> screen;
                switch (menuItem.getItemId()) {
                    case R.id.navigation_home:
                        screen = MainActivity.class;
                        break;
                    case R.id.navigation_trending:
                        screen = TrendingActivity.class;
                        break;
                    case R.id.navigation_latest:
                        screen = LatestActivity.class;
                        break;
                    case R.id.navigation_categories:
                        screen = CategoriesActivity.class;
                        break;
                    case R.id.navigation_about:
                        screen = AboutActivity.class;
                        break;
                    default:
                        return false;
                }
                // Tapping the current screen's own item starts nothing, yet still returns true so
                // the item stays selected. For example, on TrendingActivity the trending item maps
                // to its own class.
                if (screen != BaseActivity.this.getClass()) {
                    startActivity(new Intent(BaseActivity.this, screen));
                }
                return true;
            }
        });
        // Indices used by the screens follow menu order: 0 home, 1 trending, 2 latest, 3
        // categories, 4 about.
        navigationView.getMenu().getItem(menuIndex).setChecked(true);
    }

    protected void makeStringRequest(String url) {
        // The bar stays visible until either the success or the error callback hides it.
        mainProgressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mainProgressBar.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Stream stream = gson.fromJson(jsonObject.getJSONObject("Streams").toString(), Stream.class);
                            // The status string is parsed as a number and kept globally. For
                            // example, "2" gives 2, which is greater than 0, so the active icon is
                            // shown; "0" gives the no-live icon.
                            Constants.STREAM_COUNT = Integer.valueOf(stream.getStreamStatus());
                            btnLiveStream.setBackgroundResource(Constants.STREAM_COUNT > 0 ? R.drawable.ic_live_active : R.drawable.ic_no_live);
                            // A true result means something was shown and skips the toast. A false
                            // result falls through to "No Data Found". A JSONException first
                            // toasts its own text and then falls through to the same toast.
                            if (showData(jsonObject, stream)) {
                                return;
                            }
                        } catch (JSONException e) {
                            makeToast(e.toString());
                        }
                        makeToast("No Data Found");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On any network or HTTP error, the list adapter is never set and the user is told
                // to press refresh.
                mainProgressBar.setVisibility(View.GONE);
                makeToast("Kindly Check Your Internet Connection and then Click Refresh ");
            }
        });
        MyApplication.getInstance().getRequestQueue().add(stringRequest);
    }

    /**
     * Default hook: a screen that does not override it always gets the "No Data Found" toast after
     * a successful fetch.
     */
    protected boolean showData(JSONObject jsonObject, Stream stream) throws JSONException {
        return false;
    }

    protected void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * The link is parsed only when the button is clicked, so the view intent carries exactly the
     * string passed here.
     */
    protected void setLink(int id, final String link) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        });
    }

    /**
     * Uses the application context, so the toast does not hold on to this activity.
     */
    private void makeToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tapping another tab checks that item in this screen's menu while this screen stays in
        // the back stack. Resuming re-checks this screen's own item.
        if (menuIndex >= 0) {
            navigationView.getMenu().getItem(menuIndex).setChecked(true);
        }
    }
}
