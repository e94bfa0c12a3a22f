/*
 * One two-field holder serves several unrelated callbacks, and the constructor used decides what
 * first and second hold and which methods can be called. Built from a tracker and source,
 * onTaskComplete removes that source from the tracker's pendingSources. Built from a context and
 * notification payload, parseLaunchUrl turns the "u" entry of the payload's "custom" JSON into a
 * Uri, subject to the OneSignal open-activity settings. Built from a name and value, g hands both
 * to the target's P0.
 */
package app.notification.payload;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.internal.ads.fk2;
import com.google.android.gms.internal.ads.hx1;
import com.google.android.gms.internal.ads.lq;
import com.google.android.gms.internal.ads.o70;
import com.google.android.gms.internal.ads.z01;
import com.onesignal.OSNotificationOpenAppSettings;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import requests.RequestTracker;
import tasks.TaskCompleteCallback;
import tasks.TaskResult;
import tasks.TaskSource;

// Holds two values whose meaning depends on the constructor that was used.
public final class UrlPayloadHandler implements TaskCompleteCallback, hx1, z01 {
    /**
     * Both fields are typed Object, so each method casts them back, and a method called on an
     * instance from a non-matching constructor throws ClassCastException.
     */
    public final Object first;
    public final Object second;

    public UrlPayloadHandler(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * The result is not inspected, so the source is removed however the task ended.
     */
    @Override
    public final void onTaskComplete(TaskResult result) {
        ((RequestTracker) this.second).pendingSources.remove((TaskSource) this.first);
    }

    public UrlPayloadHandler() {
        this.first = new ConcurrentHashMap<>();
        this.second = new AtomicInteger(0);
    }

    public UrlPayloadHandler(Context context, JSONObject fcmPayload) {
        this.first = context;
        this.second = fcmPayload;
    }

    /**
     * The tracker is stored in second and the source in first, the reverse of the argument order,
     * to match the casts in onTaskComplete.
     */
    public UrlPayloadHandler(RequestTracker tracker, TaskSource source) {
        this.second = tracker;
        this.first = source;
    }

    public UrlPayloadHandler(String name, lq value) {
        this.first = name;
        this.second = value;
    }

    /**
     * Only valid for instances made with the Context/JSONObject constructor. Returns null unless
     * both OneSignal settings checks pass and "custom" holds a non-empty "u" value; a missing or
     * non-JSON "custom" throws JSONException.
     */
    public final Uri parseLaunchUrl() throws JSONException {
        Context context = (Context) this.first;
        // The settings checks run before any parsing, so a malformed payload throws nothing when
        // opening is disabled or launch URLs are suppressed.
        if (!OSNotificationOpenAppSettings.INSTANCE.getShouldOpenActivity(context)) {
            return null;
        }

        if (OSNotificationOpenAppSettings.INSTANCE.getSuppressLaunchURL(context)) {
            return null;
        }

        JSONObject customJson = new JSONObject(((JSONObject) this.second).optString("custom"));

        if (!customJson.has("u")) {
            return null;
        }

        String launchUrl = customJson.optString("u");

        // A present but empty entry, as in {"u":""}, still yields null.
        if (launchUrl.equals("")) {
            return null;
        }

        // Trimming drops surrounding whitespace, so a value with a trailing newline is parsed
        // without it.
        return Uri.parse(launchUrl.trim());
    }

    @Override
    public final void e(Object value) {
        // The cast throws ClassCastException for anything that is not an fk2, and the value is
        // then discarded.
        fk2 ignored = (fk2) value;
    }

    /**
     * Uses the name and value from the String/lq constructor.
     */
    @Override
    public final void g(Object target) {
        ((o70) target).P0((String) this.first, (lq) this.second);
    }

    /**
     * The throwable is discarded.
     */
    @Override
    public final void q(Throwable e) {}
}
