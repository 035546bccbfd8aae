/*
 * Binds a list of cost entries to list rows, one row per entry, showing the title, unit price,
 * start and end dates and subtotal. getView inflates the row layout only when the list offers no
 * recycled view. It then caches the five TextViews in a ViewHolder stored as the view's tag, and
 * on later reuse it reads them back from that tag. Unit price and subtotal get a leading yuan
 * sign.
 */
package com.ellaza.bz.app.activity.user.lifepay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.user.lifepay.bean.PayCostInfoBean;

import java.util.List;

public class CostInfoListAdapter extends BaseAdapter {
	 /**
	  * Read on every getCount and getView call, so it must not be null and row positions must stay
	  * valid for its current size.
	  */
	 private List<PayCostInfoBean.CostInfoBean> mData;
	 private Context mContext;
	 
	 public CostInfoListAdapter(List<PayCostInfoBean.CostInfoBean> data, Context context) {
	  mData = data;//在这里把数据data传给mData,在下面再把数据显示在相应的位置上
	  mContext = context;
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
	  // The row id is simply the position, so ids change when entries are inserted or removed.
	  return position;
	 }
	 
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
	  ViewHolder holder = null;
	  
	  if(convertView == null) {//判断是否存在缓存视图
	   holder = new ViewHolder();//创建新的ViewHolder
	   // Inflating with a null parent means the layout params on the root of the item XML are not
	   // applied.
	   convertView = LayoutInflater.from(mContext).inflate(R.layout.view_life_pay_cost_info_item, null);//如果不存在，则设置item布局
	   holder.cost_type = (TextView) convertView.findViewById(R.id.tv_cost_type);//绑定值
	   holder.cost_price = (TextView) convertView.findViewById(R.id.tv_cost_cell_price);
	   holder.cost_start_time = (TextView) convertView.findViewById(R.id.tv_cost_start_time);
	   holder.cost_end_time = (TextView) convertView.findViewById(R.id.tv_cost_end_time);
	   holder.cost_subtotal = (TextView) convertView.findViewById(R.id.tv_cost_subtotal);
	   convertView.setTag(holder);//缓存视图
	  }
	  else {
	   holder = (ViewHolder) convertView.getTag();//如果存在，则直接获取视图
	  }
	  // Every field is set on each bind, so a recycled row never keeps text from the entry it
	  // showed before.
	  holder.cost_type.setText(mData.get(position).getTitle());//在这里把数据data放到视图中
	  holder.cost_price.setText("￥"+mData.get(position).getPrice());
	  holder.cost_start_time.setText(mData.get(position).getBeginDate());
	  holder.cost_end_time.setText(mData.get(position).getEndDate());
	  holder.cost_subtotal.setText("￥"+mData.get(position).getSubtotal());
	  
	  return convertView;
	 }
	 
	 private class ViewHolder {
	  private TextView cost_type, cost_price, cost_start_time, cost_end_time, cost_subtotal;
	 }
	}
