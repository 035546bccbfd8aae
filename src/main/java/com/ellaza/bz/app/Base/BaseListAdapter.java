package com.ellaza.bz.app.Base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView / GridView 适配器的公共部分：按引用持有数据列表；一行第一次显示时由 newView 生成视图
 * （默认用 layoutId 生成，由 createHolder 找出控件），控件放进 tag，之后复用；每行的内容由 bindHolder 填写。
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
		if (convertView == null) {
			convertView = newView(parent);
		}
		bindHolder((VH) convertView.getTag(), mData.get(position), position);
		return convertView;
	}

	/**
	 * 新建一行，其控件放进 tag：默认用 layoutId 生成，控件由 createHolder 找出。
	 * 一行在代码里搭出的改写这里（连同控件一起建好，放进 tag），不用 layoutId 和 createHolder。
	 */
	protected View newView(ViewGroup parent) {
		View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
		view.setTag(createHolder(view));
		return view;
	}

	/** 找出由 layoutId 新生成的一行里的控件（改写了 newView 的不用） */
	protected VH createHolder(View view) {
		throw new UnsupportedOperationException("createHolder");
	}

	/** 把第 position 行的数据 item 填进控件 */
	protected abstract void bindHolder(VH holder, T item, int position);

	protected static String str(String s) {
		return s == null ? "" : s;
	}
}
