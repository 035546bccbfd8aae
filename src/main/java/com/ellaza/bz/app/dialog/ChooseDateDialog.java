/*
 * Bottom-anchored picker with two wheels: a fixed date wheel and a cyclic time wheel, whose times
 * depend on the chosen date. The constructor runs initView before initDate because initDate
 * attaches listeners to views that exist only once the content view is set. updateDate loads the
 * DateBean list, and the date wheel's change listener refills the time list for the new date.
 * Submit reports the selected week label and time string to ChooseDateDialogListener.
 */
package com.ellaza.bz.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.EcomCartBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.wheelview.OnWheelChangedListener;
import com.ellaza.bz.app.wheelview.WheelView;
import com.ellaza.bz.app.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChooseDateDialog extends Dialog {

	private Context mContext;

	private ArrayWheelAdapter<String> mDateWheelAdapter;
	private ArrayWheelAdapter<String> mTimeWheelAdapter;

	private WheelView mDateWheelView;
	private WheelView mTimeWheelView;

	private List<String> mDateData;
	private List<String> mTimeDate;
	
	/**
	 * Backing beans; index i here matches row i of both mDateData and the date wheel.
	 */
	private List<EcomCartBean.DateBean> mData;

	private ChooseDateDialogListener onChooseDateDialogListener;
	
	/**
	 * Caches one time adapter per date index, so coming back to a date reuses its adapter instead
	 * of building a new one.
	 */
	private Map<Integer, ArrayWheelAdapter> mAdapterMap=new LinkedHashMap<>();

	public ChooseDateDialog(Context context) {
		super(context, R.style.LoadingDialog);
		mContext = context;
		initView();
		initDate();
	}

	private void initView() {
		View v=LayoutInflater.from(mContext).inflate(R.layout.choosedate_dialog_view, null);
		mDateWheelView=(WheelView) v.findViewById(R.id.dateView);
		mTimeWheelView=(WheelView) v.findViewById(R.id.TimeView);

		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		// Width is the screen width minus ScreenUtil.getPixel(mContext, 20), and height is two
		// thirds of that with integer division, so w = 1000 gives a height of 666.
		int w = ScreenUtil.getScreenWidth(mContext)-ScreenUtil.getPixel(mContext, 20);
		setContentView(v, new ViewGroup.LayoutParams(w, w * 2 / 3));
		
		mDateWheelView.setCyclic(false);
		mTimeWheelView.setCyclic(true);
	}

	private void initDate() {

		mData = new ArrayList<EcomCartBean.DateBean>();
		
		mDateData=new ArrayList<String>();
		mTimeDate=new ArrayList<String>();
		
		mDateWheelView.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int i=wheel.getCurrentItem();
				// mTimeDate is cleared and refilled in place, so the submit handler reads times
				// from the list for the date now shown.
				mTimeDate.clear();
				mTimeDate.addAll(mData.get(i).getTimes());
				if (mAdapterMap.containsKey(i)) {
					mTimeWheelAdapter=mAdapterMap.get(i);
				}else {
					mTimeWheelAdapter = new ArrayWheelAdapter<String>(mContext, mTimeDate);
					mAdapterMap.put(i, mTimeWheelAdapter);
				}
				mTimeWheelView.setViewAdapter(mTimeWheelAdapter);
				// Each date change resets the time wheel to its first slot.
				mTimeWheelView.setCurrentItem(0);
			}
		});
		
		findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both lookups use the wheels' current indexes, so they expect updateDate to have
				// filled the lists first.
				String mDate=mDateData.get(mDateWheelView.getCurrentItem());
				String mTime=mTimeDate.get(mTimeWheelView.getCurrentItem());
				if (onChooseDateDialogListener!=null) {
					onChooseDateDialogListener.onSubmitClick(mDate, mTime);
				}
				dismiss();
			}
		});
		
	}

	public void updateDate(List<EcomCartBean.DateBean> Date) {
		mData.clear();
		mDateData.clear();
		mTimeDate.clear();
		
		mData.addAll(Date);
		for (EcomCartBean.DateBean bean : Date) {
			mDateData.add(bean.getWeek());
		}
		// The time wheel starts with the times of the first date, so Date must not be empty.
		mTimeDate.addAll(mData.get(0).getTimes());
		
		mDateWheelAdapter = new ArrayWheelAdapter<String>(mContext, mDateData);
		mTimeWheelAdapter = new ArrayWheelAdapter<String>(mContext, mTimeDate);

		mDateWheelView.setViewAdapter(mDateWheelAdapter);
		mTimeWheelView.setViewAdapter(mTimeWheelAdapter);
	}

	public interface ChooseDateDialogListener {
		void onSubmitClick(String mDate,String mTime);
	}

	public void setOnChooseDateDialogListener(
			ChooseDateDialogListener onChooseDateDialogListener) {
		this.onChooseDateDialogListener = onChooseDateDialogListener;
	}

}
