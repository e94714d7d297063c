/*
 * Plain record for one purchasable gift: its code, name, quantity and price.
 */
package com.welvotia.gift;

/**
 * gift information entity
 */
public class GiftInfo {
	public String code;
	public String name;
	public int quantity;
	public double  price;
}
