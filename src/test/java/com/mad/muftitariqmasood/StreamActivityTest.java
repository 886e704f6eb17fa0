/*
 * Tests StreamActivity against the stream data. Each test opens the activity through stream(),
 * which returns only once the title has text, and then checks the play button, the no-live-stream
 * view or the Twitter link. A set call placed before stream() takes effect on that launch, and a
 * second launch is needed to see a value set after the first.
 */
package com.mad.muftitariqmasood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.mad.muftitariqmasood.utils.Constants;

import org.junit.Test;

public class StreamActivityTest extends AppTest {

    private StreamActivity stream() {
        final StreamActivity stream = launch(StreamActivity.class, null);
        // Returning only after the title has text means the assertions below read loaded values
        // rather than the empty layout.
        waitFor(() -> text(stream, R.id.stream_title).length() > 0);
        return stream;
    }

    @Test
    public void liveStreamPlaysItsLink() {
        set("stream", "stream_status", "1");
        StreamActivity stream = stream();
        assertEquals("Friday Lecture", text(stream, R.id.stream_title));
        assertEquals("Live every Friday", text(stream, R.id.stream_solgan));
        click(stream.findViewById(R.id.btn_play));
        // Playing a live stream is expected to open ExoPlayerActivity and leave the link in the
        // static Constants.STREAM_URL.
        assertEquals(ExoPlayerActivity.class.getName(), nextStarted(stream));
        assertEquals("https://media.example/live/friday.m3u8", Constants.STREAM_URL);
    }

    @Test
    public void idleStreamOffersNoPlay() {
        // With no set call, stream_status keeps its data-file value, which this test expects to
        // mean no live stream.
        StreamActivity stream = stream();
        assertFalse(shown(stream, R.id.btn_play));
        assertTrue(shown(stream, R.id.no_live_stream));
    }

    @Test
    public void linksFollowIsSameSocialUrl() {
        StreamActivity stream = stream();
        click(stream.findViewById(R.id.btn_twitter));
        assertEquals("https://twitter.example/live", shadowOf(stream).getNextStartedActivity().getDataString());

        set("stream", "is_same_social_url", "1");
        // A new activity is launched so that the flag set above is read on load; the first
        // activity had already loaded the old value.
        stream = stream();
        click(stream.findViewById(R.id.btn_twitter));
        assertEquals("https://twitter.example/app", shadowOf(stream).getNextStartedActivity().getDataString());
    }
}
