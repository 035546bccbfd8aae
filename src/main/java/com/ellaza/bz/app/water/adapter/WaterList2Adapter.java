/*
 * Binds a list of WaterBean entries to rows inflated from view_water_list_item2, reusing each
 * row's views through a ViewHolder kept in its tag. Each row shows logo, seller name, title,
 * count, two labels and a status badge, and enables a call-water and a refund button from the
 * bean's flags. Button taps are reported back through OnWaterActionListener with the row position,
 * which indexes into the same list handed to the constructor.
 */
package com.ellaza.bz.app.water.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.water.WaterBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class WaterList2Adapter extends BaseAdapter {
	private Context mContext;
	private List<WaterBean> mData;
	private AbsListView.LayoutParams lp;
	private OnWaterActionListener mlistener;

	public WaterList2Adapter(Context context, List<WaterBean> list) {
		mContext = context;
		// The caller's list is kept by reference, so changes to it show after
		// notifyDataSetChanged.
		mData = list;
		int w = ScreenUtil.getScreenWidth(mContext);
		int h = (w * 312) / 518;
		lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
	}
	
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// A new row is inflated only when there is no recycled view; otherwise the holder stored
		// in its tag is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.view_water_list_item2, null);
            vh = new ViewHolder();
			vh.img = (RoundedImageView)convertView.findViewById(R.id.bgImg);
			vh.statusImg=(ImageView)convertView.findViewById(R.id.stateImg);
			vh.tiTxt=(TextView)convertView.findViewById(R.id.tiTxt);
			vh.labelTxt1=(TextView)convertView.findViewById(R.id.labelTxt1);
			vh.labelTxt2=(TextView)convertView.findViewById(R.id.labelTxt2);
			vh.callWaterTxt=(TextView)convertView.findViewById(R.id.callWaterTxt);
			vh.returnCashTxt=(TextView)convertView.findViewById(R.id.refundTxt);
			vh.snameTxt=(TextView)convertView.findViewById(R.id.snameTxt);
			vh.numTxt=(TextView)convertView.findViewById(R.id.numTxt);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final WaterBean bean=mData.get(position);
		// For a null entry the row is returned unchanged, still showing whatever a recycled view
		// last held.
		if (null != bean) {
			ImageLoader.getInstance().displayImage(bean.getLogo(), vh.img);
			vh.snameTxt.setText(bean.getSname());
			vh.tiTxt.setText(bean.getTitle());
			// Status "1" picks the in-service badge, "2" the consumed badge, and any other value,
			// including null, the refunded badge.
			vh.statusImg.setBackgroundResource("1".equals(bean.getStatus())?R.drawable.label_inservice2:(
			"2".equals(bean.getStatus())?R.drawable.label_consumed2:R.drawable.label_refunded2));
			vh.callWaterTxt.setEnabled(("1".equals(bean.getIsCall())));
			vh.returnCashTxt.setEnabled(("1".equals(bean.getIsRefund())));
			
			vh.numTxt.setText(bean.getNum());
			
			// The first label shows Lable4 and the second Lable1.
			vh.labelTxt1.setText(bean.getLable4());
			vh.labelTxt2.setText(bean.getLable1());
			
			// Listeners are set on every bind so a recycled row reports its current bean and
			// position; a tap is forwarded only when the flag is "1" and a listener has been set.
			vh.callWaterTxt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if("1".equals(bean.getIsCall()) && mlistener!=null)
						mlistener.onCallWater(position);
				}
			});
			vh.returnCashTxt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if("1".equals(bean.getIsRefund()) && mlistener!=null)
						mlistener.onRefund(position);
				}
			});
			
		}
		return convertView;
	}
	
	private class ViewHolder{
		RoundedImageView img;
		ImageView statusImg;
		TextView tiTxt,snameTxt,labelTxt1,labelTxt2,callWaterTxt,returnCashTxt,numTxt;
	}
	
	/**
	 * @param mlistener the mlistener to set
	 */
	public void setOnWaterActionListener(OnWaterActionListener mlistener) {
		this.mlistener = mlistener;
	}
	
	/**
	 * Receives the list position of the row whose call-water or refund button was tapped.
	 */
	public interface OnWaterActionListener{
		public void onCallWater(int position);
		public void onRefund(int position);
	}

}
