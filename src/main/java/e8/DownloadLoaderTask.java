package e8;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import app.loader.LoadCallback;
import app.prefs.Song;
import loader.AssetLoaderTask;

/**
 * Reads the online catalogue from assets/online.txt, one "id|title|url|file name|duration" a line,
 * and hands it to the callback on the main thread.
 */
public class DownloadLoaderTask extends AsyncTask<Void, Void, ArrayList<Song>> {
    public final Context context;
    public final LoadCallback callback;

    public DownloadLoaderTask(Context context, LoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected ArrayList<Song> doInBackground(Void... params) {
        ArrayList<Song> songs = new ArrayList<>();
        for (String[] fields : AssetLoaderTask.readLines(context, "online.txt")) {
            songs.add(new Song(fields[0], fields[1], urlOf(fields[2], fields[3]), fields[3], fields[4]));
        }
        return songs;
    }

    /**
     * Catalogue songs stream from their remote URL.
     */
    protected String urlOf(String remoteUrl, String fileName) {
        return remoteUrl;
    }

    @Override
    protected void onPostExecute(ArrayList<Song> songs) {
        callback.onLoaded(songs);
        callback.onFinished();
    }
}
