/*
 * A two-column grid of codes for one coupon type, shown in an XListView with a thin header line.
 * Unlike the plain coupon list, the first fetch happens once, the first time the page becomes
 * visible to the user, guarded by GetInfo; resuming does not reload. Refresh asks for page 0 and
 * replaces the data on success. Load-more asks for pgnm + 1 and only advances pgnm when that page
 * arrives. Each reply is parsed with Gson into CouponNewBean items, and tapping a grid cell opens
 * a CouponDialog for that item.
 */
package com.ellaza.bz.app.UI.Mine.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.Base.BaseFragment;
import com.ellaza.bz.app.dialog.CouponDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Mine.Adapter.CouponNewAdapter;
import com.ellaza.bz.app.UI.Mine.Bean.CouponNewBean;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type constructor is not the no-argument one the system uses to recreate fragments, so
 * couponType is also saved to and restored from the state bundle.
 */
@SuppressLint("ValidFragment")
public class CouponNewFragment extends BaseFragment {

    @Bind(R.id.xlistview)
    XListView xlistview;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    private List<CouponNewBean> mData = new ArrayList<>();
    private CouponNewAdapter mAdapter;
    /**
     * Index of the last page successfully shown; load-more asks for the page after it.
     */
    private int pgnm = 0;       // 页码
    private int state;
    /**
     * True until the first visible fetch has been issued, so later visibility changes do not
     * refetch.
     */
    private boolean GetInfo = true;

    private CouponDialog mCouponDialog;
    private String couponType;


    public CouponNewFragment(String couponType) {
        this.couponType = couponType;
    }

    public CouponNewFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("couponType", couponType);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only fills couponType when the constructor did not, so a value passed in is never
        // overwritten.
        if (couponType == null && savedInstanceState != null) {
            couponType = savedInstanceState.getString("couponType");
        }
        View view = inflater.inflate(R.layout.fragment_mine_coupon, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first because firstLoad uses mAdapter, which initViews creates.
        initViews();
        firstLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fires once: after the first visible fetch GetInfo is false, and later reloads come only
        // from the list gestures.
        if (isVisibleToUser && GetInfo) {
            mData.clear();
            pgnm = 0;
            initDatas();
            GetInfo = false;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Resets the list and plays the list's first-refresh state, then ends it at once; this fetches
     * nothing itself.
     */
    private void firstLoad() {
        state = 0;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        xlistview.fisrtRefresh();
        onComplete(xlistview, state);
    }

    @Override
    protected void initViews() {
        xlistview.BottomVisible22(false);
        xlistview.setPullLoadEnable(true);
        xlistview.setBottomHintText("");
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                state = 1;
                pgnm = 0;
                // Asks for page 0. The old items stay on screen until the reply arrives, and the
                // success branch then clears them because state is not 2.
                LoadInfo(pgnm);
            }

            @Override
            public void onLoadMore() {
                state = 2;
                // Asks for the next page without touching pgnm, so a failed request leaves the
                // page index where it was.
                LoadInfo(pgnm + 1);

            }
        });

        View viewLine = LayoutInflater.from(mContext).inflate(R.layout.view_line, null);
        // The header's height comes from ScreenUtil.getPixel with 8, and the header occupies one
        // extra row of the list.
        viewLine.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtil.getPixel(mContext, 8)));
        xlistview.addHeaderView(viewLine);

        mAdapter = new CouponNewAdapter(mContext, mData, couponType);
        // The adapter lays out two items per row, which is why the item count passed to the list
        // below is halved.
        mAdapter.setNumColumns(2);
        mAdapter.setOnGridClickListener(new CouponNewAdapter.GridItemClickListener() {
            @Override
            public void onGridItemClicked(View v, int position, long id) {
                // Builds a new dialog on each tap from the item at that position in mData.
                mCouponDialog = new CouponDialog(getContext(), mData.get(position));
                mCouponDialog.show();

            }
        });

        xlistview.setAdapter(mAdapter);
    }

    @Override
    protected void initDatas() {
        LoadInfo(pgnm);
    }

    private void LoadInfo(int page) {
        AsyncHttpClientUtil.getInstance(mContext).loadMineCouponNewList(couponType, page, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtil.i("---------我的消费码：" + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    int status = obj.getInt("code");
                    if (status == 200) {
                        JSONObject objData = obj.getJSONObject("data");
                        // Takes the items value as text so Gson can turn it into a typed list
                        // through the TypeToken.
                        String jsonData = objData.getString("items");

                        Type listType = new TypeToken<List<CouponNewBean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<CouponNewBean> bs = gson.fromJson(jsonData, listType);

                        // Refresh and first load (state 0 or 1) replace the data, while load-more
                        // keeps it and moves pgnm to the page just received.
                        if (state != 2) {
                            mData.clear();
                        } else {
                            pgnm++;
                        }
                        mData.addAll(bs);
                        // Rows passed to the list: 5 items give ceil(5/2) = 3 rows, plus the
                        // header, so 4.
                        mAdapter.notifyDataSetChanged();
                        // two items per row, plus the header line
                        xlistview.setxListViewItemNum(((int) Math.ceil((mData.size() * 1.0F) / 2.0F)) + 1);

                        int total = objData.getInt("total");
                        // With total 0 the empty view keeps its previous visibility. With total 10
                        // and 8 loaded, load-more stays on; at 10 it is switched off.
                        if (total != 0) {
                            viewEmpty.setVisibility(View.GONE);
                            if (mData.size() < total) {
                                xlistview.setPullLoadEnable(true);
                            } else {
                                xlistview.BottomVisible(true);
                                xlistview.setPullLoadEnable(false);
                            }
                        }

                    } else {
                        // The empty view appears only when nothing has been loaded; otherwise the
                        // existing items stay and only the bottom is shown.
                        if (mData.size() <= 0) {
                            viewEmpty.setVisibility(View.VISIBLE);
                            xlistview.BottomVisible(false);
                        } else {
                            xlistview.BottomVisible(true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success, error code or a parse failure alike, so the list always
                    // leaves its loading state.
                    onComplete(xlistview, state);
                }
            }

            @Override
            public void onFail(int status, String errorMsg) {
                super.onFail(status, errorMsg);
                onComplete(xlistview, state);
            }


        });

    }

}
