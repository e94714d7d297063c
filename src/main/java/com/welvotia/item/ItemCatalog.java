/*
 * Lists the nine item kinds by index. The names double as SharedPreferences keys for lottery
 * weights, and nameById maps each Integer index to the same name.
 */
package com.welvotia.item;

import java.util.HashMap;

/**
 * item kinds info
 *
 */
public class ItemCatalog {
	
	public static int count = 9;
	public static String[] names  = new String [count];
	 public static HashMap nameById = new HashMap();
	  
	 static {
		  names[0] = " ";
		  names[1] = "magicx5";
		  names[2] = "cheapgifx1";
		  names[3] = "colorx5";
		  names[4] = "starx5";
		  names[5] = "colorx1";
		  names[6] = "bomberx1";
		  names[7] = "magicx1";
		  names[8] = "starx100";
		  
		  for (int i = 0; i < names.length; i++) {
			nameById.put(i, names[i]);   
		 }
	}
}
