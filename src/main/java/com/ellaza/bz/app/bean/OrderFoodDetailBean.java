package com.ellaza.bz.app.bean;

import java.io.Serializable;

public class OrderFoodDetailBean implements Serializable {

	public static class OrderEatDetailBean implements Serializable {
	}

	public static class OrderItemsBean implements Serializable {
	}
}
