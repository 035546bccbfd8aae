/*
 * Result of placing an order: obj identifies the created order, and three nested objects carry the
 * parameters for starting payment through Alipay, WeChat Pay or UnionPay. Nothing here checks
 * which channel objects are present, so callers should null-check the one for the chosen pay
 * method before reading its fields. Every nested type implements Serializable, so the result can
 * be passed between screens in an extra.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 下单结果：obj 订单（key 为支付回调用的键），以及支付宝、微信、银联支付参数
 */
public class OrderPayBean implements Serializable {
	private ObjBean obj;
	private AliPayObjBean alipayObj;
	private weChatObjBean weChatObj;
	private UnionpayObjBean unionpayObj;

	public ObjBean getObj() {
		return obj;
	}

	public AliPayObjBean getAlipayObj() {
		return alipayObj;
	}

	public weChatObjBean getWeChatObj() {
		return weChatObj;
	}

	public UnionpayObjBean getUnionpayObj() {
		return unionpayObj;
	}

	/**
	 * Created order. oid is an int here, unlike the string oid in the order-detail beans, so
	 * moving an id between them needs conversion; orderNum and totalPrice are strings.
	 */
	public static class ObjBean implements Serializable {
		private int oid;
		private String orderNum;
		private String totalPrice;
		private String key;

		public int getOid() {
			return oid;
		}

		public String getOrderNum() {
			return orderNum;
		}

		public String getTotalPrice() {
			return totalPrice;
		}

		public String getKey() {
			return key;
		}
	}

	/**
	 * Alipay order parameters. Field names are kept in snake_case, so the getters read
	 * getSeller_id, getTotal_fee, getOut_trade_no and so on; total_fee is text.
	 */
	public static class AliPayObjBean implements Serializable {
		private String partner;
		private String seller_id;
		private String subject;
		private String body;
		private String total_fee;
		private String notify_url;
		private String out_trade_no;
		private String rsa_private;

		public String getPartner() {
			return partner;
		}

		public String getSeller_id() {
			return seller_id;
		}

		public String getSubject() {
			return subject;
		}

		public String getBody() {
			return body;
		}

		public String getTotal_fee() {
			return total_fee;
		}

		public String getNotify_url() {
			return notify_url;
		}

		public String getOut_trade_no() {
			return out_trade_no;
		}

		public String getRsa_private() {
			return rsa_private;
		}
	}

	/**
	 * WeChat Pay parameters. packageWeChat is the only field with a setter, so a caller may fill
	 * or replace that one value before use; the others are read-only.
	 */
	public static class weChatObjBean implements Serializable {
		private String appid;
		private String partnerid;
		private String prepayid;
		private String packageWeChat;
		private String noncestr;
		private String timestamp;
		private String sign;

		public String getAppid() {
			return appid;
		}

		public String getPartnerid() {
			return partnerid;
		}

		public String getPrepayid() {
			return prepayid;
		}

		public String getPackageWeChat() {
			return packageWeChat;
		}

		public void setPackageWeChat(String packageWeChat) {
			this.packageWeChat = packageWeChat;
		}

		public String getNoncestr() {
			return noncestr;
		}

		public String getTimestamp() {
			return timestamp;
		}

		public String getSign() {
			return sign;
		}
	}

	/**
	 * UnionPay parameters: only tn, read as a string.
	 */
	public static class UnionpayObjBean implements Serializable {
		private String tn;

		public String getTn() {
			return tn;
		}
	}
}
