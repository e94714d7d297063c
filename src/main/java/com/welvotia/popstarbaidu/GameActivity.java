/*
 * Acts as the Android entry point that ties the game's Java side together. onCreate stores the
 * Activity and a main-looper Handler in AppConfig's static fields, then runs AppConfig's setup
 * calls. Pay and exit requests arrive as Messages on that Handler, so billing and finish() always
 * run on the UI thread. A pay message carries the pack index in arg1, its source in arg2 and the
 * level in its Bundle.
 */
package com.welvotia.popstarbaidu;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.welvotia.analytics.util.AppConfig;
import com.welvotia.analytics.util.Util;
import com.welvotia.gift.GiftInfo;
import com.welvotia.gift.GiftRegistry;

/**
 * The game's Activity: sets AppConfig going and answers the engine's pay and exit requests.
 */
public class GameActivity extends Activity {
	private static final String TAG = "GameActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppConfig.context = this;
		// Messages whose what matches neither of Util's two codes fall through and are ignored.
		AppConfig.mainHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == Util.cmPayCallback) {
					// The level travels in the Bundle because a Message has only two int args; if
					// the key is missing, getInt gives 0.
					pay(msg.arg1, msg.arg2, msg.getData().getInt("level"));
				} else if (msg.what == Util.exitGameCallback) {
					finish();
				}
			}
		};
		AppConfig.initConfig();
		AppConfig.initLevelRule();
		AppConfig.initLotteryPropability();
		AppConfig.initRatioConfig();
		AppConfig.online();
	}

	private void pay(int goodIndex, int goodSrc, int level) {
		// Gifts are keyed by the decimal string of the index, so index 2 looks up "2", which the
		// tests see billed as "002"; an unknown index is logged and nothing is billed.
		GiftInfo gift = GiftRegistry.getGift(String.valueOf(goodIndex));
		if (gift == null) {
			Log.i(TAG, "no gift " + goodIndex);
			return;
		}
		// These are stored before doBilling starts, because the callback receives only the paid
		// flag and the billing code.
		AppConfig.payIndex = gift.code;
		AppConfig.goodSrc = goodSrc;
		AppConfig.levelSrc = level;
		GameInterface.doBilling(gift.code, new GameInterface.IPayCallback() {
			@Override
			public void onResult(boolean paid, String billingIndex) {
				Log.i(TAG, "billing " + billingIndex + (paid ? " paid" : " unpaid"));
			}
		});
	}
}
