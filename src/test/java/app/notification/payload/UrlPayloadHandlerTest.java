/*
 * Checks when parseLaunchUrl returns a URL from a notification payload, under three manifest
 * settings. The settings are written into the app's meta-data in Robolectric's package manager and
 * forced to be read again after each change. The payload's "custom" field holds a JSON string
 * whose "u" key carries the URL.
 */
package app.notification.payload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.onesignal.ApplicationInfoHelper;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlPayloadHandlerTest {

    /**
     * Wraps the given JSON text as the "custom" string of a new payload object.
     */
    private static JSONObject payload(String custom) throws Exception {
        return new JSONObject().put("custom", custom);
    }

    /**
     * OneSignal reads its settings from the manifest's meta-data and keeps the ApplicationInfo it
     * read first, so after each change the test makes it read them again.
     */
    private static void rereadManifest() throws Exception {
        // The field is static, so set(null, null) clears it for the whole test process.
        Field cachedInfo = ApplicationInfoHelper.class.getDeclaredField("cachedInfo");
        cachedInfo.setAccessible(true);
        cachedInfo.set(null, null);
    }

    @Test
    public void parseLaunchUrlReturnsTrimmedUrlOnlyWhenOpensHandledAndNotSuppressed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is the package manager's own ApplicationInfo for the app, so edits to it show up
        // when OneSignal reads the manifest.
        ApplicationInfo info = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).applicationInfo;
        // Starts from an empty bundle so no earlier setting applies. Later puts edit this same
        // bundle in place.
        Bundle metaData = info.metaData = new Bundle();
        rereadManifest();

        // The URL comes back with the surrounding spaces trimmed.
        assertEquals("https://example.org/page",
                new UrlPayloadHandler(context, payload("{\"u\":\"  https://example.org/page \"}")).parseLaunchUrl().toString());
        // A payload without "u" gives null, and so does an empty "u" on the next line.
        assertNull(new UrlPayloadHandler(context, payload("{\"a\":1}")).parseLaunchUrl());
        assertNull(new UrlPayloadHandler(context, payload("{\"u\":\"\"}")).parseLaunchUrl());

        metaData.putBoolean("com.onesignal.suppressLaunchURLs", true);
        rereadManifest();
        // With launch URLs suppressed, even a valid URL gives null.
        assertNull(new UrlPayloadHandler(context, payload("{\"u\":\"https://example.org\"}")).parseLaunchUrl());

        // Suppression is turned back off, so the next null comes from the DISABLE open setting
        // alone.
        metaData.putBoolean("com.onesignal.suppressLaunchURLs", false);
        metaData.putString("com.onesignal.NotificationOpened.DEFAULT", "DISABLE");
        rereadManifest();
        assertNull(new UrlPayloadHandler(context, payload("{\"u\":\"https://example.org\"}")).parseLaunchUrl());
        // Clears the cache once more so no cached info with these settings is left behind.
        rereadManifest();
    }
}
