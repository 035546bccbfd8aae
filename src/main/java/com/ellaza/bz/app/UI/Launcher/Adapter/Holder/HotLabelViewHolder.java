/*
 * Drives a home-screen section with three parts found by id in one container: a four-column grid
 * of hot tag strings, a one-column list of union cards and a two-column grid of single cards. init
 * wires each part's adapter to a list the holder owns. updateData, updateUnionData and
 * updateSingleData refill those lists in place, notify the adapter, and hide the part when its
 * list is empty. All taps go to one OnHotLabelListener: tag taps carry a position, while the union
 * and single parts report state 0 for their header row and state 1 with the card's smid and
 * template.
 */
package com.ellaza.bz.app.UI.Launcher.Adapter.Holder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Adapter.HomeDtHotLabelAdapter;
import com.ellaza.bz.app.UI.Launcher.Adapter.SingleCardAdapter;
import com.ellaza.bz.app.UI.Launcher.Adapter.UnionCardAdapter;
import com.ellaza.bz.app.UI.Launcher.Bean.UnionCardBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Widget.autogridview.AutoGridView2;
import com.ellaza.bz.app.Widget.xlistview.XGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home 热门标签
 * 
 * 
 */
public class HotLabelViewHolder extends HomeViewHolder {

    /**
     * mAdapter reads this same reference, which is changed only by the clear-and-add in
     * updateData.
     */
    private List<String> hotLableData = new ArrayList<String>();
    private OnHotLabelListener mListener;

    public HomeDtHotLabelAdapter mAdapter;
    public AutoGridView2 gridView;

    private LinearLayout unionView;
    private LinearLayout singleView;
    private LinearLayout singleClick;
    private LinearLayout unionClick;
    private AutoGridView2 uniongridView;
    private AutoGridView2 singlegridView;
    /**
     * uData and sdata are created in init and handed to their adapters there, so the update
     * methods must fill these instances rather than assign new lists.
     */
    private List<UnionCardBean> uData;
    private List<UnionCardBean> sdata;
    private UnionCardAdapter uAdapter;
    private SingleCardAdapter sAdapter;
    private LinearLayout ll_biaoqian;
    private TextView tvAll;

    public HotLabelViewHolder(View view) {
        super(view);
        init(view);
    }

    public HotLabelViewHolder(View view, ListView lv_list) {
        super(view);
        init(view);

        lv_list.addHeaderView(view);
    }

    public HotLabelViewHolder(View view, XGridView xv_grid) {
        super(view);
        init(view);

        xv_grid.addHeaderView(view);
    }

