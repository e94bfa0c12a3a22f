package app.prefs;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.garvalix.newdays.roqyakkhalidaljalil.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The player shared by the list screens: plays a Song from its source (a bundled asset, a local
 * file or a URL) with MediaPlayer and reports its state, position and track changes to
 * playbackListener. It honours the repeat setting and the sleep timer, and shows a notification
 * for the playing song.
 */
public final class PlaybackService implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * The numbers PlaybackListener's state argument carries.
     */
    public static final int STATE_NONE = 0, STATE_STOPPED = 1, STATE_PAUSED = 2, STATE_PLAYING = 3, STATE_BUFFERING = 6;
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private static final String CHANNEL_ID = "playback";
    private static final int NOTIFICATION_ID = 7;

    /**
     * One player per process. The static field also keeps this listener reachable, since
     * SharedPreferences holds its listeners only weakly.
     */
    private static PlaybackService instance;

    public ArrayList<Song> playlist = new ArrayList<>();
    public Song currentSong;
    /** The last known position of the current song, in ms. */
    public int position;
    public PlaybackListener playbackListener;
    public boolean notificationEnabled;
    public boolean persistentNotification;
    public PendingIntent notificationIntent;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private boolean prepared;
    private int state = STATE_NONE;
    private int tracksPlayed;
    /**
     * Runs on the main looper and calls stop(), which keeps the current song.
     */
    private final Runnable sleepTimer = new Runnable() {
        @Override
        public void run() {
            stop();
        }
    };

    private PlaybackService(Context context) {
        this.context = context;
        // A save to any of these four files restarts the sleep timer, through
        // onSharedPreferenceChanged.
        for (String name : new String[]{"SST", "JENIS", "TIMER", "TRACK"}) {
            context.getSharedPreferences(name, Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
        }
    }

    public static PlaybackService getInstance(Context context) {
        if (instance == null) {
            // The application context, so the singleton holds no activity.
            instance = new PlaybackService(context.getApplicationContext());
        }
        return instance;
    }

    /** Whether a song is loaded, playing or paused. */
    public static boolean isActive() {
        return instance != null && instance.currentSong != null
                && (instance.state == STATE_PLAYING || instance.state == STATE_PAUSED || instance.state == STATE_BUFFERING);
    }

    public static int getCurrentPosition() {
        // Before onPrepared the player is null or not ready, so 0 is returned.
        if (instance == null || !instance.prepared) {
            return 0;
        }
        return instance.player.getCurrentPosition();
    }

    /**
     * Plays the song from its start, or resumes it when it is the paused current song. Starts the
     * sleep timer the timer dialog saved.
     */
    public void play(Song song) {
        // Compared by object, not by id, so a different Song object with the same id starts over.
        // A stopped song also starts over, because its state is STOPPED, not PAUSED.
        if (song == currentSong && prepared && state == STATE_PAUSED) {
            resume();
            return;
        }
        // This also sets the count of finished tracks back to 0.
        startSleepTimer();
        start(song);
        if (playbackListener != null) {
            playbackListener.onTrackStarted(song);
        }
    }

    /** The timer dialogs' Ok saved the sleep timer: it takes effect at once on what plays. */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Any key change restarts the timer from now and drops the time already run, even during
        // playback.
        startSleepTimer();
    }

    /**
     * Starts the saved sleep timer from now, or cancels it when switched off; the count of
     * finished tracks starts again too.
     */
    private void startSleepTimer() {
        tracksPlayed = 0;
        handler.removeCallbacks(sleepTimer);
        if (AppSettings.getSstSetting(context).equals("yes") && AppSettings.getJenisSetting(context).equals("timer")) {
            // Minutes to ms: "30" gives 1,800,000 ms. A value that is not a number throws
            // NumberFormatException.
            handler.postDelayed(sleepTimer, Long.parseLong(AppSettings.getTimerSetting(context)) * 60000L);
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            // Kept so the position is known while the player is paused.
            position = player.getCurrentPosition();
            setState(STATE_PAUSED);
        }
    }

    public void resume() {
        // The prepared check also guards against a released, null player.
        if (prepared && !player.isPlaying()) {
            player.start();
            setState(STATE_PLAYING);
        }
    }

    /** Plays the next song of the playlist; after the last one the playlist ends. */
    public void next() {
        int index = indexOf(currentSong);
        // A current song that is not in the playlist (index -1) also ends playback.
        if (index < 0 || index + 1 >= playlist.size()) {
            end();
            return;
        }
        Song song = playlist.get(index + 1);
        start(song);
        if (playbackListener != null) {
            playbackListener.onTrackChanged(song);
        }
    }

    /** Plays the song before the current one, or the first one again. */
    public void previous() {
        if (playlist.isEmpty()) {
            return;
        }
        // When the current song is first or not found, the first song plays again.
        Song song = playlist.get(Math.max(0, indexOf(currentSong) - 1));
        start(song);
        if (playbackListener != null) {
            playbackListener.onTrackSelected(song);
        }
    }

    public void seekTo(int ms) {
        // A seek before onPrepared is dropped.
        if (prepared) {
            player.seekTo(ms);
            position = ms;
        }
    }

    /** Reads the player's position and reports it. */
    public void syncPosition() {
        position = getCurrentPosition();
        if (playbackListener != null) {
            playbackListener.onPositionChanged(position);
        }
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public Song getPlayingSong() {
        return currentSong;
    }

    public int getState() {
        return state;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set before start, so isPlaying and getCurrentPosition read the player from here on.
        prepared = true;
        mp.start();
        setState(STATE_PLAYING);
    }

    /**
     * Repeats the track when repeat is on, otherwise plays on; the sleep timer in track mode
     * stops playback once its count of finished tracks is reached.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Repeats are counted too, since the last startSleepTimer.
        tracksPlayed++;
        if (AppSettings.getSstSetting(context).equals("yes") && AppSettings.getJenisSetting(context).equals("track")
                && tracksPlayed >= Integer.parseInt(AppSettings.getTrackSetting(context))) {
            stop();
            return;
        }
        if (AppSettings.getRepeatSetting(context).equals("1")) {
            // Replays on the same prepared player, so no track event is sent.
            mp.seekTo(0);
            mp.start();
            setState(STATE_PLAYING);
            return;
        }
        next();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("PlaybackService", "player error " + what + "/" + extra);
        release();
        setState(STATE_STOPPED);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    private void start(Song song) {
        // The old player is released first; prepared stays false until the new onPrepared.
        release();
        currentSong = song;
        position = 0;
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        // Reported before preparing, so the screen shows its buffering overlay.
        setState(STATE_BUFFERING);
        try {
            // openFd needs the asset stored uncompressed. The offset and length locate it inside
            // the package file.
            if (song.url.startsWith(ASSET_PREFIX)) {
                AssetFileDescriptor fd = context.getAssets().openFd(song.url.substring(ASSET_PREFIX.length()));
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                // The player keeps its own reference, so the descriptor can be closed once
                // setDataSource returns.
                fd.close();
            } else {
                player.setDataSource(song.url);
            }
            // Asynchronous: playback starts in onPrepared.
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e("PlaybackService", "cannot play " + song.url, e);
            release();
            setState(STATE_STOPPED);
        }
    }

    /** Stops playback, keeping the current song. */
    private void stop() {
        // The player is paused, not released, and the state is STOPPED, so play() restarts the
        // song rather than resuming it.
        handler.removeCallbacks(sleepTimer);
        if (isPlaying()) {
            player.pause();
        }
        setState(STATE_STOPPED);
    }

    /** The playlist has ended: the player is released, no song is current and the bar reset. */
    private void end() {
        handler.removeCallbacks(sleepTimer);
        release();
        setState(STATE_STOPPED);
        // Cleared after setState, so the STOPPED notification still carries the song's title.
        currentSong = null;
        if (playbackListener != null) {
            playbackListener.onPlaybackReset();
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    private int indexOf(Song song) {
        for (int i = 0; song != null && i < playlist.size(); i++) {
            // Matched by id, ignoring case, not by object.
            if (playlist.get(i).id.equalsIgnoreCase(song.id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Every state change also refreshes the notification.
     */
    private void setState(int newState) {
        state = newState;
        if (playbackListener != null) {
            playbackListener.onPlaybackStateChanged(newState);
        }
        showNotification();
    }

    /** The notification for the current song, reopening the screen through notificationIntent. */
    private void showNotification() {
        if (!notificationEnabled || currentSong == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are needed from Android O on; creating an existing channel again changes
            // nothing.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_action_play)
                .setContentTitle(currentSong.title)
                .setContentIntent(notificationIntent)
                .setOngoing(persistentNotification && state != STATE_STOPPED)
                .build());
    }
}
