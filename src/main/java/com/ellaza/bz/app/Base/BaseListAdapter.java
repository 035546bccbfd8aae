package com.ellaza.bz.app.Base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView / GridView 适配器的公共部分：按引用持有数据列表；一行第一次显示时用 layoutId 生成视图，
 * 由 createHolder 找出控件放进 tag，之后复用；每行的内容由 bindHolder 填写。
 *
 * @param <T>  一行的数据
 * @param <VH> 一行的控件
 */
public abstract class BaseListAdapter<T, VH> extends BaseAdapter {

	protected Context mContext;
	protected List<T> mData;
	private final int mLayoutId;

	protected BaseListAdapter(Context context, List<T> data, int layoutId) {
		this.mContext = context;
		this.mData = data;
		this.mLayoutId = layoutId;
	}

	/** 换成新的数据并刷新 */
	public void updata(List<T> data) {
		this.mData = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		VH holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
			holder = createHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (VH) convertView.getTag();
		}
		bindHolder(holder, mData.get(position), position);
		return convertView;
	}

	/** 找出新生成的一行里的控件 */
	protected abstract VH createHolder(View view);

	/** 把第 position 行的数据 item 填进控件 */
	protected abstract void bindHolder(VH holder, T item, int position);

	protected static String str(String s) {
		return s == null ? "" : s;
	}
}
