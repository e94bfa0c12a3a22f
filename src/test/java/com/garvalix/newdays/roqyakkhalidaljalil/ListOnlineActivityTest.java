/*
 * Robolectric tests of the online screen on a 360×800 dp configuration, including a download test
 * backed by a real local HTTP server. setUp resets PlaybackService's singleton, pauses the
 * choreographer, and keeps the shadow of each newly created MediaPlayer in player. It then builds
 * the activity and waits for its three songs. The helpers fit together: tap sends a real down/up
 * pair and then idles; waitFor polls with real sleeps while stepping the looper, since loaders and
 * downloads run on other threads; switchTo flips cards and waits for activity.songs to become a
 * new list.
 */
package com.garvalix.newdays.roqyakkhalidaljalil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import app.prefs.AppSettings;
import app.prefs.PlaybackService;
import app.prefs.Song;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** The online list: streaming a catalogue song, downloading one with pause and resume, and the downloaded list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ListOnlineActivityTest {
    /**
     * Expected titles in catalogue order; TITLES[i] belongs to row i.
     */
    private static final String[] TITLES = {"Roqya (online) part 1", "Roqya (online) part 2", "Roqya (online) part 3"};
    /**
     * Shadow of the most recently created MediaPlayer; each new player overwrites it.
     */
    private ShadowMediaPlayer player;
    private ActivityController<ListOnlineActivity> controller;
    private ListOnlineActivity activity;

    @Before
    public void setUp() throws Exception {
        // The player is a process-wide singleton: start each test without another test's player.
        Field instance = PlaybackService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Frames must not move the clock: the screen's 10 ms loops redraw for ever.
        ShadowChoreographer.setPaused(true);
        Robolectric.setupContentProvider(PicassoProvider.class);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = shadow);
        controller = Robolectric.buildActivity(ListOnlineActivity.class).setup();
        activity = controller.get();
        // The catalogue loads in the background, so no test may start before all three songs are
        // in.
        waitFor(() -> activity.songs.size() == 3);
        idle(50);
    }

    @Test
    public void tappingACatalogueSongStreamsItsUrl() {
        for (int i = 0; i < 3; i++) {
            assertEquals(TITLES[i], title(row(i)).getText().toString());
        }
        // A slow stream: the loading overlay shows for a second while it prepares.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 2000));
        tap(row(1));
        assertEquals(View.VISIBLE, activity.playPauseLayout.getVisibility());
        idle(1000);
        // Halfway through the 2000 ms preparation the overlay is already hidden; the stream itself
        // is checked only after the full delay.
        assertEquals(View.INVISIBLE, activity.playPauseLayout.getVisibility());
        idle(1000);
        assertEquals(DataSource.toDataSource("https://audio.example/roqya/02.mp3"), player.getDataSource());
        assertTrue(activity.player.isPlaying());
        assertEquals(TITLES[1], activity.songNameText.getText().toString());
        assertTrue(state(row(1)).getDrawable() instanceof AnimationDrawable);
        assertFalse(state(row(0)).getDrawable() instanceof AnimationDrawable);

        // The closed screen no longer follows the player.
        controller.pause().stop().destroy();
        int shown = activity.progressSlider.getProgress();
        idle(500);
        assertEquals(shown, activity.progressSlider.getProgress());
    }

    @Test
    public void downloadPausesAndResumesFromThePartialFile() throws Exception {
        byte[] body = new byte[300 * 1024];
        // A fixed seed gives the same 300 KiB body on every run, so the finished file can be
        // compared byte for byte.
        new Random(4).nextBytes(body);
        // Range header of each request in arrival order, the text "null" when absent; a
        // copy-on-write list because server threads add entries while the test reads it.
        List<String> ranges = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            // Strips every non-digit, so a header such as "bytes=12288-" yields 12288 and the
            // reply starts there.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            if (range != null) {
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
            }
            // 200 with the whole body for a fresh request, 206 with the remaining length for a
            // resume.
            exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // 4096-byte chunks every 20 ms: 75 chunks, about 1.5 s for the whole body, slow
                // enough to pause halfway.
                for (int at = from; at < body.length; at += 4096) {
                    out.write(body, at, Math.min(4096, body.length - at));
                    out.flush();
                    Thread.sleep(20);
                }
            } catch (Exception stoppedReading) {
                // The download was paused.
            }
        });
        server.start();
        try {
            // Only the first two songs point at the local server; the third keeps its catalogue
            // URL.
            activity.songs.get(0).url = "http://127.0.0.1:" + server.getAddress().getPort() + "/roqya01.mp3";
            activity.songs.get(1).url = "http://127.0.0.1:" + server.getAddress().getPort() + "/roqya02.mp3";
            File dir = new File(AppSettings.getStorageDir(activity));
            // A download in progress writes to the ".part" file; the name without the suffix
            // appears only when it completes.
            File part = new File(dir, "roqya01.mp3.part");
            File done = new File(dir, "roqya01.mp3");
            File done2 = new File(dir, "roqya02.mp3");

            tap(art(row(0)));
            // More than 16 KiB means at least four chunks have arrived, so the download is under
            // way.
            waitFor(() -> part.length() > 16 * 1024);
            // A second song's download runs beside the first, and each tap pauses its own song.
            long first = part.length();
            tap(art(row(1)));
            // The second song may already be finished, so either state counts as started.
            waitFor(() -> new File(dir, "roqya02.mp3.part").length() > 16 * 1024 || done2.exists());
            // The first download keeps growing while the second runs.
            assertTrue(part.length() > first);
            tap(art(row(0)));
            // 300 ms lets the pause take effect; the length must then hold for another 400 ms and
            // stay short of the full body.
            Thread.sleep(300);
            long paused = part.length();
            Thread.sleep(400);
            assertEquals(paused, part.length());
            assertTrue(paused < body.length);
            assertFalse(done.exists());

            tap(art(row(0)));
            waitFor(done::exists);
            // A byte-for-byte match shows the resumed bytes were appended at the right offset, and
            // the .part file is gone.
            assertArrayEquals(body, Files.readAllBytes(done.toPath()));
            assertFalse(part.exists());
            waitFor(done2::exists);
            // Exactly three requests: two fresh starts, then one resume from the paused length,
            // e.g. "bytes=98304-" if 98304 bytes were saved.
            assertEquals("[null, null, bytes=" + paused + "-]", ranges.toString());

            // Refreshed by going to the downloads and back: the finished row has no download button.
            switchTo(activity.listCard);
            switchTo(activity.downloadCard);
            assertFalse(art(row(0)).hasOnClickListeners());
            assertTrue(art(row(2)).hasOnClickListeners());

            // Playing refreshes the rows: a song downloaded since its row was drawn no longer downloads.
            assertTrue(new File(dir, "roqya03.mp3").createNewFile());
            tap(row(0));
            assertFalse(art(row(2)).hasOnClickListeners());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void listCardShowsOnlyDownloadedSongsAndPlaysTheFile() throws Exception {
        File file = new File(AppSettings.getStorageDir(activity), "roqya02.mp3");
        file.getParentFile().mkdirs();
        // Three bytes are enough: only the file's existence decides whether the row is shown in
        // full.
        Files.write(file.toPath(), new byte[] {1, 2, 3});

        // listCard brings the download adapter and mode "2"; rows without a file have no title
        // view.
        switchTo(activity.listCard);
        assertEquals(ListOnlineActivity.downloadAdapter, activity.musicList.getAdapter());
        assertEquals("2", AppSettings.getModeSetting(activity));
        assertNull(title(row(0)));
        assertEquals(TITLES[1], title(row(1)).getText().toString());
        assertNull(title(row(2)));

        // downloadCard brings the catalogue adapter and mode "1", where every row has a title.
        switchTo(activity.downloadCard);
        assertEquals(ListOnlineActivity.songAdapter, activity.musicList.getAdapter());
        assertEquals("1", AppSettings.getModeSetting(activity));
        assertEquals(TITLES[0], title(row(0)).getText().toString());

        switchTo(activity.listCard);
        tap(row(1));
        idle(100);
        // A downloaded song plays from its local path, not from its URL.
        assertEquals(DataSource.toDataSource(file.getPath()), player.getDataSource());
        assertTrue(activity.player.isPlaying());
        assertEquals(TITLES[1], activity.songNameText.getText().toString());
    }

    /** Taps a card and waits until its list has loaded. */
    private void switchTo(View card) {
        // Compared by identity: loading replaces songs with a new list, so the same object means
        // the load has not finished.
        List<Song> before = activity.songs;
        tap(card);
        waitFor(() -> activity.songs != before);
        idle(50);
    }

    private View row(int i) {
        // Index among the ListView's current children, so it only reaches rows laid out on screen.
        return activity.musicList.getChildAt(i);
    }

    private static TextView title(View row) {
        return row.findViewById(R.id.text_mediaTitle);
    }

    private static ImageView state(View row) {
        return row.findViewById(R.id.img_playState);
    }

    private static ImageView art(View row) {
        return row.findViewById(R.id.img_mediaArt);
    }

    /** A finger's tap: a hidden view can't be reached, a disabled one takes the touch without a click. */
    private static void tap(View view) {
        // Fails at once if the view or any ancestor is not visible.
        assertTrue(view.isShown());
        long now = SystemClock.uptimeMillis();
        // Coordinates (1, 1) are local to the view, just inside its top-left corner.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(50);
    }

    private static void idle(int ms) {
        for (int i = 0; i < ms; i += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Waits for the screen's background work (loaders, downloads), idling the main looper meanwhile. */
    private static void waitFor(BooleanSupplier done) {
        // At most 1500 rounds, about 15 s of real time and 15 s of looper time.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(10);
        }
        // Re-checks the condition, so a timeout fails the test here.
        assertTrue(done.getAsBoolean());
    }
}
