/*
 * Static entry points that read the loaded configuration and forward game actions to the main
 * thread. Payment and exit requests are posted as messages to AppConfig.mainHandler, which must be
 * set first. Opening and closing a payment each report to Analytics, with status 1 and 2
 * respectively.
 */
package com.welvotia.analytics.util;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.welvotia.popstarbaidu.R;

import org.cocos2dx.lib.Cocos2dxHelper;

public class Util{
	public static final int cmPayCallback = 0;
	public static final int exitGameCallback = 1; 
	
	public static int getGiftPopRatio(){
		return AppConfig.giftPopRatio;
	}
	
	public static int getLotteryPopRatio(){
		return AppConfig.lotteryPopRatio;
	}
	
	/**
	 * 获取当前关的积分
	 * @param level
	 * @return
	 */
	public static int  getLevelValue(int level){
		// Levels beyond the table extend the last threshold by 4000 each. With 200 levels, level
		// 203 gives LevelRule[199] + 12000. Level 0 returns 0.
		if(level > AppConfig.levelNum){
			return  AppConfig.LevelRule[AppConfig.levelNum - 1]  + (level - AppConfig.levelNum)*4000;
		}else if(level == 0){
			return 0;
		}else{
			return AppConfig.LevelRule[level -1];
		}
	}
	
	/**
	 * @param index
	 * @return item probability 
	 */
	public static int getLotteryProbability(int index){
		// Index 0 and any out-of-range index return 0.
		if(index <= 0 || index >= AppConfig.lotteryPropablity.length){
			return 0;
		}else{
			return AppConfig.lotteryPropablity[index];
		}
	}
	
    public static void exitGame() {
    	Message message = Message.obtain();
    	message.what = Util.exitGameCallback;
    	AppConfig.mainHandler.sendMessage(message);
    }
    
    public static void cmPayEx2(int goodIndex,int goodSrc,int level) {
    	Message message = Message.obtain();
    	message.what = Util.cmPayCallback;
    	// The handler reads the good from arg1, its source from arg2 and the level from the bundle
    	// key "level".
    	message.arg1 = goodIndex;
    	message.arg2 = goodSrc;
    	
    	Bundle data = new Bundle();
    	data.putInt("level", level);
    	message.setData(data);
    	
    	AppConfig.mainHandler.sendMessage(message);
    	Analytics.Popuppay(goodIndex,goodSrc,1);
    	Analytics.Billing(goodIndex,1);
    	Analytics.Level(goodSrc,1); 
    }
    
    
    public static boolean getIsOpenMusic() {
    	// Only platform 1 asks the billing SDK. With the default of 3, music is always reported as
    	// on.
    	if(AppConfig.SIM_CARD_PLATFORM == 1){
    		return GameInterface.isMusicEnabled();
    	}else{
    		return true;
    	}
    }
    
    /**
     * 关闭界面，暂定处理 支付 和 关卡
     * @param goodIndex
     * @param goodSrc
     */
    public static void colseUI(int goodIndex,int goodSrc) {
    	Analytics.Popuppay(goodIndex,goodSrc,2);
    	Analytics.Billing(goodIndex,2);
    	Analytics.Level(goodSrc,2); 
    	Log.i("analyTest", "from colseUI, come = " + goodSrc);
    }
    
    public static void getVersion(){
    	Cocos2dxHelper.returnVersion((String)AppConfig.context.getText(R.string.version_data));
    }
}
