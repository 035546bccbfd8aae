package com.ellaza.bz.app.bean;

/**
 * Member record where every value is a string, including the point totals and createDate. Callers
 * must parse points before comparing or adding them.
 */
public class LeaguerBean {
	private String createDate;
	private String logo;
	private String userName;
	private String tPoints;
	private String cashPoints;
	private String regPoints;
	private String parentName;

	/**
	 * @param dt
	 *            the createDate to set
	 */
	public void setCreateDate(String dt) {
		this.createDate = dt;
	}

	/**
	 * @return the createDate
	 */
	public String getCreateDate() {
		return createDate;
	}

	/**
	 * @param logo
	 *            the logo to set
	 */
	public void setLogo(String logo) {
		this.logo = logo;
	}

	/**
	 * @return the logo
	 */
	public String getLogo() {
		return logo;
	}

	/**
	 * @param name
	 *            the userName to set
	 */
	public void setUserName(String name) {
		this.userName = name;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param point
	 *            the tPoints to set
	 */
	public void setTPoints(String point) {
		this.tPoints = point;
	}

	/**
	 * @return the tPoints
	 */
	public String getTPoints() {
		return tPoints;
	}

	/**
	 * @param point
	 *            the cashPoints to set
	 */
	public void setCashPoints(String point) {
		this.cashPoints = point;
	}

	/**
	 * @return the cashPoints
	 */
	public String getCashPoints() {
		return cashPoints;
	}

	/**
	 * @param point
	 *            the regPoints to set
	 */
	public void setRegPoints(String point) {
		this.regPoints = point;
	}

	/**
	 * @return the regPoints
	 */
	public String getRegPoints() {
		return regPoints;
	}

	/**
	 * @param name
	 *            the parentName to set
	 */
	public void setParentName(String name) {
		this.parentName = name;
	}

	/**
	 * @return the parentName
	 */
	public String getParentName() {
		return parentName;
	}

}
