// Stand-in for the Cocos2d-x engine's helper: it logs the version that the game hands it.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxHelper {
	public static void returnVersion(String version) {
		Log.i("Cocos2dxHelper", "returnVersion " + version);
	}
}
