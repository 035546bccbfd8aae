/*
 * Binds a list of WaterBean entries to fixed-size card rows inflated from view_water_list_item,
 * reusing each row's views through a ViewHolder kept in its tag. Each card shows an image, seller
 * name, four labels and a status badge, and enables call-water and refund controls from the bean's
 * flags. Taps on those controls reach OnWaterActionListener with the row position, an index into
 * the list given to the constructor.
 */
package com.ellaza.bz.app.water.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.water.WaterBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class WaterListAdapter extends BaseAdapter {
	private Context mContext;
	private List<WaterBean> mData;
	private AbsListView.LayoutParams lp;
	private OnWaterActionListener mlistener;

	public WaterListAdapter(Context context, List<WaterBean> list) {
		mContext = context;
		mData = list;
		int w = ScreenUtil.getScreenWidth(mContext);
		// Row height keeps a 518:312 ratio to screen width with integer division; for example,
		// width 1080 gives 1080*312/518 = 650.
		int h = (w * 312) / 518;
		lp = new AbsListView.LayoutParams(w, h);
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
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.view_water_list_item, null);
			// Size is set once at inflation, so every card, new or recycled, has the same width
			// and height.
			convertView.setLayoutParams(lp);
            vh = new ViewHolder();
			vh.img = (RoundedImageView)convertView.findViewById(R.id.bgImg);
			vh.statusImg=(ImageView)convertView.findViewById(R.id.statusImg);
			vh.tiTxt=(TextView)convertView.findViewById(R.id.tiTxt);
			vh.labelTxt1=(TextView)convertView.findViewById(R.id.labelTxt1);
			vh.labelTxt2=(TextView)convertView.findViewById(R.id.labelTxt2);
			vh.labelTxt3=(TextView)convertView.findViewById(R.id.labelTxt3);
			vh.labelTxt4=(TextView)convertView.findViewById(R.id.labelTxt4);
			vh.callWaterTxt=(TextView)convertView.findViewById(R.id.callWaterTxt);
			vh.returnCashTxt=(TextView)convertView.findViewById(R.id.returnCashTxt);
			vh.callWaterView=(RelativeLayout)convertView.findViewById(R.id.callWaterView);
			vh.returnCashView=(RelativeLayout)convertView.findViewById(R.id.retunCashView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// For a null entry the row is returned unchanged, still showing what a recycled view last
		// held.
		final WaterBean bean=mData.get(position);
		if (null != bean) {
			ImageLoader.getInstance().displayImage(bean.getImg(), vh.img);
			vh.tiTxt.setText(bean.getSname());
			// Status "1" picks the in-service badge, "2" the consumed badge, and any other value,
			// including null, the refunded badge.
			vh.statusImg.setBackgroundResource("1".equals(bean.getStatus())?R.drawable.label_inservice:(
			"2".equals(bean.getStatus())?R.drawable.label_consumed:R.drawable.label_refunded));
			// Enabled state is set on the text views, while taps are caught by their surrounding
			// layouts below.
			vh.callWaterTxt.setEnabled(("1".equals(bean.getIsCall())));
			vh.returnCashTxt.setEnabled(("1".equals(bean.getIsRefund())));
			
			// Labels are filled out of order: 1 from Lable4, 2 from Lable1, 3 from Lable3, 4 from
			// Lable2.
			vh.labelTxt1.setText(bean.getLable4());
			vh.labelTxt2.setText(bean.getLable1());
			vh.labelTxt3.setText(bean.getLable3());
			vh.labelTxt4.setText(bean.getLable2());
			
			// Set on every bind so a recycled card reports its current bean and position; a tap is
			// forwarded only when the flag is "1" and a listener is set.
			vh.callWaterView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if("1".equals(bean.getIsCall()) && mlistener!=null)
						mlistener.onCallWater(position);
				}
			});
			vh.returnCashView.setOnClickListener(new View.OnClickListener() {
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
		RelativeLayout callWaterView,returnCashView;
		TextView tiTxt,labelTxt1,labelTxt2,callWaterTxt,returnCashTxt,labelTxt3,labelTxt4;
	}
	
	/**
	 * @param mlistener the mlistener to set
	 */
	public void setOnWaterActionListener(OnWaterActionListener mlistener) {
		this.mlistener = mlistener;
	}
	
	/**
	 * Receives the list position of the card whose call-water or refund control was tapped.
	 */
	public interface OnWaterActionListener{
		public void onCallWater(int position);
		public void onRefund(int position);
	}

}
