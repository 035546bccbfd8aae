package com.ellaza.bz.app.bean;

import java.io.Serializable;

public class HomeShopBean implements Serializable {

	public static class DiscountInfo implements Serializable {
	}
}
