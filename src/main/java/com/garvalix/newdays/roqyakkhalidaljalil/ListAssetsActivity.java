/*
 * Runs a playlist screen for bundled tracks. onCreate wires the views, builds an empty list
 * adapter, binds the shared PlaybackService in prepareNotification, then starts an AssetLoaderTask
 * on the thread pool with an AssetsLoadListener built on this activity. List taps and the
 * transport buttons call into the service. The service reports back through the PlaybackListener
 * callbacks, which redraw the title, slider and times through displayTrack and updateElapsedTime,
 * and copy the changed Song into the adapter's items with replaceInQueue. tracks, currentTrack and
 * playbackService are shared by the list handler, the callbacks and the repeating Handler loops,
 * and the sleep-timer dialog keeps its widgets in fields of this activity.
 */
package com.garvalix.newdays.roqyakkhalidaljalil;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.garvalix.newdays.roqyakkhalidaljalil.widgets.PlayPauseView;
import com.garvalix.newdays.roqyakkhalidaljalil.widgets.Slider;

import app.list.ListAssetsAdapter;
import app.prefs.AppSettings;
import app.prefs.PlaybackListener;
import app.prefs.PlaybackService;
import app.prefs.Song;
import app.timer.AssetsCheckListener;
import app.timer.AssetsConfirmListener;
import app.timer.AssetsDismissListener;
import app.timer.AssetsLoadListener;
import app.timer.AssetsModeListener;
import app.timer.AssetsSeekListener;

import loader.AssetLoaderTask;
import dialogs.AboutDialogFragment;
import startup.AppInitializer;

import java.util.ArrayList;
import java.util.List;

// Screen for the local assets playlist and global playback controls.
//
// This activity:
// - Loads the local playlist from assets asynchronously.
// - Displays the playlist in a ListView.
// - Plays the selected track through PlaybackService.
// - Updates the play/pause UI and progress indicators.
// - Provides sleep timer support.
// - Provides repeat toggle support.
// - Keeps the currently playing item synchronized between the list and the
//   playback controls area.
public class ListAssetsActivity extends AppCompatActivity implements PlaybackListener, View.OnClickListener, Slider.OnValueChangedListener {

    /**
     * Master playlist. It is cleared in onCreate before the loader starts, and after each track
     * change the adapter is refilled from it with replaceItems.
     */
    public List<Song> tracks = (new ArrayList<>());

    /**
     * Set by prepareNotification from PlaybackService.getInstance. onClick, onSeekRequested and
     * updateElapsedTime use it with no null check, so prepareNotification must run before any of
     * them.
     */
    public PlaybackService playbackService;

    public ImageView loopOnButton, loopOffButton, alarmButton;
    public PlayPauseView playPauseButton;
    public ImageView backwardButton, forwardButton;
    public TextView songNameText;
    public TextView elapsedTimeText, totalTimeText;
    public Slider progressSlider;
    public RelativeLayout playPauseLayout;

    /**
     * timerValue holds the seek bar value that the timer dialog's Ok button saves. It is seeded
     * from the seek bar when the dialog opens.
     */
    public int trackCount = 0, timerValue = 0;
    /**
     * Filled from the sst setting each time the timer dialog opens. The dialog compares that same
     * setting against "yes" to set its switch.
     */
    public String timerStatus = "no";

    /**
     * Static, so it points to the adapter of the most recently created instance. replaceInQueue
     * edits that adapter's items list in place.
     */
    public static ListAssetsAdapter listAdapter;
    public Song currentTrack;
    public ListView trackList;

    public AdView bannerAdView;

    public FrameLayout adContainer;
    public InterstitialAd interstitialAd;

    /**
     * These dialog fields are reassigned on every showTimerDialog call. The app.timer listeners
     * receive this activity and can reach the widgets through them.
     */
    public AlertDialog.Builder dialogBuilder;
    public View dialogView;
    public RadioGroup optionsGroup;
    public TextView timerInfoText;
    public SwitchCompat enableSwitch;
    public SeekBar timerSeekBar;
    /**
     * Same object as this. It is used inside anonymous classes, where this would name the inner
     * object.
     */
    public final ListAssetsActivity  self = this;

