/*
 * Starts the app through its launcher intent, clicks each entry button on the main screen and
 * checks which screen it opens. Each opened screen is then built, shown and torn down in turn. A
 * second test drives the list screen's options menu. Both tests depend on the paused choreographer
 * and the reset player singleton from setUp.
 */
package com.garvalix.newdays.roqyakkhalidaljalil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;


import com.garvalix.newdays.roqyakkhalidaljalil.Services.MusicPlayService;
import com.garvalix.newdays.roqyakkhalidaljalil.roqya.home;

import com.squareup.picasso.PicassoProvider;

import app.prefs.PlaybackService;
import dialogs.AboutDialogFragment;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app from its launcher entry, as the README's start command does, and opens each
 * screen from it.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Before
    public void setUp() throws Exception {
        // Frames come with the clock the test moves: the screens' 10 ms loops redraw without end.
        ShadowChoreographer.setPaused(true);
        // The player is a process singleton; each test starts as a new process would.
        Field instance = PlaybackService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static field with set(null, null) makes the next use build a new player.
        instance.set(null, null);
    }

    @Test
    public void launcherOpensEveryEntry() {
        // Registers Picasso's content provider, which gives Picasso its context, before any screen
        // is built.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Every media source reports 3000 ms and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.garvalix.newdays.roqyakkhalidaljalil");
        assertNotNull(launch);
        // The launcher entry must be MainActivity itself.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // The entry buttons are found as siblings of open_offline. The loop reads the first four
        // children by index, so their order in the layout must match screens.
        LinearLayout entries = (LinearLayout) main.findViewById(R.id.open_offline).getParent();
        Class<?>[] screens = {ListAssetsActivity.class, ListOnlineActivity.class, ListDownloadActivity.class, home.class};
        for (int i = 0; i < screens.length; i++) {
            Button entry = (Button) entries.getChildAt(i);
            assertTrue(entry.getText().length() > 0);
            entry.performClick();
            // Under Robolectric, a click only records the start intent, so the screen is built
            // from that intent on the next lines.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup();
            // Moves the main looper 50 ms so work each screen posts at start can run. With frames
            // paused, this is also what makes them come.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            assertTrue(screen.get().getWindow().getDecorView().isShown());
            // Each screen is destroyed before the next is opened, so only one screen follows the
            // player at a time.
            screen.pause().stop().destroy();
        }

        main.findViewById(R.id.start_recitation).performClick();
        // start_recitation starts a service rather than a screen, so the test reads the next
        // started service.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(new ComponentName(main, MusicPlayService.class), service.getComponent());
        // Prints the title and the number of entry buttons to the test output.
        System.out.println("Started " + main.getTitle() + ": " + entries.getChildCount() + " entries shown");
    }

    @Test
    public void menuShowsAboutAndStartsItsIntents() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        ListAssetsActivity screen = Robolectric.buildActivity(ListAssetsActivity.class).setup().get();

        // The about dialog is a fragment added under the "ABOUT" tag, and it appears only after
        // the looper runs.
        shadowOf(screen).clickMenuItem(R.id.about);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("ABOUT") instanceof AboutDialogFragment);

        shadowOf(screen).clickMenuItem(R.id.share);
        // Share goes through a chooser, whose EXTRA_INTENT carries the ACTION_SEND intent.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with the store query that carries this package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + screen.getPackageName()));

        int[] links = {R.id.rate, R.id.privacy, R.id.consMoreApp};
        // Each prefix matches the menu item at the same index in links. For example, rate must
        // open a store URL that starts with the first prefix.
        String[] starts = {"https://play.google.com/store/apps/details?id=", "https://privacy.example/", "https://apps.example/"};
        for (int i = 0; i < links.length; i++) {
            shadowOf(screen).clickMenuItem(links[i]);
            Intent view = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue(view.getDataString().startsWith(starts[i]));
        }
    }
}
