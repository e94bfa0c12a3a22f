/*
 * Follows the same flow as the online load callback but fills the activity's songAdapter: the
 * songs are stored and the adapter refilled, then the playback service is initialised and the
 * current song restored.
 */
package app.timer;

import com.garvalix.newdays.roqyakkhalidaljalil.ListOnlineActivity;

import java.util.ArrayList;

import app.loader.LoadCallback;

public final class OnlineRefreshListener implements LoadCallback {
    public final ListOnlineActivity activity;

    public OnlineRefreshListener(ListOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ArrayList list) {
        // Update songs
        activity.songs = list;
        activity.songAdapter.replaceItems(activity.songs);
        
        activity.initPlaybackService();
        
        activity.restoreCurrentSong();
    }

    @Override
    public void onFinished() {
    }
}
