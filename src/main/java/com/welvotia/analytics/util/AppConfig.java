/*
 * Holds the game's process-wide settings as static fields and fills them from private
 * SharedPreferences files, falling back to built-in values when nothing usable is stored. context
 * must be set before any init method runs, because each one reads its file through it. online()
 * registers OnlineConfigListener, which writes newer server values into the same files. Apart from
 * configVer, those values reach these fields only when the matching init method runs again.
 */
package com.welvotia.analytics.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.welvotia.item.ItemCatalog;
import com.umeng.analytics.game.UMGameAgent;

public class AppConfig {
	public static Handler analyeHandler  = null;
	public static Context  context = null;
	
	public static Handler mainHandler = null;
	public static boolean isUseAnalytics = true;
	public static boolean isUseOnlineUpdateData = true;
	public static boolean isDebugAnalytics = false;	
	
	public static int  giftPopRatio;
	public static int  lotteryPopRatio;
		
	public static int[] LevelRule;
	/**
	 * Default number of level thresholds. initLevelRule replaces it with the stored length, and
	 * Util.getLevelValue extrapolates past it.
	 */
	public static int levelNum = 200;
	
	public static boolean testPay = false;
	
	public static String testBillingIndex;
	public static int  goodSrc = 0;
	public static int  levelSrc = 0;
	
	/**
	 * Lottery weights indexed like ItemCatalog.names; the built-in values sum to 100.
	 */
	public static int[] lotteryPropablity = new int[ItemCatalog.count];
	
	public static int configVer = 1;

	public static String channelName = "BD";
	
	public static String versionName = "1.3";
	
	public static String payIndex;
	
	public static int SIM_CARD_PLATFORM = 3;

	
	/**
	 * Computes a level's threshold recursively by adding a band-dependent step to the previous
	 * level's threshold. For example, for level 6, getScore(5) is 8500, and 6 is divisible by 3,
	 * so it returns 11000.
	 */
	private static int getScore(int level){
		int score =0;
		int preScore = 0;
		if(level>1){
			preScore = getScore(level-1);
		}else{
			preScore = 1000;
		}		
		
		if (level==1) {
			score  = 1000;
		}else if(level==2){
			score = 2500;
		}else if(level==3){
			score= 4500;
		}else if(level<=10){
			if(level%3==0){
				score = preScore + 2500;
			}else{
				score = preScore + 2000;
			}
		}else if(level<=20){
			if(level%2==0){
				score = preScore + 3000;
			}else{
				score = preScore + 2500;
			}
		}else if(level<=30){
			if(level%3==0){
				score = preScore + 3500;
			}else{
				score = preScore +3000;
			}
		}else {
			if(level%2==0){
				score = preScore + 4000;
			}else{
				score = preScore +3500;
			}
		}
		return score; 
	}
	
	/**
	 * init configure file version 
	 */
	public static void initConfig(){
		SharedPreferences preferences = context.getSharedPreferences("ConfigVersion", Context.MODE_PRIVATE);
		if(preferences == null){
			configVer = 0;
		}else{
			configVer = preferences.getInt("configver", 0);
		}
	}
	
	public static void initOriginalLevelRule() {
		LevelRule = new int[levelNum];
		for (int i = 0; i < levelNum; i++) {
			LevelRule[i] = getScore(i+1);
		}
	}
	
	/**
	 * init level rule list
	 */
	public static void initLevelRule(){		
		SharedPreferences preferences = context.getSharedPreferences("LevelRules", Context.MODE_PRIVATE);

		if(preferences == null){
			initOriginalLevelRule();
		}else{
			
			// 100000 is the sentinel for a missing length. A stored length of 0, or one at least
			// that large, falls back to the computed table.
			int nums = preferences.getInt("levellength", 100000);
			if(nums >= 100000 || nums == 0){
				initOriginalLevelRule();
				return ; 
			}
					
			levelNum = nums;
			LevelRule = new int[levelNum];
			int score = 0;
			// Repairs entries so the thresholds keep rising. A non-positive entry becomes 1000 at
			// index 0, or else the previous threshold plus 3000. A raw entry below the previous
			// threshold also becomes the previous threshold plus 3000. For example, stored 1000,
			// 0, 2000 gives 1000, 4000, 7000.
			for (int i = 0; i < levelNum; i++) {
				score = preferences.getInt(i + "", 0);
				LevelRule[i] = score;
				if(score == 0 || score < 0){
					if(i== 0){
						LevelRule[0] = 1000;
					}else{
						LevelRule[i] = LevelRule[i-1]+3000;
					}
				}
				
				//make sure level rule normal data
				if(i >0 ){
					if(score < LevelRule[i-1]){
						LevelRule[i] = LevelRule[i-1]+3000;
					}
				}
			}
		}
	}

	public static void initOriginalLotteryPropability(){
		lotteryPropablity[0] = 0;// add nothing
		lotteryPropablity[1] = 0;//magicx5
		lotteryPropablity[2] = 70;//cheapgifx1 
		lotteryPropablity[3] = 1;//colorx5
		lotteryPropablity[4] = 17;//starx5
		lotteryPropablity[5] = 5;//colorx1 
		lotteryPropablity[6] = 5;//bomberx1
		lotteryPropablity[7] = 1;//magicx1
		lotteryPropablity[8] = 1;//starx100
	}
	
	
	/**
	 * 初始化抽奖概率
	 */
	public static void initLotteryPropability(){
		SharedPreferences pf = context.getSharedPreferences("LotteryProbabilitys", Context.MODE_PRIVATE);
		int valid = pf.getInt("probabilityValid", 0);
		// Weights stay built-in until the stored flag probabilityValid is nonzero. After that,
		// each weight is read by item name, with 0 for a missing name.
		if(pf == null || valid == 0){
			initOriginalLotteryPropability();
		}else{
			for (int i = 0; i < lotteryPropablity.length; i++) {
				lotteryPropablity[i] = pf.getInt(ItemCatalog.names[i], 0);
			}
		}
	}
	
	/**
	 * 初始化概率 ,请确保配置文件无误
	 */
	public static void initRatioConfig(){
		SharedPreferences preferences = context.getSharedPreferences("RatioConfig", Context.MODE_PRIVATE);

		if(preferences == null){
			giftPopRatio = 3;	
			lotteryPopRatio = 5;
		}else{
			giftPopRatio = preferences.getInt("PopGift", 3);
			lotteryPopRatio = preferences.getInt("PopLottery",5);
		}
	}
	
	public static void online(){		
		UMGameAgent.updateOnlineConfig(context);
		UMGameAgent.setOnlineConfigureListener(new OnlineConfigListener());
	}
}
