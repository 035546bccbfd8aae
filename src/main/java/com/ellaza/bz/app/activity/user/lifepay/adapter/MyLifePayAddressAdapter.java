/*
 * Lists saved addresses, one row each. A row shows area, block, unit and room joined with no
 * separator, plus edit and delete buttons. Row views are recycled through a ViewHolder kept in the
 * view's tag. Button clicks are forwarded to a listener registered with
 * setOnMyLifePayAddressListener; until one is set, clicks do nothing.
 */
package com.ellaza.bz.app.activity.user.lifepay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.user.lifepay.bean.MyLifePayAddressBean;

import java.util.List;

public class MyLifePayAddressAdapter extends BaseAdapter {
	 private List<MyLifePayAddressBean> mData;
	 private Context mContext;
	 /**
	  * Null until setOnMyLifePayAddressListener is called; each click handler checks it at click
	  * time, so a listener set after binding still receives clicks.
	  */
	 private MyLifePayAddressListener onMyLifePayAddressListener;
	 
	 public MyLifePayAddressAdapter(List<MyLifePayAddressBean> data, Context context) {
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
	  return position;
	 }
	 
	 @Override
	 public View getView(final int position, View convertView, ViewGroup parent) {
	  ViewHolder holder = null;
	  
	  if(convertView == null) {//判断是否存在缓存视图
	   holder = new ViewHolder();//创建新的ViewHolder
	   convertView = LayoutInflater.from(mContext).inflate(R.layout.view_my_lifepay_address_item, null);//如果不存在，则设置item布局
	   holder.address = (TextView) convertView.findViewById(R.id.tv_address);//绑定值
	   holder.Edit_Btn = (LinearLayout) convertView.findViewById(R.id.Edit_Btn);//绑定值
	   holder.delete_Btn = (LinearLayout) convertView.findViewById(R.id.delete_Btn);//绑定值
	   convertView.setTag(holder);//缓存视图
	  }
	  else {
	   holder = (ViewHolder) convertView.getTag();//如果存在，则直接获取视图
	  }
	  
	  // Captured as final so the click handlers below report the entry this row was bound to. The
	  // handlers are replaced on every bind, so a recycled row never reports the entry it showed
	  // earlier.
	  final MyLifePayAddressBean addressBean = mData.get(position);
	  holder.address.setText(addressBean.getCcArea()+addressBean.getBlock()+addressBean.getUnit()+addressBean.getRoom());//在这里把数据data放到视图中
	  holder.Edit_Btn.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (onMyLifePayAddressListener != null) {
				onMyLifePayAddressListener.onEdit(addressBean);
			}
		}
	  });
	  holder.delete_Btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onMyLifePayAddressListener != null) {
					// The position is the adapter index at bind time, so the receiver can remove
					// that index from its own list and refresh.
					onMyLifePayAddressListener.onDelete(addressBean,position);
				}
			}
		  });
	  
	  return convertView;
	 }
	 /**
	  * Callback for the two row buttons. onEdit gets only the entry; onDelete also gets its row
	  * position.
	  */
	 public interface MyLifePayAddressListener{
		 void onEdit(MyLifePayAddressBean mMyLifePayAddressBean);
		 void onDelete(MyLifePayAddressBean mMyLifePayAddressBean, int position);
	  }
	 
	 public void setOnMyLifePayAddressListener(MyLifePayAddressListener l){
		 onMyLifePayAddressListener=l;
	 }
	 private class ViewHolder {
	  private TextView  address;
	  private LinearLayout Edit_Btn, delete_Btn;
	 }
	}
