/*
 * Fixed in-memory catalogue of twelve gifts, filled once when the class loads and looked up by a
 * string index. Indices 1 to 6 are star packs whose quantity is the star count. Indices 11 to 16
 * are bundles with quantity 1.
 */
package com.welvotia.gift;

import java.util.HashMap;
import java.util.Map;

/**
 * gift storage 
 *
 */
public class GiftRegistry {
	/**
	 * Keys are compared as strings, so callers must pass the index in decimal without padding.
	 */
	static Map<String, GiftInfo> gifts = new HashMap<String, GiftInfo>();
	static {
		GiftInfo g0 = new GiftInfo();
		GiftInfo g1 = new GiftInfo();
		GiftInfo g2 = new GiftInfo();
		GiftInfo g3 = new GiftInfo();
		GiftInfo g4 = new GiftInfo();
		GiftInfo g5 = new GiftInfo();
		GiftInfo g6 = new GiftInfo();
		GiftInfo g7 = new GiftInfo();
		GiftInfo g8 = new GiftInfo();
		GiftInfo g9 = new GiftInfo();
		GiftInfo g10 = new GiftInfo();
		GiftInfo g11 = new GiftInfo();
		
		g0.name = "20星星";
		g0.price = 2.00;  
		g0.quantity = 20;
		g0.code = "001";
		
		g1.name = "45星星";
		g1.price = 4.0;
		g1.quantity = 45;
		g1.code = "002";
		
		g2.name = "70星星";
		g2.price = 6.0;
		g2.quantity = 70;
		g2.code = "003";
		
		g3.name = "120星星";
		g3.price = 10.0;
		g3.quantity = 120;
		g3.code = "004";
		
		g4.name = "230星星";
		g4.price = 18.0;
		g4.quantity = 230;
		g4.code = "005";
		
		g5.name = "260星星";
		g5.price = 20.0;
		g5.quantity = 260;
		g5.code = "006";
		
		g6.name = "限量大礼包";
		g6.price = 4.0;
		g6.quantity = 1;
		g6.code = "011";
		
		g7.name = "幸运大礼包";
		g7.price = 6.0;
		g7.quantity = 1;
		g7.code = "012";
		
		g8.name = "关卡重试";
		g8.price = 6.0;
		g8.quantity = 1;
		g8.code = "013";
		
		g9.name = "新手礼包";
		g9.price = 1.0;
		g9.quantity = 1;
		g9.code = "014";
		
		g10.name = "感恩礼包";
		g10.price = 3.0;
		g10.quantity = 1;
		g10.code = "015";
		
		g11.name = "限时抢购礼包";
		g11.price = 5.0;
		g11.quantity = 1;
		g11.code = "016";
		
		
		// Each key equals the gift's code without its leading zeros, so "13" maps to code "013".
		// Indices 7 to 10 are absent.
		gifts.put("1",g0);
		gifts.put("2",g1);
		gifts.put("3",g2);
		gifts.put("4",g3);
		gifts.put("5",g4);
		gifts.put("6",g5);
		gifts.put("11",g6);
		gifts.put("12",g7);
		gifts.put("13",g8);
		gifts.put("14",g9);
		gifts.put("15",g10);
		gifts.put("16",g11);
		
	}
	
	
	/**
	 * Returns null for any index not in the table, such as "7" or "01".
	 */
	public static GiftInfo getGift(String giftIndex) {				
		return gifts.get(giftIndex);
	}
}
