/*
 * Fills a pull-to-refresh XListView with MyTeamBean rows that LoadInfo builds from literal
 * strings, six per call, without any request. The views are bound in onCreateView.
 * onActivityCreated then calls initDatas, initViews and firstLoad in sequence, and resume, refresh
 * and load-more all rewrite the one mData list the adapter reads. The load kind is stored in state
 * (0 first load, 1 refresh, 2 load more) and passed to onComplete.
 */
package com.ellaza.bz.app.UI.Mine.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.Base.BaseFragment;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Mine.Adapter.MyTeamAdapter;
import com.ellaza.bz.app.UI.Mine.Bean.MyTeamBean;
import com.ellaza.bz.app.Widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

//一级 团员
public class OneLevelFragment extends BaseFragment {

    @Bind(R.id.tv_my_team_one_number)
    TextView tvMyTeamOneNumber;
    @Bind(R.id.tv_my_team_one_money)
    TextView tvMyTeamOneMoney;
    @Bind(R.id.xlistview)
    XListView xlistview;
    private MyTeamAdapter mAdapter;
    /**
     * Same list instance given to MyTeamAdapter, so every add or clear must be followed by
     * notifyDataSetChanged.
     */
    private List<MyTeamBean> mData = new ArrayList<>();
    private int pgnm = 1;
    private int state;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is passed to inflate. Binding happens right away so the fields are set before
        // onActivityCreated uses them.
        View view = inflater.inflate(R.layout.fragment_mine_my_team_one, null);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: firstLoad touches mAdapter, which initViews creates. initDatas only
        // appends to the field-initialised mData.
        initDatas();
        initViews();
        firstLoad();
    }


    private void firstLoad() {
        state = 0;
        // Removes the six rows initDatas appended; the list is refilled when onResume runs next.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        xlistview.fisrtRefresh();
        onComplete(xlistview, state);
    }

    /**
     * Each resume returns to page 1 with the first page reloaded and load-more enabled.
     */
    @Override
    public void onResume() {
        super.onResume();
        xlistview.BottomVisible22(false);
        xlistview.setPullLoadEnable(true);
        mData.clear();
        pgnm = 1;
        LoadInfo();
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void initViews() {

        mAdapter = new MyTeamAdapter(mContext, mData);
        xlistview.setAdapter(mAdapter);
        xlistview.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                state = 1;
                // Clear followed by one LoadInfo call, so the refreshed list holds exactly six
                // rows.
                pgnm = 1;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                LoadInfo();
                mAdapter.notifyDataSetChanged();
                onComplete(xlistview, state);
            }

            @Override
            public void onLoadMore() {
                state = 2;
                // Nothing is cleared here, so each pull adds six more rows: one pull after a
                // resume gives 12, a second gives 18.
                LoadInfo();
                mAdapter.notifyDataSetChanged();
                onComplete(xlistview, state);
            }
        });
    }


    private void LoadInfo() {


        // Each call appends these same six beans, so repeated calls produce repeated rows.
        MyTeamBean myTeamBean = new MyTeamBean("坏蛋", "狐妖坏蛋", "5", "10", "15");
        MyTeamBean myTeamBean1 = new MyTeamBean("坏蛋1", "狐妖坏蛋1", "5", "10", "15");
        MyTeamBean myTeamBean2 = new MyTeamBean("坏蛋2", "狐妖坏蛋2", "5", "10", "15");
        MyTeamBean myTeamBean3 = new MyTeamBean("坏蛋3", "狐妖坏蛋3", "5", "10", "15");
        MyTeamBean myTeamBean4 = new MyTeamBean("坏蛋4", "狐妖坏蛋4", "5", "10", "15");
        MyTeamBean myTeamBean5 = new MyTeamBean("坏蛋5", "狐妖坏蛋5", "5", "10", "15");
        mData.add(myTeamBean);
        mData.add(myTeamBean1);
        mData.add(myTeamBean2);
        mData.add(myTeamBean3);
        mData.add(myTeamBean4);
        mData.add(myTeamBean5);
    }


    @Override
    protected void initDatas() {
        LoadInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
