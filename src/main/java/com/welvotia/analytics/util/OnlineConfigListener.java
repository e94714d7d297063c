package com.welvotia.analytics.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.welvotia.item.ItemCatalog;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes Umeng online parameters to SharedPreferences only. AppConfig's arrays and ratios change
 * when their init methods run again.
 */
class OnlineConfigListener implements UmengOnlineConfigureListener {

	@Override
	public void onDataReceived(JSONObject data) {
		if(data == null){
			return ;
		}
		if(!AppConfig.isUseOnlineUpdateData){
			return;
		}
		
		// Each section is a JSON string that is parsed again. getString throws on a missing key,
		// so a missing check (DebugMode to ConfigVersion) ends the update through the catch; a
		// missing data section below is read with optString and skipped.
		try {
			//debug flag 
			String str = data.getString("DebugMode");
			if(str == null){
				return ;
			}
			JSONObject obj = new JSONObject(str);
			// A debug payload is never applied. The checks below also require matching versionName
			// and channelName.
			if(obj.getBoolean("debug")){
				return ; 
			}
			
			//package version check 
			str = data.getString("PackageVersion");
			if(str == null){
				return ;
			}
			obj = new JSONObject(str);
			String version = obj.getString("versionname");
			if(!AppConfig.versionName .equals(version)){
				return ;
			}
			
			//channel check 
			str = data.getString("Channel");
			if(str == null){
				return ;
			}
			obj = new JSONObject(str);
			String channelName = obj.getString("name");
			if(!AppConfig.channelName.equals(channelName)){
				return ;
			}
			
			//configure version check 
			str = data.getString("ConfigVersion");
			if(str == null){
				return ;
			}
			obj = new JSONObject(str);
			int currVersion = obj.getInt("version");
			// Equal or older versions are ignored, so a payload is applied at most once per
			// version number once all its sections are stored.
			if(AppConfig.configVer >=  currVersion){
				return ;
			}
			//lottery propability
			str = data.optString("LotteryProbability", null);
			if(str != null){
				Editor editor= AppConfig.context.getSharedPreferences("LotteryProbabilitys", Context.MODE_PRIVATE).edit();
				
				obj = new JSONObject(str);
				// Index 0 ("nothing") is skipped; the array is read in ItemCatalog.names order.
				JSONArray ar = obj.getJSONArray("probability");
				// from index 1
				for (int i = 1; i < ar.length(); i++) {
					editor.putInt(ItemCatalog.names[i], ar.getInt(i));
				}
				//set the flag , mark the collection is valid 
				editor.putInt("probabilityValid", 1);
				editor.apply();
			}
			
			//level rules 
			str = data.optString("LevelRule", null);
			if(str != null){
				SharedPreferences levelPreferences = AppConfig.context.getSharedPreferences("LevelRules", Context.MODE_PRIVATE);
				Editor levelEdit = levelPreferences.edit();
				
				obj = new JSONObject(str);
				JSONArray ar = obj.getJSONArray("rule");
				// The length is stored with the entries. initLevelRule treats 0, or 100000 and
				// above, as no stored rules.
				levelEdit.putInt("levellength", ar.length());
				for (int i = 0; i < ar.length(); i++) {
					levelEdit.putInt(i+"", ar.getInt(i));
				}	
				levelEdit.apply();
			}
			
			//ratio configure
			str = data.optString("Ratio", null);
			if(str != null){
				SharedPreferences ratioPreferences = AppConfig.context.getSharedPreferences("RatioConfig", Context.MODE_PRIVATE);
				Editor ratioEdit = ratioPreferences.edit();
				
				obj = new JSONObject(str);
				int ratio = obj.getInt("PopGift");
				// Zero leaves the stored ratio unchanged.
				if(ratio != 0){
					ratioEdit.putInt("PopGift",ratio);
				}
				ratio = obj.getInt("PopLottery");
				if(ratio != 0 ){
					ratioEdit.putInt("PopLottery",ratio);
				}
				ratioEdit.apply();
			}					
			
			SharedPreferences preferences = AppConfig.context.getSharedPreferences("ConfigVersion",
					Context.MODE_PRIVATE);
			// The version is stored after the sections, so a parse failure leaves it to be
			// applied again on the next delivery.
			Editor edit = preferences.edit();
			edit.putInt("configver", currVersion);
			edit.apply();
			AppConfig.configVer = currVersion;
			Analytics.configVersion(currVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
