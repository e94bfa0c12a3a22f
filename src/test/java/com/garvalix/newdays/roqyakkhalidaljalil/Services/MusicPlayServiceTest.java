/*
 * Robolectric tests of MusicPlayService, driven through its static player and replayCount fields,
 * which setUp and tearDown reset because statics outlive a test. The recitation URL is registered
 * with the shadow player as a 3000 ms track with no preparation delay, so idling 3100 ms runs it
 * to completion. startFromLauncher clicks the launcher button, takes the service intent the click
 * recorded, and runs create and startCommand by hand. It then checks that the stream plays; two of
 * the other tests build on the service it leaves running.
 */
package com.garvalix.newdays.roqyakkhalidaljalil.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.garvalix.newdays.roqyakkhalidaljalil.MainActivity;
import com.garvalix.newdays.roqyakkhalidaljalil.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

/**
 * The looping recitation: started from the launcher, stopped from its notification or by a
 * ringing call, and restarted when a recitation completes.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayServiceTest {
    /**
     * The one stream the service is expected to play.
     */
    private static final String URL = "https://server6.mp3quran.net/balilah/001.mp3";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MusicPlayService.replayCount = 0;
        // the device's part: the recitation URL holds a 3 s track
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void tearDown() {
        MusicPlayService.replayCount = 0;
        // Cleared so a later test never sees a player released by this one.
        MusicPlayService.player = null;
    }

    private ServiceController<MusicPlayService> startFromLauncher() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.start_recitation).performClick();
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(new ComponentName(app, MusicPlayService.class), started.getComponent());
        // startCommand(0, 1): no flags, start id 1.
        ServiceController<MusicPlayService> service = Robolectric.buildService(MusicPlayService.class, started).create().startCommand(0, 1);
        // Preparation completes on the main looper, so playback starts only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MusicPlayService.player.isPlaying());
        assertEquals(DataSource.toDataSource(URL), shadowOf(MusicPlayService.player).getDataSource());
        return service;
    }

    @Test
    public void launcherStartsRecitationAndNotificationStopsIt() throws Exception {
        ServiceController<MusicPlayService> service = startFromLauncher();
        // A second start releases the first player: one recitation plays, and Stop ends it.
        MediaPlayer first = MusicPlayService.player;
        // A second start (id 2) must move the first player to END, i.e. released, before the new
        // one plays.
        service.startCommand(0, 2);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MusicPlayService.player.isPlaying());
        // The first posted notification is the service's; its first action is Stop.
        Notification shown = shadowOf(app.getSystemService(android.app.NotificationManager.class))
                .getAllNotifications().get(0);
        assertEquals("Music Play", shown.getChannelId());
        assertEquals(app.getString(R.string.stop), shown.actions[0].title.toString());

        // Fires Stop's PendingIntent as a tap on the notification would.
        shown.actions[0].actionIntent.send();
        // 3100 ms passes the 3000 ms track end, so a still-running player would complete and
        // restart; the count of 0 and the absence of any started service prove it did not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));

        assertFalse(MusicPlayService.player.isPlaying());
        // After Stop the player is reset to IDLE rather than released.
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(MusicPlayService.player).getState());
        assertEquals(MusicPlayService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(0, MusicPlayService.replayCount);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void startNeitherBlocksOnASlowNetworkNorFailsWithoutOne() {
        // Slow: the stream takes 5 s to prepare; the start returns at once and it plays once ready.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(3000, 5000));
        long before = SystemClock.uptimeMillis();
        Robolectric.buildService(MusicPlayService.class).create().startCommand(0, 1);
        // The looper clock moves only when the test idles it, so an unchanged reading shows the
        // start returned without waiting on the stream.
        assertEquals(before, SystemClock.uptimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertTrue(MusicPlayService.player.isPlaying());

        // None: the stream can't be opened; the service starts, and nothing plays.
        ShadowMediaPlayer.addException(DataSource.toDataSource(URL), new IOException("Network is unreachable"));
        Robolectric.buildService(MusicPlayService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The start does not throw and leaves the new player not playing.
        assertFalse(MusicPlayService.player.isPlaying());
    }

    @Test
    public void ringingCallStopsThePlayer() {
        startFromLauncher();
        // The phone-state broadcast is handled first; the ringing state set afterwards must stop
        // the player with no further idling.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "123");

        assertFalse(MusicPlayService.player.isPlaying());
        // A ringing call stops the player but does not reset or release it.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(MusicPlayService.player).getState());
    }

    @Test
    public void completedRecitationRestartsAndCounts() {
        startFromLauncher();
        // 3100 ms passes the 3000 ms track end, triggering completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        MediaPlayer finished = MusicPlayService.player;

        assertEquals(1, MusicPlayService.replayCount);
        // Completion both starts a new service intent and stops the current service.
        Intent restart = shadowOf(app).getNextStartedService();
        assertNotNull(restart);
        assertEquals(MusicPlayService.class.getName(), restart.getComponent().getClassName());
        assertEquals(MusicPlayService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The restarted service releases the finished player.
        Robolectric.buildService(MusicPlayService.class, restart).create();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).getState());
    }
}
