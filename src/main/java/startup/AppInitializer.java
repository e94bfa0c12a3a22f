package startup;

import android.os.Environment;
import android.os.StrictMode;

/**
 * Start-up steps that the screens and adapters run before they use the player or the storage.
 */
public final class AppInitializer {

    /**
     * The player prepares remote tracks from the screens' threads, so network calls are allowed
     * there.
     */
    public static void initialize() {
        // permitAll lifts every thread check, not only network, and only on the thread that calls
        // it.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }

    /**
     * Whether the external storage, where downloads are kept when it is there, is mounted.
     */
    public static boolean checkSDCard() {
        // A read-only mount counts as not mounted.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
