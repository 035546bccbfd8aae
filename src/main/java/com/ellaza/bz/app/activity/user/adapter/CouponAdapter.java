/*
 * Binds a list of CouponBean into coupon rows, reusing inflated rows through a ViewHolder stored
 * as the row's tag. One adapter-wide status, set through setStatus, styles every row alike. Status
 * 0 shows red and dark colors with no state badge; 1 adds the used badge and any other value the
 * expired badge, both in grey. Clicks on the detail area and the right image go by position to an
 * optional OnCouponListener. Remarks show per bean according to isShowDetail.
 */
package com.ellaza.bz.app.activity.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.CouponBean;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
	private Context mContext;
	private List<CouponBean> list;
	//0 可以使用   1 已使用  其他 已过期
	private int status ;


	public void setStatus(int state) {
		status = state;
	}
	
	public int getStatus() {
		return status;
	}
	
	public CouponAdapter(Context context, List<CouponBean> data) {
		this.mContext = context;
		// The list is held by reference, so changes the caller makes to it show after the next
		// refresh.
		this.list = data;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder vh = null;
		if (convertView == null) {
			// Inflated with a null parent, so the root layout params from the XML are not applied
			// to the row.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.bz_view_coupon_item, null);
			vh = new ViewHolder();
			vh.lineView = convertView.findViewById(R.id.lineView);
			vh.moneyTxt = (TextView) convertView.findViewById(R.id.moneyTxt);
			vh.unitTxt = (TextView) convertView.findViewById(R.id.unitTxt);
			vh.tiTxt = (TextView) convertView.findViewById(R.id.tiTxt);
			vh.subTiTxt = (TextView) convertView.findViewById(R.id.subtiTxt);
			vh.dtTxt = (TextView) convertView.findViewById(R.id.dtTxt);
			vh.detailView = (LinearLayout) convertView
					.findViewById(R.id.detailBtn);
			vh.rightImg = (ImageView) convertView.findViewById(R.id.rightImg);
			//隐藏操作按钮
			vh.rightImg.setVisibility(View.GONE);
			
			vh.remarksTxt = (TextView) convertView
					.findViewById(R.id.remarksTxt);

			vh.stateImg = (ImageView) convertView.findViewById(R.id.statusImg);
			
			vh.labelTxt = (TextView) convertView.findViewById(R.id.labelTxt);
			vh.rightView = (RelativeLayout) convertView.findViewById(R.id.rightView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// A null entry skips all binding, leaving a recycled row showing whatever it last
		// displayed.
		final CouponBean bean = list.get(position);
		if (bean != null) {
			vh.moneyTxt.setText(bean.getMoney());
			vh.unitTxt.setText(bean.getUnit());
			vh.tiTxt.setText(bean.getTitle());
			vh.subTiTxt.setText(bean.getTitle2());
			vh.dtTxt.setText(bean.getSubtitle());
			// Badge and right panel are hidden for usable coupons, so for status 0 the image set
			// on the next line is never seen.
			vh.stateImg.setVisibility(status == 0 ? View.GONE:View.VISIBLE);
			vh.stateImg.setImageResource(status==1?R.drawable.label_yishiyong:R.drawable.label_yiguoqi);
			vh.rightView.setVisibility(status == 0 ? View.GONE:View.VISIBLE);
			// Every color and the divider background are set in both branches because rows are
			// recycled; setting only one branch would leave grey text on a usable coupon, or the
			// reverse.
			if(status!=0){
				vh.moneyTxt.setTextColor(Color.parseColor("#CBCBCB"));
				vh.unitTxt.setTextColor(Color.parseColor("#CBCBCB"));
				vh.tiTxt.setTextColor(Color.parseColor("#CDCDCD"));
				vh.subTiTxt.setTextColor(Color.parseColor("#E0E0E0"));
				vh.dtTxt.setTextColor(Color.parseColor("#DDDDDD"));
				vh.lineView.setBackgroundResource(R.drawable.icon_gray_coupon);
				vh.remarksTxt.setTextColor(Color.parseColor("#DDDDDD"));
				vh.labelTxt.setTextColor(Color.parseColor("#DDDDDD"));
			}else{
				vh.moneyTxt.setTextColor(Color.parseColor("#F95561"));
				vh.unitTxt.setTextColor(Color.parseColor("#F95561"));
				vh.tiTxt.setTextColor(Color.parseColor("#4A4A4A"));
				vh.subTiTxt.setTextColor(Color.parseColor("#D4958A"));
				vh.dtTxt.setTextColor(Color.parseColor("#4A4A4A"));
				vh.lineView.setBackgroundResource(R.drawable.icon_red_coupon);
				vh.remarksTxt.setTextColor(Color.parseColor("#AAAAAA"));
				vh.labelTxt.setTextColor(Color.parseColor("#A6A6A6"));
			}
			

			// Remarks appear only when isShowDetail is exactly 1; any other value hides them.
			if (bean.getIsShowDetail() == 1) {
				vh.remarksTxt.setText(bean.getRemarks());
				vh.remarksTxt.setVisibility(View.VISIBLE);
			} else {
				vh.remarksTxt.setVisibility(View.GONE);
			}

			// A new listener is attached on each bind so the captured position matches the current
			// row; with no listener set, clicks do nothing.
			vh.detailView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(mlistener!=null){
						mlistener.onDetailClick(position);
					}

				}
			});

			// rightImg is hidden when the row is created, so this listener is registered on an
			// image that is not shown.
			vh.rightImg.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(mlistener!=null){
						mlistener.onRightClick(position);
					}
				}
			});

		}

		return convertView;
	}

	/**
	 * Caches the row's child views found once at inflation, so later binds skip the findViewById
	 * lookups.
	 */
	class ViewHolder {

		TextView moneyTxt;

		TextView unitTxt;

		TextView tiTxt;

		TextView subTiTxt;

		TextView dtTxt;

		LinearLayout detailView;

		ImageView rightImg;

		TextView remarksTxt;
		
		ImageView stateImg;
		
		TextView labelTxt;
		
		/*分割线*/
		View lineView;
		RelativeLayout rightView;
	}
	public void setOnCouponListener(OnCouponListener listener) {
		this.mlistener = listener;
	}

	private OnCouponListener mlistener;

	/**
	 * Both callbacks receive the list position, which the caller can pass to getItem to reach the
	 * bean.
	 */
	public interface OnCouponListener {
		public abstract void onDetailClick(int position);

		public abstract void onRightClick(int position);
	}
}
