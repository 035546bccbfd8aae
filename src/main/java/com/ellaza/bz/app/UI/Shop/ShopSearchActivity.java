/*
 * Searches products by keyword and shows the results in a two-column pull-to-refresh list, or a
 * tag cloud of past search terms when the results are hidden. The keyword comes from the launching
 * intent or from the search box. Both search and the refresh and load-more listeners go through
 * loadShopList, which hides the history and requests one page of PAGE_SIZE items. On response it
 * replaces or appends mData according to state. History terms live in a RecordsDao:
 * initHistoryData reads them off the main thread, and they are read again whenever the DAO reports
 * a change.
 */
package com.ellaza.bz.app.UI.Shop;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Adapter.ProductListAdapter;
import com.ellaza.bz.app.UI.Launcher.Bean.ShopListBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Util.SystemUtils;
import com.ellaza.bz.app.Util.history.RecordsDao;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShopSearchActivity extends BaseActivity {


    @Bind(R.id.xlistview)
    XListView xlistview;
    @Bind(R.id.et_search_key)
    EditText etSearchKey;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    @Bind(R.id.et_search_key_clear)
    TextView et_search_key_clear;
    @Bind(R.id.rl_shopList)
    RelativeLayout rl_shopList;
    @Bind(R.id.clear_all_records)
    ImageView clear_all_records;
    @Bind(R.id.iv_arrow)
    ImageView iv_arrow;
    @Bind(R.id.fl_search_records)
    TagFlowLayout fl_search_records;
    @Bind(R.id.ll_history)
    LinearLayout ll_history;

    private ProductListAdapter mAdapter;
    private List<ShopListBean.DataBean.ItemsBean> mData;
    /**
     * Index of the last page merged into mData. A refresh or a new search resets it to 0, and a
     * load-more only advances it after its page arrives.
     */
    private int pgnm = 0;
    private int state = 0;//0无状态1下拉刷新2上拉加载更多
    /**
     * Page size sent with every request. It is also why mData.size() is compared against the
     * server total to decide whether more pages exist.
     */
    private static int PAGE_SIZE = 20;
    private String searchKey = "";
    public static final String SEARCH_KEY = "SEARCH_KEY";
    private TagAdapter mRecordsAdapter;
    private RecordsDao mRecordsDao;
    private List<String> recordList = new ArrayList<>();
    /**
     * Upper bound on how many history terms initHistoryData reads for the tag cloud.
     */
    private final int DEFAULT_RECORD_NUMBER = 10;

    @Override
    protected void initDatas() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_search);
        ButterKnife.bind(this);
        // searchKey is read before initViews, because initViews puts it in the search box and
        // firstLoad only requests results when it is non-empty. A missing extra yields null, which
        // counts as empty.
        searchKey = getIntent().getStringExtra(SEARCH_KEY);
        initStatusBar2();
        initViews();

    }

    @Override
    protected void initViews() {
        etSearchKey.setText(searchKey);
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. A non-empty trimmed term is saved
                // to history before searching, while an empty term still triggers a search.
                // Returning false lets the editor's default handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = etSearchKey.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchKey)) {
                        mRecordsDao.addRecords(searchKey);
                    }
                    search();
                }
                return false;
            }
        });
        initHistory();
        initShopList();
    }

    private void initAddHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_line, null);
        view.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, ScreenUtil.getPixel(mContext, 8)));
        xlistview.addHeaderView(view);
    }

    private void initHistory() {
        //获取当前用户名
        mRecordsDao = new RecordsDao(ShopSearchActivity.this, AppConfig.u);
        initHistoryData();
        // The adapter starts with the current recordList. The async read in initHistoryData may
        // finish later and then hands its list over through setData.
        mRecordsAdapter = new TagAdapter<String>(recordList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_history,
                        fl_search_records, false);
                tv.setText(s);
                return tv;
            }
        };
        fl_search_records.setAdapter(mRecordsAdapter);
        fl_search_records.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // The cursor is moved to the end of the restored term, and search then reads the
                // term back from the box. Terms chosen by tag are not re-added to history.
                etSearchKey.setText("");
                etSearchKey.setText(recordList.get(position));
                etSearchKey.setSelection(etSearchKey.length());
                search();
            }
        });
        fl_search_records.setOnLongClickListener(new TagFlowLayout.OnLongClickListener() {
            @Override
            public void onLongClick(View view, final int position) {
                // After confirmation only the DAO row is deleted. The tags are refreshed by the
                // change listener registered at the end of this method.
                showDialog("确定要删除该条历史记录？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mRecordsDao.deleteRecord(recordList.get(position));
                    }
                });
            }
        });
        fl_search_records.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs after every layout pass. The expand arrow shows only while the cloud is in
                // limited mode and has more tags than fit.
                boolean isOverFlow = fl_search_records.isOverFlow();
                if (fl_search_records.isLimit() && isOverFlow) {
                    iv_arrow.setVisibility(View.VISIBLE);
                } else {
                    iv_arrow.setVisibility(View.GONE);
                }
            }
        });
        iv_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the limit off and re-notifying lays out every tag. On the next layout
                // pass isLimit is false, so the arrow hides itself.
                fl_search_records.setLimit(false);
                mRecordsAdapter.notifyDataChanged();
            }
        });
        clear_all_records.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("确定要删除全部历史记录？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Limited mode is restored first, so the next history starts collapsed
                        // again.
                        fl_search_records.setLimit(true);
                        mRecordsDao.deleteUsernameAllRecords();
                    }
                });

            }
        });
        // Any DAO change, such as a delete or a clear, reloads the terms through initHistoryData.
        mRecordsDao.setNotifyDataChanged(new RecordsDao.NotifyDataChanged() {
            @Override
            public void notifyDataChanged() {
                initHistoryData();
            }
        });
    }

    private void showDialog(String msg, @NonNull DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", listener);
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    private void initHistoryData() {
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> e) throws Exception {
                // The database read runs on an io thread, and the list is delivered on the main
                // thread, where the views and adapter are touched.
                List<String> list = mRecordsDao.getRecordsByNumber(DEFAULT_RECORD_NUMBER);//数据库中读取限定条数
                e.onNext(list);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> sidNames) throws Exception {
                // Clears the previous list, which the adapter may still be holding, and then
                // replaces the reference with the new result.
                recordList.clear();
                recordList = sidNames;
                // History visibility only changes while the result list is hidden, so a history
                // reload never covers results that are on screen.
                if (rl_shopList.getVisibility() == View.GONE) {
                    if (recordList == null || recordList.size() == 0) {
                        ll_history.setVisibility(View.GONE);
                    } else {
                        ll_history.setVisibility(View.VISIBLE);
                    }
                }
                if (mRecordsAdapter != null) {
                    mRecordsAdapter.setData(recordList);
                    mRecordsAdapter.notifyDataChanged();
                }
            }
        });

    }

    /**
     * This sets up the result list: pull-to-refresh and load-more handlers, a two-column adapter
     * whose clicks open the product detail, and then the first load.
     */
    private void initShopList() {
        mData = new ArrayList<>();
        xlistview.setPullRefreshEnable(true);
        xlistview.setPullLoadEnable(true);
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0, and state 1 makes the response replace mData. The
                // list stays disabled until the response or a failure re-enables it.
                state = 1;
                pgnm = 0;
                loadShopList(pgnm);
                xlistview.setEnabled(false);
            }

            @Override
            public void onLoadMore() {
                // A load-more asks for the next page without advancing pgnm. The success branch
                // increments it only when state is 2, so a failed request can be retried for the
                // same page.
                state = 2;
                loadShopList(pgnm + 1);
            }
        });
        mAdapter = new ProductListAdapter(mContext, mData);
        mAdapter.setNumColumns(2);
        mAdapter.setOnGridClickListener(new ProductListAdapter.GridItemClickListener() {
            @Override
            public void onGridItemClicked(View view, int position, long id) {
                // The product id is passed as a string extra. Item clicks and the buy button open
                // the same screen.
                startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", "" + mData.get(position).getPid()));
            }
        });
        xlistview.setAdapter(mAdapter);
        //购买
        mAdapter.setOnShopListListener(new ProductListAdapter.OnShopListListener() {
            @Override
            public void toBuy(int position) {
                startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", "" + mData.get(position).getPid()));
            }
        });
        firstLoad();
    }

    private void firstLoad() {
        xlistview.fisrtRefresh();
        // Without a keyword, only the list's refresh display runs and no request is sent.
        if (!TextUtils.isEmpty(searchKey)) loadShopList(pgnm);
    }

    private void loadShopList(int pgnm) {
        // The loading dialog is also handed to the callback. Hiding the history here and showing
        // the result list means any load switches the screen to results.
        mLoadingDlg.show();
        ll_history.setVisibility(View.GONE);
        rl_shopList.setVisibility(View.VISIBLE);
        AsyncHttpClientUtil.getInstance(mContext).loadShopList(searchKey, pgnm, PAGE_SIZE, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("--------商品搜索列表t：" + content);
                try {
                    ShopListBean shopListBean = JsonUtil.parseJsonToBean(content, ShopListBean.class);
                    // A code that does not parse as an integer throws. That exception is caught
                    // below, and finally still completes the list.
                    if (Integer.parseInt(shopListBean.getCode()) == 200) {
                        List<ShopListBean.DataBean.ItemsBean> xauthorPage = shopListBean.getData().getItems();
                        // State 0 (new search) and state 1 (refresh) replace the data, while state
                        // 2 appends and moves the page index on. For example, two loads of 20
                        // items give pgnm 1 and 40 items.
                        if (state != 2) {
                            mData.clear();
                        } else ShopSearchActivity.this.pgnm++;
                        mData.addAll(xauthorPage);
                        mAdapter.notifyDataSetChanged();
                        // Items per row is 2, so the row count is the item count halved and
                        // rounded up, plus one. For example, 25 items gives 13 rows plus 1, which
                        // is 14.
                        xlistview.setxListViewItemNum((int) Math.ceil(mData.size() * 1.0f / 2) + 1);
                        if (shopListBean.getData().getTotal() != 0) {
                            viewEmpty.setVisibility(View.GONE);
                            int lastp = shopListBean.getData().getTotal();
                            //未到最后一页 可以上拉加载
                            if (mData.size() < lastp) {
                                xlistview.setPullLoadEnable(true);
                                xlistview.BottomVisible22(false);
                            } else {
                                //到最后一页不能上拉加载
                                xlistview.BottomVisible(true);
                                xlistview.setPullLoadEnable(false);
                            }
                        }
                    } else {
                        // For a non-200 response, existing results keep their footer, and the
                        // empty view is shown only when nothing is loaded.
                        if (mData.size() > 0) {
                            xlistview.BottomVisible(true);
                        } else {
                            viewEmpty.setVisibility(View.VISIBLE);
                            xlistview.BottomVisible(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // finally runs whether parsing succeeded or threw, so the pull state always
                    // ends and the list that onRefresh disabled is enabled again.
                    onComplete(xlistview, state);
                    xlistview.setEnabled(true);
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                super.onFail(errorNo, strMsg);
                // A failed request finishes the pull state and re-enables the list, just like a
                // success. mData and pgnm stay unchanged.
                onComplete(xlistview, state);
                xlistview.setEnabled(true);
            }
        });
    }

    @OnClick({R.id.Nav_left,  R.id.et_search_key_clear, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Nav_left:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.et_search_key_clear:
                // Clearing the box hides the results but keeps mData. The history only comes back
                // if any terms are loaded.
                etSearchKey.setText("");
                rl_shopList.setVisibility(View.GONE);
                if (recordList == null || recordList.size() == 0) {
                    ll_history.setVisibility(View.GONE);
                } else {
                    ll_history.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void search() {
        // A new search starts from page 0 with state 0, so its response replaces mData. Clearing
        // the adapter first removes the old results while the request is running.
        state = 0;
        pgnm = 0;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        searchKey = etSearchKey.getText().toString().trim();
        SystemUtils.hideInput(this);
        loadShopList(pgnm);
    }


}