    @SuppressLint("ResourceAsColor")
    private void init(View view) {
        ll_biaoqian = (LinearLayout)view.findViewById(R.id.ll_biaoqian);
        tvAll = (TextView)view.findViewById(R.id.tv_all);

        gridView = (AutoGridView2) view.findViewById(R.id.gridview);
        gridView.setNumColumns(4);
        gridView.setCacheColorHint(mContext.getResources().getColor(
                android.R.color.transparent));
        gridView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (mListener != null) {
                    mListener.onHotLabelListener(position);
                }
            }
        });

        mAdapter = new HomeDtHotLabelAdapter(mContext, hotLableData);
        gridView.setAdapter(mAdapter);


        uData = new ArrayList<UnionCardBean>();
        unionView = (LinearLayout) view.findViewById(R.id.unionView);
        unionClick = (LinearLayout) view.findViewById(R.id.unionClick);
        // Tapping the union header row sends state 0 with an empty smid and template 0, which lets
        // the listener tell it apart from a card tap.
        unionClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onUnionClick(0, "", 0);
                }
            }
        });
        uniongridView = (AutoGridView2) view.findViewById(R.id.uniongridview);
        uniongridView.setNumColumns(1);
        uniongridView.setCacheColorHint(mContext.getResources()
                .getColor(
                        android.R.color.transparent));
        uniongridView.setBackgroundColor(mContext.getResources().getColor(
                android.R.color.transparent));
        uniongridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (mListener != null) {
                    // The card is fetched by the row id the adapter reports, cast to int, so that
                    // id has to be a valid index into uData or get throws
                    // IndexOutOfBoundsException.
                    mListener.onUnionClick(1, uData.get((int) id).getSmid(), uData.get((int) id).getTemplate());
                }
            }
        });
        uAdapter = new UnionCardAdapter(mContext, uData);
        uniongridView.setAdapter(uAdapter);


        sdata = new ArrayList<UnionCardBean>();
        singleView = (LinearLayout) view.findViewById(R.id.singleView);
        singleClick = (LinearLayout) view.findViewById(R.id.singleClick);
        // Same scheme as the union header: state 0, empty smid, template 0.
        singleClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSingleClick(0, "", 0);
                }
            }
        });
        singlegridView = (AutoGridView2) view
                .findViewById(R.id.singlegridview);
        singlegridView.setNumColumns(2);
        // Only horizontal spacing is set here, from ScreenUtil.getPixel on 10; rows keep whatever
        // vertical spacing the grid already has.
        singlegridView.setHorizontalSpacing(ScreenUtil.getPixel(mContext, 10));
        singlegridView.setCacheColorHint(mContext.getResources().getColor(
                android.R.color.transparent));
        singlegridView
                .setBackgroundColor(mContext.getResources().getColor(
                        android.R.color.transparent));
        singlegridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (mListener != null) {
                    // Sends state 1 with the smid and template of the sdata entry at the reported
                    // row id, which must be a valid index.
                    mListener.onSingleClick(1, sdata.get((int) id).getSmid(), sdata.get((int) id).getTemplate());
                }
            }
        });
        sAdapter = new SingleCardAdapter(mContext, sdata);
        singlegridView.setAdapter(sAdapter);
    }

    public void updateUnionData(List<UnionCardBean> data) {
        // Visibility is decided before the list is touched: a null list throws here with nothing
        // changed, and an empty one hides the whole union section, so 0 cards gives GONE and 3
        // cards gives VISIBLE.
        if (data.size() > 0) {
            unionView.setVisibility(View.VISIBLE);
        } else {
            unionView.setVisibility(View.GONE);
        }
        uData.clear();
        uData.addAll(data);
        uAdapter.notifyDataSetChanged();
    }

    public void updateSingleData(List<UnionCardBean> data) {
        // Same rule for the single-card section; the adapter is notified even when the section is
        // hidden.
        if (data.size() > 0) {
            singleView.setVisibility(View.VISIBLE);
        } else {
            singleView.setVisibility(View.GONE);
        }
        sdata.clear();
        sdata.addAll(data);
        sAdapter.notifyDataSetChanged();
    }

    @Override
    public View getView() {
        return super.getView();
    }

    public void updateData(List<String> data) {

        // An empty tag list hides ll_biaoqian, and the grid still receives the empty data and a
        // refresh.
        if(data.size()>0){
            ll_biaoqian.setVisibility(View.VISIBLE);
        }else{
            ll_biaoqian.setVisibility(View.GONE);
        }
        this.hotLableData.clear();
        this.hotLableData.addAll(data);

        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置列数
     *
     * @param num
     */
    public void setConlumns(int num) {
        // Changes only the tag grid; the union and single grids keep the 1 and 2 columns set in
        // init.
        gridView.setNumColumns(num);
    }

    /**
     * 设置 点击监听
     *
     * @param listener
     */
    public void setOnOnHotLabelListener(OnHotLabelListener listener) {
        // One listener serves all three parts; setting another replaces it, and null stops every
        // tap from being reported.
        this.mListener = listener;
    }

    /**
     * HotLabel-listener
     */
    public interface OnHotLabelListener {
        public void onHotLabelListener(int position);

        public void onUnionClick(int state, String smid, int template);

        public void onSingleClick(int state, String smid, int template);
    }
}
