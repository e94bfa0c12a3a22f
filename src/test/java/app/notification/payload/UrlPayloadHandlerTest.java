package app.notification.payload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlPayloadHandlerTest {

    private static JSONObject payload(String custom) throws Exception {
        return new JSONObject().put("custom", custom);
    }

    @Test
    public void parseLaunchUrlReturnsTrimmedUrlOnlyWhenOpensHandledAndNotSuppressed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences settings = context.getSharedPreferences("onesignal_settings", Context.MODE_PRIVATE);

        assertEquals("https://example.org/page",
                new UrlPayloadHandler(context, payload("{\"u\":\"  https://example.org/page \"}")).parseLaunchUrl().toString());
        assertNull(new UrlPayloadHandler(context, payload("{\"a\":1}")).parseLaunchUrl());
        assertNull(new UrlPayloadHandler(context, payload("{\"u\":\"\"}")).parseLaunchUrl());

        settings.edit().putBoolean("suppress_launch_urls", true).commit();
        assertNull(new UrlPayloadHandler(context, payload("{\"u\":\"https://example.org\"}")).parseLaunchUrl());

        settings.edit().putBoolean("suppress_launch_urls", false).putBoolean("notification_open_handled", false).commit();
        assertNull(new UrlPayloadHandler(context, payload("{\"u\":\"https://example.org\"}")).parseLaunchUrl());
    }
}
