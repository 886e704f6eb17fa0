/*
 * Loads server settings at start-up and picks the screen that opens next. One GET fills the shared
 * Constants.STREAM_COUNT and Constants.SETTINGS, which the other screens read. On success, the
 * installed version code is compared with the server's: an older install gets a non-cancelable
 * update dialog, otherwise it routes straight to the stream or main screen. Any failure swaps the
 * progress bar for a refresh button, whose click recreates the activity and repeats the request.
 */
package com.mad.muftitariqmasood;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mad.muftitariqmasood.pojo.Setting;
import com.mad.muftitariqmasood.pojo.Stream;
import com.mad.muftitariqmasood.utils.Constants;
import com.mad.muftitariqmasood.utils.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    String settingsUrl = Constants.BASE_URL + "getSettings.php";

    /**
     * Set from the parse result in the response callback; false before any reply.
     */
    boolean dataSaved= false;

    //ProgressBar
    ProgressBar progressBar;

    //Refresh Button
    Button btnRefresh;


    /**
     * Application singleton whose request queue carries the settings call.
     */
    MyApplication myApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        progressBar = findViewById(R.id.pbSplash);
        btnRefresh = findViewById(R.id.btnRefresh);
        myApplication = MyApplication.getInstance();

        //Make Progress Bar Visible
        if(progressBar.getVisibility() == View.GONE)
            progressBar.setVisibility(View.VISIBLE);

        //Make Btn Hidden
        if(btnRefresh.getVisibility() == View.VISIBLE)
            btnRefresh.setVisibility(View.GONE);

        //On Btn Click Listener
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the activity, so the spinner returns, the button hides and the request
                // is sent again.
                recreate();
            }
        });

        // Request a string response from the provided URL
        makeStringRequest(settingsUrl);
    }

    /**
     * The listener runs on the main thread. It either moves on, through the dialog or the next
     * screen, or shows the refresh button.
     */
    private void makeStringRequest(String url){

        RequestQueue requestQueue = myApplication.getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        //CALL METHOD TO SAVE DATA
                        dataSaved = saveDataInConstants(response);

                        //IF DATA IS SAVED IN CONSTANTS CLASS
                        if(dataSaved)
                        {
                            // The installed version code is compared with the server's. For
                            // example, server "3" is greater than the manifest's 2, so the update
                            // dialog appears, while "2" or "1" skips it.
                            int curruntAppVersionCode;
                            try {
                                curruntAppVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                            } catch (PackageManager.NameNotFoundException e) {
                                // The lookup is for this app's own package; the checked exception
                                // is rethrown unchecked instead of being handled here.
                                throw new IllegalStateException(e);
                            }
                            // The server's code arrives as a string and is parsed with
                            // Integer.valueOf before the comparison.
                            if(curruntAppVersionCode < Integer.valueOf(Constants.SETTINGS.getAppVersionCode()))
                            {
                                String msg = Constants.SETTINGS.getAppUpdateMsg();
                                String link = Constants.SETTINGS.getAppUpdateLink();

                                makeAlertDialog(msg,link);

                            }
                            else {
                                noUpdateAvailableORuserClickUpdateLater();
                            }

                        }
                        else {

                            //SHOW TOAST
                            makeToast("Kindly Check Your Internet Connection and then Click Refresh",Toast.LENGTH_SHORT);

                            //Make Refresh Button Visible
                            makeRefreshBtnVisible();

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                //NO INTERNET TOAST
                makeToast("Kindly Check Your Internet Connection and then Click Refresh ",Toast.LENGTH_SHORT);
                //Make Refresh Button Visible
                makeRefreshBtnVisible();

            }
        });

        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);

    }

    /**
     * Routes and finishes the splash so back does not return to it. A live-stream flag of "1"
     * always goes to the main screen. Otherwise a stream count above zero opens the stream screen,
     * and zero or less opens the main screen.
     */
    private void noUpdateAvailableORuserClickUpdateLater(){
        if(Constants.SETTINGS.getDisableLiveStream().equals("1")){
            startActivity(new Intent(SplashActivity.this,MainActivity.class));
            finish();
        }
        else
        {
            if (Constants.STREAM_COUNT > 0)
            {

                startActivity(new Intent(SplashActivity.this, StreamActivity.class));
                finish();
            }
            else
            {
                startActivity(new Intent(SplashActivity.this,MainActivity.class));
                finish();
            }
        }
    }

    /**
     * Writes both shared statics in order: STREAM_COUNT first, then SETTINGS from element 0 of the
     * "Settings" array, ignoring any further elements. Returns true once both are set. A missing
     * key or malformed JSON toasts the exception text and returns false; STREAM_COUNT may already
     * have been written by then.
     */
    private boolean saveDataInConstants(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject streamObject = jsonObject.getJSONObject("Streams");
            Gson gson = new GsonBuilder().create();
            Stream stream = gson.fromJson(streamObject.toString(),Stream.class);
            Constants.STREAM_COUNT = Integer.valueOf(stream.getStreamStatus());

            //Settings

            JSONArray settingsArray = jsonObject.getJSONArray("Settings");

            Setting[] settings = gson.fromJson(settingsArray.toString(),Setting[].class);
            Constants.SETTINGS = settings[0];

            return true;
        } catch (JSONException e) {
            makeToast(e.toString(),Toast.LENGTH_LONG);
        }

        return false;
    }

    //MAKE ALERT DIALOG
    private void makeAlertDialog(String msg, final String link){

        final AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this,R.style.AlertDialogTheme);

        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("Update Available");
        builder.setMessage(msg);
        // Not cancelable, so back or an outside tap cannot dismiss it; the user must choose one of
        // the two buttons.
        builder.setCancelable(false);

        builder.setPositiveButton("Update Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // The store app's URI is tried first; if no activity handles it, the web
                    // listing opens instead. The splash finishes either way.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    finish();
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    finish();
                }

            }
        });

        builder.setNegativeButton("Update Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Declining continues exactly as if no update existed.
                noUpdateAvailableORuserClickUpdateLater();

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    //MAKE TOASTS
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

    /**
     * Swaps the spinner for the refresh button; each view changes only from the opposite state, so
     * INVISIBLE views are left alone.
     */
    private void makeRefreshBtnVisible(){

        //Make Btn Visible
        if(btnRefresh.getVisibility() == View.GONE)
            btnRefresh.setVisibility(View.VISIBLE);

        if (progressBar.getVisibility() == View.VISIBLE)
            progressBar.setVisibility(View.GONE);

    }

}
