/*
 * Shows a logistics trace as a vertical timeline in an AdapterView, one recycled row per trace
 * entry. getView writes the station and time text, then picks one of four styles from the entry's
 * place in the list: sole entry, first, last or in between. Each style sets all seven visual
 * properties, so a recycled row never keeps the look of the entry it showed before.
 */
package com.ellaza.bz.app.UI.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Mine.Bean.LogisticsBean;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter {

    private List<LogisticsBean.DataBean.ObjBean.TracesBean> mData;
    private Context mContext;

    public LogisticsAdapter(Context context, List<LogisticsBean.DataBean.ObjBean.TracesBean> data) {
        this.mData = data;
        this.mContext = context;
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

    /**
     * Replaces the list reference and tells the attached view to reload. The first and last
     * styling is then recomputed against the new size.
     */
    public void updata(List<LogisticsBean.DataBean.ObjBean.TracesBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A view is inflated only when none is offered for reuse, and the holder in its tag saves
        // repeated lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_logistics_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LogisticsBean.DataBean.ObjBean.TracesBean bean = mData.get(i);
        holder.tv_AcceptStation.setText(bean.getAcceptStation());
        holder.tv_AcceptTime.setText(bean.getAcceptTime());
        // Checked first so that a single entry gets its own style instead of the first-entry one.
        // Its time is removed from the layout, and all three lines are hidden but keep their
        // space.
        if (mData.size() == 1) { // 只有一条记录时状态
            holder.tv_AcceptStation.setTextColor(0xFF333333);
            holder.tv_AcceptTime.setTextColor(0xFF333333);
            holder.tvCircle.setBackgroundResource(R.drawable.bg_btn_circular_90_theme);
            holder.tv_AcceptTime.setVisibility(View.GONE);
            holder.tvLine_1.setVisibility(View.INVISIBLE);
            holder.tvLine_2.setVisibility(View.INVISIBLE);
            holder.tvLine_3.setVisibility(View.INVISIBLE);
        } else if (i == 0) { // 第一条记录时状态
            holder.tv_AcceptStation.setTextColor(0xFF333333);
            holder.tv_AcceptTime.setTextColor(0xFF333333);
            holder.tvCircle.setBackgroundResource(R.drawable.bg_btn_circular_90_theme);
            holder.tv_AcceptTime.setVisibility(View.VISIBLE);
            holder.tvLine_1.setVisibility(View.INVISIBLE);
            holder.tvLine_2.setVisibility(View.VISIBLE);
            holder.tvLine_3.setVisibility(View.VISIBLE);
        } else if (i == mData.size() - 1) { // 最后一条记录时状态
            holder.tv_AcceptStation.setTextColor(0xFF999999);
            holder.tv_AcceptTime.setTextColor(0xFF999999);
            holder.tvCircle.setBackgroundResource(R.drawable.bg_btn_circular_90_gray2);
            holder.tv_AcceptTime.setVisibility(View.VISIBLE);
            holder.tvLine_1.setVisibility(View.VISIBLE);
            holder.tvLine_2.setVisibility(View.INVISIBLE);
            holder.tvLine_3.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_AcceptStation.setTextColor(0xFF999999);
            holder.tv_AcceptTime.setTextColor(0xFF999999);
            holder.tv_AcceptTime.setVisibility(View.VISIBLE);
            holder.tvCircle.setBackgroundResource(R.drawable.bg_btn_circular_90_gray2);
            holder.tvLine_1.setVisibility(View.VISIBLE);
            holder.tvLine_2.setVisibility(View.VISIBLE);
            holder.tvLine_3.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_AcceptStation)
        TextView tv_AcceptStation;

        @Bind(R.id.tv_AcceptTime)
        TextView tv_AcceptTime;

        @Bind(R.id.tv_circle)
        TextView tvCircle;
        @Bind(R.id.tv_line_1)
        View tvLine_1;
        @Bind(R.id.tv_line_2)
        View tvLine_2;
        @Bind(R.id.tv_line_3)
        View tvLine_3;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
