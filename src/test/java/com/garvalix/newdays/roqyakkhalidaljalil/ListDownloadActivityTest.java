/*
 * Robolectric tests of the downloaded-songs screen. The first test plays local files and checks
 * that the screen takes over a song the shared player was already playing. The second test drives
 * the sleep-timer dialog and checks what its OK button writes to AppSettings. setUp clears
 * PlaybackService's static instance and records every data source the shadow player is handed in
 * played, so a test can check which file played last. open builds the screen and turns the main
 * looper until the static shared adapter holds three songs, giving background loading real time to
 * finish; idle moves the looper clock in 10 ms steps.
 */
package com.garvalix.newdays.roqyakkhalidaljalil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.prefs.AppSettings;
import app.prefs.PlaybackService;
import app.prefs.Song;

@RunWith(RobolectricTestRunner.class)
public class ListDownloadActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every DataSource the shadow media player prepares, in call order; the tests read the last
     * entry to see which file a tap played.
     */
    private final List<DataSource> played = new ArrayList<>();
    private String dir;

    @Before
    public void setUp() throws Exception {
        // The player is a process-wide singleton: start each test without another test's player.
        Field instance = PlaybackService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Each source reports 600000 ms (ten minutes) with no preparation delay, so playback
        // starts at once and no idle in these tests reaches the end of a track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(600000, 0);
        });
        // Folder the screen checks for downloaded files; the tests mark a song as downloaded by
        // creating an empty file of its name here.
        dir = AppSettings.getStorageDir(app);
    }

    /**
     * Steps the clock 10 ms at a time instead of one jump, so a task that reposts itself runs at
     * each step. Any ms below 10 still runs one step, e.g. idle(5) advances 10 ms.
     */
    private void idle(long ms) {
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private ListDownloadActivity open() throws InterruptedException {
        ListDownloadActivity screen = Robolectric.buildActivity(ListDownloadActivity.class).setup().get();
        // Up to 500 rounds of a 5 ms real sleep plus 10 ms of looper time, about 2.5 s of wall
        // time. If three songs never arrive the loop simply ends and the later asserts fail.
        for (int i = 0; i < 500 && ListDownloadActivity.sharedAdapter.getCount() < 3; i++) {
            Thread.sleep(5);
            idle(10);
        }
        // Extra looper time so the list lays out its rows after the adapter fills.
        idle(50);
        return screen;
    }

    @Test
    public void listsDownloadedSongsPlaysLocalFileAndTakesOverPlayingSong() throws Exception {
        // Only part 1's file exists when the screen opens, so only part 1 gets a full row.
        assertTrue(new File(dir, "roqya01.mp3").createNewFile());
        Song playing = new Song("102", "Roqya (online) part 2", dir + "/roqya02.mp3", "roqya02.mp3", "600");
        // Part 2 starts before the screen exists and before its file is created, so the screen
        // must pick it up from the player rather than from the list.
        PlaybackService.getInstance(app).play(playing);
        // Three seconds of playback, which is why the slider must read at least 3000 when the
        // screen opens.
        idle(3000);

        ListDownloadActivity screen = open();
        // Taken over: the playing song is in the bar from the player's position, and the bar follows the player.
        assertEquals("Roqya (online) part 2", screen.songNameText.getText().toString());
        assertTrue(screen.progressSlider.getProgress() >= 3000);
        // The elapsed label is the slider's millisecond value cut to whole seconds, e.g. 3050 → 3
        // → "00:03".
        assertEquals(DateUtils.formatElapsedTime(screen.progressSlider.getProgress() / 1000), screen.elapsedTimeText.getText().toString());
        assertSame(screen, screen.playerService.playbackListener);

        ListView list = screen.findViewById(R.id.musicList);
        // All three catalogue songs get a row; rows whose file is missing have no title view, and
        // the last one is collapsed to zero height.
        assertEquals(3, list.getChildCount());
        assertEquals("Roqya (online) part 1", ((TextView) list.getChildAt(0).findViewById(R.id.text_mediaTitle)).getText().toString());
        assertNull(list.getChildAt(1).findViewById(R.id.text_mediaTitle));
        assertNull(list.getChildAt(2).findViewById(R.id.text_mediaTitle));
        assertEquals(0, list.getChildAt(2).getHeight());

        // Part 2's download finishes while the screen is open: the tap's refresh gives it a full row.
        assertTrue(new File(dir, "roqya02.mp3").createNewFile());
        // The tap comes after part 2's file appears, so the refresh it triggers is what gives row
        // 1 its title.
        list.getChildAt(0).performClick();
        idle(100);
        assertEquals(DataSource.toDataSource(dir + "/roqya01.mp3"), played.get(played.size() - 1));
        assertTrue(screen.playerService.isPlaying());
        assertEquals("Roqya (online) part 1", screen.songNameText.getText().toString());
        assertEquals(R.drawable.ic_action_pause, shadowOf(screen.playPauseButton.getDrawable()).getCreatedFromResId());
        // Only the playing row shows the animated drawable.
        assertTrue(((ImageView) list.getChildAt(0).findViewById(R.id.img_playState)).getDrawable() instanceof AnimationDrawable);
        assertFalse(((ImageView) list.getChildAt(1).findViewById(R.id.img_playState)).getDrawable() instanceof AnimationDrawable);
        assertEquals("Roqya (online) part 2", ((TextView) list.getChildAt(1).findViewById(R.id.text_mediaTitle)).getText().toString());
        // Tapping the now-full part 2 row switches playback to its local file.
        list.getChildAt(1).performClick();
        idle(100);
        assertEquals(DataSource.toDataSource(dir + "/roqya02.mp3"), played.get(played.size() - 1));
        assertEquals("Roqya (online) part 2", screen.songNameText.getText().toString());
    }

    /**
     * Clicks the alarm button and returns the newest dialog Robolectric has seen shown in this
     * test.
     */
    private AlertDialog openTimer(ListDownloadActivity screen) {
        screen.alarmButton.performClick();
        idle(50);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void timerDialogOpensWithSavedValuesAndOkSavesThem() throws Exception {
        ListDownloadActivity screen = open();
        // The settings are written before the dialog opens, because the dialog reads them only
        // when it is built; the track value of 4 is used later in the test.
        AppSettings.setSstSetting(screen, "yes");
        AppSettings.setJenisSetting(screen, "timer");
        AppSettings.setTimerSetting(screen, "30");
        AppSettings.setTrackSetting(screen, "4");

        AlertDialog dialog = openTimer(screen);
        SeekBar bar = dialog.findViewById(R.id.seektimer);
        assertTrue(((SwitchCompat) dialog.findViewById(R.id.onoff)).isChecked());
        assertTrue(((RadioButton) dialog.findViewById(R.id.timer)).isChecked());
        assertEquals(30, bar.getProgress());
        assertEquals("30 Minutes", ((TextView) dialog.findViewById(R.id.tvket)).getText().toString());

        // Drag the bar to about three quarters, as a finger would.
        long now = SystemClock.uptimeMillis();
        // The drag runs along the vertical middle, from half to three quarters of the width. The
        // exact progress depends on the bar's layout, so only a range is checked.
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, bar.getWidth() * 3 / 4f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, bar.getWidth() * 3 / 4f, y, 0));
        int moved = bar.getProgress();
        assertTrue(moved > 60 && moved < 90);
        // The label follows the bar while dragging, with " Minutes" in timer mode.
        assertEquals(moved + " Minutes", ((TextView) dialog.findViewById(R.id.tvket)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        assertFalse(dialog.isShowing());
        assertEquals(String.valueOf(moved), AppSettings.getTimerSetting(app));
        assertEquals("timer", AppSettings.getJenisSetting(app));
        assertEquals("yes", AppSettings.getSstSetting(app));

        // Track mode with the timer switched off: the track count is saved and the dialog opens again.
        dialog = openTimer(screen);
        // Choosing track mode moves the bar to the saved track count and relabels it "4 Track";
        // the switch click turns the timer off.
        dialog.findViewById(R.id.track).performClick();
        dialog.findViewById(R.id.onoff).performClick();
        assertEquals(4, ((SeekBar) dialog.findViewById(R.id.seektimer)).getProgress());
        assertEquals("4 Track", ((TextView) dialog.findViewById(R.id.tvket)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        assertEquals("4", AppSettings.getTrackSetting(app));
        assertEquals("track", AppSettings.getJenisSetting(app));
        assertEquals("no", AppSettings.getSstSetting(app));
        // In track mode, OK is followed by a fresh dialog built from the just-saved values, so it
        // is a different object and shows the switch off and track selected.
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        assertFalse(((SwitchCompat) again.findViewById(R.id.onoff)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.track)).isChecked());
    }
}
