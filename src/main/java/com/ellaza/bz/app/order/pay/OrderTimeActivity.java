/*
 * Lets the user pick a delivery time from a list of strings passed in under KEY_TIMES, and returns
 * the chosen one to the caller under REQ_TIME with RESULT_OK. initViews creates an empty list and
 * an OrderTimeAdapter over that same list, and initDatas then fills it, so initViews must run
 * first.
 */
package com.ellaza.bz.app.order.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.order.pay.adapter.OrderTimeAdapter;

import java.util.ArrayList;
import java.util.List;

/***
 * 预约配送时间
 *
 * @ClassName: OrderTimeActivity
 */
public class OrderTimeActivity extends BaseActivity {
    /**
     * Extra key for the incoming times, which must be a serializable List of strings.
     */
    public static final String KEY_TIMES = "KEY_TIMES";
    public static final String REQ_TIME = "REQ_TIME";
    private ListView listView;
    private OrderTimeAdapter mAdapter;
    private List<String> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order_list_item);
        initNav("配送时间");
        initNavHeader();
        initViews();
        initDatas();
    }

    protected void initViews() {
        listView = findViewById(R.id.listview);
        mData = new ArrayList<>();
        mAdapter = new OrderTimeAdapter(this, mData);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // OrderTimeAdapter.getItemId returns the row position, so the id indexes mData
                // directly. For example, with ["10:00","11:00"], tapping the second row gives id 1
                // and REQ_TIME "11:00". Negative ids are ignored.
                int which = (int) id;
                if (which >= 0) {
                    mAdapter.setSelIndex(which);
                    mAdapter.notifyDataSetChanged();
                    // The launching intent is reused as the result, so it still carries KEY_TIMES
                    // next to REQ_TIME.
                    Intent intent = getIntent();
                    intent.putExtra(REQ_TIME, mData.get(which));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }


    protected void initDatas() {
        @SuppressWarnings("unchecked")
        List<String> temp = (List<String>) getIntent().getSerializableExtra(KEY_TIMES);
        // Without the extra the list stays empty and there is no row to pick.
        if (temp != null) {
            mData.addAll(temp);
            mAdapter.notifyDataSetChanged();
        }
    }

}
