/*
 * Shows category titles as a single-choice list in which the row at selIndex is drawn highlighted
 * and all others plain. selIndex starts at 0, so the first category is highlighted until
 * setCurrentSelIndex changes it.
 */
package com.ellaza.bz.app.ecommerce.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.ProductCateItemBean;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class SuperFragmentProductCateAdapter extends BaseAdapter{
	private Context mContext;
	/**
	 * Highlighted position; no bounds check, so an index outside the list highlights no row.
	 */
	private int selIndex;
	private List<ProductCateItemBean> mData;

	public SuperFragmentProductCateAdapter(Context context, List< ProductCateItemBean > data){
		this.mContext = context;
		this.mData = data;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.super_frag_view_order_product_cate_item, null);
			holder = new ViewHolder();
			holder.icon = convertView.findViewById(R.id.View_item_icon);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.TextView_item_name);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}

		holder.nameTxt.setText(mData.get(position).getTitle());
		
		// The selected row gets a visible marker, red text and white background; others get grey
		// text, light grey background and an invisible marker, which still keeps its space in the
		// layout.
		if(position == selIndex){
			holder.icon.setVisibility(View.VISIBLE);
			holder.nameTxt.setTextColor( Color.parseColor("#D3112F"));
			convertView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
		}else{
			holder.nameTxt.setTextColor( Color.parseColor("#5A5A5A"));
			holder.icon.setVisibility(View.INVISIBLE);
			convertView.setBackgroundColor(Color.parseColor("#F5F5F5"));
		}
		
		return convertView;
	}
	
	
	
	/**
	 * 选中要改变的Item
	 * @param index
	 */
	public void setCurrentSelIndex(int index){
		// Only stores the index; the highlight moves once the list redraws, for example after
		// notifyDataSetChanged.
		this.selIndex = index;
	}
	
	class ViewHolder{
		TextView nameTxt;
		View icon;
	}

}
