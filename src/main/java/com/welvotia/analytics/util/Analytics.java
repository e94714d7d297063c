/*
 * Formats pay-popup, billing and level events as comma-separated key=value labels, so Billing(2,
 * 1) sends "goodIndex=2,action=1", and hands every one to UMGameAgent through onEvent, the single
 * place that reads the AppConfig.isUseAnalytics switch.
 */
package com.welvotia.analytics.util;

import com.umeng.analytics.game.UMGameAgent;

/**
 * Analytics events, each named after its method and carrying its arguments; none is sent while
 * AppConfig.isUseAnalytics is false.
 */
public class Analytics {
	public static void configVersion(int version){
		onEvent("configVersion", "version=" + version);
	}
	
	public static void Popuppay(int goodIndex,int goodSrc,int action){
		onEvent("Popuppay", "goodIndex=" + goodIndex + ",goodSrc=" + goodSrc + ",action=" + action);
	}
	
	public static void Billing(int goodIndex,int action){
		onEvent("Billing", "goodIndex=" + goodIndex + ",action=" + action);
	}
	
	public static void Level(int goodSrc,int action){
		onEvent("Level", "goodSrc=" + goodSrc + ",action=" + action);
	}
	
	private static void onEvent(String event,String label){
		// The flag is read on every call, so changing it takes effect for the next event.
		if(AppConfig.isUseAnalytics){
			UMGameAgent.onEvent(event, label);
		}
	}
}
