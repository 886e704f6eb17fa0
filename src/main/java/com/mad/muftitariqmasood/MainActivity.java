/*
 * Shows a list of videos from the random-videos endpoint as the home screen, with a bottom
 * navigation bar that links to the other main screens. onCreate sets the title from the shared
 * Constants.SETTINGS, applies its live-stream and banner flags, then sends one GET. The response
 * is parsed by saveDataInConstants, which also writes the shared Constants.STREAM_COUNT and the
 * live icon, before the adapter is built. The progress bar covers the wait and is hidden on every
 * outcome. Refresh recreates the activity to run everything again.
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

public class MainActivity extends AppCompatActivity {

    /**
     * Gets an adapter only after a response yields at least one video.
     */
    private RecyclerView randomVideosRecyclerView;
    /**
     * Reply is read for a "Streams" object and a "RandomVideos" array.
     */
    private String randomVideosUrl = Constants.BASE_URL + "getRandomVideos.php";
    /**
     * Null until saveDataInConstants fills it; the success callback passes it to the adapter.
     */
    private Video[] randomVideos;

    /**
     * Kept as a field so onResume can restore the home tab's check.
     */
    private BottomNavigationView navigationView;

    //Progress Bar
    private ProgressBar mainProgressBar;

    /**
     * Holds the last parse result; it is auto-unboxed in the response callback.
     */
    private Boolean dataSaved;

    private ImageView btnLiveStream;

    //Refresh Button
    private ImageView btnRefresh;

    //ACTIVITY NAME
    private TextView appActivityName;


    //ADMOB
    private AdView adView;
    /**
     * Gets a banner only when ads are enabled.
     */
    private LinearLayout addViewLinearLayoutMain;


    //CHANGE NAVIGATION ITEM SELECTION iF ITEM IS CLICEKD
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListner = new BottomNavigationView.OnNavigationItemSelectedListener() {

        // Returning true selects the tapped item. Other tabs start their screen on top of this one
        // without finishing it; home just returns true.
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

            switch (menuItem.getItemId()){
                case R.id.navigation_home:
                    return true;
                case R.id.navigation_latest:
                    startActivity(new Intent(MainActivity.this,LatestActivity.class));
                    return true;
                case R.id.navigation_trending:
                    startActivity(new Intent(MainActivity.this,TrendingActivity.class));
                    return true;
                case R.id.navigation_categories:
                    startActivity(new Intent(MainActivity.this,CategoriesActivity.class));
                    return true;
                case R.id.navigation_about:
                    startActivity(new Intent(MainActivity.this,AboutActivity.class));
                    return true;
            }

            // Unknown ids return false and leave the selection unchanged.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //LIVE STREAM BUTTON
        btnLiveStream= findViewById(R.id.btn_live_stream);
        appActivityName= findViewById(R.id.app_activity_name);

        //ADMOB
        addViewLinearLayoutMain = findViewById(R.id.adview_linear_layout_main);

        randomVideosRecyclerView = findViewById(R.id.randomVideosRecyclerView);

        //PROGRESS BAR
        mainProgressBar = findViewById(R.id.mainactivity_progress_bar);

        //REFRESH BUTTON
        btnRefresh = findViewById(R.id.btn_refresh);

        //REFRESH BUTTON CLICK LISTNER
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the activity, so onCreate repeats: progress bar shown, settings
                // reapplied and a new request sent.
                recreate();
            }
        });



        // Shown before the request goes out; both callbacks hide it.
        setProgressBarVisible();

        //Set App Name
        if(Constants.SETTINGS != null)
        {
            // With no settings loaded, the title keeps whatever the layout defines.
            appActivityName.setText(Constants.SETTINGS.getAppName());
        }

        //IF Live Stream is Disabled
        if(Constants.SETTINGS != null && Constants.SETTINGS.getDisableLiveStream().equals("1"))
        {
            // Hidden only for the value "1"; null settings leave the button visible.
            setBtnLiveStreamHidden();
        }
        else
        {
            setBtnLiveStreamVisible();
        }

        btnLiveStream.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MainActivity.this, StreamActivity.class);
                startActivity(intent);
            }
        });


        randomVideosRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //ADD MOB
        if(Constants.SETTINGS != null && Constants.SETTINGS.getAdmob().equals("1"))
        {
            // Created only when SETTINGS exists and admob equals "1"; the unit id comes from the
            // server settings.
            adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);

            adView.setAdUnitId(Constants.SETTINGS.getAdmobBannerId());
            adView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // Stretched to the container's width by the MATCH_PARENT layout params.
            addViewLinearLayoutMain.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        }

        //BOTTOM NAVIGATION
        navigationView = findViewById(R.id.bottom_navigation);
        navigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListner);
        //SET HOME ITEM IS SELECTED WHEN ACTIVITY OPEN
        Menu menu = navigationView.getMenu();
        // Position 0 in menu order, not an item id, is marked as the home tab.
        MenuItem menuItem = menu.getItem(0);
        menuItem.setChecked(true);

        //MAKE REQUEST AND SAVE DATA
        makeStringRequest(randomVideosUrl);


    }

    /**
     * One GET on the app's queue. Volley delivers both callbacks on the main thread, so views are
     * updated directly. Every path hides the progress bar.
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
                            // Reached only when the parsed array has at least one element; each
                            // row uses video_item_layout.
                            VideosAdapter videosAdapter = new VideosAdapter(MainActivity.this,randomVideos,R.layout.video_item_layout);
                            randomVideosRecyclerView.setAdapter(videosAdapter);
                            //HIDE PROGRESS BAR
                            setProgressBarHidden();
                        }
                        else
                        {
                            //SHOW TOAST
                            setProgressBarHidden();
                            // Covers an empty array and a JSON failure; the failure has already
                            // shown its own toast, so two can appear.
                            makeToast("No Data Found",Toast.LENGTH_LONG);
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                //NO INTERNET TOAST
                setProgressBarHidden();
                // Every Volley error, such as a timeout or an error status, ends here; on a fresh
                // load the list is left without an adapter.
                makeToast("Kindly Check Your Internet Connection and then Click Refresh ",Toast.LENGTH_LONG);

            }
        });

        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);

    }

    /**
     * Parses the reply and returns true only for a non-empty video array. The stream count and
     * live icon are written before "RandomVideos" is read, so a reply missing that key still
     * updates them and then returns false. Example: "RandomVideos": [] gives length 0, false, and
     * the "No Data Found" toast.
     */
    private Boolean saveDataInConstants(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            //STREAMS
            JSONObject streamObject = jsonObject.getJSONObject("Streams");
            Gson gson = new GsonBuilder().create();
            Stream stream = gson.fromJson(streamObject.toString(),Stream.class);
            // The status string is parsed as an integer; above zero shows the active live icon,
            // zero or below the idle icon.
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
            JSONArray videosArray = jsonObject.getJSONArray("RandomVideos");
            randomVideos = gson.fromJson(videosArray.toString(),Video[].class);

            if(randomVideos != null && randomVideos.length > 0)
                return true;
            else
                return false;


        } catch (JSONException e) {
            // Malformed JSON or a missing key toasts the exception text, then the method returns
            // false.
            makeToast(e.toString(),Toast.LENGTH_LONG);
        }

        return false;
    }

    /**
     * Only a GONE button becomes visible; INVISIBLE is left unchanged.
     */
    private void setBtnLiveStreamVisible(){

        if(btnLiveStream.getVisibility() == View.GONE)
        {
            btnLiveStream.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a VISIBLE button becomes GONE.
     */
    private void setBtnLiveStreamHidden(){

        if(btnLiveStream.getVisibility() == View.VISIBLE)
        {
            btnLiveStream.setVisibility(View.GONE);
        }
    }

    /**
     * Switches only from GONE, so an INVISIBLE bar stays hidden.
     */
    private void setProgressBarVisible(){
        if(mainProgressBar.getVisibility() == View.GONE)
        {
            mainProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches only from VISIBLE to GONE.
     */
    private void setProgressBarHidden(){
        if(mainProgressBar.getVisibility() == View.VISIBLE)
        {
            mainProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * msgLength LENGTH_LONG gives a long toast; every other value means LENGTH_SHORT.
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

        // Restores the home tab's check whenever this screen returns. Tapping another tab had
        // already moved the selection before that screen opened.
        if (navigationView != null){
            Menu menu = navigationView.getMenu();
            MenuItem menuItem = menu.getItem(0);
            menuItem.setChecked(true);

        }
    }
}
