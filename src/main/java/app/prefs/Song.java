package app.prefs;

/**
 * One track of a list: where it plays from (an asset, a local file or a URL) and its state in the
 * player. The duration is in seconds, kept as a String.
 */
public final class Song {
    public String id;
    public String title;
    public String url;
    public String fileName;
    /**
     * Parsed with Integer.parseInt and Long.parseLong, so it must hold a number.
     */
    public String duration;
    /**
     * In ms; the player bar starts from it.
     */
    public int position;
    /**
     * The last PlaybackService state the screen stored while this was the current song.
     */
    public int playState;
    public int replay;

    public Song(String id, String title, String url, String fileName, String duration) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.fileName = fileName;
        this.duration = duration;
    }
}
