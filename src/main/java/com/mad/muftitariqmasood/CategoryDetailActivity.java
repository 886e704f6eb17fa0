/*
 * Lists the videos of one category. The category's name and id arrive as intent extras from the
 * tapped category row; the name becomes the title and the id goes into the request URL.
 */
package com.mad.muftitariqmasood;

import android.net.Uri;
import android.os.Bundle;

import com.mad.muftitariqmasood.adapters.VideosAdapter;
import com.mad.muftitariqmasood.pojo.Stream;
import com.mad.muftitariqmasood.pojo.Video;
import com.mad.muftitariqmasood.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Index -1 hides the bottom navigation, because this screen is not one of the tabs.
        setUpFrame(R.layout.activity_list, getIntent().getStringExtra("cat_name"), -1);
        // The id is URL-encoded so that any character in it stays inside the cat_id query value.
        makeStringRequest(Constants.BASE_URL + "getCategoryVideos.php?cat_id=" + Uri.encode(getIntent().getStringExtra("cat_id")));
    }

    @Override
    protected boolean showData(JSONObject jsonObject, Stream stream) throws JSONException {
        // The answer's "CategoryVideos" array becomes the rows, and its length decides whether "No
        // Data Found" is shown.
        Video[] categoryVideos = gson.fromJson(jsonObject.getJSONArray("CategoryVideos").toString(), Video[].class);
        recyclerView.setAdapter(new VideosAdapter(this, categoryVideos, R.layout.video_item_layout));
        return categoryVideos.length > 0;
    }
}
