/*
 * Shows the online and downloaded song lists in one ListView, drives the shared PlaybackService
 * and mirrors its progress, and hosts a timer dialog plus banner and interstitial ads. Loader
 * tasks fill the two static adapters through listener objects bound to this activity. An item
 * click goes to onSongChosen, which plays the song and starts showSongInfo's refresh loop. The
 * service reports back through the PlaybackListener methods, which stamp playState and replay onto
 * currentSong and write it back into songAdapter's items. The saved mode "1" or "2" decides which
 * adapter the track callbacks refresh.
 */
package com.garvalix.newdays.roqyakkhalidaljalil;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import app.timer.OnlineCheckListener;
import app.timer.OnlineConfirmListener;
import app.timer.OnlineDismissListener;
import app.timer.OnlineLoadListener;
import app.timer.OnlineModeListener;
import app.timer.OnlineRefreshListener;
import app.timer.OnlineSeekListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;

import dialogs.AboutDialogFragment;

import com.google.android.gms.ads.MobileAds;
import com.garvalix.newdays.roqyakkhalidaljalil.widgets.PlayPauseView;
import com.garvalix.newdays.roqyakkhalidaljalil.widgets.Slider;

import app.list.DownloadListAdapter;
import app.list.ListAssetsAdapter;
import app.list.OnlineListAdapter;

import loader.DownloadLoaderTask;
import loader.SongLoaderTask;

import app.prefs.AppSettings;
import app.prefs.PlaybackListener;
import app.prefs.PlaybackService;
import app.prefs.Song;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import startup.AppInitializer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PlaybackListener to receive the service's callbacks, View.OnClickListener for the
 * backward, play and forward buttons, and Slider.OnValueChangedListener for the progress slider.
 */
public class ListOnlineActivity extends AppCompatActivity implements PlaybackListener, View.OnClickListener, Slider.OnValueChangedListener {

    /**
     * Intent actions that make onCreate open ListDownloadActivity or ListAssetsActivity instead
     * and finish this screen; the notification uses "online", which matches neither.
     */
    private static final String ACTION_MDOWLOAD = "download";
    private static final String ACTION_MASSETS = "assets";

    public ListView musicList;
    /**
     * Static, so both adapters are shared across instances; each onCreate replaces them with new
     * ones built on this activity.
     */
    public static OnlineListAdapter songAdapter;
    public static DownloadListAdapter downloadAdapter;
    public ImageView alarmButton, backwardButton, forwardButton, loopOnButton, loopOffButton;
    public RelativeLayout playPauseLayout;
    /**
     * Set to an empty list by the constructor, and nothing in this class adds to it; the track
     * callbacks pass it to replaceItems and initPlaybackService copies it into the player's
     * playlist.
     */
    public List<Song> songs;
    public Slider progressSlider;
    public TextView totalTime, progressTime, songNameText;
    public PlaybackService player;
    public PlayPauseView playPauseButton;
    public CardView listCard, downloadCard;
    public LinearLayout tabLayout;

    public AlertDialog.Builder dialogBuilder;
    public View dialogView;
    public SeekBar timerSeekBar;
    public RadioGroup optionGroup;
    public SwitchCompat timerSwitch;
    public TextView timerText;
    /**
     * Set from AppSettings.getSstSetting each time showTimerDialog opens; starts as "no".
     */
    public String timerEnabled;
    /**
     * 0 means repeat off and 1 repeat on; it is copied into currentSong.replay on buffering, reset
     * and track changes. onCreate restores only the loop buttons from the saved setting, so this
     * stays 0 until a loop button is pressed.
     */
    public int replayMode;

    public AdView adView;
    public FrameLayout adViewContainer;
    /**
     * Alias for this, used as the Context and owner inside the anonymous listeners and runnables.
     */
    public final ListOnlineActivity self;

