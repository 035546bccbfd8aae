/*
 * Binds a flat list of flash-sale items to rows showing an image, title, spec, source name,
 * current price, struck-through old price and a sold percentage. The buy button is styled, enabled
 * and labelled from the item's sellout flag. Two callbacks reach the OnSaleAdapterListener: the
 * button sends onSubmit, and a tap elsewhere on the row sends onDetail, both with the row's
 * SaleSecBean.
 */
package com.ellaza.bz.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.SaleSecBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class SSeckillAdapter extends BaseAdapter {
    private Context mContext;
    private List<SaleSecBean> mData;
    private int w, magin;
    private DisplayImageOptions options;


    public SSeckillAdapter(Context context, List<SaleSecBean> list) {
        mContext = context;
        mData = list;
        w = ScreenUtil.getScreenWidth(mContext);
        magin = ScreenUtil.getPixel(mContext, 10);
        // These options set no failure image, so only loading and empty URLs get the placeholder
        // drawable.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.image_loading)
                .showImageOnLoading(R.drawable.image_loading).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_sale_seckill_item, null);
            holder.img = (ImageView) convertView.findViewById(R.id.ImgIcon);
            // The square image is a fifth of the screen width, for example 216 pixels on a
            // 1080-pixel screen; the size is fixed when the row view is created and reused by
            // every later bind of that view.
            int wh = ScreenUtil.getScreenWidth(mContext) / 5;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(wh, wh);
            holder.img.setLayoutParams(lp);
            holder.TitleTxt = (TextView) convertView.findViewById(R.id.TitleTxt);
            holder.priceTxt = (TextView) convertView.findViewById(R.id.priceTxt);
            holder.specTxt = (TextView) convertView.findViewById(R.id.SpecTxt);
            holder.fromTxt = (TextView) convertView.findViewById(R.id.fromTxt);
            holder.statusTxt = (TextView) convertView.findViewById(R.id.statusTxt);
            holder.OldPriceTxt = (TextView) convertView.findViewById(R.id.OldpriceTxt);
            holder.submitBtn = (TextView) convertView.findViewById(R.id.submitBtn);
            // The strike-through flag is added once at creation and stays on recycled views, so
            // the old price keeps its crossed-out look.
            holder.OldPriceTxt.setPaintFlags(holder.OldPriceTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SaleSecBean bean = mData.get(position);
        ImageLoader.getInstance().displayImage(bean.getImg(), holder.img, options);
        holder.TitleTxt.setText(bean.getTitle());
        holder.specTxt.setText(bean.getSpec());
        holder.fromTxt.setText(bean.getSname());
        holder.priceTxt.setText("￥" + bean.getPrice());
        holder.statusTxt.setText("已抢购" + bean.getPercent() + "%");
        holder.OldPriceTxt.setText("￥" + bean.getOldPrice());
        // A sellout value equal to the string "0" means the item is still available: red
        // background, enabled button and the buy label. Any other value gives the gray, disabled
        // sold-out look. getSellout must not be null here, since equals is called on its result.
        holder.submitBtn.setBackgroundResource(bean.getSellout().equals("0") ? R.drawable.red_btn2 : R.drawable.gray_btn2);
        holder.submitBtn.setEnabled(bean.getSellout().equals("0"));
        holder.submitBtn.setText(bean.getSellout().equals("0") ? "马上抢" : "抢光了");
        // Both listeners are replaced on every bind, so each captures the bean at the current
        // position rather than the one the recycled view last showed.
        holder.submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSaleAdapterListener != null) {
                    onSaleAdapterListener.onSubmit(bean);
                }
            }
        });

        // Taps on the button go to its own listener, so onDetail comes only from taps on the rest
        // of the row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSaleAdapterListener != null) {
                    onSaleAdapterListener.onDetail(bean);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView TitleTxt, statusTxt, priceTxt, OldPriceTxt, specTxt, fromTxt;
        TextView submitBtn;
    }

    /**
     * Null until setOnSaleAdapterListener is called; taps are ignored while it is null.
     */
    private OnSaleAdapterListener onSaleAdapterListener;


    public void setOnSaleAdapterListener(OnSaleAdapterListener onSaleAdapterListener) {
        this.onSaleAdapterListener = onSaleAdapterListener;
    }

    public interface OnSaleAdapterListener {
        void onSubmit(SaleSecBean bean);

        void onDetail(SaleSecBean bean);
    }
}
