/*
 * Reads an asset text file on AsyncTask's background thread, skips blank lines, and turns each
 * remaining line into a Song. On the main thread it then calls the callback with the list,
 * followed by onFinished. Subclasses choose a different file through the protected constructor and
 * a different line mapping by overriding songOf.
 */
package loader;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import app.loader.LoadCallback;
import app.prefs.Song;

/**
 * Reads the bundled tracks from assets/tracks.txt, one "id|title|asset url|duration" a line, and
 * hands them to the callback on the main thread.
 */
public class AssetLoaderTask extends AsyncTask<Void, Void, ArrayList<Song>> {
    public final Context context;
    public final LoadCallback callback;
    /**
     * The asset path, relative to the assets folder, that doInBackground opens.
     */
    public final String dataFile;

    public AssetLoaderTask(Context context, LoadCallback callback) {
        this(context, callback, "tracks.txt");
    }

    /**
     * Lets subclasses name another asset, as DownloadLoaderTask does with its catalogue file.
     */
    protected AssetLoaderTask(Context context, LoadCallback callback, String dataFile) {
        this.context = context;
        this.callback = callback;
        this.dataFile = dataFile;
    }

    @Override
    protected ArrayList<Song> doInBackground(Void... params) {
        ArrayList<Song> songs = new ArrayList<>();
        // try-with-resources closes the reader, and with it the asset stream, even when reading
        // fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(dataFile), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines that are empty or only whitespace are skipped and never reach songOf.
                if (!line.trim().isEmpty()) {
                    // The regex escapes the pipe so it splits on a literal "|". For example,
                    // "1|Roqya part 1|audio/a|3000" gives four fields.
                    songs.add(songOf(line.split("\\|")));
                }
            }
        } catch (IOException e) {
            // On a read error the songs parsed so far are still returned, so a failure yields a
            // shorter or empty list rather than null.
            e.printStackTrace();
        }
        return songs;
    }

    /**
     * The song of one line's "|"-separated fields.
     */
    protected Song songOf(String[] fields) {
        // Passes null for the fourth Song argument, the slot DownloadLoaderTask fills with the
        // file name.
        return new Song(fields[0], fields[1], fields[2], null, fields[3]);
    }

    @Override
    protected void onPostExecute(ArrayList<Song> songs) {
        // onLoaded always runs before onFinished.
        callback.onLoaded(songs);
        callback.onFinished();
    }
}
