/*
 * Plays a YouTube video whose id is taken from the "v" query parameter of Constants.STREAM_URL.
 * The player view is registered as a lifecycle observer, and the video is loaded only once the
 * player reports it is ready.
 */
package com.mad.muftitariqmasood;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.mad.muftitariqmasood.utils.Constants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class YtPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yt_player);

        // Only the "v" parameter is used. For example, a watch URL ending "?v=abc123" yields
        // "abc123", and a URL without "v" yields null.
        final String videoId = Uri.parse(Constants.STREAM_URL).getQueryParameter("v");
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Observing the activity lifecycle lets the player view follow this activity's lifecycle
        // events.
        getLifecycle().addObserver(youTubePlayerView);
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // Loading waits for onReady because the player cannot accept a video before then;
                // playback starts at 0 seconds.
                youTubePlayer.loadVideo(videoId, 0);
            }
        });
    }
}
