/*
 * Renders one card per shop order, showing its status, shop name, item count and total, a nested
 * list of the order's goods, and up to five action buttons. getView decides each button's
 * visibility from string flags on the bean. It then attaches click handlers that call
 * OnOrderListShopListener with the order id or shop id, read from mData at click time. The goods
 * rows come from a new OrderListGoodsAdapter created for each drawn card. Its row clicks are
 * forwarded as toOrderInfoPage with the order id, the goods position and the goods list. Handlers
 * on the card itself skip the call when no listener is set.
 */
package com.ellaza.bz.app.UI.Mine.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.PriceDaxiaoUtils;
import com.ellaza.bz.app.UI.Mine.Bean.OrderListNewBean;
import com.ellaza.bz.app.Widget.autolistview.AutoListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class OrderListShopAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderListNewBean.DataBean.ShopBean> mData;
    /**
     * Holds the goods list last read by getView. It is overwritten on every call, so it only
     * reflects the card drawn most recently.
     */
    private List<OrderListNewBean.DataBean.ShopBean.GoodsBean> cData;
    /**
     * Holds the adapter made for the card drawn most recently; each card's AutoListView keeps its
     * own instance.
     */
    private OrderListGoodsAdapter cAdapter;

    /**
     * Optional. It is read when a click happens, so it may be set after cards are built.
     */
    private OnOrderListShopListener mListener;

    public interface OnOrderListShopListener {
        /**
         * position is the index of the tapped goods row within the order, not the card's position
         * in this list.
         */
        void toOrderInfoPage(int oid,int position, ArrayList<OrderListNewBean.DataBean.ShopBean.GoodsBean> items); //去订单详情
        void toStore(int sid);             //进入店铺

        void toMemberPage();                //去申请开通会员
        //再次购买
        void toAgainOder(int id); //订单id
        //取消订单
        void toCannleOder(int id); //订单id
        //查看物流
        void toLogistics(int id); //订单id
        //确认收货
        void toReceipt(int id); //订单id
        //评价
        void toEvaluation(int oid,ArrayList<OrderListNewBean.DataBean.ShopBean.GoodsBean> items); //订单id

    }

    public OrderListShopAdapter(Context mContext, List<OrderListNewBean.DataBean.ShopBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_list_shop_items, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Flags are checked by calling equals on the bean's value, so isCancel, status, isComment,
        // isReceiving and isWuliu must be non-null. Each branch sets either VISIBLE or GONE, so a
        // recycled card never keeps a button from the order it showed before.
        final OrderListNewBean.DataBean.ShopBean dataBean = mData.get(position);

        /**交互的控制*/
        //取消订单 // 1 显示 0 不显示
        if (dataBean.getIsCancel().equals("1")) {
            holder.tv_item_qxdd.setVisibility(View.VISIBLE);
        } else {
            holder.tv_item_qxdd.setVisibility(View.GONE);
        }
        String status =dataBean.getStatus();

        // 在  status =1 再次购买
        if (status.equals("1")) {
            holder.tv_item_again.setVisibility(View.VISIBLE);
        } else {
            holder.tv_item_again.setVisibility(View.GONE);
        }
        // 在status=3 的时候才显示评价
        if (status.equals("3")) {
            // 1 显示 0 不显示
            if (dataBean.getIsComment().equals("1")) {
                holder.tv_item_pj.setVisibility(View.VISIBLE);
            } else {
                holder.tv_item_pj.setVisibility(View.GONE);
            }
        } else {
            // Evaluation shows only when status is "3" and isComment is "1". For example, status
            // "3" with isComment "0", or any other status, hides it.
            holder.tv_item_pj.setVisibility(View.GONE);
        }
        //确认收货
        if (dataBean.getIsReceiving().equals("1")) {
            holder.tv_item_qrsh.setVisibility(View.VISIBLE);
        } else {
            holder.tv_item_qrsh.setVisibility(View.GONE);
        }
        //查看物流
        if (dataBean.getIsWuliu().equals("1")) {
            holder.tv_item_ckwl.setVisibility(View.VISIBLE);
        } else {
            holder.tv_item_ckwl.setVisibility(View.GONE);
        }


        // Both texts are set on every draw, so a recycled card never shows the previous order's
        // status or shop name.
        holder.tvStoreTitle.setText(dataBean.getStatusTitle()); //店铺状态
        holder.tvStoreName.setText(dataBean.getTitle());//店铺名称

        // isgift is read once per draw and shared by both store handlers. An empty value or "0"
        // opens the store with toStore(sid); any other value, such as "1", calls toMemberPage
        // instead. isgift must be non-null.
        final String isgift = mData.get(position).getIsGift();

        // Uses the same decision as tvStoreGo, so tapping the shop name and tapping the go label
        // behave alike.
        holder.tvStoreName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    //为空
                    if (isgift.isEmpty() ) {
                        mListener.toStore(mData.get(position).getSid());
                    } else {
                        //0不是1是
                        if (isgift.equals("0")){
                            mListener.toStore(mData.get(position).getSid());
                        }else {
                            mListener.toMemberPage(); //去申请会员
                        }
                    }



                }
            }
        });

        holder.tvStoreGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    //为空
                    if (isgift.isEmpty() ) {
                        mListener.toStore(mData.get(position).getSid());
                    } else {
                        //0不是1是
                        if (isgift.equals("0")){
                            mListener.toStore(mData.get(position).getSid());
                        }else {
                            mListener.toMemberPage(); //去申请会员
                        }
                    }
                }
            }
        });

        // The summary is built from num, so a num of 3 gives a label containing 3 followed by the
        // total caption. payPrice gets a ¥ prefix and is passed to PriceDaxiaoUtils.changTVsize2,
        // and the second text shows whatever that returns.
        holder.tv_item_info.setText("共"+dataBean.getNum()+"件商品"+"  合计：");
        holder.tv_item_info2.setText(PriceDaxiaoUtils.changTVsize2("¥"+dataBean.getPayPrice()));


        // Each action handler reads mData.get(position) when tapped. After updata, a tap therefore
        // acts on whichever order now sits at that position.
        holder.tv_item_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.toAgainOder(mData.get(position).getOid());
                }
            }
        });

        holder.tv_item_qxdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.toCannleOder(mData.get(position).getOid());
                }
            }
        });
        holder.tv_item_ckwl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.toLogistics(mData.get(position).getOid());
                }
            }
        });

        holder.tv_item_qrsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.toReceipt(mData.get(position).getOid());
                }
            }
        });


        // Evaluation passes the order id together with the order's full goods list, not a single
        // item.
        holder.tv_item_pj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.toEvaluation(mData.get(position).getOid(),mData.get(position).getItems());
                }
            }
        });

        // When items is null, the nested list's adapter is cleared on this view.
        cData = mData.get(position).getItems();

        //规格数据的处理
        if (cData != null) {
            // A new goods adapter is made on every draw, so the nested list shows this card's
            // goods even when the AutoListView belongs to a recycled card.
            cAdapter = new OrderListGoodsAdapter(mContext, cData);
            holder.xlistview.setAdapter(cAdapter);

            //item 点击
            cAdapter.setOnOredrListGoodsListener(new OrderListGoodsAdapter.OnOredrListGoodsListener() {
                @Override
                public void toGoodsPage(int icon) {
                    // icon is the goods row position reported by OrderListGoodsAdapter. The order
                    // id and items list come from this card's order in mData at click time.
                    mListener.toOrderInfoPage(mData.get(position).getOid(),icon,mData.get(position).getItems());
                }
            });
        } else {
            holder.xlistview.setAdapter(null);
        }
        return convertView;
    }

    /**
     * A non-static inner class, so each holder refers to its adapter. Its fields are
     * package-private so the binder can assign them.
     */
    public class ViewHolder {
        @Bind(R.id.tv_store_title)
        TextView tvStoreTitle;
        @Bind(R.id.tv_store_go)
        TextView tvStoreGo;
        @Bind(R.id.tv_store_name)
        TextView tvStoreName;
        @Bind(R.id.xlistview)
        AutoListView xlistview;

        @Bind(R.id.tv_item_info)
        TextView tv_item_info;
        @Bind(R.id.tv_item_info2)
        TextView tv_item_info2;

        @Bind(R.id.tv_item_ckwl)
        TextView tv_item_ckwl; //查看物流
        @Bind(R.id.tv_item_qrsh)
        TextView tv_item_qrsh;  //确认收货
        @Bind(R.id.tv_item_pj)
        TextView tv_item_pj; //评价
        @Bind(R.id.tv_item_again)
        TextView tv_item_again; //再次购买
        @Bind(R.id.tv_item_qxdd)
        TextView tv_item_qxdd; //取消订单

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Swaps in the new list reference and redraws every card. The nested goods adapters are
     * rebuilt as the cards are drawn again.
     */
    public void updata(List<OrderListNewBean.DataBean.ShopBean> newData) {
        this.mData = newData;
        notifyDataSetChanged();
    }

    public void setOnOrderListShopListener(OnOrderListShopListener listener) {
        this.mListener = listener;
    }


}
