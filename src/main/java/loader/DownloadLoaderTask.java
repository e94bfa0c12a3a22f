package loader;

import android.content.Context;

import app.loader.LoadCallback;
import app.prefs.Song;

/**
 * Reads the online catalogue from assets/online.txt, one "id|title|url|file name|duration" a line,
 * and hands it to the callback on the main thread.
 */
public class DownloadLoaderTask extends AssetLoaderTask {

    public DownloadLoaderTask(Context context, LoadCallback callback) {
        super(context, callback, "online.txt");
    }

    @Override
    protected Song songOf(String[] fields) {
        // Field 3, the file name, feeds both urlOf and the song; field 4 is the duration.
        return new Song(fields[0], fields[1], urlOf(fields[2], fields[3]), fields[3], fields[4]);
    }

    /**
     * Catalogue songs stream from their remote URL.
     */
    protected String urlOf(String remoteUrl, String fileName) {
        // SongLoaderTask overrides this to point at the downloaded file.
        return remoteUrl;
    }
}
