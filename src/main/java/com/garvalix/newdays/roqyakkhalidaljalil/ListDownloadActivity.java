/*
 * Shows the downloaded songs in a list and drives the shared PlaybackService from a player bar.
 * onCreate builds the bar and an empty sharedAdapter, then starts SongLoaderTask on the thread
 * pool with a DownloadLoadListener holding this screen. onStart makes the screen the service's
 * single playbackListener, so state, position and track events come back to the on* callbacks,
 * which redraw the bar and store the song's playState in the adapter's list. A self-reposting
 * runnable also polls the player position every 10 ms. The repeat buttons and the timer dialog
 * change playback only through AppSettings, which the service reads.
 */
package com.garvalix.newdays.roqyakkhalidaljalil;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.garvalix.newdays.roqyakkhalidaljalil.widgets.PlayPauseView;
import com.garvalix.newdays.roqyakkhalidaljalil.widgets.Slider;

import app.list.DownloadListAdapter;
import app.prefs.AppSettings;
import app.prefs.PlaybackListener;
import app.prefs.PlaybackService;
import app.prefs.Song;
import app.timer.DownloadCheckListener;
import app.timer.DownloadConfirmListener;
import app.timer.DownloadDismissListener;
import app.timer.DownloadLoadListener;
import app.timer.DownloadModeListener;
import app.timer.DownloadSeekListener;

import dialogs.AboutDialogFragment;
import loader.SongLoaderTask;
import startup.AppInitializer;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for the downloaded songs, in the form of the other two lists: the songs whose file is in
 * the storage directory, played through PlaybackService, with repeat and sleep timer.
 */
public class ListDownloadActivity extends AppCompatActivity implements PlaybackListener, View.OnClickListener, Slider.OnValueChangedListener {

    /**
     * The list handed to sharedAdapter.replaceItems each time a track is tapped or selected.
     */
    public List<Song> songs = new ArrayList<>();
    public PlaybackService playerService;
    /**
     * Static and reassigned in every onCreate, so it refers to the adapter of the most recently
     * created screen of this class.
     */
    public static DownloadListAdapter sharedAdapter;
    /**
     * The song shown in the bar, set only by playSong; the play button does nothing while it is
     * null, and its playState follows the service's state.
     */
    public Song currentSong;
    public ListView songList;

    public ImageView loopOnButton, loopOffButton, alarmButton, backwardButton, forwardButton;
    public PlayPauseView playPauseButton;
    public RelativeLayout playPauseLayout;
    public TextView songNameText, elapsedTimeText, totalTimeText;
    public Slider progressSlider;

    /**
     * Reloaded from the saved sst setting each time the timer dialog opens.
     */
    public String timerState = "no";
    public int timerValue = 0;
    /**
     * These dialog fields are replaced on every showTimerDialog call, so they always refer to the
     * dialog opened last.
     */
    public AlertDialog.Builder dialogBuilder;
    public View dialogView;
    public RadioGroup optionsGroup;
    public TextView timerStatusText;
    public SwitchCompat enableSwitch;
    public SeekBar timerSeekBar;
    /**
     * Lets the anonymous listeners below pass the activity, where this would mean the inner class.
     */
    public final ListDownloadActivity self = this;

    public ListDownloadActivity() {
        // Runs when the activity object is constructed, before onCreate and before any view
        // exists.
        AppInitializer.initialize();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_actvityassets);
        // The shared layout has tab and tag views that this screen hides.
        findViewById(R.id.tab).setVisibility(View.GONE);
        findViewById(R.id.tag).setVisibility(View.GONE);

        loopOffButton = findViewById(R.id.btnloopoff);
        loopOnButton = findViewById(R.id.btnloopon);
        alarmButton = findViewById(R.id.btn_alarm);
        playPauseButton = findViewById(R.id.btn_play);
        backwardButton = findViewById(R.id.btn_backward);
        forwardButton = findViewById(R.id.btn_forward);
        progressSlider = findViewById(R.id.audio_progress_control);
        playPauseLayout = findViewById(R.id.pgPlayPauseLayout);
        elapsedTimeText = findViewById(R.id.slidepanel_time_progress);
        totalTimeText = findViewById(R.id.slidepanel_time_total);
        songNameText = findViewById(R.id.text_songName);

        backwardButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        // Giving the overlay a click listener makes it clickable, so while it is shown during
        // buffering, taps on it do not reach the bar behind it.
        playPauseLayout.setOnClickListener(new NoOpClickListener());
        playPauseButton.showPlayIcon();
        // Zero until playSong sets the length of a song.
        progressSlider.setMax(0);
        progressSlider.setOnValueChangedListener(this);

        songList = findViewById(R.id.musicList);
        // Starts empty; the loader started below has this screen and can fill it.
        sharedAdapter = new DownloadListAdapter(self, new ArrayList<Song>());
        sharedAdapter.listener = new DownloadListAdapter.DownloadItemClickListener() {
            @Override
            public void onItemClick(Song song) {
                if (playerService != null) {
                    // When the tapped song is the service's paused current song, play only resumes
                    // and reports no track event, so the bar update below is the only one then;
                    // otherwise the service also calls onTrackStarted, which runs these same steps
                    // again while this screen is its listener.
                    playerService.play(song);
                    playSong(song);
                    // Records "download" and the song's id in the settings.
                    AppSettings.setFromMana2Setting(self, "download");
                    AppSettings.setPlayIdSetting(self, song.id);
                    sharedAdapter.replaceItems(songs);
                }
            }
        };
        songList.setAdapter(sharedAdapter);

