package com.ellaza.bz.app.bean;

import java.io.Serializable;

public class HotSellerBean implements Serializable {

	public static class SellerItemBean implements Serializable {
	}
}
