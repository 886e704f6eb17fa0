/*
 * Shows one video's title, category, view count, description and thumbnail. The video is picked by
 * position from the shared Constants.VIDEOS_DATA array, so that array must be filled before this
 * screen starts, and the "pos" extra must index into it.
 */
package com.mad.muftitariqmasood;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.mad.muftitariqmasood.adapters.VideosAdapter;
import com.mad.muftitariqmasood.pojo.Video;
import com.mad.muftitariqmasood.utils.Constants;

public class VideoDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);

        // A missing "pos" extra falls back to index 0.
        Video video = Constants.VIDEOS_DATA[getIntent().getIntExtra("pos", 0)];
        ((TextView) findViewById(R.id.video_title)).setText(video.getVideoTitle());
        ((TextView) findViewById(R.id.video_category_title)).setText(video.getCategoryName());
        ((TextView) findViewById(R.id.video_views)).setText(video.getVideoViews() + " views");
        ((TextView) findViewById(R.id.video_description)).setText(video.getVideoDescription());
        // The thumbnail URL is built by VideosAdapter.videoThumbUrl, so list rows and this screen
        // use the same rule.
        Glide.with(this).load(Uri.parse(VideosAdapter.videoThumbUrl(video))).into((ImageView) findViewById(R.id.video_thumb));
    }
}
