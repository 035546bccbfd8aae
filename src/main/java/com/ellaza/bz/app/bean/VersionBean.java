package com.ellaza.bz.app.bean;

import java.io.Serializable;

public class VersionBean implements Serializable {

	public static class DataBean implements Serializable {
	}
}
