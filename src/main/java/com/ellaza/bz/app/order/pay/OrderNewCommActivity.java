/*
 * Shows a list of CouponBean items passed in by the caller and returns the one picked. onCreate
 * builds the ListView, mData and OrderCouponAdapter, then loads the serialized KEY_DATA list into
 * mData. Tapping a row sends that item back under REQ_RESULT with RESULT_OK and finishes the
 * activity.
 */
package com.ellaza.bz.app.order.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.bean.CouponBean;
import com.ellaza.bz.app.order.pay.adapter.OrderCouponAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderNewCommActivity extends BaseActivity {
    /**
     * The caller sends its list under KEY_DATA and reads the picked item back under REQ_RESULT.
     */
    public static final String KEY_DATA = "KEY_DATA";
    public static final String REQ_RESULT = "REQ_RESULT";

    private ListView listView;

    /** 数据集合 */
    private List<CouponBean> mData;

    /** 适配器 */
    private OrderCouponAdapter mAdapter;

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
        initViews();
        // initDatas depends on initViews having created mData and mAdapter; calling it first would
        // throw a NullPointerException.
        initDatas();
    }

    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.listview);
        // 数据
        mData = new ArrayList<CouponBean>();
        // 适配器
        mAdapter = new OrderCouponAdapter(this, mData);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // The adapter's row id, not the position, is used as the index into mData, so it
                // must match the list index for the tapped item to come back.
                int which = (int) id;
                // A negative id is ignored, so nothing is returned and the screen stays open.
                if (which >= 0) {
                    Intent intent = new Intent();
                    // The cast needs CouponBean to be Serializable, or the tap throws a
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
        List<CouponBean> temp = (List<CouponBean>) getIntent()
                .getSerializableExtra(KEY_DATA);
        // With no extra the list stays empty; otherwise the items are appended in order and the
        // adapter redraws.
        if (temp != null) {
            mData.addAll(temp);
            // 更新数据
            mAdapter.notifyDataSetChanged();
        }
    }

}
