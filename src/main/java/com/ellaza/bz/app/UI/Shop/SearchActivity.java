/*
 * Runs the search screen: hot keywords from the server shown as tappable tags, a list of past
 * searches read from shared preferences, and a text box. Every route to a search (the keyboard
 * search action, the cancel button, a hot tag or a history row) saves the key with
 * saveSearchHistory and then starts the shop search activity with the key as SEARCH_KEY. History
 * lives in one preference string, with the keys joined by commas and ending in a comma, newest
 * first and capped at ten. loadHistory rebuilds hData from it on each resume, so keys saved before
 * leaving for the results show on return.
 */
package com.ellaza.bz.app.UI.Shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.Dialog.MyDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Shop.Adapter.SearchHistoryAdapter;
import com.ellaza.bz.app.UI.Shop.Bean.SearchHotBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.app.Util.SystemUtils;
import com.ellaza.bz.app.Widget.xflowlayout.XCFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @Bind(R.id.xflowlayout)
    XCFlowLayout xflowlayout;
    @Bind(R.id.lv_search_hot_list)
    ListView lvSearchHotList;
    @Bind(R.id.ll_hot_search)
    LinearLayout llHotSearch;
    @Bind(R.id.ll_history_search)
    LinearLayout llHistorySearch;
    @Bind(R.id.et_search_key)
    EditText etSearchKey;

    private SearchHistoryAdapter mAdapter;
    /**
     * Hot keywords; loadHotList replaces this whole list with the server's list, and
     * initFlowLayout builds one tag per entry.
     */
    private List<String> mData;
    /**
     * History rows. loadHistory pushes this list to the adapter through updata, and the row click
     * handler reads it by position, so both must hold the same order.
     */
    private List<String> hData;
    private MyDialog myDialog;
    private String searchKey="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before initViews, which uses the bound fields directly.
        ButterKnife.bind(this);
        initStatusBar2();
        initViews();
        initDatas();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the list picks up keys
        // saved just before the result screen was opened.
        loadHistory();
    }
    @Override
    protected void initViews() {
        mData=new ArrayList<>();
        hData=new ArrayList<>();
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener () {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs after the search starts.
                return false;
            }
        });
        mAdapter=new SearchHistoryAdapter(mContext,hData);
        lvSearchHotList.setAdapter(mAdapter);
        lvSearchHotList.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The position indexes hData, the list last given to the adapter in loadHistory.
                searchKey = hData.get(position);
                saveSearchHistory(searchKey);
                startActivity(AppIntent.getShopSearchActivity(mContext).putExtra("SEARCH_KEY",searchKey));
            }
        });
        myDialog = new MyDialog(mContext, 2)
                .setMsg("确定清空历史搜索")
                .setLeftTxt("取消")
                .setRightTxt("确定")
                .setOnOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                        // Writing null erases the whole history. loadHistory then copes with the
                        // read result, whether it is null or an empty string.
                        SharedPreferencesUtil.write(mContext,"SEARCH_HISTORY",null);
                        loadHistory();
                    }
                })
                .setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                });

    }
    @Override
    protected void initDatas() {
        loadHotList();
    }

    private void loadHotList() {
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext).loadHotSearch(new DefaultAsyncCallback(mContext,mLoadingDlg) {

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                LogUtil.i("--------热门搜索列表t："+ json);
                try {
                    SearchHotBean searchHotBean= JsonUtil.parseJsonToBean(json,SearchHotBean.class);
                    // The code arrives as a string, so a non-numeric value throws
                    // NumberFormatException. The catch below handles it like any parse failure,
                    // leaving the hot section as it was.
                    if (Integer.parseInt(searchHotBean.getCode()) == 200) {
                        mData=searchHotBean.getData().getHotLabel();
                        // An empty list hides the whole hot section instead of showing an empty
                        // flow layout.
                        if(mData.size()>0){
                            llHotSearch.setVisibility(View.VISIBLE);
                            initFlowLayout();
                        }else{
                            llHotSearch.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                super.onFail(errorCode, errorMsg);
            }
        });
    }
    private void initFlowLayout() {
        ViewGroup.MarginLayoutParams params =
                new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Old tags are removed first so a second load does not duplicate them.
        xflowlayout.removeAllViews();
        // Margins are raw pixels, not dp, and this one params object is shared by every tag.
        params.leftMargin = 5;
        params.rightMargin = 5;
        params.topMargin = 5;
        params.bottomMargin = 5;
        for (int i = 0; i < mData.size(); i++) {
            View view
                    = LayoutInflater.from(getApplicationContext())
                    .inflate(R.layout.view_text_hotserch, null);
            xflowlayout.addView(view, params);
            final TextView[] text = new TextView[mData.size()];
            text[i] = (TextView) view.findViewById(R.id.textview);
            text[i].setText(mData.get(i));
            // n captures the loop index so each listener reads its own keyword from mData when
            // clicked.
            final int n=i;
            text[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchKey=mData.get(n);
                    saveSearchHistory(searchKey);
                    startActivity(AppIntent.getShopSearchActivity(mContext).putExtra("SEARCH_KEY",searchKey));
                }
            });
        }
    }

    private void loadHistory() {
        mLoadingDlg.show();
        String keys=SharedPreferencesUtil.read(mContext,"SEARCH_HISTORY");
        if(keys!=null){
            // split drops trailing empty strings, so the stored form "a,b," yields [a, b]. An
            // empty string yields one empty element, which is removed just below.
            String[] array = keys.split(",");
            hData = new ArrayList<String >(Arrays.asList(array));
            if(hData.size()==1&&hData.get(0).equals("")){
                hData.clear();
            }
        }else{
            hData.clear();
        }
        // The history block is hidden when nothing remains, so an empty header is never shown.
        if(hData.size()>0){
            llHistorySearch.setVisibility(View.VISIBLE);
        }else{
            llHistorySearch.setVisibility(View.GONE);
        }
        // The adapter gets the newly built list, because hData may be a different object than the
        // one it was constructed with.
        mAdapter.updata(hData);
        mLoadingDlg.dismiss();
    }

    @OnClick({R.id.Nav_left, R.id.tv_delete_history, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Nav_left:
                finish();
                break;
            case R.id.tv_delete_history:
                myDialog.show();
                break;
            case R.id.tv_cancel:
                // The cancel button runs a search with the typed text rather than closing the
                // screen.
                search();
                break;
        }
    }


    /**
     * Moves key to the front of the stored history and writes it back. A matching entry is removed
     * before key is inserted at index 0, so no key appears twice, and when the list then exceeds
     * ten the last, oldest entry is dropped. For example, stored "b,a," with key a goes [b, a] →
     * [b] → [a, b] and is written as "a,b,". When the list is empty, the key alone is written with
     * its trailing comma.
     */
    private void saveSearchHistory(String key) {
        if(TextUtils.isEmpty(key)){
            return;
        }
        String keys=SharedPreferencesUtil.read(mContext,"SEARCH_HISTORY");
        if(keys!=null){
            String[] array=keys.split(",");
            hData = new ArrayList<String >(Arrays.asList(array));
        }
        if(hData.size()>0){
            boolean isHas=false;
            int index=0;
            for(int i=0;i<hData.size();i++){
                if(key.equals(hData.get(i))){
                    isHas=true;
                    index=i;
                    break;
                }
            }
            if(isHas){
                hData.remove(index);
            }
            hData.add(0, key);
            if (hData.size() > 10) {//保存历史最多10条
                hData.remove(hData.size() - 1);
            }
            StringBuilder strBuilder=new StringBuilder();
            for(int i=0;i<hData.size();i++){
                // Each key is followed by a comma, including the last, which is why loadHistory
                // must handle the trailing separator and the single empty element.
                strBuilder.append(hData.get(i)+",");
            }
            SharedPreferencesUtil.write(mContext,"SEARCH_HISTORY",strBuilder.toString());
        }else{
            SharedPreferencesUtil.write(mContext,"SEARCH_HISTORY",key+",");
        }
    }

    private void search(){
        searchKey=etSearchKey.getText().toString().trim();
        // Blank or whitespace-only input is ignored after trimming. The keyboard stays open and
        // nothing is saved or started.
        if (searchKey != null && searchKey.length() > 0) {
            SystemUtils.hideInput(this);
            saveSearchHistory(searchKey);
            startActivity(AppIntent.getShopSearchActivity(mContext).putExtra("SEARCH_KEY",searchKey));
        }
    }
}
