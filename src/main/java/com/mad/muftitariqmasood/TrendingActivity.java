/*
 * Lists trending videos. It fetches the trending endpoint and binds the answer's "TrendingVideos"
 * array to a VideosAdapter, keeping the order the server sends.
 */
package com.mad.muftitariqmasood;

import android.os.Bundle;

import com.mad.muftitariqmasood.adapters.VideosAdapter;
import com.mad.muftitariqmasood.pojo.Stream;
import com.mad.muftitariqmasood.pojo.Video;
import com.mad.muftitariqmasood.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class TrendingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpFrame(R.layout.activity_list, getString(R.string.trending), 1);
        // Menu index 1 checks the second bottom-navigation item.
        makeStringRequest(Constants.BASE_URL + "getTrendingVideos.php");
    }

    @Override
    protected boolean showData(JSONObject jsonObject, Stream stream) throws JSONException {
        Video[] trendingVideos = gson.fromJson(jsonObject.getJSONArray("TrendingVideos").toString(), Video[].class);
        recyclerView.setAdapter(new VideosAdapter(this, trendingVideos, R.layout.video_item_layout));
        // Zero videos makes the base class toast "No Data Found", although the empty adapter is
        // still set.
        return trendingVideos.length > 0;
    }
}