    /**
     * Runs AppInitializer.initialize before any lifecycle call, then sets the defaults; field
     * initializers such as timerValue's run first, so assigning it here repeats the same 0.
     */
    public ListOnlineActivity() {
        AppInitializer.initialize();
        songs = new ArrayList<>();
        replayMode = 0;
        timerValue = 0;
        timerEnabled = "no";
        self = ListOnlineActivity.this;
    }

    /**
     * Null until the load callback in onCreate delivers an ad, and set back to null if loading
     * fails; every show site checks for null first.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below, or the calls on the returned views
        // throw; holylist is found only to be hidden.
        setContentView(R.layout.listview_actvityassets);

        ConstraintLayout rellist;
        ConstraintLayout playactivity;
        rellist = findViewById(R.id.rellist);
        tabLayout = findViewById(R.id.tab);
        ConstraintLayout down;
        down = findViewById(R.id.down);
        ConstraintLayout holylist;
        holylist = findViewById(R.id.holylist);
        holylist.setVisibility(View.GONE);

        listCard = findViewById(R.id.cdlist);
        downloadCard = findViewById(R.id.cddownload);
        loopOffButton = findViewById(R.id.btnloopoff);
        loopOnButton = findViewById(R.id.btnloopon);
        alarmButton = findViewById(R.id.btn_alarm);
        playactivity = findViewById(R.id.playactivity);

        playPauseButton = findViewById(R.id.btn_play);
        ImageView blurAlbumArt = findViewById(R.id.image_songAlbumArtBlur);
        ImageView albumArt = findViewById(R.id.image_songAlbumArt);
        backwardButton = findViewById(R.id.btn_backward);
        forwardButton = findViewById(R.id.btn_forward);
        progressSlider = findViewById(R.id.audio_progress_control);
        playPauseLayout = findViewById(R.id.pgPlayPauseLayout);
        progressTime = findViewById(R.id.slidepanel_time_progress);
        totalTime = findViewById(R.id.slidepanel_time_total);
        backwardButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        // Setting a listener makes the loading overlay clickable, so taps on it stop there instead
        // of reaching the views beneath.
        playPauseLayout.setOnClickListener(new NoOpClickListener());
        playPauseButton.showPlayIcon();

        songNameText = findViewById(R.id.text_songName);
        TextView albumNameText = findViewById(R.id.text_songAlb);

        // Max stays 0 until showSongInfo sets it from the song's duration.
        progressSlider.setMax(0);
        progressSlider.setOnValueChangedListener(this);

        musicList = findViewById(R.id.musicList);
        // Each adapter starts on its own new empty list; these locals are separate from the songs
        // field.
        ArrayList<Song> songs = new ArrayList<Song>();
        songAdapter = new OnlineListAdapter(self, songs);
        ArrayList<Song> downloads = new ArrayList<Song>();
        downloadAdapter = new DownloadListAdapter(self, downloads);

        // Clicks on either list end in onSongChosen, so online and downloaded songs are played the
        // same way.
        songAdapter.listener = new ListAssetsAdapter.AssetItemClickListener() {
            @Override
            public void onItemClick(Song item) {
                onSongChosen(item);
            }
        };

        downloadAdapter.listener = new DownloadListAdapter.DownloadItemClickListener() {
            @Override
            public void onItemClick(Song item) {
                onSongChosen(item);
            }
        };

        musicList.setAdapter(songAdapter);

        // Runs before any list can be clicked, since onSongChosen does nothing while player is
        // null.
        initPlaybackService();

        // Loads the online list on the shared thread pool, so loads started by the card taps below
        // can run at the same time; the OnlineRefreshListener bound to this activity receives the
        // result.
        DownloadLoaderTask asyncLoader = new DownloadLoaderTask(self, new OnlineRefreshListener(this));
        asyncLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Switches the list to the download adapter
        listCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // downloadDir is set from the application context before SongLoaderTask starts.
                DownloadListAdapter.downloadDir = AppSettings.getStorageDir(getApplicationContext());
                SongLoaderTask asyncLoader = new SongLoaderTask(self, new OnlineLoadListener(ListOnlineActivity.this));
                asyncLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // Only one card is visible at a time: tapping the list card shows the download
                // card and the other way round.
                downloadCard.setVisibility(View.VISIBLE);
                listCard.setVisibility(View.GONE);
                musicList.setAdapter(downloadAdapter);

                // Saves mode "2" under key "nilai" in the "MODEE" preferences; the other card
                // saves "1".
                SharedPreferences prefs3;
                prefs3 = getSharedPreferences("MODEE", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor3 = prefs3.edit();
                editor3.putString("nilai", "2");
                editor3.apply();
            }
        });

        // Switches the list back to the online adapter
        downloadCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reloads the online list each time the user switches back to it.
                DownloadLoaderTask asyncLoader = new DownloadLoaderTask(self, new OnlineRefreshListener(ListOnlineActivity.this));
                asyncLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                listCard.setVisibility(View.VISIBLE);
                downloadCard.setVisibility(View.GONE);
                musicList.setAdapter(songAdapter);

                SharedPreferences prefs3;
                prefs3 = getSharedPreferences("MODEE", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor3 = prefs3.edit();
                editor3.putString("nilai", "1");
                editor3.apply();

            }
        });

        loopOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(self, ListOnlineActivity.this.getString(R.string.replayoff), Toast.LENGTH_SHORT).show();
                ListOnlineActivity.this.replayMode = 0;
                loopOnButton.setVisibility(View.GONE);
                loopOffButton.setVisibility(View.VISIBLE);
                // The repeat choice is saved in the repeat setting; "1" means repeat
                // on, and it restores the button state below.
                AppSettings.setRepeatSetting(self, "0");
            }
        });
        loopOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(self, ListOnlineActivity.this.getString(R.string.replayon), Toast.LENGTH_SHORT).show();
                ListOnlineActivity.this.replayMode = 1;
                loopOnButton.setVisibility(View.VISIBLE);
                loopOffButton.setVisibility(View.GONE);
                AppSettings.setRepeatSetting(self, "1");
            }
        });
        // Any saved value other than "1" shows the repeat-off button.
        if (AppSettings.getRepeatSetting(self).equals("1")) {
            loopOnButton.setVisibility(View.VISIBLE);
            loopOffButton.setVisibility(View.GONE);
        } else {
            loopOnButton.setVisibility(View.GONE);
            loopOffButton.setVisibility(View.VISIBLE);
        }

        alarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showTimerDialog();
            }
        });

        // Checked only after the views, the player and the first loader are set up, so a
        // forwarding launch still does that work before it finishes.
        Intent intent = getIntent();

        // With a "download" or "assets" action this screen hands over to the matching list and
        // finishes, skipping the rest of onCreate.
        if ((intent.getAction() != null) && (intent.getAction().equals(ACTION_MDOWLOAD))) {
            Intent intent1 = new Intent(self, ListDownloadActivity.class);
            startActivity(intent1);
            finish();
            return;

        } else if ((intent.getAction() != null) && (intent.getAction().equals(ACTION_MASSETS))) {
            Intent intent1 = new Intent(self, ListAssetsActivity.class);
            startActivity(intent1);
            finish();
            return;
        }

        // Refreshes the progress slider and elapsed time every 10 ms
        final Handler handler = new Handler();
        // This loop posts itself every 10 ms on the main thread until the activity is destroyed.
        final Runnable r = new Runnable() {
            public void run() {
                if (isDestroyed()) return;
                // Position is taken as milliseconds: updateProgressTime divides it by 1000, and
                // showSongInfo sets the slider max in milliseconds.
                progressSlider.setValue(PlaybackService.getCurrentPosition());
                updateProgressTime(PlaybackService.getCurrentPosition());
                handler.postDelayed(this, 10);
            }
        };
        // Started once here; the forwarding branches above return before this point, so a
        // forwarding launch starts no loop.
        r.run();

        // AdInitListener ignores the status, so nothing waits for initialization before the ad
        // requests below.
        MobileAds.initialize(this, new AdInitListener());

        AdRequest adRequest = new AdRequest.Builder().build();
        // One interstitial is loaded per onCreate; no method in this class loads another after it
        // has been shown.
        InterstitialAd.load(self, "ca-app-pub-0000000000000000/YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        ListOnlineActivity.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd o) {
                        ListOnlineActivity.this.interstitialAd = o;
                    }
                });

        // An empty list registers no test devices.
        ArrayList<String> testDeviceIds = new ArrayList<>();
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());

        adViewContainer = findViewById(R.id.ad_view_container);
        // Posting defers the banner until the container has been laid out, so getAdSize can
        // usually read a real width.
        adViewContainer.post(
                new Runnable() {
                    @Override
                    public void run() {
                        adView = new AdView(self);
                        adView.setAdUnitId("ca-app-pub-0000000000000000/YOUR_BANNER_AD_UNIT_ID");
                        ListOnlineActivity.this.adViewContainer.removeAllViews();
                        ListOnlineActivity.this.adViewContainer.addView(adView);
                        AdSize adSize = getAdSize();
                        adView.setAdSize(adSize);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Frees the banner before the activity is torn down; adView is still null if the posted
        // runnable never ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Adaptive banner width: the container width, or the screen width before layout
    private AdSize getAdSize() {
        // Example: a 1080 px wide container at density 2.625 gives 1080 / 2.625 = 411.4, cut to
        // 411 dp for the adaptive banner.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        float density = displayMetrics.density;

        float adWidthPixels = adViewContainer.getWidth();

        // Zero means the container has not been measured yet, so the full screen width is used
        // instead.
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    //admob
    @Override
    public void onBackPressed() {
        // Does not call super, so back does not finish this screen; it opens MainActivity and, if
        // an interstitial has loaded, shows it.
        startActivity(new Intent(this, MainActivity.class));
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    public void go(View v) {
        // Only the down view is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.down: {
                startActivity(new Intent(self, ListDownloadActivity.class));
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                }
                break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.about:
                // create an instance of the dialog fragment and show it
                FragmentManager fm = getSupportFragmentManager();
                AboutDialogFragment dialog = new AboutDialogFragment();
                dialog.show(fm, "ABOUT");
                return true;
            // Both rate entries open the same store page, built from this app's package name.
            case R.id.rate:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));

                startActivity(intent);
                return true;
            case R.id.share:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The shared text is the string resource, a line break, then the store link for
                // this package.
                String shareBodyText = getResources().getString(R.string.shae_text) + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName().toString();
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                Intent shareIntent = Intent.createChooser(sharingIntent, getString(R.string.share_using));
                startActivity(shareIntent);
                return true;
            case R.id.rateapp:
                Intent intentt = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" +
                        getPackageName()));
                startActivity(intentt);
                return true;
            // Same as go for the down view: opens the download list and shows any loaded
            // interstitial.
            case R.id.dwsection:
                startActivity(new Intent(this, ListDownloadActivity.class));
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                }
                return true;
            case R.id.privacy:
                Intent iweb = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/"));
                startActivity(iweb);
                return true;
            case R.id.consMoreApp:
                Intent ikonsul = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                startActivity(ikonsul);
                return true;
            // Returns true even for unhandled ids, so they are reported as consumed and not passed
            // on.
            default:

                return true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        try
        {
            // Only here is this activity registered as the service's listener; player is already
            // set because onCreate, which calls initPlaybackService, runs before onStart.
            if(player != null)
            {
                player.playbackListener = ListOnlineActivity.this;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }



    }

    /**
     * Also replaces currentSong with the player's playing song on every call, and the 10 ms loop
     * calls it constantly, so currentSong follows the player rather than the last clicked item.
     * Example: progress 125000 ms gives 125 s, shown as "02:05". With no playing song, or when
     * progress equals the duration number, the label reads "00.00"; a non-numeric duration throws
     * before setText, leaving the label unchanged.
     */
    public void updateProgressTime(int progress) {
        try {
            String timer = "00.00";
            currentSong = player.getPlayingSong();

            if (currentSong != null) {
                if (progress != Long.parseLong(currentSong.duration)) {
                    timer = DateUtils.formatElapsedTime(progress / 1000);
                }
            }

            progressTime.setText(timer);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets currentSong and resets the slider and elapsed time, then starts a 10 ms loop that keeps
     * the slider max and total time label in step with the song.
     */
    public void showSongInfo(Song currentSong) {
        this.currentSong = currentSong;
        progressSlider.setValue(0);
        progressSlider.setMin(0);
        updateProgressTime(0);
        songNameText.setText(currentSong.title);

        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                if (isDestroyed()) return;
                // The duration is taken as seconds, so the slider max is in ms: "240" gives
                // 240000. Each call to showSongInfo starts another 10 ms loop that runs until the
                // activity is destroyed, so earlier loops keep running.
                progressSlider.setMax(Integer.valueOf(currentSong.duration)*1000);
                // Once the playlist has ended no song is current: the reset total time is kept.
                if (ListOnlineActivity.this.currentSong == null) { handler.postDelayed(this, 10); return; }

                try {
                    // Reads the field, not the parameter, so after updateProgressTime swaps in the
                    // player's song the total follows that song. formatElapsedTime takes seconds:
                    // "240" shows "04:00".
                    String totalDurationString = DateUtils.formatElapsedTime(Long.parseLong(ListOnlineActivity.this.currentSong.duration));
                    // This one fixed duration value shows a loading label in place of a time.
                    if (ListOnlineActivity.this.currentSong.duration.equals("-1695232")) {
                        totalTime.setText("Loading Sound");
                    } else {
                        totalTime.setText(totalDurationString);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                handler.postDelayed(this, 10);
            }
        };

        r.run();

    }

    @Override
    public void onSeekRequested(int seekPosition) {
        // Resumes after seeking, so a seek while paused starts playback.
        player.seekTo(seekPosition);
        player.resume();
    }

    @Override
    public void onPositionChanged(int progress) {
        progressSlider.setValue(progress);
        updateProgressTime(progress);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_backward: {
                player.previous();
                break;
            }
            case R.id.btn_play: {
                // The play button toggles only when a song is current; with none the tap does
                // nothing.
                if (currentSong != null) {
                    if (player.isPlaying()) {
                        player.pause();
                        ((PlayPauseView) view).showPlayIcon();

                    } else {
                        // Resuming calls play on the current song again instead of a plain
                        // resume.
                        player.play(currentSong);

                        ((PlayPauseView) view).showPauseIcon();
                    }
                }

                break;
            }
            case R.id.btn_forward: {
                player.next();
                break;
            }

        }
    }

    /**
     * The timer dialog's value, in minutes or tracks; OnlineSeekListener keeps it and
     * OnlineConfirmListener saves it.
     */
    public int timerValue = 0;

    /**
     * Buffering shows the loading overlay and returns early after its own list update; playing,
     * paused, stopped and none set playState on currentSong and then reach the single
     * updateSongInList call at the end.
     */
    @Override
    public void onPlaybackStateChanged(int state) {
        // Any other state changes nothing.
        AppSettings.logError("updatePlaybackState: ", null, String.valueOf(state));

        switch (state) {
            case PlaybackService.STATE_BUFFERING: {
                playPauseLayout.setVisibility(View.VISIBLE);
                if (currentSong != null) {
                    // Stamps the repeat choice on the song and writes it back into songAdapter's
                    // items.
                    currentSong.replay = replayMode;
                    updateSongInList(currentSong);
                }
                // Hides the loading indicator again after one second, on the main thread, which
                // alone may touch the views
                playPauseLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            playPauseLayout.setVisibility(View.INVISIBLE);
                            if (currentSong != null) {
                                currentSong.playState = PlaybackService.STATE_PAUSED;
                                updateSongInList(currentSong);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Catch block", Log.getStackTraceString(e));
                        }
                    }
                }, 1000);
                return;
            }
            case PlaybackService.STATE_PLAYING: {
                playPauseLayout.setVisibility(View.INVISIBLE);
                playPauseButton.showPauseIcon();
                if (currentSong != null) {
                    currentSong.playState = PlaybackService.STATE_PLAYING;
                }
                break;
            }
            case PlaybackService.STATE_PAUSED: {
                playPauseLayout.setVisibility(View.INVISIBLE);
                playPauseButton.showPlayIcon();
                if (currentSong != null) {
                    currentSong.playState = PlaybackService.STATE_PAUSED;
                }
                break;
            }
            case PlaybackService.STATE_STOPPED: {
                playPauseLayout.setVisibility(View.INVISIBLE);
                playPauseButton.showPlayIcon();
                // Stopped also resets the slider to the start, and the song's playState becomes
                // STATE_NONE rather than STATE_STOPPED.
                progressSlider.setValue(0);
                if (currentSong != null) {
                    currentSong.playState = PlaybackService.STATE_NONE;
                }
                break;
            }
            case PlaybackService.STATE_NONE:
                if (currentSong != null) {
                    currentSong.playState = PlaybackService.STATE_NONE;
                }
                break;
            default:
                return;
        }
        if (currentSong != null) {
            updateSongInList(currentSong);
        }
    }

    @Override
    public void onPlaybackReset() {
        // Clears both time labels and the slider but keeps currentSong; while it is set,
        // showSongInfo's running loop writes the total time back within 10 ms.
        totalTime.setText("00.00");
        progressTime.setText("00.00");
        progressSlider.setValue(0);
        if (currentSong != null) {
            currentSong.replay = replayMode;
            updateSongInList(currentSong);
        }
    }

    @Override
    public void onTrackChanged(Song song) {
        // setPlayIdSetting reads currentSong.id even though the check above allows currentSong
        // to be null, so a null song will throw there.
        songAdapter.replaceItems(this.songs);
        showSongInfo(song);
        if (currentSong != null) {
            currentSong.replay = replayMode;
            updateSongInList(currentSong);
        }
        // Stores "online" through setFromMana2Setting and the current song's id through
        // setPlayIdSetting.
        AppSettings.setFromMana2Setting(self, "online");
        AppSettings.setPlayIdSetting(self, currentSong.id);
        // Mode "1" refreshes the online adapter and "2" the download adapter; songAdapter was
        // already refreshed at the top, so mode "1" refreshes it twice.
        if (AppSettings.getModeSetting(self).equals("1")) {
            songAdapter.replaceItems(this.songs);
        }
        if (AppSettings.getModeSetting(self).equals("2")) {
            downloadAdapter.replaceItems(this.songs);

        }

    }

    @Override
    public void onTrackStarted(Song song) {
        // Same sequence as onTrackChanged: refresh, show the song, stamp the repeat choice, save
        // "online" and the id, then refresh the adapter for the saved mode.
        songAdapter.replaceItems(this.songs);
        showSongInfo(song);
        if (currentSong != null) {
            currentSong.replay = replayMode;
            ListOnlineActivity.this.updateSongInList(currentSong);
        }
        AppSettings.setFromMana2Setting(self, "online");
        AppSettings.setPlayIdSetting(self, currentSong.id);
        if (AppSettings.getModeSetting(self).equals("1")) {
            songAdapter.replaceItems(this.songs);
        }
        if (AppSettings.getModeSetting(self).equals("2")) {
            downloadAdapter.replaceItems(this.songs);

        }


    }

    @Override
    public void onTrackSelected(Song song) {
        // Writes the song into the list before saving its id; unlike the two track callbacks it
        // does not stamp replayMode on it.
        showSongInfo(song);
        updateSongInList(song);
        AppSettings.setFromMana2Setting(self, "online");
        AppSettings.setPlayIdSetting(self, currentSong.id);
        songAdapter.replaceItems(this.songs);
        if (AppSettings.getModeSetting(self).equals("1")) {
            songAdapter.replaceItems(this.songs);
        }
        if (AppSettings.getModeSetting(self).equals("2")) {
            downloadAdapter.replaceItems(this.songs);
        }

    }

    public void initPlaybackService() {
        player = PlaybackService.getInstance(self);

        player.notificationEnabled = true;
        // The playlist is a new list copied from songs, which is still empty when onCreate calls
        // this, so later changes to songs do not reach the player.
        player.playlist = new ArrayList<>(songs);
        player.persistentNotification = true;

        Intent notificationIntent = new Intent(self.getApplicationContext(), ListOnlineActivity.class);
        // The "online" action matches neither forwarding action, so a tap on the notification
        // opens this screen normally.
        notificationIntent.setAction("online");
        // From API 23 the PendingIntent is immutable; below that it has no flags, so each tap on
        // the persistent notification reopens the screen.
        PendingIntent pendingIntent = PendingIntent.getActivity(self, 0, notificationIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        player.notificationIntent = pendingIntent;
    }


    /**
     * Replaces the matching entry in songAdapter's items only; the download adapter's list is
     * untouched and neither adapter is notified here. Example: a new object with id "A1" replaces
     * the entry whose id is "a1".
     */
    public void updateSongInList(Song song) {
        ArrayList<Song> songList = songAdapter.items;
        if (songList == null)
            return;

        if (song != null) {
            // Looks first for the same object, then for an entry with the same id, ignoring
            // case.
            int songIndex = songList.indexOf(song);
            if (songIndex == -1) {
                for (int i = 0; i < songList.size(); ++i) {
                    if (songList.get(i).id.equalsIgnoreCase(song.id)) {
                        songIndex = i;
                        break;
                    }
                }
            }
            // Guards the -1 left when neither the object nor an id matches; in that case nothing
            // changes.
            if (songIndex >= 0 && songIndex < songList.size()) {
                songList.set(songIndex, song);
            }
        }
    }

    /**
     * Written by showSongInfo, updateProgressTime and restoreCurrentSong, and read by the play
     * button and every playback callback; null until a song has been shown or found playing.
     */
    public Song currentSong;


    /**
     * Does nothing while player is null. showSongInfo sets currentSong before its id is read.
     */
    public void onSongChosen(Song song) {
        if (player != null) {
            player.play(song);

            showSongInfo(song);
            // Hides the tab row once a song is chosen from a list.
            tabLayout.setVisibility(View.GONE);

            AppSettings.setFromMana2Setting(self, "online");
            AppSettings.setPlayIdSetting(self, currentSong.id);
            songAdapter.replaceItems(this.songs);
            if (AppSettings.getModeSetting(self).equals("1")) {
                songAdapter.replaceItems(this.songs);
            }
            if (AppSettings.getModeSetting(self).equals("2")) {
                downloadAdapter.replaceItems(this.songs);
            }
        }
    }

    public void restoreCurrentSong() {
        // Does nothing unless the player is playing; player must already be set by
        // initPlaybackService.
        if (player.isPlaying()) {
            currentSong = player.getPlayingSong();

            if (currentSong != null) {
                currentSong.playState = player.getState();
                showSongInfo(currentSong);
                updateSongInList(currentSong);
            }
        }
    }

    public void showTimerDialog() {
        // Saved timer settings are strings; the numbers below go through Integer.parseInt and
        // valueOf, which throw on non-numeric values.
        timerEnabled = AppSettings.getSstSetting(self);

        dialogBuilder = new AlertDialog.Builder(self);
        LayoutInflater inflater = this.getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_timer, null);
        dialogBuilder.setView(dialogView);
        // Not cancelable, so only Ok or Close closes the dialog.
        dialogBuilder.setCancelable(false);


        optionGroup = dialogView.findViewById(R.id.opsi);
        timerText = dialogView.findViewById(R.id.tvket);
        timerSwitch = dialogView.findViewById(R.id.onoff);
        timerSeekBar = dialogView.findViewById(R.id.seektimer);

        RadioButton timerBtn = dialogView.findViewById(R.id.timer);
        RadioButton trackBtn = dialogView.findViewById(R.id.track);

        // Timer is checked first, so the minutes branch below fills the seek bar before the saved
        // choice is applied. Example: a timer setting of "30" gives progress 30 and the label "30
        // Minutes".
        optionGroup.check(R.id.timer);
        if (timerBtn.isChecked()) {
            timerSeekBar.setMax(100);
            timerSeekBar.setProgress(Integer.parseInt(AppSettings.getTimerSetting(self)));
            timerText.setText(AppSettings.getTimerSetting(self) + " " + "Minutes");
        }
        if (trackBtn.isChecked()) {
            timerSeekBar.setMax(100);
            timerSeekBar.setProgress(Integer.parseInt(AppSettings.getTrackSetting(self)));
            timerText.setText(AppSettings.getTrackSetting(self) + " " + "Track");
        }
        // Both branches restore the same kind and value and differ only in the switch state; any
        // saved kind other than "timer" is treated as track.
        if (AppSettings.getSstSetting(self).equals("yes")) {
            timerSwitch.setChecked(true);

            if (AppSettings.getJenisSetting(self).equals("timer")) {

                timerSeekBar.setProgress(Integer.valueOf(AppSettings.getTimerSetting(self)));
                optionGroup.check(R.id.timer);
                timerText.setText(AppSettings.getTimerSetting(self) + " " + "Minutes");
            } else {
                optionGroup.check(R.id.track);
                timerText.setText(AppSettings.getTrackSetting(self) + " " + "Track");
                timerSeekBar.setProgress(Integer.valueOf(AppSettings.getTrackSetting(self)));
            }
        } else {
            timerSwitch.setChecked(false);

            if (AppSettings.getJenisSetting(self).equals("timer")) {
                timerSeekBar.setProgress(Integer.valueOf(AppSettings.getTimerSetting(self)));
                optionGroup.check(R.id.timer);
                timerText.setText(AppSettings.getTimerSetting(self) + " " + "Minutes");

            } else {
                optionGroup.check(R.id.track);
                timerText.setText(AppSettings.getTrackSetting(self) + " " + "Track");
                timerSeekBar.setProgress(Integer.valueOf(AppSettings.getTrackSetting(self)));
            }
        }

        // Each listener is given this activity; the seek, mode and confirm listeners also get the
        // two radio buttons.
        timerSeekBar.setOnSeekBarChangeListener(new OnlineSeekListener(ListOnlineActivity.this, timerBtn, trackBtn));
        optionGroup.setOnCheckedChangeListener(new OnlineModeListener(ListOnlineActivity.this, timerBtn, trackBtn));
        timerSwitch.setOnCheckedChangeListener(new OnlineCheckListener(ListOnlineActivity.this));

        // Ok hands saving to OnlineConfirmListener; Close uses OnlineDismissListener.
        dialogBuilder.setPositiveButton("Ok", new OnlineConfirmListener(ListOnlineActivity.this, timerBtn, trackBtn));

        dialogBuilder.setNegativeButton("Close", new OnlineDismissListener());
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();


    }

}
