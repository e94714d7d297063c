// Stand-in for the Umeng game analytics SDK. Events are logged with android.util.Log. The online
// parameters come from the local JSON file that the system property umeng.onlineconfig names, never
// from the network: an object whose values are the sections' JSON strings.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;

public class UMGameAgent {
	private static final String TAG = "UMGameAgent";
	private static JSONObject onlineConfig;

	public static void onEvent(String event, String label) {
		Log.i(TAG, event + " " + label);
	}

	public static void updateOnlineConfig(Context context) {
		onlineConfig = null;
		String file = System.getProperty("umeng.onlineconfig");
		if (file == null) {
			return;
		}
		try {
			onlineConfig = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
		} catch (Exception e) {
			Log.w(TAG, "no online configuration from " + file, e);
		}
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
		// Calls the listener at once and keeps no reference, unlike Umeng, which keeps it for data
		// that arrives later.
		if (onlineConfig != null) {
			listener.onDataReceived(onlineConfig);
		}
	}
}
