/*
 * After a load, stores the songs on the online activity and hands them to its download adapter,
 * then initialises the playback service and restores the current song, in that order.
 */
package app.timer;

import com.garvalix.newdays.roqyakkhalidaljalil.ListOnlineActivity;

import java.util.ArrayList;

import app.loader.LoadCallback;

public final class OnlineLoadListener implements LoadCallback {
    public final ListOnlineActivity activity;

    public OnlineLoadListener(ListOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ArrayList list) {
        // Update songs
        activity.songs = list;
        activity.downloadAdapter.replaceItems(activity.songs);
        
        activity.initPlaybackService();
        
        activity.restoreCurrentSong();
    }

    @Override
    public void onFinished() {
    }
}
