/*
 * Shows a list of PrivilegeBean items handed in by the caller and returns the one the user taps.
 * onCreate sets up the list and adapter first, then fills the shared mData from the serialized
 * KEY_DATA extra. A tap puts the chosen item under REQ_RESULT, sets RESULT_OK and closes the
 * screen.
 */
package com.ellaza.bz.app.order.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.activity.user.adapter.PrivilegeAdapter;
import com.ellaza.bz.app.bean.PrivilegeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderCommActivity extends BaseActivity {
    /**
     * The caller sends its list under KEY_DATA and reads the picked item back under REQ_RESULT.
     */
    public static final String KEY_DATA = "KEY_DATA";
    public static final String REQ_RESULT = "REQ_RESULT";

    private ListView listView;

    /** 数据集合 */
    private List<PrivilegeBean> mData;

    /** 适配器 */
    private PrivilegeAdapter mAdapter;

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order_list_item);
        initNav("优惠券");
        initNavHeader();
        // initViews must run before initDatas because it creates mData and mAdapter, which
        // initDatas writes to; the other order would throw a NullPointerException.
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.listview);
        // 数据
        mData = new ArrayList<PrivilegeBean>();
        // 适配器
        mAdapter = new PrivilegeAdapter(this, mData);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // The row id reported by the adapter, not the position, indexes mData, so the
                // right item is returned only when the adapter's ids equal list indices.
                int which = (int) id;
                // A negative id is ignored, so the screen stays open and sets no result.
                if (which >= 0) {
                    Intent intent = new Intent();
                    // The cast needs PrivilegeBean to be Serializable, or the tap throws a
                    // ClassCastException.
                    intent.putExtra(REQ_RESULT, (Serializable) mData.get(which));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initDatas() {
        // 添加数据源
        List<PrivilegeBean> temp = (List<PrivilegeBean>) getIntent()
                .getSerializableExtra(KEY_DATA);
        // A missing extra leaves the list empty; otherwise the items are appended in order and the
        // adapter is told to redraw.
        if (temp != null) {
            mData.addAll(temp);
            // 更新数据
            mAdapter.notifyDataSetChanged();
        }
    }

}
