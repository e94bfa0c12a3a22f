package app.loader;

import java.util.ArrayList;

/**
 * Receives the songs a loader task has read.
 */
public interface LoadCallback {
    /**
     * Receives the songs the loader task read, as a raw ArrayList.
     */
    void onLoaded(ArrayList list);

    void onFinished();
}
