/*
 * Shows the live-stream details screen. It fetches the stream endpoint and uses only the parsed
 * Stream object handed over by the base class. It fills text and the thumbnail, shows either a
 * play button or a no-stream notice depending on the global stream count, and points the social
 * buttons at either the app-wide links or the stream's own links.
 */
package com.mad.muftitariqmasood;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mad.muftitariqmasood.adapters.VideosAdapter;
import com.mad.muftitariqmasood.pojo.Setting;
import com.mad.muftitariqmasood.pojo.Stream;
import com.mad.muftitariqmasood.utils.Constants;

import org.json.JSONObject;

public class StreamActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpFrame(R.layout.activity_stream, getString(R.string.live_stream), -1);
        makeStringRequest(Constants.BASE_URL + "getStream.php");
    }

    @Override
    protected boolean showData(JSONObject jsonObject, final Stream stream) {
        setText(R.id.stream_title, stream.getStreamTitle());
        setText(R.id.stream_solgan, stream.getStreamSolgan());
        setText(R.id.stream_description, stream.getStreamDescription());
        // The thumbnail file name from the answer is appended to a fixed image base path.
        String imageUrl = "http://apps.media-host.example/app/images/" + stream.getStreamThumb();
        Glide.with(this).load(Uri.parse(imageUrl)).into((ImageView) findViewById(R.id.stream_thumb));

        View btnPlay = findViewById(R.id.btn_play);
        // STREAM_COUNT was set from this same answer's status just before showData ran.
        if (Constants.STREAM_COUNT > 0) {
            btnPlay.setVisibility(View.VISIBLE);
            btnPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type and URL are stored globally before playStream is called. The player
                    // activities read Constants.STREAM_URL rather than intent extras.
                    Constants.STREAM_TYPE = Integer.valueOf(stream.getStreamType());
                    Constants.STREAM_URL = stream.getStreamLink();
                    VideosAdapter.playStream(StreamActivity.this);
                }
            });
        } else {
            findViewById(R.id.no_live_stream).setVisibility(View.VISIBLE);
        }

        Setting setting = Constants.SETTINGS;
        // App-wide links are used only when settings exist and the stream's flag is exactly "1".
        // Otherwise, for example with the flag "0", each button opens the stream's own URL.
        boolean sameSocialUrl = setting != null && stream.getIsSameSocialUrl().equals("1");
        setLink(R.id.btn_facebook, sameSocialUrl ? setting.getAppFacebookLink() : stream.getStreamFacebookUrl());
        setLink(R.id.btn_twitter, sameSocialUrl ? setting.getAppTwitterLink() : stream.getStreamTwitterUrl());
        setLink(R.id.btn_youtube, sameSocialUrl ? setting.getAppYoutubeLink() : stream.getStreamYoutubeUrl());
        setLink(R.id.btn_website, sameSocialUrl ? setting.getAppWebsiteLink() : stream.getStreamWebsiteUrl());
        // Always returns true, so this screen never shows the "No Data Found" toast.
        return true;
    }
}
