package com.ellaza.bz.app.bean;

import java.io.Serializable;

public class CityBean implements Serializable {

	public class CityLocationBean implements Serializable {
	}
}
