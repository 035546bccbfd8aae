package com.ellaza.bz.app.bean;

import java.util.List;

/**
 * Seller detail where every scalar is a string, including the counts, rating, prices and is*
 * flags. Callers parse them and must handle null and non-numeric text.
 */
public class MallSellerBean {
	private String sid;
	private String logo;
	private String evalStar;
	private String salesNum;
	private String freight;
	private String freightTime;
	private String sendUpPrices;
	private String isColl;
	private String remarks;
	private String distr;
	private String sname;
	private String isOpen;
	private String longAlt;
	private String telePhone;
	private String isCoupons;
	private String time;
	private String collectId;
	private String commentNum;
	private String address;
	private String followNum;
	private String productNum;
	private String zizhiUrl;
	/**
	 * Stays null until setAclist is called. The getter returns the stored list itself, so changes
	 * made through it are visible here.
	 */
	private List<CouponInfo> aclist;

	/**
	 * @return the zizhiUrl
	 */
	public String getZizhiUrl() {
		return zizhiUrl;
	}

	/**
	 * @param zizhiUrl the zizhiUrl to set
	 */
	public void setZizhiUrl(String zizhiUrl) {
		this.zizhiUrl = zizhiUrl;
	}

	/**
	 * @return the commentNum
	 */
	public String getCommentNum() {
		return commentNum;
	}

	/**
	 * @param commentNum the commentNum to set
	 */
	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	/**
	 * @return the productNum
	 */
	public String getProductNum() {
		return productNum;
	}

	/**
	 * @param productNum the productNum to set
	 */
	public void setProductNum(String productNum) {
		this.productNum = productNum;
	}

	/**
	 * @return the collectId
	 */
	public String getCollectId() {
		return collectId;
	}

	/**
	 * @param collectId the collectId to set
	 */
	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}

	/**
	 * @return the longAlt
	 */
	public String getLongAlt() {
		return longAlt;
	}

	/**
	 * @param longAlt the longAlt to set
	 */
	public void setLongAlt(String longAlt) {
		this.longAlt = longAlt;
	}

	/**
	 * @return the followNum
	 */
	public String getFollowNum() {
		return followNum;
	}

	/**
	 * @param followNum the followNum to set
	 */
	public void setFollowNum(String followNum) {
		this.followNum = followNum;
	}

	/**
	 * @return the sid
	 */
	public String getSid() {
		return sid;
	}

	/**
	 * @param sid
	 *            the sid to set
	 */
	public void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * @return the logo
	 */
	public String getLogo() {
		return logo;
	}

	/**
	 * @param logo
	 *            the logo to set
	 */
	public void setLogo(String logo) {
		this.logo = logo;
	}

	/**
	 * @return the evalStar
	 */
	public String getEvalStar() {
		return evalStar;
	}

	/**
	 * @param evalStar
	 *            the evalStar to set
	 */
	public void setEvalStar(String evalStar) {
		this.evalStar = evalStar;
	}

	/**
	 * @return the salesNum
	 */
	public String getSalesNum() {
		return salesNum;
	}

	/**
	 * @param salesNum
	 *            the salesNum to set
	 */
	public void setSalesNum(String salesNum) {
		this.salesNum = salesNum;
	}

	/**
	 * @return the sendUpPrices
	 */
	public String getSendUpPrices() {
		return sendUpPrices;
	}

	/**
	 * @param sendUpPrices
	 *            the sendUpPrices to set
	 */
	public void setSendUpPrices(String sendUpPrices) {
		this.sendUpPrices = sendUpPrices;
	}

	/**
	 * @return the isColl
	 */
	public String getIsColl() {
		return isColl;
	}

	/**
	 * @param isColl
	 *            the isColl to set
	 */
	public void setIsColl(String isColl) {
		this.isColl = isColl;
	}

	/**
	 * @return the remarks
	 */
	public String getRemarks() {
		return remarks;
	}

	/**
	 * @param remarks
	 *            the remarks to set
	 */
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	/**
	 * @return the distr
	 */
	public String getDistr() {
		return distr;
	}

	/**
	 * @param distr
	 *            the distr to set
	 */
	public void setDistr(String distr) {
		this.distr = distr;
	}

	/**
	 * @return the sname
	 */
	public String getSname() {
		return sname;
	}

	/**
	 * @param sname
	 *            the sname to set
	 */
	public void setSname(String sname) {
		this.sname = sname;
	}

	/**
	 * @return the isOpen
	 */
	public String getIsOpen() {
		return isOpen;
	}

	/**
	 * @param isOpen
	 *            the isOpen to set
	 */
	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}

	/**
	 * @return the telePhone
	 */
	public String getTelePhone() {
		return telePhone;
	}

	/**
	 * @param telePhone
	 *            the telePhone to set
	 */
	public void setTelePhone(String telePhone) {
		this.telePhone = telePhone;
	}

	/**
	 * @return the isCoupons
	 */
	public String getIsCoupons() {
		return isCoupons;
	}

	/**
	 * @param isCoupons
	 *            the isCoupons to set
	 */
	public void setIsCoupons(String isCoupons) {
		this.isCoupons = isCoupons;
	}

	/**
	 * @return the time
	 */
	public String getTime() {
		return time;
	}

	/**
	 * @param time
	 *            the time to set
	 */
	public void setTime(String time) {
		this.time = time;
	}

	public List<CouponInfo> getAclist() {
		return aclist;
	}

	public void setAclist(List<CouponInfo> aclist) {
		this.aclist = aclist;
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return the freight
	 */
	public String getFreight() {
		return freight;
	}

	/**
	 * @param freight the freight to set
	 */
	public void setFreight(String freight) {
		this.freight = freight;
	}

	/**
	 * @return the freightTime
	 */
	public String getFreightTime() {
		return freightTime;
	}

	/**
	 * @param freightTime the freightTime to set
	 */
	public void setFreightTime(String freightTime) {
		this.freightTime = freightTime;
	}

	/**
	 * A non-static inner class, so construction in code needs a MallSellerBean instance, for
	 * example seller.new CouponInfo().
	 */
	public class CouponInfo {
		private String title;
		private String img;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}
	}

}
