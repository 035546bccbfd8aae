/*
 * Fills the rows of views_item_underling from UserVip_ListBean items through BaseListAdapter:
 * createHolder looks up the five views of an inflated row once, and bindHolder writes one item's
 * fields into them for each position.
 */
package com.ellaza.bz.app.UI.Member.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.bz.app.Base.BaseListAdapter;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Member.Bean.UserVip_ListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的下级会员列表：头像、昵称、手机号、会员等级和加入日期。
 */
public class UnderlingListAdapter extends BaseListAdapter<UserVip_ListBean.DataBean.ItemsBean, UnderlingListAdapter.ViewHolder> {

    public UnderlingListAdapter(Context context, List<UserVip_ListBean.DataBean.ItemsBean> data) {
        super(context, data, R.layout.views_item_underling);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
        holder.tvName = (TextView) view.findViewById(R.id.tv_name);
        holder.tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        holder.tvLevel = (TextView) view.findViewById(R.id.tv_level);
        holder.tvDate = (TextView) view.findViewById(R.id.tv_date);
        return holder;
    }

    @Override
    protected void bindHolder(ViewHolder holder, UserVip_ListBean.DataBean.ItemsBean item, int position) {
        // Four text fields are shown; the item's uid is not displayed.
        holder.tvName.setText(str(item.getUserName()));
        holder.tvPhone.setText(str(item.getCellPhone()));
        holder.tvLevel.setText(str(item.getLevel()));
        holder.tvDate.setText(str(item.getCreateDate()));
        // The logo URL goes to ImageLoader as it is, and the library loads it into the view
        // asynchronously.
        ImageLoader.getInstance().displayImage(item.getLogo(), holder.ivLogo);
    }

    /**
     * Holds the row's views so bindHolder sets them without new lookups.
     */
    static class ViewHolder {
        ImageView ivLogo;
        TextView tvName;
        TextView tvPhone;
        TextView tvLevel;
        TextView tvDate;
    }
}
