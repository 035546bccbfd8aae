/*
 * Adapter for the coupon rows in CouponDialog's list, using one MallCouponBean per row. It uses
 * the ViewHolder pattern: a row view is inflated once, its five text views are stored in its tag,
 * and recycled rows reuse them.
 */
package com.ellaza.bz.app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.MallCouponBean;

import java.util.List;

class DailyAdapter extends BaseAdapter {
	private Context mContext;
	private List<MallCouponBean> mData;
	
	public DailyAdapter(Context context, List<MallCouponBean> list){
		mContext = context;
		mData= list;
	}
	
	public int getCount() {
		return mData.size();
	}

	public Object getItem(int position) {
		return mData.get(position);
	}

	/**
	 * The position serves as the id, so ids are not stable if the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView== null) {
			convertView= LayoutInflater.from(mContext). inflate(R.layout.bz_view_daily_coupon_item, null);
			vh = new ViewHolder();
			vh.moneyTxt = (TextView)convertView.findViewById(R.id.moneyTxt);
			vh.unitTxt = (TextView)convertView.findViewById(R.id.unitTxt);
			vh.tiTxt = (TextView)convertView.findViewById(R.id.tiTxt);
			vh.subTiTxt = (TextView)convertView.findViewById(R.id.subtiTxt);
			vh.dtTxt = (TextView)convertView.findViewById(R.id.dtTxt);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder)convertView.getTag();
		}
		MallCouponBean bean = mData.get(position);
		// A null bean leaves the row unchanged, so a recycled row keeps the text of its previous
		// item.
		if(bean != null){
			vh.moneyTxt.setText(bean.getMoney());
			vh.unitTxt.setText(bean.getUnit());
			vh.tiTxt.setText(bean.getTitle());
			vh.subTiTxt.setText(bean.getTitle2());
			vh.dtTxt.setText(bean.getSubtitle());
		}
		return convertView;
	}
	
	class ViewHolder{
		TextView moneyTxt;
		TextView unitTxt;
		TextView tiTxt;
		TextView subTiTxt;
		TextView dtTxt;
	}
	
}
