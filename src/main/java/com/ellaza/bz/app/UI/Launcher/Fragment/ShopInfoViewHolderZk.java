/*
 * Shows a shop's detail header: title, per-person average, price, old price twice (one copy struck
 * through), star rating and address, all read from a ShopDetalisBean. Each constructor binds the
 * views with ButterKnife. It then sends taps on the address to OnShopInfoListener.onMap and taps
 * on the call row to onCallPhone. The two-argument constructors also add the item view as a header
 * of the given ListView or XGridView. Taps are dropped until setOnShopInfoListener supplies a
 * listener, and updateData can be called again to refresh the same views.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Adapter.Holder.HomeViewHolder;
import com.ellaza.bz.app.UI.Shop.Bean.ShopDetalisBean;
import com.ellaza.bz.app.Widget.xflowlayout.XCFlowLayout;
import com.ellaza.bz.app.Widget.xlistview.XGridView;

public class ShopInfoViewHolderZk extends HomeViewHolder {

    @Bind(R.id.rb_wuxing)
    RatingBar rBwuxing;
    @Bind(R.id.tv_shop_title)
    TextView tvShopTitle;
    @Bind(R.id.tv_average)
    TextView tvAverage;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_oldPrice)
    TextView tvOldPrice;
    @Bind(R.id.tv_oldPrices)
    TextView tvOldPrices;

    @Bind(R.id.tv_address2)
    TextView tvAddress2;

    @Bind(R.id.ll_call2)
    LinearLayout llCall2;
    @Bind(R.id.ll_pull_info)
    LinearLayout llPullInfo;
    @Bind(R.id.tv_sku_title)
    TextView tvSkuTitle;
    @Bind(R.id.ll_sku)
    LinearLayout llSku;
    @Bind(R.id.xflowlayout)
    XCFlowLayout xFlowlayout;



    /**
     * Null until setOnShopInfoListener is called, so both click handlers check it before
     * forwarding.
     */
    private OnShopInfoListener mListener;

    public ShopInfoViewHolderZk(View itemView) {
        super(itemView);

        init(itemView);
    }

    public ShopInfoViewHolderZk(View itemView, ListView listView) {
        super(itemView);
        init(itemView);
        // Runs after init, so the view handed to the list already has its fields bound and its
        // listeners attached.
        listView.addHeaderView(itemView);
    }

    public ShopInfoViewHolderZk(View itemView, XGridView gridView) {
        super(itemView);

        init(itemView);
        gridView.addHeaderView(itemView);
    }

    @SuppressLint("ResourceAsColor")
    private void init(View itemView) {
        // Must come first: the listeners below dereference tvAddress2 and llCall2, which are null
        // until binding fills them.
        ButterKnife.bind(this, itemView);

        tvAddress2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onMap();
            }
        });

        llCall2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onCallPhone();
            }
        });


    }

    @Override
    public View getView() {
        return super.getView();
    }

    /**
     * Every value comes from bean.getData().getObj(), so a null bean, data or obj throws
     * NullPointerException before any view changes. tvOldPrice shows the old price plainly, while
     * tvOldPrices shows it with a "原价" prefix and a strike-through.
     */
    public void updateData(ShopDetalisBean bean) {
        //店铺标题
        tvShopTitle.setText(bean.getData().getObj().getTitle());
        //人均
        tvAverage.setText("人均：" + "\u00A5" + bean.getData().getObj().getAverage());
        //商品单价
        tvPrice.setText(bean.getData().getObj().getPrice());

        tvOldPrice.setText("￥" + bean.getData().getObj().getOldPrice());
        //原价添加删除线
        tvOldPrices.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvOldPrices.setText("原价 ￥" + bean.getData().getObj().getOldPrice());
        //星级评分
        if (bean.getData().getObj().getEvalStar() != null && bean.getData().getObj().getEvalStar().length() > 0) {
            // Only runs for non-empty text. For example, "4.5" sets 4.5 stars, and text that isn't
            // a number throws NumberFormatException. A null or empty value leaves the rating bar
            // at whatever it showed before.
            rBwuxing.setRating(Float.parseFloat(bean.getData().getObj().getEvalStar()));
        }
        //店铺地址
        tvAddress2.setText(bean.getData().getObj().getAddress());

    }


    /**
     * Callbacks for the header's taps: onMap comes from the address text and onCallPhone from the
     * call row.
     */
    public interface OnShopInfoListener {
        void onChoiceSku(int type);

        void onCallPhone();

        void onMap();
    }

    public void setOnShopInfoListener(OnShopInfoListener listener) {
        mListener = listener;
    }
}
