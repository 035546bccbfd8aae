/*
 * One search hit with shop id, label, image, title, remarks and rating. type is an int that reads
 * 0 if missing, a value not among the listed kinds; evalStar and longAlt are strings and must be
 * parsed before sorting or math.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 搜索结果（商家）；type 1 商家
 */
public class SearchBean implements Serializable {
	private int type;
	private String sid;
	private String lable;
	private String img;
	private String title;
	private String remarks;
	private String evalStar;
	private String longAlt;

	public int getType() {
		return type;
	}

	public String getSid() {
		return sid;
	}

	public String getLable() {
		return lable;
	}

	public String getImg() {
		return img;
	}

	public String getTitle() {
		return title;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getEvalStar() {
		return evalStar;
	}

	public String getLongAlt() {
		return longAlt;
	}
}
