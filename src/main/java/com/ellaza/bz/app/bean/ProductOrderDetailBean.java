/*
 * Product detail page data: obj describes the product and its shop, imgList holds the image
 * addresses, and recomList reuses HotSellerBean.SellerItemBean for recommended products. Unlike
 * most beans here, the three top-level fields have setters, so callers can replace any part in
 * place.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情：obj 商品及商家信息，imgList 图片，recomList 同店推荐
 */
public class ProductOrderDetailBean implements Serializable {
	private objBean obj;
	private List<String> imgList;
	private List<HotSellerBean.SellerItemBean> recomList;

	public objBean getObj() {
		return obj;
	}

	public void setObj(objBean obj) {
		this.obj = obj;
	}

	public List<String> getImgList() {
		return imgList;
	}

	public void setImgList(List<String> imgList) {
		this.imgList = imgList;
	}

	public List<HotSellerBean.SellerItemBean> getRecomList() {
		return recomList;
	}

	public void setRecomList(List<HotSellerBean.SellerItemBean> recomList) {
		this.recomList = recomList;
	}

	/**
	 * Product plus shop. sendUpPrices is a float here while ShopItemsBean keeps the same name as a
	 * string, so values from the two are converted differently; inventory, template and isOpen are
	 * ints that read 0 when absent.
	 */
	public static class objBean implements Serializable {
		private int pid;
		private String title;
		private String img;
		private String price;
		private String oldPrice;
		private String brand;
		private String spec;
		private String shelfLife;
		private int inventory;
		private String content;
		private String video;
		private String videoImg;
		private String link;
		/**
		 * sid is a string here, whereas ShopItemsBean and OrderFoodDetailBean hold sid as an int.
		 */
		private String sid;
		private String sname;
		private float sendUpPrices;
		private int template;
		private int isOpen;

		public int getPid() {
			return pid;
		}

		public String getTitle() {
			return title;
		}

		public String getImg() {
			return img;
		}

		public String getPrice() {
			return price;
		}

		public String getOldPrice() {
			return oldPrice;
		}

		public String getBrand() {
			return brand;
		}

		public String getSpec() {
			return spec;
		}

		public String getShelfLife() {
			return shelfLife;
		}

		public int getInventory() {
			return inventory;
		}

		public String getContent() {
			return content;
		}

		public String getVideo() {
			return video;
		}

		public String getVideoImg() {
			return videoImg;
		}

		public String getLink() {
			return link;
		}

		public String getSid() {
			return sid;
		}

		public String getSname() {
			return sname;
		}

		public float getSendUpPrices() {
			return sendUpPrices;
		}

		public int getTemplate() {
			return template;
		}

		public int getIsOpen() {
			return isOpen;
		}
	}
}
