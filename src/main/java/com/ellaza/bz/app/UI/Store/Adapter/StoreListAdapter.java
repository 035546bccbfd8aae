package com.ellaza.bz.app.UI.Store.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.App.GlideApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.BuyDanActivity;
import com.ellaza.bz.app.UI.Store.Bean.StoreListBean;
import com.ellaza.bz.app.Util.GlideRoundTransform;
import com.ellaza.bz.app.Util.ScreenUtil;

import java.util.List;

/**
 * Adapts a list of store entries to ListView rows. Each row shows a rounded image loaded by Glide,
 * a title, the getLongAlt text and a tv_maidan button. Rows are recycled through a ViewHolder kept
 * in the view's tag, and the image is sized only when a row is first inflated. The button appears
 * when getIsShow is 1. Tapping it opens BuyDanActivity with the store's sid when AppConfig.u is
 * set, and the login screen otherwise. updata replaces the list and redraws.
 */
@SuppressLint("ResourceAsColor")
public class StoreListAdapter extends BaseAdapter {
    private Context mContext;
    private List<StoreListBean.DataBean.ItemsBean> mData;

    public StoreListAdapter(Context ctx, List<StoreListBean.DataBean.ItemsBean> data) {
        this.mContext = ctx;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // The list is used without a null check, so it must be set.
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

    public void updata(List<StoreListBean.DataBean.ItemsBean> data) {
        this.mData = data;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The image is as wide as the screen minus getPixel(30), with a 2.15 width-to-height
        // ratio. For example, a width of 1000 gives a height of (int) 465.1 = 465.
        final int width = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 30);
        final int height = (int) (width * 1.0 / 2.15);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_store_list_items2, null);
            viewHolder = new ViewHolder(convertView);
            // The cast requires ivImg's parent in the row layout to be a LinearLayout. The size is
            // set only here, so recycled rows keep it.
            LinearLayout.LayoutParams wlp = (LinearLayout.LayoutParams) viewHolder.ivImg
                    .getLayoutParams();
            wlp.width = width;
            wlp.height = height;
            viewHolder.ivImg.setLayoutParams(wlp);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.ivImg.setVisibility(View.VISIBLE);
        // A Glide load into a recycled ImageView replaces any pending load for that view. This
        // stops an earlier row's image from landing in this row.
        GlideApp.with(mContext).load(mData.get(position).getImg()).transition(DrawableTransitionOptions.withCrossFade()).transform(
                new MultiTransformation(new GlideRoundTransform(5,3
                        , true))).into(
                viewHolder.ivImg);

        viewHolder.tv_title.setText(mData.get(position).getTitle());
        viewHolder.tv_juli.setText(mData.get(position).getLongAlt());
        // The listener is attached again on every bind so that the captured position belongs to
        // the row now shown. Values other than 1 hide the button.
        if(mData.get(position).getIsShow()==1){
            viewHolder.tv_maidan.setVisibility(View.VISIBLE);
            viewHolder.tv_maidan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mData is read at click time, so after updata the sid comes from the new list
                    // at this position.
                    setMaidanBtnonclick(mData.get(position).getSid());
                }
            });
        }else{
            viewHolder.tv_maidan.setVisibility(View.GONE);
        }

        return convertView;
    }
    /**
     * AppConfig.u counts as logged in only when it is non-null and not "". The sid is passed as a
     * string extra under "SHOP_SID".
     */
    private void setMaidanBtnonclick(int sid){
        if (AppConfig.u != null && !AppConfig.u.equals("")) {
            mContext.startActivity(new Intent(mContext, BuyDanActivity.class).putExtra("SHOP_SID",sid+""));
        }else{
            mContext.startActivity(AppIntent.getLoginActivity(mContext));
        }
    }
    /**
     * Fields are filled by StoreListAdapter$ViewHolder$$ViewBinder when ButterKnife.bind runs in
     * the constructor.
     */
    public class ViewHolder {
        @Bind(R.id.iv_img)
        ImageView ivImg;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_juli)
        TextView tv_juli;
        @Bind(R.id.linView)
        View linView;
        @Bind(R.id.tv_maidan)
        TextView tv_maidan;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
