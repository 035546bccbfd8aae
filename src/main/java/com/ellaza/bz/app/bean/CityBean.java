/*
 * One letter group of the city list, holding its key and its cities.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 城市列表的一组（按首字母 key 分组）
 */
public class CityBean implements Serializable {
	private String key;
	private List<CityLocationBean> list;

	public String getKey() {
		return key;
	}

	public List<CityLocationBean> getList() {
		return list;
	}

	/**
	 * CityLocationBean is a non-static inner class, so each instance needs an enclosing CityBean
	 * to be created. Serializing it also writes that enclosing group. Unlike the longAlt strings
	 * elsewhere, coordinates are kept as separate doubles.
	 */
	public class CityLocationBean implements Serializable {
		private String title;
		private String code;
		private int cid;
		private String building;
		/**
		 * Setters exist for every city field, so an entry can be filled or corrected after it is
		 * built.
		 */
		private double longitude;
		private double latitude;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public int getCid() {
			return cid;
		}

		public void setCid(int cid) {
			this.cid = cid;
		}

		public String getBuilding() {
			return building;
		}

		public void setBuilding(String building) {
			this.building = building;
		}

		public double getLongitude() {
			return longitude;
		}

		public void setLongitude(double longitude) {
			this.longitude = longitude;
		}

		public double getLatitude() {
			return latitude;
		}

		public void setLatitude(double latitude) {
			this.latitude = latitude;
		}
	}
}
