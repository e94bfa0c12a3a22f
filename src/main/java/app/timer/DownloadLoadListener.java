/*
 * Handles a finished song load for the download list. The list goes into the activity and its
 * shared adapter, and the playback service instance gets the same songs as its playlist,
 * notifications turned on and a pending intent from the activity. If the service is already
 * active, its current song and position are taken over, played and updated in the list.
 */
package app.timer;

import com.garvalix.newdays.roqyakkhalidaljalil.ListDownloadActivity;

import java.util.ArrayList;
import java.util.List;

import app.loader.LoadCallback;
import app.prefs.PlaybackService;
import app.prefs.Song;

public final class DownloadLoadListener implements LoadCallback {
    public final ListDownloadActivity activity;

    public DownloadLoadListener(ListDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ArrayList list) {
        // Update songs
        activity.songs = list;
        activity.sharedAdapter.replaceItems(activity.songs);
        
        activity.playerService = PlaybackService.getInstance(activity.self);
        activity.playerService.notificationEnabled = true;
        List<Song> songs = activity.songs;
        ArrayList playlist = activity.playerService.playlist;
        // clear followed by addAll makes the service playlist mirror the new list exactly; a null
        // playlist is left null and nothing is copied.
        if (playlist != null) {
            playlist.clear();
            playlist.addAll(songs);
        }
        activity.playerService.persistentNotification = true;
        activity.playerService.notificationIntent = activity.createPendingIntent();
        
        // Take over the song the service is currently playing
        if (PlaybackService.isActive()) {
            activity.currentSong = activity.playerService.currentSong;
            if (activity.currentSong != null) {
                activity.currentSong.position = activity.playerService.position;
                activity.playSong(activity.currentSong);
                activity.updateSongInList(activity.currentSong);
            }
        }
    }

    @Override
    public void onFinished() {
    }
}
