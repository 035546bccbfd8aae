/*
 * Shows hot search keywords as equal-size gray text tiles, sized so four fit across the screen.
 * Each position's TextView is built once and then cached by position. A tap reports that tile's
 * keyword to the listener that is set at the time of the tap.
 */
package com.ellaza.bz.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.ScreenUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotSearchAdapter extends BaseAdapter {

    private List<String> mData;

    private Context mContext;

    private Map<Integer, View> map = new HashMap<Integer, View>();

    private int w;

    private HotSearchLisListener onHotSearchLisListener;

    public HotSearchAdapter(List<String> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
        // Takes the screen width minus five gaps of getPixel(mContext, 3) and divides by four; for
        // example, on a 1080 px screen where the gap is 9, this gives (1080 - 45) / 4 = 258.
        w = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 3) * 5) / 4;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String info = mData.get(position);
        // The cache wins over convertView, so a tile keeps the text it was created with even if
        // mData later changes at that position.
        if (map.containsKey(position))
            convertView = map.get(position);
        else {
            TextView tv = new TextView(mContext);
            tv.setTextColor(Color.parseColor("#949494"));
            // Height is w * 100 / 325 in integer math, so a width of 258 gives a height of 79.
            tv.setLayoutParams(new AbsListView.LayoutParams(w, w * 100 / 325));
            tv.setGravity(Gravity.CENTER);
            tv.setText(info);
            tv.setBackgroundResource(R.drawable.gray_bg);
            convertView = tv;
            map.put(position, convertView);
        }
        // Rebound on each call with the current keyword, and the listener field is read only at
        // click time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHotSearchLisListener != null) {
                    onHotSearchLisListener.onClick(info);
                }
            }
        });

        return convertView;
    }

    public void setOnHotSearchLisListener(HotSearchLisListener onHotSearchLisListener) {
        this.onHotSearchLisListener = onHotSearchLisListener;
    }

    public interface HotSearchLisListener {
        void onClick(String keyword);
    }

}
