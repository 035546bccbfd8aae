/*
 * Shows three lists, bound to the province, city and area view IDs, in a full-width sheet pinned
 * to the bottom of the screen. The constructor takes the three starting lists, inflates the layout
 * and attaches one AddressAdapter per list right away, so every setter works as soon as
 * construction returns. The dialog keeps no selection state. Callers react through the three
 * item-click setters, push new lists through the updata methods and move each list with
 * updataListviewP.
 */
package com.ellaza.bz.app.Dialog.addressdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.bz.app.R;

import java.util.List;

public class AddressDialog extends Dialog {

	private ListView lv_area;

	private ListView lv_city;

	private ListView lv_province;

	private TextView tv_cancel;
	private TextView tv_ok;
	private TextView tv_title;
	
	private List<AddressListBean>  mData_1;
	private List<AddressListBean>  mData_2;
	private List<AddressListBean>  mData_3;
	
	private AddressAdapter mAdapter_1;
	private AddressAdapter mAdapter_2;
	private AddressAdapter mAdapter_3;
	
	
	private Context mContext;

	/**
	 * Stores the three lists before initViews runs, because initViews builds the adapters from
	 * these fields; calling it first would hand each adapter null.
	 */
	public AddressDialog(Context context, List<AddressListBean>  mData_1, List<AddressListBean>  mData_2, List<AddressListBean>  mData_3) {
		super(context, R.style.AlertDialog1);
		this.mData_1 = mData_1;
		this.mData_2 = mData_2;
		this.mData_3 = mData_3;
		mContext = context;
		initViews();
	}

	private void initViews() {

		View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_address, null);
		setContentView(contentView);

		setCancelable(true);
		// Window attributes are applied after setContentView so the sheet spans the screen width,
		// sits on the bottom edge and is only as tall as its content.
		Window dialogWindow = this.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(params);

		tv_ok = (TextView) findViewById(R.id.tv_ok);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_title = (TextView) findViewById(R.id.tv_title);
		lv_province= (ListView) findViewById(R.id.lv_province);
		lv_city = (ListView) findViewById(R.id.lv_city);
		lv_area= (ListView) findViewById(R.id.lv_area);
		
		// Each adapter gets the list reference held in the matching field; the updata methods
		// later replace both the field and the adapter's list.
		mAdapter_1=new AddressAdapter(mContext, mData_1);
		mAdapter_2=new AddressAdapter(mContext, mData_2);
		mAdapter_3=new AddressAdapter(mContext, mData_3);
		
		lv_province.setAdapter(mAdapter_1);
		lv_city.setAdapter(mAdapter_2);
		lv_area.setAdapter(mAdapter_3);
		
	}

	public void setOnCancelClickListener(View.OnClickListener listener) {
		tv_cancel.setOnClickListener(listener);
	}
	public void setOnOkClickListener(View.OnClickListener listener) {
		tv_ok.setOnClickListener(listener);
	}
	/**
	 * Takes a String, which is more specific than Dialog's setTitle(CharSequence), so a call with
	 * a String sets the title view inside the layout, not the window title; a non-String
	 * CharSequence still reaches Dialog's version.
	 */
	public void setTitle(String text){
		tv_title.setText(text);
	}
	
	
	/**
	 * Listeners 1, 2 and 3 go to the province, city and area lists, in that order.
	 */
	public void setOnItemClickListener1(AdapterView.OnItemClickListener listener){
		lv_province.setOnItemClickListener(listener);
	}
	public void setOnItemClickListener2(AdapterView.OnItemClickListener listener){
		lv_city.setOnItemClickListener(listener);
	}
	public void setOnItemClickListener3(AdapterView.OnItemClickListener listener){
		lv_area.setOnItemClickListener(listener);
	}
	
	
	/**
	 * Replaces the field as well as the adapter's data so the field keeps matching what the list
	 * shows.
	 */
	public void updata1(List<AddressListBean>  mData_1){
		this.mData_1=mData_1;
		mAdapter_1.updata(this.mData_1);
	}
	public void updata2(List<AddressListBean>  mData_2){
		this.mData_2=mData_2;
		mAdapter_2.updata(this.mData_2);
	}
	public void updata3(List<AddressListBean>  mData_3){
		this.mData_3=mData_3;
		mAdapter_3.updata(this.mData_3);
	}
	
	/**
	 * Same effect as calling updata1, updata2 and updata3 in that order.
	 */
	public void updataAll(List<AddressListBean>  mData_1, List<AddressListBean>  mData_2, List<AddressListBean>  mData_3){
		this.mData_1=mData_1;
		mAdapter_1.updata(this.mData_1);
		this.mData_2=mData_2;
		mAdapter_2.updata(this.mData_2);
		this.mData_3=mData_3;
		mAdapter_3.updata(this.mData_3);
	}
	
	/**
	 * Positions index the lists last passed in; for example 0, 3, 5 brings the first province,
	 * fourth city and sixth area into view.
	 */
	public void updataListviewP(int provincePosition, int cityPosition, int areaPosition){
		lv_province.setSelection(provincePosition);
		lv_city.setSelection(cityPosition);
		lv_area.setSelection(areaPosition);
	}

}
