/*
 * Shows one MyTeamBean per ListView row. Inflated rows are reused through a ViewHodler kept in
 * each row's tag, and the bean's bonus, nickname, recommender, register money and sum money are
 * copied into text fields.
 */
package com.ellaza.bz.app.UI.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Mine.Bean.MyTeamBean;

import java.util.List;

public class MyTeamAdapter extends BaseAdapter {

	private Context mContext;
	private List<MyTeamBean> mDatas;
	
	
	
	
	
	



	public MyTeamAdapter(Context mContext, List<MyTeamBean> mDatas) {
		super();
		this.mContext = mContext;
		this.mDatas = mDatas;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows. getItem and getView still
		// index mDatas without a check.
		return mDatas==null?0:mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHodler hodler = null;
		
		// Only a fresh row is inflated and bound; a recycled convertView already carries its
		// holder in the tag.
		if(convertView == null){
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.view_mine_my_team_item,null);
			hodler = new ViewHodler(convertView);
			convertView.setTag(hodler);
		}else {
			hodler = (ViewHodler) convertView.getTag();
		}
		
		
		// Every text field is rewritten for each position, so a recycled row shows no text left
		// over from its previous bean.
		MyTeamBean bean = mDatas.get(position);
		
		hodler.tv_mine_team_bonus.setText(bean.getBonus());
		hodler.tv_mine_team_nickname.setText(bean.getNickName());
		hodler.tv_mine_team_recommender.setText(bean.getRcommender());
		hodler.tv_mine_team_register.setText(bean.getRegisterMoney());
		hodler.tv_mine_team_total_money.setText(bean.getSumMoney());
		
		
		
		return convertView;
	}

	class ViewHodler{
		@Bind(R.id.iv_head_image)
		ImageView iv_head_image;
		@Bind(R.id.tv_mine_team_nickname)
		TextView tv_mine_team_nickname;
		@Bind(R.id.tv_mine_team_recommender)
		TextView tv_mine_team_recommender;
		@Bind(R.id.tv_mine_team_bonus)
		TextView tv_mine_team_bonus;
		@Bind(R.id.tv_mine_team_register)
		TextView tv_mine_team_register;
		@Bind(R.id.tv_mine_team_total_money)
		TextView tv_mine_team_total_money;
		ViewHodler(View view){
			ButterKnife.bind(this,view);
		}
	}
	
}
