/*
 * Drives the offline track list against Robolectric's fake media player. setUp sizes each bundled
 * audio asset from its byte length so the player reports real durations. The helpers advance the
 * main looper in 50 ms steps and wait for the list to fill. Each test then taps rows, buttons and
 * the slider and checks the shown title, times and icons. It also checks the playing state, the
 * repeat setting across a restart, both sleep-timer modes and the notification. PlaybackService is
 * a static singleton that keeps playing across screens, which is why it is reset in setUp.
 */
package com.garvalix.newdays.roqyakkhalidaljalil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.prefs.AppSettings;
import app.prefs.PlaybackService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The offline list: the bundled tracks play through PlaybackService with repeat, sleep timer and notification. */
@RunWith(RobolectricTestRunner.class)
public class ListAssetsActivityTest {
    /**
     * Used both to read the assets and to check the settings the screens save.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Frames come with the clock the test moves: the screens' 10 ms loops redraw without end.
        ShadowChoreographer.setPaused(true);
        // The player is a process singleton; each test runs in a fresh application, as a new process would.
        Field instance = PlaybackService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // set(null, null) clears the static field, so the first screen opened creates a new
        // player.
        instance.set(null, null);
        // The device's part: each bundled asset lasts as long as its 8000 one-byte samples a second.
        Map<DataSource, Integer> durations = new HashMap<>();
        // Lists every file under assets/audio, and each gets its own duration entry.
        for (String name : app.getAssets().list("audio")) {
            try (AssetFileDescriptor fd = app.getAssets().openFd("audio/" + name)) {
                // The key is the asset's start offset in the package. The duration in ms is the
                // byte length without the first 44 bytes, divided by 8. For example, 24044 bytes
                // give (24044 - 44) / 8 = 3000 ms, which shows as "00:03".
                durations.put(DataSource.toDataSource("asset@" + fd.getStartOffset()), (int) ((fd.getLength() - 44) / 8));
            }
        }
        // Any file descriptor handed to the player becomes "asset@" plus its offset, which matches
        // the keys built above.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Only the bundled assets have an entry, so the player must be given one of them.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durations.get(source), 0));
    }

    /**
     * Steps of 50 ms, rounded up. For example, idle(120) runs three steps, which is 150 ms of
     * looper time.
     */
    private static void idle(int ms) {
        for (int i = 0; i < ms; i += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static ListAssetsActivity open(ActivityController<ListAssetsActivity> controller) throws Exception {
        ListAssetsActivity screen = controller.setup().get();
        // Waits until at least two rows exist, for at most 200 rounds. The real sleep gives work
        // on other threads time to finish, and idling the looper lets its results reach the list.
        // After 200 rounds it returns anyway, and the test's own checks fail.
        for (int i = 0; i < 200 && screen.trackList.getChildCount() < 2; i++) {
            Thread.sleep(10);
            idle(50);
        }
        return screen;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int icon(View view) {
        // Compares icons by the drawable resource they were created from, not by the object.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTracksAndPlaysTheTappedOne() throws Exception {
        ListAssetsActivity screen = open(Robolectric.buildActivity(ListAssetsActivity.class));
        assertEquals("Roqya part 1", text(screen.trackList.getChildAt(0), R.id.text_mediaTitle));
        assertEquals("Roqya part 2", text(screen.trackList.getChildAt(1), R.id.text_mediaTitle));

        screen.trackList.getChildAt(0).performClick();
        idle(100);
        assertEquals("Roqya part 1", screen.songNameText.getText().toString());
        // Part 1 lasts 3000 ms, shown as whole seconds.
        assertEquals("00:03", screen.totalTimeText.getText().toString());
        ImageView playing = screen.trackList.getChildAt(0).findViewById(R.id.img_playState);
        // The playing row shows the animated equalizer, while the other row keeps the play icon.
        assertTrue(playing.getDrawable() instanceof AnimationDrawable);
        assertEquals(R.drawable.equalizer, icon(playing));
        assertEquals(R.drawable.ic_action_play, icon(screen.trackList.getChildAt(1).findViewById(R.id.img_playState)));
        assertEquals(R.drawable.ic_action_pause, icon(screen.playPauseButton));
        // About 1.2 s have played by now, shown as "00:01".
        idle(1100);
        assertEquals("00:01", screen.elapsedTimeText.getText().toString());

        // The user drags the slider to five sixths of the 3 s track.
        View slider = screen.progressSlider;
        // Five sixths of the track width on the slider's padded area. On a 3000 ms scale this is
        // 2500 ms.
        float x = slider.getPaddingLeft() + (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight()) * 5f / 6;
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, slider.getHeight() / 2f, 0));
        // A down and an up at the same point make a tap that jumps there rather than a drag. 2500
        // ms plus the 100 ms idled shows as "00:02".
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, slider.getHeight() / 2f, 0));
        idle(100);
        assertEquals("00:02", screen.elapsedTimeText.getText().toString());

