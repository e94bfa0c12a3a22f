/*
 * Static Android helpers that pick a storage directory, build log tags, write error logs, and read
 * and write single string preferences. Each preference sits in its own SharedPreferences file
 * under the same key "nilai", so the file name alone tells settings apart. Getters return a fixed
 * default string when nothing has been stored. Setters use apply(), which updates the in-memory
 * values at once and writes to disk in the background, so a later get in the same process sees the
 * new value.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.garvalix.newdays.roqyakkhalidaljalil.ListOnlineActivity;

import java.io.File;

public final class AppSettings {



	public static String getStorageDir(Context context) {
		File externalFilesDir;
		boolean isMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		Context appCtx = context.getApplicationContext();
		if (isMounted) {
			// When shared storage is mounted, the first entry of the app-specific external
			// directories is used, which is primary storage. Otherwise the path falls back to the
			// app's internal files directory.
			externalFilesDir = ContextCompat.getExternalFilesDirs(appCtx, null)[0];
		} else {
			externalFilesDir = appCtx.getFilesDir();
		}
		return externalFilesDir.getAbsolutePath();

	}



	public static String getLibraryTag(Class<?> owner) {
		// "dmAudioStreamingLib_" is 20 chars; longer class names are cut to their first two characters
		String simpleClassName = owner.getSimpleName();
		String ownerTag;
		// With the 20-character prefix, 23 - 20 = 3. For "Player" (6 > 3) the tag becomes
		// "dmAudioStreamingLib_Pl", which is 22 characters. A name such as "Ab" is kept whole. The
		// 23 bound matches Android's log tag length limit.
		if (simpleClassName.length() > 23 - "dmAudioStreamingLib_".length()) {
			ownerTag = simpleClassName.substring(0, 23 - "dmAudioStreamingLib_".length() - 1);
		} else {
			ownerTag = simpleClassName;
		}
		return "dmAudioStreamingLib_" + ownerTag;
	}



	public static void logError(String TAG, Exception ex, Object... messages) {
		// The whole method does nothing unless ERROR is loggable for this tag, so no string
		// building happens when logging is off.
		if (!Log.isLoggable(TAG, Log.ERROR)) {
			return;
		}
		String result;
		// This path is used when there is exactly one message and no exception, and it skips the
		// StringBuilder.
		if (ex == null && messages.length == 1) {
			result = messages[0].toString();
		} else {
			StringBuilder buf = new StringBuilder();
			// Messages are joined with no separator, so callers must include their own spaces or
			// punctuation.
			for (Object msg : messages) {
				buf.append(msg);
			}
			if (ex != null) {
				// The stack trace goes on its own line after the joined messages.
				buf.append("\n");
				buf.append(Log.getStackTraceString(ex));
			}
			result = buf.toString();
		}
		Log.println(Log.ERROR, TAG, result);
	}



	

	////////////////////////////////////////////////////////////////////////////////
	// PREFERENCES
	////////////////////////////////////////////////////////////////////////////////

	public static String getRepeatSetting(Context context) {
		// This getter returns "0" when no value has been stored yet.
		return context.getSharedPreferences("settingadsbanner", Context.MODE_PRIVATE).getString("nilai", "0");
	}
	public static void setRepeatSetting(AppCompatActivity context, String setting) {
		SharedPreferences.Editor prefs = context.getSharedPreferences("settingadsbanner", Context.MODE_PRIVATE).edit();
		prefs.putString("nilai", setting);
		prefs.apply();
	}

	public static String getFromManaSetting(Context context) {
		return context.getSharedPreferences("FROMMANA", Context.MODE_PRIVATE).getString("nilai", "0");
	}
	public static String getFromMana2Setting(Context context) {
		return context.getSharedPreferences("FROMMANA2", Context.MODE_PRIVATE).getString("nilai", "0");
	}
	public static void setFromMana2Setting(AppCompatActivity context, String setting) {
		SharedPreferences.Editor prefs = context.getSharedPreferences("FROMMANA2", Context.MODE_PRIVATE).edit();
		prefs.putString("nilai", setting);
		prefs.apply();
	}
	public static String getPlayIdSetting(Context context) {
		return context.getSharedPreferences("IDPLAY",  Context.MODE_PRIVATE).getString("nilai", "0");
	}
	public static void setPlayIdSetting(Context context, String setting) {
		SharedPreferences.Editor prefs = context.getSharedPreferences("IDPLAY", Context.MODE_PRIVATE).edit();
		prefs.putString("nilai", setting);
		prefs.apply();
	}

	// ----- ----- ----- ----- -----
	// shared preferences : miscellaneous settings

	public static void setJenisSetting(AppCompatActivity context, String setting) {
		SharedPreferences.Editor prefs = context.getSharedPreferences("JENIS", Context.MODE_PRIVATE).edit();
		prefs.putString("nilai", setting);
		prefs.apply();
	}
	public static String getJenisSetting(Context context) {
		return context.getSharedPreferences("JENIS",  Context.MODE_PRIVATE).getString("nilai", "0");
	}
	public static void setSstSetting(Context context, String setting) {
		SharedPreferences.Editor prefs = context.getSharedPreferences("SST", Context.MODE_PRIVATE).edit();
		prefs.putString("nilai", setting);
		prefs.apply();
	}
	public static String getSstSetting(Context context) {
		// Unlike most settings here, this one defaults to "no" rather than "0".
		return context.getSharedPreferences("SST",  Context.MODE_PRIVATE).getString("nilai", "no");
	}
	public static String getModeSetting(ListOnlineActivity context) {
		return context.getSharedPreferences("MODEE",  Context.MODE_PRIVATE).getString("nilai", "0");
	}
	public static void setTimerSetting(AppCompatActivity context, String setting) {
		SharedPreferences.Editor prefs = context.getSharedPreferences("TIMER", Context.MODE_PRIVATE).edit();
		prefs.putString("nilai", setting);
		prefs.apply();
	}
	public static String getTimerSetting(Context context) {
		// The timer defaults to "5" when unset, the same as the track setting below.
		return context.getSharedPreferences("TIMER", Context.MODE_PRIVATE).getString("nilai", "5");
	}
	public static void setTrackSetting(AppCompatActivity context, String setting) {
		SharedPreferences.Editor prefs = context.getSharedPreferences("TRACK", Context.MODE_PRIVATE).edit();
		prefs.putString("nilai", setting);
		prefs.apply();
	}
	public static String getTrackSetting(Context context) {
		return context.getSharedPreferences("TRACK", Context.MODE_PRIVATE).getString("nilai", "5");
	}

}
