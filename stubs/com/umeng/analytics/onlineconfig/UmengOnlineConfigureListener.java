// Stand-in for the Umeng analytics SDK's online configuration listener: the interface that
// OnlineConfigListener implements.
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
	void onDataReceived(JSONObject data);
}
