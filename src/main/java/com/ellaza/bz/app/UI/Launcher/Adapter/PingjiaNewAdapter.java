/*
 * Shows each ordered product as a review row with an image, title, count, star rating and comment
 * box, and remembers what the user enters. Ratings and comment texts are kept per list position in
 * two SparseArrays, so a row view recycled for another position is refilled with that position's
 * values. Each bind first detaches the old rating and text listeners, then sets the values. It
 * then attaches new listeners that store each change and forward it to the
 * OnPingjiaChangeListener.
 */
package com.ellaza.bz.app.UI.Launcher.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.MaxTextLengthFilter;
import com.ellaza.bz.app.UI.Mine.Bean.OrderListNewBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("ResourceAsColor")
public class PingjiaNewAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderListNewBean.DataBean.ShopBean.GoodsBean> mData;
    /**
     * Rating per list position; a position never rated reads as 5 in getView. Neither map is
     * cleared by updata, so stored values stay tied to positions, not to particular goods.
     */
    private SparseArray<Float> mRatings = new SparseArray<>();
    private SparseArray<String> mTexts = new SparseArray<>();

    public PingjiaNewAdapter(Context context, List<OrderListNewBean.DataBean.ShopBean.GoodsBean> data) {
        mContext = context;
        mData = data;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_pingjia_new_items, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(mData.get(position).getImg(), holder.iv_shoplogo);
        holder.tv_Title.setText(mData.get(position).getTitle());
        holder.tv_xinghao.setText("型号：大号一家四口有盒");
        holder.tv_num.setText("x " + mData.get(position).getNum());
        // The listener is removed first because setRating on a recycled view would otherwise fire
        // the previous listener. That listener captured the old position and would store this
        // position's rating under it.
        holder.simpleRatingBar.setOnRatingChangeListener(null);
        // Every bind starts the bar at the rating kept for this position, 5 stars by default.
        holder.simpleRatingBar.setRating(mRatings.get(position, 5.0f));
        holder.simpleRatingBar.setFilledDrawableRes(R.mipmap.icon_rating_filled);
        holder.simpleRatingBar.setEmptyDrawableRes(R.mipmap.icon_rating_empty);
        holder.simpleRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                mRatings.put(position, rating);
                // mListener is called without a null check, so setOnPingjiaChangeListener must be
                // called before the user can change a rating or text.
                mListener.ratingChange(position,rating);
            }
        });
        // Same reason as for the rating bar: setText below would otherwise trigger the old watcher
        // and overwrite the text stored for the position this view showed before.
        if (holder.textWatcher != null) {
            holder.et_pingjia.removeTextChangedListener(holder.textWatcher);
        }
        holder.et_pingjia.setText(mTexts.get(position, ""));
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mTexts.put(position, editable.toString());
                mListener.textChange(position,editable.toString());
            }
        };
        holder.et_pingjia.addTextChangedListener(holder.textWatcher);

        // Under the InputFilter contract, returning an empty string drops the whole inserted chunk
        // when any character in it falls in the pattern's ranges, and returning null accepts the
        // input unchanged. A paste containing one matching character is therefore rejected
        // entirely.
        InputFilter emojiFilter = new InputFilter() {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };

        // Filters run in array order, so the emoji check sees the input before MaxTextLengthFilter
        // with its limit of 100.
        InputFilter[] filters = {emojiFilter,  new MaxTextLengthFilter(100)};

        // setFilters replaces any earlier array, so rebinding a recycled view does not stack
        // filters.
        holder.et_pingjia.setFilters(filters);
        return convertView;
    }

    public void updata(List<OrderListNewBean.DataBean.ShopBean.GoodsBean> list) {
        mData = list;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        @Bind(R.id.iv_shoplogo)
        RoundedImageView iv_shoplogo;
        @Bind(R.id.tv_Title)
        TextView tv_Title;
        @Bind(R.id.tv_num)
        TextView tv_num;
        @Bind(R.id.tv_xinghao)
        TextView tv_xinghao;
        @Bind(R.id.simpleRatingBar)
        ScaleRatingBar simpleRatingBar;
        @Bind(R.id.et_pingjia)
        EditText et_pingjia;
        /**
         * The watcher currently attached to et_pingjia, kept so the next bind can remove it.
         */
        TextWatcher textWatcher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    //接口监听
    private OnPingjiaChangeListener mListener;
    public void setOnPingjiaChangeListener(OnPingjiaChangeListener listener) {
        mListener = listener;
    }
    public interface OnPingjiaChangeListener {
        void textChange(int position,String text);
        void ratingChange(int position, float rating);
    }
}