        screen.playPauseButton.performClick();
        assertEquals(R.drawable.ic_action_play, icon(screen.playPauseButton));
        int paused = PlaybackService.getCurrentPosition();
        idle(500);
        // While paused, the position does not move during 500 ms of looper time.
        assertEquals(paused, PlaybackService.getCurrentPosition());
        screen.playPauseButton.performClick();
        idle(100);
        assertEquals(R.drawable.ic_action_pause, icon(screen.playPauseButton));
        assertTrue(screen.playbackService.isPlaying());

        screen.forwardButton.performClick();
        idle(100);
        assertEquals("Roqya part 2", screen.songNameText.getText().toString());
        // Forward moves to part 2, which lasts 4000 ms.
        assertEquals("00:04", screen.totalTimeText.getText().toString());
        screen.backwardButton.performClick();
        idle(100);
        assertEquals("Roqya part 1", screen.songNameText.getText().toString());
    }

    @Test
    public void repeatReplaysOrPlaysOnAndKeepsItsStateAcrossARestart() throws Exception {
        ActivityController<ListAssetsActivity> first = Robolectric.buildActivity(ListAssetsActivity.class);
        ListAssetsActivity screen = open(first);
        // The loop-off button is the one shown while repeat is off, and clicking it turns repeat
        // on.
        screen.loopOffButton.performClick();
        screen.trackList.getChildAt(0).performClick();
        idle(3500);
        assertEquals("Roqya part 1", screen.songNameText.getText().toString());
        assertTrue(screen.playbackService.isPlaying());
        // Repeat is on, so 3500 ms into the 3000 ms track it is playing part 1 again, under one
        // second in.
        assertTrue(PlaybackService.getCurrentPosition() < 1000);

        first.pause().stop().destroy();
        // The closed screen no longer follows the player.
        int shown = screen.progressSlider.getProgress();
        idle(500);
        // After destroy, the old screen's slider no longer changes, though the player keeps
        // running.
        assertEquals(shown, screen.progressSlider.getProgress());
        screen = open(Robolectric.buildActivity(ListAssetsActivity.class));
        // The new screen shows repeat as on, so the setting outlives the first screen.
        assertEquals(View.VISIBLE, screen.loopOnButton.getVisibility());
        assertEquals(View.GONE, screen.loopOffButton.getVisibility());
        // The singleton player is still on part 1, and the new screen picks that up.
        assertEquals("Roqya part 1", screen.songNameText.getText().toString());

        screen.loopOnButton.performClick();
        idle(3000);
        // With repeat off, the end of part 1 moves on to part 2.
        assertEquals("Roqya part 2", screen.songNameText.getText().toString());
        assertTrue(screen.playbackService.isPlaying());
        idle(4500);
        // Part 2 is the last track and lasts 4 s, so by now playback has stopped without wrapping.
        assertFalse(screen.playbackService.isPlaying());
        // After stopping, both time fields read "00.00", with a dot rather than the colon used
        // while playing.
        assertEquals("00.00", screen.totalTimeText.getText().toString());
        assertEquals("00.00", screen.elapsedTimeText.getText().toString());
    }

    @Test
    public void sleepTimerStopsAfterTheSavedTracksOrMinutes() throws Exception {
        ListAssetsActivity screen = open(Robolectric.buildActivity(ListAssetsActivity.class));
        // The saved settings are what the dialog shows when it opens, as the asserts below check.
        AppSettings.setTimerSetting(screen, "1");
        AppSettings.setTrackSetting(screen, "2");
        AppSettings.setJenisSetting(screen, "track");
        AppSettings.setSstSetting(screen, "yes");
        screen.loopOffButton.performClick();

        screen.alarmButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(screen.enableSwitch.isChecked());
        assertEquals(R.id.track, screen.optionsGroup.getCheckedRadioButtonId());
        assertEquals(2, screen.timerSeekBar.getProgress());
        // The info text joins the track count and the word "Track".
        assertEquals("2 Track", screen.timerInfoText.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        assertFalse(dialog.isShowing());
        // OK leaves the saved track count at 2.
        assertEquals("2", AppSettings.getTrackSetting(app));

        // Repeat is on: the 3 s track plays twice, then the timer stops it.
        screen.trackList.getChildAt(0).performClick();
        idle(5000);
        // Two plays of the 3 s track take 6 s, so playback is still running at 5 s.
        assertTrue(screen.playbackService.isPlaying());
        idle(1500);
        // By 6.5 s the timer has stopped it after the second play, and the button shows play
        // again.
        assertFalse(screen.playbackService.isPlaying());
        assertEquals(R.drawable.ic_action_play, icon(screen.playPauseButton));

        // Ok with Minutes 1 while a track plays: the timer counts from Ok, not from the tap.
        screen.trackList.getChildAt(0).performClick();
        idle(2000);
        screen.alarmButton.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.timer).performClick();
        // Picking the timer option switches the info text to minutes, using the saved value of 1.
        assertEquals("1 Minutes", screen.timerInfoText.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        assertEquals("1", AppSettings.getTimerSetting(app));
        assertEquals("timer", AppSettings.getJenisSetting(app));
        idle(59000);
        // The tap was 2 s before OK, so 61 s have passed since the tap but only 59 s since OK.
        // Playback is still running, which shows the count starts at OK.
        assertTrue(screen.playbackService.isPlaying());
        idle(1500);
        // At 60.5 s after OK the one-minute timer has stopped playback.
        assertFalse(screen.playbackService.isPlaying());

        // A tap starts the minute again; Ok with the switch off before it ends lets it play on.
        screen.trackList.getChildAt(0).performClick();
        idle(30000);
        screen.alarmButton.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.track).performClick();
        // With the track option picked, the seek bar's maximum is 2.
        assertEquals(2, screen.timerSeekBar.getMax());
        dialog.findViewById(R.id.onoff).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        // The on/off switch was turned off, and OK saves that as "no".
        assertEquals("no", AppSettings.getSstSetting(app));
        assertEquals("2 Track", screen.timerInfoText.getText().toString());
        idle(40000);
        // 70 s after the tap, which is past the one minute, playback goes on because the timer is
        // off.
        assertTrue(screen.playbackService.isPlaying());
    }

    @Test
    public void notificationShowsTheTitleAndReopensTheList() throws Exception {
        ListAssetsActivity screen = open(Robolectric.buildActivity(ListAssetsActivity.class));
        screen.trackList.getChildAt(1).performClick();
        idle(100);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // Shows the first posted notification, whose title is the tapped track's title.
        assertEquals("Roqya part 2", shadowOf(shown).getContentTitle().toString());
        shown.contentIntent.send();
        // Sending the notification's content intent starts ListAssetsActivity again.
        assertEquals(ListAssetsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
