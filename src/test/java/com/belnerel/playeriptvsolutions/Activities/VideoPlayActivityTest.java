package com.belnerel.playeriptvsolutions.Activities;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.playeriptvsolutions.IdRes;
import com.belnerel.playeriptvsolutions.Models.Language.Language;
import com.belnerel.playeriptvsolutions.Models.Language.Words;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.settings.AppConstants;

/** The full-screen player. The stand-in's stream bytes do not decode, so playback runs on small media served here. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest extends ProviderScreenTest {
    /**
     * Local media server of the current test; it stays null in tests that serve nothing, which is
     * why stopMedia checks it.
     */
    HttpServer media;

    @After public void stopMedia() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        if (media != null) media.stop(0);
    }

    /**
     * Starts the activity with the three extras it reads; setup() takes it through create, start
     * and resume, so the player already exists when this returns.
     */
    VideoPlayActivity play(String url) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("video_url", url).putExtra("name", "The Long Road").putExtra("plot", "A long drive home.");
        return Robolectric.buildActivity(VideoPlayActivity.class, i).setup().get();
    }

    static ExoPlayer player(VideoPlayActivity a) {
        // The player is reached through the view, and the cast assumes the view holds an
        // ExoPlayer.
        return (ExoPlayer) ((StyledPlayerView) a.findViewById(IdRes.player_view)).getPlayer();
    }

    /** Serves bytes at http://127.0.0.1:PORT/NAME, without a length, so the container's header gives the duration. */
    String serve(String name, byte[] body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the returned URL.
        media = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A response length of 0 makes the JDK server send the body chunked, with no
        // Content-Length, and every path gets the same body.
        media.createContext("/", ex -> { ex.sendResponseHeaders(200, 0); ex.getResponseBody().write(body); ex.close(); });
        media.start();
        return "http://127.0.0.1:" + media.getAddress().getPort() + "/" + name;
    }

    @Test public void playsTheUrlWithTitleAndPlot() throws Exception {
        String url = server.baseUrl() + "movie/stubuser/stubpass/201.mp4";
        VideoPlayActivity a = play(url);
        BehindTheCheck.idleUntil(() -> server.requestedPaths().contains("/movie/stubuser/stubpass/201.mp4"));
        assertTrue(server.requestedPaths().contains("/movie/stubuser/stubpass/201.mp4"));
        // localConfiguration holds the media item's playback URI, so this shows the intent's URL
        // reached the player unchanged.
        assertEquals(url, player(a).getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("The Long Road", ((TextView) a.findViewById(IdRes.txt_title)).getText().toString());
        assertEquals("A long drive home.", ((TextView) a.findViewById(IdRes.txt_plot)).getText().toString());
    }

    @Test public void pauseAndSeekActOnThePlayer() throws Exception {
        // An hour of mu-law WAV: no renderer here decodes it, so the position follows the (still) clock.
        int declared = 8000 * 3600;
        ByteBuffer b = ByteBuffer.allocate(44 + 8000).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is 36 + declared, the count of bytes after the first eight if the data
        // were complete. Then, in header order: format code, 1 channel, 8000 samples per second,
        // 8000 bytes per second, block align 1 and 8 bits per sample.
        b.put("RIFF".getBytes()).putInt(36 + declared).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 7)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(declared);
        VideoPlayActivity a = play(serve("a.wav", b.array()));
        ExoPlayer p = player(a);
        // Positions are compared only once playback runs, so the clock starts from a known state.
        BehindTheCheck.idleUntil(p::isPlaying);
        assertTrue(p.isPlaying());
        long start = p.getCurrentPosition();
        a.findViewById(IdRes.btn_forward).performClick();
        // Forward should move 30,000 ms ahead; the 500 ms tolerance absorbs time that passes
        // between the read and the click.
        assertEquals(start + 30000, p.getCurrentPosition(), 500);
        a.findViewById(IdRes.btn_rewind).performClick();
        // Rewind is checked against the starting position, so it must step back by the same 30 s.
        assertEquals(start, p.getCurrentPosition(), 500);
        a.findViewById(IdRes.btn_restart).performClick();
        assertEquals(0, p.getCurrentPosition(), 500);
        // A seek to 0 can leave the player buffering, so the test waits for it to play again
        // before it tests pause.
        BehindTheCheck.idleUntil(p::isPlaying);
        a.findViewById(IdRes.btn_pause).performClick();
        // Pause and play are checked through playWhenReady, which changes on the click itself, not
        // through isPlaying.
        assertFalse(p.getPlayWhenReady());
        a.findViewById(IdRes.btn_play).performClick();
        assertTrue(p.getPlayWhenReady());
    }

    @Test public void trackDialogsChooseTracks() throws Exception {
        // The language is set before the activity starts; the size dialog's first row is expected
        // to show subtitle_font_small.
        Words words = new Words();
        words.subtitle_font_small = "Klein";
        AppConstants.currentLanguage = new Language();
        AppConstants.currentLanguage.words = words;
        VideoPlayActivity a = play(serve("a.mkv", mkvWithAudioAndSubtitles()));
        ExoPlayer p = player(a);
        // Track groups exist only after the served file's header is parsed, so the dialogs open
        // after that.
        BehindTheCheck.idleUntil(() -> !p.getCurrentTracks().getGroups().isEmpty());

        a.findViewById(IdRes.btn_audio).performClick();
        // getLatestDialog gives the dialog shown most recently, which is the one the button just
        // opened.
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rows = d.findViewById(IdRes.recycler_options);
        // Under Robolectric nothing lays the list out by itself. Measuring and laying it out makes
        // the adapter bind rows, so getChildAt(0) is not null.
        rows.measure(0, 0);
        rows.layout(0, 0, 500, 500);
        // The file has one audio track, hence one row.
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        // The audio choice takes effect through OK, which also closes the dialog.
        d.findViewById(IdRes.btn_ok).performClick();
        assertFalse(d.isShowing());
        assertEquals(1, p.getTrackSelectionParameters().overrides.size());
        // The single override is keyed by a track group of audio type.
        assertEquals(C.TRACK_TYPE_AUDIO, p.getTrackSelectionParameters().overrides.keySet().iterator().next().type);

        a.findViewById(IdRes.btn_subtitle).performClick();
        d = ShadowDialog.getLatestDialog();
        rows = d.findViewById(IdRes.recycler_options);
        rows.measure(0, 0);
        rows.layout(0, 0, 500, 500);
        // No OK is pressed here: the row click alone adds the subtitle override, making two with
        // the audio one.
        rows.getChildAt(0).performClick();
        assertEquals(2, p.getTrackSelectionParameters().overrides.size());

        a.findViewById(IdRes.btn_subtitle_size).performClick();
        d = ShadowDialog.getLatestDialog();
        rows = d.findViewById(IdRes.recycler_options);
        rows.measure(0, 0);
        rows.layout(0, 0, 500, 500);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Klein", ((TextView) rows.getChildAt(0).findViewById(IdRes.fontSizeName)).getText().toString());
    }

    /** A Matroska file with one 16-bit PCM audio track and one SubRip text track. */
    static byte[] mkvWithAudioAndSubtitles() {
        // All-zero samples, sent as the payload of a single block.
        byte[] pcm = new byte[16000];
        // Nesting comes from passing built children as parts to el; cat joins the top-level
        // siblings.
        return cat(el(0x1A45DFA3, str(0x4282, "matroska")),
                el(0x18538067,
                        el(0x1549A966, uint(0x2AD7B1, 1000000), el(0x4489, ByteBuffer.allocate(4).putFloat(60000f).array())),
                        el(0x1654AE6B,
                                el(0xAE, uint(0xD7, 1), uint(0x73C5, 1), uint(0x83, 2), str(0x86, "A_PCM/INT/LIT"),
                                        el(0xE1, el(0xB5, ByteBuffer.allocate(4).putFloat(8000f).array()), uint(0x9F, 1), uint(0x6264, 16))),
                                el(0xAE, uint(0xD7, 2), uint(0x73C5, 2), uint(0x83, 0x11), str(0x86, "S_TEXT/UTF8"))),
                        el(0x1F43B675, uint(0xE7, 0),
                                el(0xA3, cat(new byte[]{(byte) 0x81, 0, 0, (byte) 0x80}, pcm)),
                                el(0xA0, el(0xA1, cat(new byte[]{(byte) 0x82, 0, 0, 0}, "Hello".getBytes())), uint(0x9B, 1000)))));
    }

    static byte[] el(int id, byte[]... parts) {
        byte[] body = cat(parts);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writes the id from its highest non-zero byte down, keeping any zero bytes after it. For
        // example, 0x4282 gives 42 82 and 0x1A45DFA3 gives all four bytes.
        for (int shift = 24; shift >= 0; shift -= 8) if ((id >>> shift) != 0) out.write(id >>> shift);
        // The size always takes eight bytes: this 0x01 marker, then seven big-endian length bytes
        // from shifts 48 down to 0. For example, a 5-byte body gives 01 00 00 00 00 00 00 05;
        // write(int) keeps only the low byte of each shifted value.
        out.write(0x01);
        for (int shift = 48; shift >= 0; shift -= 8) out.write((int) ((long) body.length >>> shift));
        out.writeBytes(body);
        return out.toByteArray();
    }

    static byte[] uint(int id, long value) {
        // The value always goes out as eight big-endian bytes, however small; 1 becomes seven zero
        // bytes and then 01.
        return el(id, ByteBuffer.allocate(8).putLong(value).array());
    }

    static byte[] str(int id, String value) {
        // getBytes uses the default charset, which is enough for the ASCII strings passed here.
        return el(id, value.getBytes());
    }

    static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Joins the parts in order; with no parts it gives an empty array, so el then writes a
        // zero size.
        for (byte[] p : parts) out.writeBytes(p);
        return out.toByteArray();
    }
}
