/*
 * Only fills the two text views passed to bind with one AddrBean; everything else about the row
 * comes from TwoLineAdapter.
 */
package com.ellaza.bz.app.activity.location.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ellaza.bz.app.bean.AddrBean;
import com.ellaza.bz.app.util.TextUtil;

import java.util.List;

/**
 * 选择位置页的收货地址列表：每行显示收货人、电话和地址
 */
public class AdressAdapter extends TwoLineAdapter<AddrBean> {

	public AdressAdapter(List<AddrBean> data, Context context) {
		super(context, data, 15, false);
	}

	@Override
	protected void bind(AddrBean bean, TextView nameTxt, TextView addressTxt) {
		// The phone is passed through TextUtil.PhoneSecret before display and placed two spaces
		// after the name.
		nameTxt.setText(bean.getUserName() + "  " + TextUtil.PhoneSecret(bean.getCellPhone()));
		addressTxt.setText(bean.getAddress());
	}
}