    public ListAssetsActivity() {
        // Runs once per instance, before onCreate.
        AppInitializer.initialize();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_actvityassets);

        ConstraintLayout l1 = findViewById(R.id.rellist);

        LinearLayout tab_layout = findViewById(R.id.tab);
        // The tab and tag bars of the shared layout are hidden on this screen.
        tab_layout.setVisibility(View.GONE);
        LinearLayout tag = findViewById(R.id.tag);
        tag.setVisibility(View.GONE);

        ConstraintLayout panel = findViewById(R.id.playactivity);


        loopOffButton=findViewById(R.id.btnloopoff);
        loopOnButton=findViewById(R.id.btnloopon);
        alarmButton=findViewById(R.id.btn_alarm);


        playPauseButton = findViewById(R.id.btn_play);
        ImageView thumb = findViewById(R.id.image_songAlbumArtBlur);
        ImageView cthumb = findViewById(R.id.image_songAlbumArt);
        backwardButton = findViewById(R.id.btn_backward);
        forwardButton = findViewById(R.id.btn_forward);
        progressSlider = findViewById(R.id.audio_progress_control);
        playPauseLayout = findViewById(R.id.pgPlayPauseLayout);
        elapsedTimeText = findViewById(R.id.slidepanel_time_progress);
        totalTimeText = findViewById(R.id.slidepanel_time_total);

        backwardButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        // An empty listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching the views beneath it.
        playPauseLayout.setOnClickListener(new NoOpClickListener());
        playPauseButton.showPlayIcon();

        songNameText = findViewById(R.id.text_songName);
        TextView songAlbText = findViewById(R.id.text_songAlb);

        // Max stays 0 until displayTrack sets it from the track's length.
        progressSlider.setMax(0);

        progressSlider.setOnValueChangedListener(this);

        trackList = findViewById(R.id.musicList);


        // The adapter starts empty. The handler below plays the tapped song, shows it, records
        // "assets" and the song id in settings, then resets the adapter from tracks.
        listAdapter = new ListAssetsAdapter(self, (new ArrayList<>()));
        listAdapter.listener = new ListAssetsAdapter.AssetItemClickListener() {
            @Override
            public void onItemClick(Song song) {
                // Taps do nothing until prepareNotification has set playbackService.
                if (playbackService != null) {
                    playbackService.play(song);
                    displayTrack(song);
                    AppSettings.setFromMana2Setting(self, "assets");
                    // This reads currentTrack, which displayTrack has just set to the tapped song.
                    AppSettings.setPlayIdSetting(self, currentTrack.id);
                    listAdapter.replaceItems(tracks);
                }
            }
        };

        trackList.setAdapter(listAdapter);

        // Runs before the loader starts and before any click can reach playbackService.
        prepareNotification();



        tracks.clear();



