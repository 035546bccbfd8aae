/*
 * Renders logistics trace entries as a vertical timeline in a ListView. For each position, getView
 * writes the entry's accept time to the date field and fixed text to the time, title and content
 * fields. It colors the bracketed digits in the content red, picks the dot icon through
 * getStatusDrawable, and styles the connector lines above and below the dot by position. Rows are
 * recycled through a ViewHolder kept in the row's tag, and updata swaps the backing list and asks
 * the list view to redraw.
 */
package com.ellaza.bz.app.UI.Mine.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Mine.Bean.LogisticsBean;
import com.ellaza.bz.app.Util.LogUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: 仿淘宝 物流
 */
public class LogisticsCopycatTaobaoAdapter extends BaseAdapter {

    /**
     * Backing list, which must be non-null because getCount and getItem call into it directly.
     */
    private List<LogisticsBean.DataBean.ObjBean.TracesBean> mData;
    private Context mContext;

    public LogisticsCopycatTaobaoAdapter(Context context, List<LogisticsBean.DataBean.ObjBean.TracesBean> data) {
        this.mData = data;
        this.mContext = context;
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
        ViewHolder viewHolder = null;

        // A new row stores its holder in the tag, so a recycled convertView can hand it back on
        // the else branch without another lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_logistics_copycat_taobao_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        LogisticsBean.DataBean.ObjBean.TracesBean mTracesBean = mData.get(position);

        viewHolder.tvDate.setText(mTracesBean.getAcceptTime());
        viewHolder.tvTime.setText("11:47");
        viewHolder.tv_title.setText("派送中");
        String text = "张三同学正在为您派送，电话【13000000000】";
        // 正则表达式
        Pattern p = Pattern.compile("【(\\d+)】");
        //建立匹配
        Matcher m = p.matcher(text);
        //寻找text中【】括起的电话号码
        SpannableStringBuilder stylePhone = new SpannableStringBuilder(text);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // Each match includes both brackets, so start()+1 and end()-1 trim one character from each
        // end. For example, in 电话【123】 the match runs from 2 to 7, and the red span covers 3 to 6,
        // which is only the digits.
        while (m.find()) {
            //设置颜色
            stylePhone.setSpan(redSpan, m.start()+1, m.end()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            LogUtil.i("正则表达式找到电话号码："+text.substring(m.start()+1,m.end()-1));
        }
        // 将样式完成的文本显示
        viewHolder.tvContext.setText(stylePhone);

        // With status 0 the first switch in getStatusDrawable breaks out, and the name 已签收 then
        // yields wlxx_icon_xz_s.
        viewHolder.iv_circle.setBackgroundResource(getStatusDrawable(0,"已签收"));

        // Both lines are made visible first because a recycled row may still hold INVISIBLE from
        // the position it showed before.
        viewHolder.tvLine_1.setVisibility(View.VISIBLE);
        viewHolder.tvLine_2.setVisibility(View.VISIBLE);
        // The branches are tried in order, so positions 0 and 2 win over the last-row case. With
        // one item, the lower line stays visible. With three items, row 2 gets a dotted line above
        // and a solid line below.
        if(position == 0){
            viewHolder.tvLine_1.setVisibility(View.INVISIBLE);
            viewHolder.tvLine_2.setBackgroundResource(R.drawable.line_dotted_gray);
        }
        else if(position == 2){
            viewHolder.tvLine_1.setBackgroundResource(R.drawable.line_dotted_gray);
            viewHolder.tvLine_2.setBackgroundResource(R.drawable.line_solid_gray);
        }
        else if(position == mData.size() - 1) {
            viewHolder.tvLine_1.setBackgroundResource(R.drawable.line_solid_gray);
            viewHolder.tvLine_2.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.tvLine_1.setBackgroundResource(R.drawable.line_solid_gray);
            viewHolder.tvLine_2.setBackgroundResource(R.drawable.line_solid_gray);
        }

        return convertView;
    }


    /**
     * Status 1 returns wlxx_icon_xz_s at once, whatever the name. Any other status goes on to the
     * name switch, where empty and unknown names both give wlxx_icon_gcz and a null name throws
     * NullPointerException.
     */
    @DrawableRes
    private int getStatusDrawable(int status,String name) {
        int result = 0;

        switch (status) {
            case 0:
                break;
            case 1:
                return  result = R.mipmap.wlxx_icon_xz_s;
        }
        // status 0 uses the plain icon, any other status the "_s" variant
        switch (name) {
            case "已下单":
                result = status == 0 ? R.mipmap.wlxx_icon_yxd : R.mipmap.wlxx_icon_yxd_s;
                break;
            case "已出库":
                result = status == 0 ? R.mipmap.wlxx_icon_yck : R.mipmap.wlxx_icon_yck_s;
                break;
            case "已发货":
                result = status == 0 ? R.mipmap.wlxx_icon_yfh : R.mipmap.wlxx_icon_yfh_s;
                break;
            case "已揽件":
                result = status == 0 ? R.mipmap.wlxx_icon_ylj : R.mipmap.wlxx_icon_ylj_s;
                break;
            case "运输中":
                result = status == 0 ? R.mipmap.wlxx_icon_psz : R.mipmap.wlxx_icon_psz_s;
                break;
            case "派送中":
                result = status == 0 ? R.mipmap.wlxx_icon_paijian : R.mipmap.wlxx_icon_paisong_s;
                break;
            case "已签收":
                result = R.mipmap.wlxx_icon_xz_s;
                break;
            case "":
                result = R.mipmap.wlxx_icon_gcz;
                break;
            default:
                result = R.mipmap.wlxx_icon_gcz;
                break;
        }

        return result;
    }

    class ViewHolder {

        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_context)
        TextView tvContext;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.iv_circle)
        ImageView iv_circle;
        @Bind(R.id.tv_line_1)
        View tvLine_1;
        @Bind(R.id.tv_line_2)
        View tvLine_2;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the list reference rather than its contents; notifyDataSetChanged then makes the
     * list view call getCount and getView again.
     */
    public void updata(List<LogisticsBean.DataBean.ObjBean.TracesBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

}
