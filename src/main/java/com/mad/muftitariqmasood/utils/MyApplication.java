/*
 * Application class that publishes itself through a static instance and owns the single Volley
 * request queue that every screen and the view service share.
 */
package com.mad.muftitariqmasood.utils;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MyApplication extends Application {

    private static MyApplication instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both fields are set in onCreate, so getInstance returns null before the application has
        // been created.
        instance = this;
        requestQueue = Volley.newRequestQueue(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
