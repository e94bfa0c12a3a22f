package loader;

import android.content.Context;

import app.list.DownloadListAdapter;
import app.loader.LoadCallback;

/**
 * The online catalogue with each song pointing at its downloaded file in
 * DownloadListAdapter.downloadDir.
 */
public class SongLoaderTask extends DownloadLoaderTask {

    public SongLoaderTask(Context context, LoadCallback callback) {
        super(context, callback);
    }

    @Override
    protected String urlOf(String remoteUrl, String fileName) {
        // The remote URL is ignored: file name "a.mp3" gives downloadDir + "/a.mp3".
        return DownloadListAdapter.downloadDir + "/" + fileName;
    }
}
