/*
 * Shows the newest videos in a vertical list, with a bottom navigation bar that links to the other
 * main screens. onCreate wires the views and applies the shared Constants.SETTINGS flags for the
 * live-stream button and the banner ad, then sends one GET. The response callback hands the body
 * to saveDataInConstants, which also writes the shared Constants.STREAM_COUNT and sets the live
 * icon; only after that is the adapter built. The progress bar is shown at start and hidden on
 * every outcome. The refresh button repeats the whole sequence by recreating the activity.
 */
package com.mad.muftitariqmasood;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mad.muftitariqmasood.adapters.VideosAdapter;
import com.mad.muftitariqmasood.pojo.Stream;
import com.mad.muftitariqmasood.pojo.Video;
import com.mad.muftitariqmasood.utils.Constants;
import com.mad.muftitariqmasood.utils.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LatestActivity extends AppCompatActivity {

    /**
     * Laid out vertically in onCreate; it gets an adapter only after a response parses into at
     * least one video.
     */
    private RecyclerView latestVideosRecyclerView;

    /**
     * Built once from the shared base URL; the reply is read for a "Streams" object and a
     * "LatestVideos" array.
     */
    private String latestVideosUrl = Constants.BASE_URL + "getLatestVideos.php";
    /**
     * Null until a response arrives; filled by saveDataInConstants and read right after by the
     * success callback to build the adapter.
     */
    private Video[] latestVideos;

    /**
     * Kept as a field so onResume can re-check this screen's tab.
     */
    private BottomNavigationView navigationView;

    //PROGRESS BAR
    private Boolean dataSaved;
    /**
     * Shown while the request is pending; each callback hides it.
     */
    private ProgressBar mainProgressBar;

    //Refresh Button
    private ImageView btnRefresh;

    //LIVE STREAM BUTTON
    private ImageView btnLiveStream;

    //ACTIVITY NAME
    private TextView appActivityName;

    //ADMOB
    private AdView adView;
    /**
     * Receives the banner when ads are enabled and stays empty otherwise.
     */
    private LinearLayout addViewLinearLayoutMain;

    //CHANGE NAVIGATION ITEM SELECTION iF ITEM IS CLICEKD
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListner = new BottomNavigationView.OnNavigationItemSelectedListener() {

        // Returning true makes the tapped item the selected one. Other tabs open their screen on
        // top of this one without finishing it, and the current tab just returns true.
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

            switch (menuItem.getItemId()){
                case R.id.navigation_home:
                    startActivity(new Intent(LatestActivity.this,MainActivity.class));
                    return true;
                case R.id.navigation_latest:
                    return true;
                case R.id.navigation_trending:
                    startActivity(new Intent(LatestActivity.this,TrendingActivity.class));
                    return true;
                case R.id.navigation_categories:
                    startActivity(new Intent(LatestActivity.this,CategoriesActivity.class));
                    return true;
                case R.id.navigation_about:
                    startActivity(new Intent(LatestActivity.this,AboutActivity.class));
                    return true;
            }

            // Ids outside the five known tabs return false, so the bar keeps its current
            // selection.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest);

        //LIVE STREAM BUTTON
        btnLiveStream= findViewById(R.id.btn_live_stream);
        appActivityName = findViewById(R.id.app_activity_name);

        //ADMOB
        addViewLinearLayoutMain = findViewById(R.id.adview_linear_layout_main);

        //RECYCLER VIEW AND PROGRESS BAR
        latestVideosRecyclerView = findViewById(R.id.latestVideosRecyclerView);
        mainProgressBar = findViewById(R.id.mainactivity_progress_bar);

        //REFRESH BUTTON
        btnRefresh = findViewById(R.id.btn_refresh);

        //REFRESH BUTTON CLICK LISTNER
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // recreate() destroys and rebuilds the activity, so onCreate runs again: progress
                // bar shown, settings reapplied and a new request sent.
                recreate();
            }
        });


        // Shown before the request is queued, because either Volley callback hides it.
        setProgressBarVisible();

        //SET APP NAME
        appActivityName.setText(getString(R.string.latest));

        //IF Live Stream is Disabled
        if(Constants.SETTINGS != null && Constants.SETTINGS.getDisableLiveStream().equals("1"))
        {
            // Only the value "1" hides the button; a null SETTINGS leaves it visible.
            setBtnLiveStreamHidden();
        }
        else
        {
            // Reached when SETTINGS is null or the flag holds anything other than "1".
            setBtnLiveStreamVisible();
        }

        btnLiveStream.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(LatestActivity.this, StreamActivity.class);
                startActivity(intent);
            }
        });

        latestVideosRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //ADD MOB
        if(Constants.SETTINGS != null && Constants.SETTINGS.getAdmob().equals("1"))
        {
            // The banner exists only when SETTINGS is present and its admob flag is "1". Its unit
            // id also comes from the server settings.
            adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);

            adView.setAdUnitId(Constants.SETTINGS.getAdmobBannerId());
            // A MATCH_PARENT width stretches the banner across its container.
            adView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            addViewLinearLayoutMain.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        }


        //BOTTOM NAVIGATION
        navigationView = findViewById(R.id.bottom_navigation);
        navigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListner);


        //SET LATEST ITEM IS SELECTED WHEN ACTIVITY OPEN
        Menu menu = navigationView.getMenu();
        // Index 2 counts menu positions, not item ids, so reordering the menu changes which tab is
        // checked here.
        MenuItem menuItem = menu.getItem(2);  //LATEST MENU ITEM IN BOTTOM NAVIGATION
        menuItem.setChecked(true);

        //MAKE REQUEST AND SAVE DATA
        makeStringRequest(latestVideosUrl);


    }


    /**
     * Sends one GET on the app's queue. Both callbacks run on the main thread, which lets them touch
     * views directly. The progress bar is hidden on every outcome.
     */
    private void makeStringRequest(String url){

        RequestQueue requestQueue = MyApplication.getInstance().getRequestQueue();

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        //CALL METHOD TO SAVE DATA
                        dataSaved = saveDataInConstants(response);

                        //IF DATA IS SAVED IN CONSTANTS CLASS THEN FILL IT IN RecyclerView Else show Toast
                        if(dataSaved)
                        {
                            // Built only after a non-empty array was parsed; each row uses
                            // video_item_layout.
                            VideosAdapter videosAdapter = new VideosAdapter(LatestActivity.this,latestVideos,R.layout.video_item_layout);
                            latestVideosRecyclerView.setAdapter(videosAdapter);

                            //HIDE PROGRESS BAR
                            setProgressBarHidden();
                        }
                        else
                        {
                            //SHOW TOAST
                            setProgressBarHidden();
                            // Reached when the JSON held no videos, or after a parse failure that
                            // already toasted its own message, so two toasts can appear in a row.
                            makeToast("No Data Found",Toast.LENGTH_LONG);
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                //NO INTERNET TOAST
                setProgressBarHidden();
                // Any Volley error lands here, such as a timeout or an HTTP error status; on a
                // fresh load the list is left with no adapter.
                makeToast("Kindly Check Your Internet Connection and then Click Refresh ",Toast.LENGTH_LONG);

            }
        });

        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);

    }

    /**
     * Parses the reply and returns true only when the video array has at least one element. The
     * stream count and the live icon are set before the video array is read. A reply that has
     * "Streams" but no "LatestVideos" key therefore still updates the icon and then returns false.
     * Example: "LatestVideos": [] gives a zero-length array and false, which the caller shows as
     * "No Data Found".
     */
    private Boolean saveDataInConstants(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            //STREAMS
            JSONObject streamObject = jsonObject.getJSONObject("Streams");
            Gson gson = new GsonBuilder().create();
            Stream stream = gson.fromJson(streamObject.toString(),Stream.class);
            // The status string is parsed as an integer: a value above zero picks the active live
            // icon, zero or below picks the idle one.
            Constants.STREAM_COUNT = Integer.valueOf(stream.getStreamStatus());
            if(Constants.STREAM_COUNT > 0)
            {
                btnLiveStream.setBackgroundResource(R.drawable.ic_live_active);
            }
            else
            {
                btnLiveStream.setBackgroundResource(R.drawable.ic_no_live);
            }


            //VIDEOS
            JSONArray videosArray = jsonObject.getJSONArray("LatestVideos");
            latestVideos = gson.fromJson(videosArray.toString(),Video[].class);

            if(latestVideos != null && latestVideos.length > 0)
                return true;
            else
                return false;


        } catch (JSONException e) {
            // A missing key or malformed JSON ends here; the exception text is toasted and the
            // method falls through to false.
            makeToast(e.toString(),Toast.LENGTH_LONG);
        }

        return false;
    }

    /**
     * Changes the visibility only from GONE, so an INVISIBLE button stays invisible.
     */
    private void setBtnLiveStreamVisible(){

        if(btnLiveStream.getVisibility() == View.GONE)
        {
            btnLiveStream.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Changes the visibility only from VISIBLE; an INVISIBLE button is left as it is.
     */
    private void setBtnLiveStreamHidden(){

        if(btnLiveStream.getVisibility() == View.VISIBLE)
        {
            btnLiveStream.setVisibility(View.GONE);
        }
    }

    /**
     * A bar that is INVISIBLE rather than GONE is not made visible.
     */
    private void setProgressBarVisible(){
        if(mainProgressBar.getVisibility() == View.GONE)
        {
            mainProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a VISIBLE bar is switched to GONE.
     */
    private void setProgressBarHidden(){
        if(mainProgressBar.getVisibility() == View.VISIBLE)
        {
            mainProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * LENGTH_LONG selects a long toast; any other value gives a short one.
     */
    private void makeToast(String msg,int msgLength){

        if(msgLength == Toast.LENGTH_LONG)
        {
            Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_LONG).show();
        }
        else
        {
            Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-checks item 2 each time the screen comes back to the front. Tapping another tab had
        // already marked that tab selected here before the new screen opened.
        if (navigationView != null){
            Menu menu = navigationView.getMenu();
            MenuItem menuItem = menu.getItem(2);
            menuItem.setChecked(true);

        }
    }
}
