/*
 * Binds AddrBean entries into address rows showing the name, the phone passed through
 * TextUtil.PhoneSecret, the address and a default marker. Rows are reused through a ViewHolder
 * kept as the view tag. Taps on the whole row, the default button, edit and delete each go to one
 * AddressListener with the bound bean. Delete also receives the position.
 */
package com.ellaza.bz.app.activity.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.AddrBean;
import com.ellaza.bz.app.util.TextUtil;

import java.util.List;

public class MyAddressAdapter extends BaseAdapter {
	private Context mContext;
	private List<AddrBean> mData;

	public MyAddressAdapter(Context context, List<AddrBean> data) {
		this.mContext = context;
		this.mData = data;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int i) {
		return mData.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		ViewHolder vh = null;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.view_address_list_item, null);
			vh = new ViewHolder();
			vh.name_txt = (TextView) view.findViewById(R.id.name_txt);
			vh.phone_txt = (TextView) view.findViewById(R.id.phone_txt);
			vh.address_txt = (TextView) view.findViewById(R.id.address_txt);
			vh.def_Btn = (RadioButton) view.findViewById(R.id.def_Btn);
			vh.Edit_Btn = view.findViewById(R.id.Edit_Btn);
			vh.delete_Btn = view.findViewById(R.id.delete_Btn);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}

		// The default marker uses selected state rather than checked, set only when isDef is 1;
		// any other value clears it on recycled rows too.
		final AddrBean d = mData.get(position);
		vh.name_txt.setText(d.getUserName());
		vh.phone_txt.setText(TextUtil.PhoneSecret(d.getCellPhone()));
		// 地址
		vh.address_txt.setText(d.getAddress());
		// 是否默认
		vh.def_Btn.setSelected(d.getIsDef() == 1);

		// 整个列表项
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// No null check here or in the other three handlers: setOnAddressListener must be
				// called before any tap, or the click throws a NullPointerException.
				onAddressListener.onItem(d);
			}
		});

		// 默认点击监听
		vh.def_Btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onAddressListener.onDef(d);
			}
		});

		// 编辑
		vh.Edit_Btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onAddressListener.onEdit(d);
			}
		});

		// 删除
		vh.delete_Btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Position is passed with the bean so the caller can remove the entry from the
				// list by index.
				onAddressListener.onDelete(d,position);
			}
		});
		return view;
	}

	class ViewHolder {
		TextView name_txt;

		TextView phone_txt;

		TextView address_txt;

		RadioButton def_Btn;

		View Edit_Btn;

		View delete_Btn;
	}

	/**
	 * Shared by every row; the one instance receives all four kinds of taps.
	 */
	private AddressListener onAddressListener;

	public interface AddressListener {

		public abstract void onItem(AddrBean d);

		public abstract void onDef(AddrBean d);

		public abstract void onEdit(AddrBean d);

		public abstract void onDelete(AddrBean d, int position);

	}

	public void setOnAddressListener(AddressListener onAddressListener) {
		this.onAddressListener = onAddressListener;
	}
}
