/*
 * Stock count for one product, keyed by pid; both ints read 0 when the response omits them.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 商品库存
 */
public class InventoryBean implements Serializable {
	private int pid;
	private int inventory;

	public int getPid() {
		return pid;
	}

	public int getInventory() {
		return inventory;
	}
}
