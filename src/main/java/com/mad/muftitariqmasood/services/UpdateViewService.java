/*
 * Reports that a video was viewed by sending a background job. It takes the video id from the
 * "vid" extra and posts it as a form field to the updateViews endpoint through the shared Volley
 * queue.
 */
package com.mad.muftitariqmasood.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.mad.muftitariqmasood.utils.Constants;
import com.mad.muftitariqmasood.utils.MyApplication;

import java.util.HashMap;
import java.util.Map;

public class UpdateViewService extends JobIntentService {

    /**
     * Job id that JobIntentService uses to group this service's work; it should stay constant.
     */
    private static final int JOB_ID = 1001;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, UpdateViewService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        final String vid = intent.getStringExtra("vid");
        // Null listeners mean neither the response nor errors are handled.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.BASE_URL + "updateViews.php", null, null) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("vid", vid);
                return params;
            }
        };
        // Adding to the queue returns at once; the request runs on Volley's threads after
        // onHandleWork has returned.
        MyApplication.getInstance().getRequestQueue().add(stringRequest);
    }
}
