/*
 * Plays the URL stored in Constants.STREAM_URL with an ExoPlayer. The player is tied to the
 * visible lifetime: it is built and started in onStart and torn down in onStop. The URL must
 * therefore be set before this activity starts, and it is read again on every restart.
 */
package com.mad.muftitariqmasood;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mad.muftitariqmasood.utils.Constants;

public class ExoPlayerActivity extends AppCompatActivity {

    private StyledPlayerView playerView;

    private ExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_player);
        playerView = findViewById(R.id.player_view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new player is built on each start, because onStop released the previous one and
        // cleared the field.
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(Constants.STREAM_URL));
        // Play-when-ready is set before prepare, so playback begins as soon as enough media is
        // buffered.
        player.setPlayWhenReady(true);
        player.prepare();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The view is detached before release, so it never holds a released player.
        playerView.setPlayer(null);
        player.release();
        player = null;
    }
}
