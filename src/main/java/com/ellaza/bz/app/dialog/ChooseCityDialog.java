/*
 * Shows a bottom-anchored wheel of city titles and reports the chosen city through
 * ChooseCityDialogListener. setDates flattens the location lists of every CityBean into one list,
 * preselects an entry, then wires the wheel and both buttons. mItemBean holds the entry the wheel
 * points at; the wheel listener updates it and Submit hands it to the listener.
 * setOnChooseCityDialogListener, and setCity when type is not 1, must be called before setDates,
 * because setDates reads city and may call the listener straight away.
 */
package com.ellaza.bz.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.CityBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.wheelview.OnWheelChangedListener;
import com.ellaza.bz.app.wheelview.WheelView;
import com.ellaza.bz.app.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityDialog extends Dialog {

	private Context mContext;

	private WheelView mWheelView;

	private ChooseCityDialogListener onChooseCityDialogListener;
	private int type;
	private String city;
	
	private CityBean.CityLocationBean mItemBean;

	public ChooseCityDialog(Context context,int type) {
		// The window spans the full screen width and half of it in height, so a 1080 px wide
		// screen gives a 1080 x 540 dialog.
		super(context, R.style.LoadingDialog);
		mContext = context;
		this.type=type;
		setContentView(R.layout.choosecity_dialog_view);

		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		int w = ScreenUtil.getScreenWidth(mContext);
		lp.width = w;
		lp.height = w / 2;
		window.setAttributes(lp);
		
		mWheelView=(WheelView) findViewById(R.id.CityView);
	}

	/**
	 * Wheel indexes line up with mData because mTData is built from it in the same order, so the
	 * change listener can map a wheel index straight back to a bean.
	 */
	public void setDates(List<CityBean> temp) {
		final List<CityBean.CityLocationBean> mData=new ArrayList<CityBean.CityLocationBean>();
		for (CityBean bean : temp) {
			mData.addAll(bean.getList());
		}
		List<String> mTData=new ArrayList<String>();
		for (CityBean.CityLocationBean bean : mData) {
			mTData.add(bean.getTitle());
		}	
		ArrayWheelAdapter<String> mAdapter=new ArrayWheelAdapter<String>(mContext, mTData);
		mWheelView.setViewAdapter(mAdapter);
		// Type 1 preselects the city held in SharedPreferencesUtil; any other type preselects the
		// title given to setCity.
		if (type==1) {
			for (int i = 0; i < mData.size(); i++) {
				if (mData.get(i).getTitle().equals(SharedPreferencesUtil.getCity(mContext).getTitle())) {
					mWheelView.setCurrentItem(i);
					mItemBean=mData.get(i);
					onChooseCityDialogListener.onItem(mItemBean);
					break;
				}else {
					mItemBean=mData.get(0);
				}	
			}
		}else {
			if (TextUtil.isEmpty(city)) {
				// With no city set, the first entry is selected and the listener is not called;
				// this needs at least one city.
				mItemBean=mData.get(0);
			}else {
				// With no break, the last title equal to city wins, and the listener fires once
				// for each match; if none matches, mItemBean keeps whatever it held before.
				for (int i = 0; i < mData.size(); i++) {
					if (mData.get(i).getTitle().equals(city)) {
						mWheelView.setCurrentItem(i);
						mItemBean=mData.get(i);
						onChooseCityDialogListener.onItem(mItemBean);
					}
				}
			}
		}
		
		
		mWheelView.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				mItemBean=mData.get(newValue);				
			}
		});
			
		findViewById(R.id.canclebtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		findViewById(R.id.Submitbtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onChooseCityDialogListener.onItem(mItemBean);
				dismiss();
			}
		});
	}

	public interface ChooseCityDialogListener {
		void onItem(CityBean.CityLocationBean item);
	}

	public void setOnChooseCityDialogListener(
			ChooseCityDialogListener onChooseCityDialogListener) {
		this.onChooseCityDialogListener = onChooseCityDialogListener;
	}
	
	public void setCity(String city) {
		this.city = city;
	}

}