        // Fetched before onStart, which makes this screen the service's listener.
        playerService = PlaybackService.getInstance(self);
        (new SongLoaderTask(self, new DownloadLoadListener(self))).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Exactly one loop button is visible: loopOn means repeat is on, and tapping it switches
        // to "0". The service reads the setting when a track completes, so the change applies from
        // the end of the current track.
        loopOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(self, getString(R.string.replayoff), Toast.LENGTH_SHORT).show();
                loopOnButton.setVisibility(View.GONE);
                loopOffButton.setVisibility(View.VISIBLE);
                AppSettings.setRepeatSetting(self, "0");
            }
        });
        loopOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(self, getString(R.string.replayon), Toast.LENGTH_SHORT).show();
                loopOnButton.setVisibility(View.VISIBLE);
                loopOffButton.setVisibility(View.GONE);
                AppSettings.setRepeatSetting(self, "1");
            }
        });
        boolean repeat = AppSettings.getRepeatSetting(self).equals("1");
        loopOnButton.setVisibility(repeat ? View.VISIBLE : View.GONE);
        loopOffButton.setVisibility(repeat ? View.GONE : View.VISIBLE);

        alarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimerDialog(self);
            }
        });

        // Bound to the main thread's looper, as onCreate runs there, so the updater may touch
        // views.
        final Handler handler = new Handler();
        Runnable progressUpdater = new Runnable() {
            public void run() {
                // isDestroyed ends the loop; without it the runnable would keep reposting itself
                // after the screen is gone.
                if (isDestroyed()) return;
                // getCurrentPosition returns 0 when no player is prepared, so the slider falls
                // back to 0 between tracks.
                progressSlider.setValue(PlaybackService.getCurrentPosition());
                updateElapsedTime(PlaybackService.getCurrentPosition());
                handler.postDelayed(this, 10);
            }
        };
        // The first tick runs at once inside onCreate; later ticks come every 10 ms.
        progressUpdater.run();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (playerService != null) {
            // The service is one shared instance with one listener field, so each screen that
            // starts takes it over and events go to the screen started last.
            playerService.playbackListener = this;
        }
    }

    @Override
    public void onBackPressed() {
        // Back starts MainActivity instead of calling super, so this screen is not finished by the
        // back press.
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Shows the song in the player bar, from its position.
     */
    public void playSong(Song song) {
        currentSong = song;
        songNameText.setText(song.title);
        // duration is whole seconds as a String while the slider works in ms: "95" gives a max of
        // 95000 and a total of 01:35. A non-numeric duration throws NumberFormatException.
        progressSlider.setMax(Integer.parseInt(song.duration) * 1000);
        progressSlider.setValue(song.position);
        totalTimeText.setText(DateUtils.formatElapsedTime(Long.parseLong(song.duration)));
        updateElapsedTime(song.position);
    }

    public void updateElapsedTime(int progressMillis) {
        // Integer division drops the millis: 61500 ms gives 61 s, shown as 01:01; with no song
        // shown it shows "00.00".
        elapsedTimeText.setText(currentSong == null ? "00.00" : DateUtils.formatElapsedTime(progressMillis / 1000));
    }

    /**
     * Swaps in the given song at its slot in the adapter's list, matched by object or by id.
     */
    public void updateSongInList(Song song) {
        // The adapter's own list is changed in place; a null song skips the loop.
        ArrayList<Song> items = sharedAdapter.items;
        for (int i = 0; song != null && i < items.size(); i++) {
            // Identity is tested first, then ids ignoring case; only the first match is replaced.
            if (items.get(i) == song || items.get(i).id.equalsIgnoreCase(song.id)) {
                items.set(i, song);
                return;
            }
        }
    }

    public PendingIntent createPendingIntent() {
        Intent intent = new Intent(self.getApplicationContext(), ListDownloadActivity.class);
        intent.setAction("download");
        // An immutable PendingIntent that opens this screen with action "download"; with request
        // code 0 and an equal intent, each call returns the same PendingIntent.
        return PendingIntent.getActivity(self, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        switch (state) {
            case PlaybackService.STATE_BUFFERING:
                // Buffering only shows the overlay and returns, so the song's stored playState
                // keeps its previous value.
                playPauseLayout.setVisibility(View.VISIBLE);
                return;
            case PlaybackService.STATE_PLAYING:
                playPauseLayout.setVisibility(View.INVISIBLE);
                playPauseButton.showPauseIcon();
                break;
            case PlaybackService.STATE_PAUSED:
                playPauseLayout.setVisibility(View.INVISIBLE);
                playPauseButton.showPlayIcon();
                break;
            case PlaybackService.STATE_STOPPED:
                playPauseLayout.setVisibility(View.INVISIBLE);
                playPauseButton.showPlayIcon();
                progressSlider.setValue(0);
                // A stop is stored on the song as STATE_NONE, so stopped and never-played songs
                // carry the same playState 0.
                state = PlaybackService.STATE_NONE;
                break;
            case PlaybackService.STATE_NONE:
                break;
            default:
                // Any other state value changes nothing.
                return;
        }
        if (currentSong != null) {
            currentSong.playState = state;
            updateSongInList(currentSong);
        }
    }

    @Override
    public void onPlaybackReset() {
        // Called after the playlist ends and the service drops its current song; this screen's
        // currentSong keeps the last song, so the play button starts it again from the beginning.
        totalTimeText.setText("00.00");
        elapsedTimeText.setText("00.00");
        progressSlider.setValue(0);
    }

    @Override
    public void onPositionChanged(int position) {
        progressSlider.setValue(position);
        updateElapsedTime(position);
    }

    @Override
    public void onTrackStarted(Song song) {
        // A started track and a track reached by next are handled like a selected one.
        onTrackSelected(song);
    }

    @Override
    public void onTrackChanged(Song song) {
        onTrackSelected(song);
    }

    @Override
    public void onTrackSelected(Song song) {
        playSong(song);
        // playSong has already made song the current one, so the list slot is replaced with that
        // same object.
        updateSongInList(song);
        AppSettings.setFromMana2Setting(self, "download");
        AppSettings.setPlayIdSetting(self, song.id);
        sharedAdapter.replaceItems(songs);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play:
                // The icon is set at once, and the state callback sets it again when the service
                // reports.
                if (currentSong != null) {
                    if (playerService.isPlaying()) {
                        playerService.pause();
                        playPauseButton.showPlayIcon();
                    } else {
                        // Resumes when the song is the service's paused current song; after a
                        // sleep-timer stop the state is STATE_STOPPED, so the song plays again
                        // from 0.
                        playerService.play(currentSong);
                        playPauseButton.showPauseIcon();
                    }
                }
                break;
            case R.id.btn_forward:
                // Past the last song the playlist ends and onPlaybackReset clears the bar;
                // previous at the first song plays it again.
                playerService.next();
                break;
            case R.id.btn_backward:
                playerService.previous();
                break;
        }
    }

    @Override
    public void onSeekRequested(int value) {
        // Ignored while no player is prepared; syncPosition then reads the player, or 0, and
        // reports it back through onPositionChanged.
        playerService.seekTo(value);
        playerService.syncPosition();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // At most one intent is built; the about item shows its dialog and leaves it null, and any
        // item returns true.
        Intent intent = null;
        switch (item.getItemId()) {
            case R.id.about:
                new AboutDialogFragment().show(getSupportFragmentManager(), "ABOUT");
                break;
            case R.id.rate:
            case R.id.rateapp:
                // Both rate items open the store page of this package.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                break;
            case R.id.share:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.shae_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                // Wrapped in a chooser so the user picks the app to share with.
                intent = Intent.createChooser(intent, getString(R.string.share_using));
                break;
            case R.id.privacy:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/"));
                break;
            case R.id.consMoreApp:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/collection"));
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
        return true;
    }

    /**
     * The sleep timer dialog, opened with the saved values; the Download* listeners keep its
     * choices and DownloadConfirmListener saves them.
     */
    public static void showTimerDialog(ListDownloadActivity self) {
        // Static and given the screen, so the state it builds lives in the screen's fields.
        self.timerState = AppSettings.getSstSetting(self);
        self.dialogBuilder = new AlertDialog.Builder(self);
        self.dialogView = self.getLayoutInflater().inflate(R.layout.dialog_timer, null);
        self.dialogBuilder.setView(self.dialogView);
        // Not cancelable, so only Ok or Close dismisses it.
        self.dialogBuilder.setCancelable(false);
        self.optionsGroup = self.dialogView.findViewById(R.id.opsi);
        self.timerStatusText = self.dialogView.findViewById(R.id.tvket);
        self.enableSwitch = self.dialogView.findViewById(R.id.onoff);
        self.timerSeekBar = self.dialogView.findViewById(R.id.seektimer);
        RadioButton timerRadioButton = self.dialogView.findViewById(R.id.timer);
        RadioButton trackRadioButton = self.dialogView.findViewById(R.id.track);

        // One bar of 0 to 100 serves both modes: minutes in timer mode, a count of tracks
        // otherwise.
        self.timerSeekBar.setMax(100);
        self.enableSwitch.setChecked(AppSettings.getSstSetting(self).equals("yes"));
        // Any saved mode other than "timer" opens in track mode, with a label such as "5 Track".
        if (AppSettings.getJenisSetting(self).equals("timer")) {
            self.optionsGroup.check(R.id.timer);
            // parseInt throws on a saved value that is not a number.
            self.timerSeekBar.setProgress(Integer.parseInt(AppSettings.getTimerSetting(self)));
            self.timerStatusText.setText(AppSettings.getTimerSetting(self) + " Minutes");
        } else {
            self.optionsGroup.check(R.id.track);
            self.timerSeekBar.setProgress(Integer.parseInt(AppSettings.getTrackSetting(self)));
            self.timerStatusText.setText(AppSettings.getTrackSetting(self) + " Track");
        }

        self.timerSeekBar.setOnSeekBarChangeListener(new DownloadSeekListener(self, timerRadioButton, trackRadioButton));
        self.optionsGroup.setOnCheckedChangeListener(new DownloadModeListener(self, timerRadioButton, trackRadioButton));
        self.enableSwitch.setOnCheckedChangeListener(new DownloadCheckListener(self));
        // PlaybackService listens on the SST, JENIS, TIMER and TRACK preferences and restarts its
        // sleep timer when one of them changes.
        self.dialogBuilder.setPositiveButton("Ok", new DownloadConfirmListener(self, timerRadioButton, trackRadioButton));
        self.dialogBuilder.setNegativeButton("Close", new DownloadDismissListener());
        self.dialogBuilder.create().show();
    }
}
