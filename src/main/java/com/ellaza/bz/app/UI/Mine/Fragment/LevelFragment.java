/*
 * Shows a list of MyTeamBean rows in a pull-to-refresh XListView, filled by LoadInfo with six
 * fixed entries per call and no network access. onCreateView inflates and binds the views, and
 * onActivityCreated then runs initDatas, initViews and firstLoad in that order. After that,
 * onResume and the list listener rebuild the shared mData that the adapter displays. The state
 * field records which kind of load last ran (0 first, 1 refresh, 2 load more) and is passed to
 * onComplete.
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

public class LevelFragment extends BaseFragment {

    @Bind(R.id.tv_my_team_one_number)
    TextView tvMyTeamOneNumber;
    @Bind(R.id.tv_my_team_one_money)
    TextView tvMyTeamOneMoney;
    @Bind(R.id.xlistview)
    XListView xlistview;
    private MyTeamAdapter mAdapter;
    /**
     * Backing list shared with mAdapter and changed in place, so each change needs a
     * notifyDataSetChanged before the list redraws.
     */
    private List<MyTeamBean> mData = new ArrayList<>();
    private int pgnm = 1;
    private int state;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent. ButterKnife.bind must run before any @Bind field is read, and
        // onDestroyView undoes it.
        View view = inflater.inflate(R.layout.fragment_mine_my_team_one, null);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must come before firstLoad, which calls mAdapter.notifyDataSetChanged.
        // initDatas only appends to mData, which already exists from field initialisation.
        initDatas();
        initViews();
        firstLoad();
    }


    private void firstLoad() {
        state = 0;
        // Drops the rows initDatas added, so the list stays empty until onResume appends the next
        // six.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        xlistview.fisrtRefresh();
        onComplete(xlistview, state);
    }

    /**
     * Every resume resets paging to page 1, reloads the first page and turns load-more back on.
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
                // Clears and then appends one batch, so a refresh always leaves exactly six rows.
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
                // Appends without clearing, so after onResume (6 rows) two load-more pulls leave 6
                // + 6 + 6 = 18 entries.
                LoadInfo();
                mAdapter.notifyDataSetChanged();
                onComplete(xlistview, state);
            }
        });
    }


    private void LoadInfo() {


        // Every call adds these same six beans again, so mData grows by six per call.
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
