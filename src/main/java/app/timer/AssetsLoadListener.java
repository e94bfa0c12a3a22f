/*
 * Receives the loaded track list, puts it into the activity and its list adapter, and, when the
 * playback service is active, shows and requeues the song that service is playing, with the
 * service's position. It ends by storing the adapter's item count as trackCount, which is the seek
 * bar maximum in track mode.
 */
package app.timer;

import com.garvalix.newdays.roqyakkhalidaljalil.ListAssetsActivity;

import java.util.ArrayList;

import app.loader.LoadCallback;
import app.prefs.PlaybackService;

public final class AssetsLoadListener implements LoadCallback {
    public final ListAssetsActivity activity;

    public AssetsLoadListener(ListAssetsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ArrayList list) {
        // Update tracks
        activity.tracks = list;
        activity.listAdapter.replaceItems(activity.tracks);
        
        activity.prepareNotification();
        // Take over the song the service is currently playing
        if (PlaybackService.isActive()) {
            activity.currentTrack = activity.playbackService.currentSong;
            if (activity.currentTrack != null) {
                // The position is copied from the service first, so displayTrack and
                // replaceInQueue both receive the service's current position.
                activity.currentTrack.position = activity.playbackService.position;
                activity.displayTrack(activity.currentTrack);
                activity.replaceInQueue(activity.currentTrack);
            }
        }
        activity.trackCount = ListAssetsActivity.listAdapter.getCount();
    }

    @Override
    public void onFinished() {
    }
}