        (new AssetLoaderTask(self, new AssetsLoadListener(self))).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        loopOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(self,getString(R.string.replayoff),Toast.LENGTH_SHORT).show();
                loopOnButton.setVisibility(View.GONE);
                loopOffButton.setVisibility(View.VISIBLE);
                // The repeat on/off state is stored in the repeat setting: "1" means repeat
                // on and "0" means repeat off. The check just below reads the same key back.
                AppSettings.setRepeatSetting(self,"0");
            }
        });


        loopOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(self,getString(R.string.replayon),Toast.LENGTH_SHORT).show();
                loopOnButton.setVisibility(View.VISIBLE);
                loopOffButton.setVisibility(View.GONE);
                AppSettings.setRepeatSetting(self,"1");
            }
        });
        // Restores the button pair from the stored value. "1" shows the on button, and any other
        // value shows the off button.
        if (AppSettings.getRepeatSetting(self).equals("1")){
            loopOnButton.setVisibility(View.VISIBLE);
            loopOffButton.setVisibility(View.GONE);
        }else {
            loopOnButton.setVisibility(View.GONE);
            loopOffButton.setVisibility(View.VISIBLE);
        }

        alarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimerDialog(ListAssetsActivity.this);

            }
        });


        Intent intent = getIntent();
        // A launch intent with action "download" or "online" only forwards to that screen and
        // finishes this one, skipping the rest of onCreate.
        if (intent.getAction() !=  null && intent.getAction().equals("download")) {
            Intent intent2 = (new Intent(self, ListDownloadActivity.class));
            startActivity(intent2);
            finish();
            return;

        }
  else if (intent.getAction() !=  null && intent.getAction().equals("online")) {
            Intent intent2 = (new Intent(self, ListOnlineActivity.class));
            startActivity(intent2);
            finish();
            return;

        }


        // Created on the main thread, so the posted runnable runs on the main looper and may set
        // views.
        final Handler handler = new Handler();
        Runnable progressUpdater = new Runnable() {
            public void run() {
                // Reposts itself every 10 ms until the activity is destroyed.
                if (isDestroyed()) return;
                progressSlider.setValue(PlaybackService.getCurrentPosition());
                updateElapsedTime(PlaybackService.getCurrentPosition());
                handler.postDelayed(this, 10);
            }
        };
        // The first run happens at once, inside onCreate.
        progressUpdater.run();








        // The listener does nothing. The ad requests below do not wait for initialization.
        MobileAds.initialize(this,new AdsInitializationListener());

        AdRequest interstitialRequest =new AdRequest.Builder().build();
        // The loaded ad is kept in interstitialAd and shown by onBackPressed or the downloads menu
        // item. On failure the field is null, so those show calls are skipped.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", interstitialRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                interstitialAd = loadedAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                interstitialAd = null;
            }
        });


        // The list is empty, so no device is registered as a test device.
        List<String> testDeviceIds = new ArrayList<>();
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);




        adContainer = findViewById(R.id.ad_view_container);



        // Posted to the container so it runs after layout, when getWidth can return the measured
        // width that getAdSize reads.
        adContainer.post(new Runnable()
        {
            @Override
            public void run()
            {
                bannerAdView = new AdView(ListAssetsActivity.this);
                bannerAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                adContainer.removeAllViews();
                adContainer.addView(bannerAdView);

                AdSize finalAdSize = getAdSize();
                bannerAdView.setAdSize(finalAdSize);

                AdRequest adRequest = (new AdRequest.Builder()).build();
                bannerAdView.loadAd(adRequest);


            }
        });

    }


    /**
     * Converts the container width to density-independent pixels and asks for an anchored adaptive
     * banner of that width. For example, 1080 px at density 2.75 gives 392.7, which the cast
     * truncates to 392. The screen width is used when the container still has width 0.
     */
    private AdSize getAdSize()
    {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();


        if (adWidthPixels == 0)
        {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Opens MainActivity instead of calling super, so this activity is not finished. If an
     * interstitial is loaded, it is shown over the new screen.
     */
    @Override
    public void onBackPressed() {

        startActivity((new Intent(this, MainActivity.class)));
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    /**
     * Registers this activity as the service's listener on every start, so callbacks reach the
     * visible screen.
     */
    @Override
    public void onStart() {
        super.onStart();

        try
        {
            if (playbackService != null) {

                playbackService.playbackListener = this;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets currentTrack, zeroes the slider and elapsed text, shows the title, then starts a loop
     * that sets the slider max and the total time. duration is a string of seconds: "125" gives a
     * max of 125000 ms and a total of "02:05".
     */
    public final void displayTrack(Song track) {
        currentTrack = track;

        progressSlider.setValue(0);
        progressSlider.setMin(0);
        updateElapsedTime(0);

        songNameText.setText(track.title);


      final Handler  handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                if (isDestroyed()) return;
                // The max comes from the track passed in, while the total text reads currentTrack,
                // which updateElapsedTime may have replaced with the service's playing song.
                progressSlider.setMax(Integer.valueOf(track.duration) * 1000);
                // Once the playlist has ended no track is current: the reset total time is kept.
                if (currentTrack == null) { handler.postDelayed(this, 10); return; }
                try {
                    long position = Long.parseLong(currentTrack.duration);
                    String time = DateUtils.formatElapsedTime(position);
                    totalTimeText.setText(time);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Every call to displayTrack starts another 10 ms loop that runs until the activity
                // is destroyed, so the number of repeating loops grows by one per track shown.
                handler.postDelayed(this,10);
            }
        };
        runnable.run();
    }

    /**
     * Also refreshes currentTrack from the service's playing song. It shows "00.00" when nothing
     * is playing or when progressMillis equals the duration number. Otherwise it formats whole
     * seconds: 65400 ms becomes 65 s and "01:05".
     */
    public final void updateElapsedTime(int progressMillis) {
        try {
            String time = "00.00";
            currentTrack = playbackService.getPlayingSong();
            if(currentTrack != null){
                long position = Long.parseLong(currentTrack.duration);
                if(progressMillis != position)
                    time = DateUtils.formatElapsedTime(progressMillis / 1000);
            }

            elapsedTimeText.setText(time);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each service state to the overlay visibility, the play/pause icon and the current
     * Song's playState, then copies that Song into the adapter's items. Unknown states return
     * without touching anything, and a null currentTrack returns before the copy.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        AppSettings.logError("updatePlaybackState: ", null, playbackState+"");
        switch (playbackState) {
            case PlaybackService.STATE_PLAYING: {
                playPauseLayout.setVisibility(View.INVISIBLE);
                playPauseButton.showPauseIcon();
                if(currentTrack == null) return;
                currentTrack.playState = PlaybackService.STATE_PLAYING;
                break;
            }
            case PlaybackService.STATE_PAUSED: {
                playPauseLayout.setVisibility(View.INVISIBLE);
                playPauseButton.showPlayIcon();
                if(currentTrack == null) return;
                currentTrack.playState = PlaybackService.STATE_PAUSED;
                break;
            }
            case PlaybackService.STATE_STOPPED: {
                playPauseLayout.setVisibility(View.INVISIBLE);
                playPauseButton.showPlayIcon();
                progressSlider.setValue(0);
                if(currentTrack == null) return;
                // Stopped resets the slider and stores STATE_NONE, not STATE_STOPPED.
                currentTrack.playState = PlaybackService.STATE_NONE;
                break;
            }
            case PlaybackService.STATE_BUFFERING: {
               // The overlay is shown only while buffering; every other handled state hides it.
               playPauseLayout.setVisibility(View.VISIBLE);
                if(currentTrack != null)
                    currentTrack.position = 0;
                // replaceInQueue returns at once when currentTrack is null.
                replaceInQueue(currentTrack);
                // Waits 1 s, then hides the layout and marks the track as paused, on the main
                // thread, which alone may touch the views.
                playPauseLayout.postDelayed(new Runnable(){
                    public void run(){
                        try {
                            playPauseLayout.setVisibility(View.INVISIBLE);
                            if(currentTrack != null)
                                currentTrack.playState = PlaybackService.STATE_PAUSED;
                            replaceInQueue(currentTrack);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Catch block", Log.getStackTraceString(e));
                        }
                    }
                }, 1000);

                // Returns so the shared replaceInQueue at the end does not run again; the delayed
                // task does its own copy.
                return;
            }
            case PlaybackService.STATE_NONE: {
                if(currentTrack == null) return;
                currentTrack.playState = PlaybackService.STATE_NONE;
                break;
            }
            default:
                return;
        }

        // Reached only by the playing, paused, stopped and none states with a current track.
        replaceInQueue(currentTrack);
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity and resumed after it.
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        super.onPause();
    }

    @Override
    public  void onResume()
    {
        super.onResume();
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }
    @Override
    public void onDestroy() {
        // Destroys the banner. The Handler loops stop on their own through their isDestroyed
        // checks.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Takes the shared service instance, turns on its notification, and replaces the service
     * playlist with the contents of tracks. It then sets the PendingIntent the notification opens:
     * this activity with action "assets", which matches neither forwarding branch in onCreate.
     */
    public final void prepareNotification() {
        playbackService = PlaybackService.getInstance(self);
        playbackService.notificationEnabled = true;
        ArrayList<Song> serviceQueue = playbackService.playlist;
        if (serviceQueue != null) {
            serviceQueue.clear();
            serviceQueue.addAll(tracks);
        }
        playbackService.persistentNotification = true;
        Intent intent = new Intent(self.getApplicationContext(), ListAssetsActivity.class);
        intent.setAction("assets");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Log.d("PENDING INTENT", "from notif");
        int pendingFlags;
        // From Android 12 (API 31) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is used there. Older versions use no flags, so the persistent notification's intent
        // works on every tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingFlags = PendingIntent.FLAG_IMMUTABLE;
        } else {
            pendingFlags = 0;
        }
        // Uses request code 0, so a later call with an equal intent gets the existing
        // PendingIntent back.
        playbackService.notificationIntent = PendingIntent.getActivity(self, 0, intent, pendingFlags);

    }

    @Override
    public void onTrackSelected(Song track) {
        displayTrack(track);
        AppSettings.setFromMana2Setting(self, "assets");
        AppSettings.setPlayIdSetting(self, track.id);
        listAdapter.replaceItems(tracks);

    }

    @Override
    public void onTrackStarted(Song track) {
        displayTrack(track);
        AppSettings.setFromMana2Setting(self, "assets");
        AppSettings.setPlayIdSetting(self, track.id);
        listAdapter.replaceItems(tracks);

    }

    @Override
    public void onTrackChanged(Song track) {
        displayTrack(track);
        replaceInQueue(track);
        AppSettings.setFromMana2Setting(self, "assets");
        AppSettings.setPlayIdSetting(self, track.id);
        listAdapter.replaceItems(tracks);

    }

    
    /**
     * Finds the song by equals. If that fails, it takes the first item whose id matches ignoring
     * case, so "A1" matches "a1", and stores song in that slot. With no match, or with a null list
     * or song, the list is left alone.
     */
    public final void replaceInQueue(Song song) {
        ArrayList<Song> queue = listAdapter.items;
        if(queue == null || song == null) return;
        int index = queue.indexOf(song);
        if(index == -1){
            for(int i = 0; i < queue.size(); i++){
                Song track = queue.get(i);
                if(track.id.equalsIgnoreCase(song.id)){
                    index = i;
                    break;
                }
            }
        }
        if(index < 0) return;
        if(index >= queue.size()) return;
        queue.set(index, song);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play: {
                if (currentTrack != null) {
                    if (playbackService.isPlaying()) {
                        playbackService.pause();
                        ((PlayPauseView) v).showPlayIcon();
                    } else {
                        playbackService.play(currentTrack);
                        ((PlayPauseView) v).showPauseIcon();
                    }
                }
                break;
            }
            case R.id.btn_forward: {
                playbackService.next();
                break;
            }
            case R.id.btn_backward: {
                playbackService.previous();
                break;
            }
        }
    }

    @Override
    public void onSeekRequested(int i) {
        playbackService.seekTo(i);
        playbackService.syncPosition();
    }

    @Override
    public void onPositionChanged(int i) {
        progressSlider.setValue(i);
        updateElapsedTime(i);
    }

    @Override
    public void onPlaybackReset() {
        totalTimeText.setText("00.00");
        elapsedTimeText.setText("00.00");
        progressSlider.setValue(0);
        updateElapsedTime(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu2, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {

            case R.id.dwsection:
                Intent intent1 = new Intent(ListAssetsActivity.this, ListDownloadActivity.class);
                startActivity(intent1);
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                }
                break;
            case R.id.rate:
            case R.id.rateapp:
                // The store page address is built from this app's package name.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
                break;
            case R.id.consMoreApp:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/collection"));
                startActivity(intent);
                break;
            case R.id.about: {

                FragmentManager fm = getSupportFragmentManager();
                AboutDialogFragment dialog = new AboutDialogFragment();
                dialog.show(fm, "ABOUT");
                break;
            }
            case R.id.share: {
                // Plain-text share of a resource string followed by the store address, offered
                // through a chooser.
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.shae_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName().toString());
                intent = Intent.createChooser(intent, getString(R.string.share_using));
                startActivity(intent);
                break;
            }
            case R.id.privacy:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/"));
                startActivity(intent);
                break;
        }
        return true;
    }



    /**
     * Static, but works entirely on the instance passed in.
     */
    public static void showTimerDialog(ListAssetsActivity  self) {
        self.timerStatus = AppSettings.getSstSetting(self);
        self.dialogBuilder = new AlertDialog.Builder(self);

        self.dialogView = self.getLayoutInflater().inflate(R.layout.dialog_timer, null);
        self.dialogBuilder.setView(self.dialogView);
        self.dialogBuilder.setCancelable(false);
        self.optionsGroup = self.dialogView.findViewById(R.id.opsi);
        self.timerInfoText = self.dialogView.findViewById(R.id.tvket);
        self.enableSwitch = self.dialogView.findViewById(R.id.onoff);
        self.timerSeekBar = self.dialogView.findViewById(R.id.seektimer);

        RadioButton timerRadioButton = self.dialogView.findViewById(R.id.timer);
        RadioButton trackRadioButton = self.dialogView.findViewById(R.id.track);
        self.optionsGroup.check(R.id.timer);

        if (timerRadioButton.isChecked()) {
            // Both modes use a range of 0 to 100: minutes in timer mode and a track count in track
            // mode.
            self.timerSeekBar.setMax(100);
            self.timerSeekBar.setProgress(Integer.parseInt(AppSettings.getTimerSetting(self)));
            self.timerInfoText.setText(AppSettings.getTimerSetting(self) + " Minutes");
        }

        if (trackRadioButton.isChecked()) {
            self.timerSeekBar.setMax(100);
            self.timerSeekBar.setProgress(Integer.parseInt(AppSettings.getTrackSetting(self)));
            self.timerInfoText.setText(AppSettings.getTrackSetting(self) + " Track");
        }

        // The two branches differ only in the switch state.
        if (AppSettings.getSstSetting(self).equals("yes")) {
            self.enableSwitch.setChecked(true);
            if (!AppSettings.getJenisSetting(self).equals("timer")) {
                self.optionsGroup.check(R.id.track);
                self.timerInfoText.setText(AppSettings.getTrackSetting(self) + " Track");
                self.timerSeekBar.setProgress(Integer.valueOf(AppSettings.getTrackSetting(self)));
            } else {
                self.timerSeekBar.setProgress(Integer.valueOf(AppSettings.getTimerSetting(self)));
                self.optionsGroup.check(R.id.timer);
                self.timerInfoText.setText(AppSettings.getTimerSetting(self) + " Minutes");
            }
        } else {
            self.enableSwitch.setChecked(false);
            if (!AppSettings.getJenisSetting(self).equals("timer")) {
                self.optionsGroup.check(R.id.track);
                self.timerInfoText.setText(AppSettings.getTrackSetting(self) + " Track");
                self.timerSeekBar.setProgress(Integer.valueOf(AppSettings.getTrackSetting(self)));
            } else {
                self.timerSeekBar.setProgress(Integer.valueOf(AppSettings.getTimerSetting(self)));
                self.optionsGroup.check(R.id.timer);
                self.timerInfoText.setText(AppSettings.getTimerSetting(self) + " Minutes");
            }
        }

        // Ok saves the value shown, even if the user does not move the seek bar.
        self.timerValue = self.timerSeekBar.getProgress();
        // The listeners receive this activity and the two radio buttons. They read and update the
        // fields set above.
        self.timerSeekBar.setOnSeekBarChangeListener(new AssetsSeekListener(self, timerRadioButton, trackRadioButton));

        self.optionsGroup.setOnCheckedChangeListener(new AssetsModeListener(self, timerRadioButton, trackRadioButton));

        self.enableSwitch.setOnCheckedChangeListener(new AssetsCheckListener(self));

        self.dialogBuilder.setPositiveButton("Ok", new AssetsConfirmListener(self, timerRadioButton, trackRadioButton));

        self.dialogBuilder.setNegativeButton("Close", new AssetsDismissListener());

        // The dialog is not cancelable, so it closes only through Ok or Close.
        self.dialogBuilder.create().show();
    }




    /**
     * Completion is ignored; ads are requested in onCreate without waiting for it.
     */
    private class AdsInitializationListener implements OnInitializationCompleteListener {
        @Override
        public void onInitializationComplete(InitializationStatus initializationStatus) {
        }
    }

}
