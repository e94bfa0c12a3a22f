package com.garvalix.newdays.roqyakkhalidaljalil.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.garvalix.newdays.roqyakkhalidaljalil.R;
import com.garvalix.newdays.roqyakkhalidaljalil.Receivers.StopServiceReceiver;

import java.io.IOException;

/**
 * Plays one remote audio track and replays it by restarting itself on completion. The player is
 * shared through a static field so receivers can stop it.
 */
public class MusicPlayService extends Service {
    public static MediaPlayer player;
    /**
     * Counts completed replays. It is static so the count survives each stop and restart of the
     * service.
     */
    public static int replayCount;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The channel must exist before a foreground start on API 26+, and the completion handler
        // restarts through that path.
        createNotificationChannel();
        startForeground(1, buildNotification());

            try {
            // Each start command releases the shared player and replaces it with a fresh one, so
            // one recitation plays at a time.
            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();
            try {
                player.setDataSource("https://server6.mp3quran.net/balilah/001.mp3");
                // The stream is prepared off the main thread; the prepared listener below starts
                // it, so a player whose source could not be set is never started.
                player.prepareAsync();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
                // The retry builds the player once more with the same source.
                player = new MediaPlayer();
                try {
                    player.setDataSource("https://server6.mp3quran.net/balilah/001.mp3");
                    player.prepareAsync();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }

            }

        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });

        // The player reports on this thread once onStartCommand has returned, so the listeners set
        // here miss no callback.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public final void onCompletion(MediaPlayer mediaPlayer) {
                // restart the service to play again, up to a fixed number of times
                if (replayCount < 1110) {
                    replayCount++;

                    Intent i = new Intent(getApplicationContext(), MusicPlayService.class);
                    // Stopping first makes the next start build a new service instance, which gets
                    // a fresh player and a new start command.
                    stopService(i);
                    // From API 26 on, the restart goes through startForegroundService and
                    // otherwise through startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(getApplicationContext(), i);
                    } else {
                        startService(i);
                    }
                }

            }
        });

        // Sticky: if the system kills the service, it is started again and plays on.
        return START_STICKY;
    }



    /**
     * Creates a silent, high-importance channel on API 26+.
     */
    public final void createNotificationChannel() {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // Create the NotificationChannel, but only on API 26+

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = "Music Play ";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                // The channel id "Music Play" has no trailing space, while the display name does.
                NotificationChannel mChannel = new NotificationChannel("Music Play", name, importance);
                // Configure the notification channel.
                mChannel.setLightColor(Color.BLACK);
                mChannel.enableLights(true);
                // Null pattern and sound keep the high-importance channel from vibrating or
                // ringing.
                mChannel.setVibrationPattern(null);
                mChannel.setSound(null, null);

                mNotificationManager.createNotificationChannel(mChannel);

            }

    }



    /**
     * The foreground notification on the "Music Play" channel; its stop action is the broadcast
     * that StopServiceReceiver handles.
     */
    public final Notification buildNotification() {
        Intent stop = new Intent(this, StopServiceReceiver.class);
        PendingIntent stopIntent = PendingIntent.getBroadcast(this, 0, stop, PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, "Music Play")
                .setSmallIcon(R.drawable.ic_action_play)
                .setContentTitle(getString(R.string.app_name))
                .addAction(0, getString(R.string.stop), stopIntent)
                .build();
    }

    @Override
    public final void onCreate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        // Sets the shared player early so receivers that call stop before onStartCommand do not
        // meet null; the player a finished service left is released first.
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        super.onCreate();

    }
}
