package com.ellaza.bz.app.bean;

import java.io.Serializable;

public class EcomCartBean implements Serializable {

	public static class DateBean implements Serializable {
	}

	public static class ObjItemBean implements Serializable {
	}

	public static class PlistItemBean implements Serializable {
	}
}
