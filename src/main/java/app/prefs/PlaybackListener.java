package app.prefs;

/**
 * Receives PlaybackService's events: its state (6 buffering, 3 playing, 2 paused, 1 stopped,
 * 0 none), its position in ms, and the track it moved to.
 */
public interface PlaybackListener {
    void onPlaybackStateChanged(int state);

    /**
     * Sent when the playlist has ended and no song is current any more.
     */
    void onPlaybackReset();

    void onPositionChanged(int position);

    void onTrackStarted(Song song);

    void onTrackChanged(Song song);

    /**
     * Sent by previous(); play() sends onTrackStarted and next() sends onTrackChanged.
     */
    void onTrackSelected(Song song);
}
