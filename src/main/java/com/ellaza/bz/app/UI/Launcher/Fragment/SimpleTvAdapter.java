/*
 * Supplies list rows that each show one string from the data list rendered as HTML, with images in
 * that HTML loaded from their URLs. getView inflates a row the first time a position is requested,
 * stores it in a position-keyed map, and returns that same view on every later call, ignoring
 * convertView. clearHashMap empties the map so that later getView calls rebuild rows from the
 * current data.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.ScreenUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SimpleTvAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mData;
    /**
     * One inflated row per position. Rows are never recycled, so the map holds a view for every
     * position that has been shown.
     */
    private HashMap<Integer, View> viewCon;
    private int w;

    public SimpleTvAdapter(Context context, List<String> data) {
        mContext = context;
        mData = data;
        w = ScreenUtil.getScreenWidth(mContext);
        viewCon = new HashMap<>();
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
        // A cached position is returned as it is, so changing mData at that position shows nothing
        // new until clearHashMap runs.
        if (!viewCon.containsKey(position)) {
            // Inflated with a null parent, so the root's layout_* attributes from XML are not
            // applied against the list.
            View holder = LayoutInflater.from(mContext).inflate(R.layout.activity_simple_tv, null);
            viewCon.put(position, holder);
            if (mData.size() > 0) {
                TextView textView = (TextView) holder.findViewById(R.id.tv);

                // Html.fromHtml calls this once for each img tag while it parses, so each download
                // finishes on the thread that called getView before the text is set.
                Html.ImageGetter imgGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        try {
                            InputStream isdd=(InputStream)new URL(source).getContent();
                            Drawable d=Drawable.createFromStream(isdd,"src");
                            d.setBounds(0,0,d.getIntrinsicWidth(),d.getIntrinsicHeight());//这一步必须要做,否则不会显示.
                            isdd.close();
                            return d;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                };
                // API 24 and later use the overload that takes a mode flag; older releases only
                // have the form without it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textView.setText(Html.fromHtml(mData.get(position), Html.FROM_HTML_MODE_LEGACY,
                            imgGetter, null));
                } else {
                    textView.setText(Html.fromHtml(mData.get(position),
                            imgGetter, null));
                }
            }
        }
        return viewCon.get(position);
    }

    /**
     * Removes every cached row, so the next getView for each position inflates and renders again
     * from mData.
     */
    public void clearHashMap() {
        Iterator<Map.Entry<Integer, View>> it = viewCon.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, View> s = it.next();
            it.remove();
        }
    }
}
