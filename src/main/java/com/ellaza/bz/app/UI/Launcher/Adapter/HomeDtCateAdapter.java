/*
 * Binds category beans into icon-and-title cells inflated from views_item_icon_title. The nested
 * ViewHolder finds the image and title views once per cell view. Its bind method sets the title
 * and hands the image url to Universal Image Loader's shared instance. HomeDtClassifyAdapter
 * builds the same holder, so changing its fields or bind signature changes both grids.
 */
package com.ellaza.bz.app.UI.Launcher.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.bz.app.Base.BaseListAdapter;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.CateBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页分类宫格：每格一个分类图标和名称（CateBean）。
 */
public class HomeDtCateAdapter extends BaseListAdapter<CateBean, HomeDtCateAdapter.ViewHolder> {

    public HomeDtCateAdapter(Context context, List<CateBean> data) {
        super(context, data, R.layout.views_item_icon_title);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(ViewHolder holder, CateBean item, int position) {
        holder.bind(item.getTitle(), item.getImg());
    }

    /** views_item_icon_title 的一格：图标和标题，HomeDtClassifyAdapter 也用它 */
    static class ViewHolder {
        ImageView ivImg;
        TextView tvTitle;

        ViewHolder(View view) {
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
        }

        /**
         * Takes two plain strings instead of a bean, so any item with a title and an image url can
         * be drawn in this cell.
         */
        void bind(String title, String img) {
            tvTitle.setText(str(title));
            ImageLoader.getInstance().displayImage(img, ivImg);
        }
    }
}
