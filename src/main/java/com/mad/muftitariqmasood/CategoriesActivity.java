/*
 * Lists the video categories. It fetches the categories endpoint and turns the answer's
 * "Categories" array into rows through CategoriesAdapter.
 */
package com.mad.muftitariqmasood;

import android.os.Bundle;

import com.mad.muftitariqmasood.adapters.CategoriesAdapter;
import com.mad.muftitariqmasood.pojo.Category;
import com.mad.muftitariqmasood.pojo.Stream;
import com.mad.muftitariqmasood.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoriesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpFrame(R.layout.activity_list, getString(R.string.categories), 3);
        // Sent after setUpFrame, because the request callbacks need the views it found.
        makeStringRequest(Constants.BASE_URL + "getCategories.php");
    }

    @Override
    protected boolean showData(JSONObject jsonObject, Stream stream) throws JSONException {
        Category[] categories = gson.fromJson(jsonObject.getJSONArray("Categories").toString(), Category[].class);
        recyclerView.setAdapter(new CategoriesAdapter(this, categories, R.layout.category_item_layout));
        // An empty array leaves an empty adapter in place and makes the base class toast "No Data
        // Found".
        return categories.length > 0;
    }
}
