/*
 * Backs a pinned-header list of cart items grouped into sections, where each section header shows
 * the seller name of that section's first item. Each refresh reloads every section from the
 * CartHandler, carries selection flags over by item id, and empties the per-section total cache so
 * totals are rebuilt on the next bind. Row buttons change quantity or selection, save quantity
 * changes through the CartHandler, then refresh. Stock levels from setInventoryData gate adding,
 * selecting and pricing, and every item id needs an entry there before rows bind, since those
 * checks unbox map.get. A CartListener receives add, minus, item-click and per-section submit
 * events.
 */
package com.ellaza.bz.app.fragment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.CartItemBean;
import com.ellaza.bz.app.bean.InventoryBean;
import com.ellaza.bz.app.database.CartHandler;
import com.ellaza.bz.app.Util.AnimationUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class CartAdapter extends SectionedBaseAdapter {
	private Context mContext;
	/**
	 * Each inner list is one section, titled by its first item's seller name, and all of them are
	 * replaced on every notifyDataSetChanged.
	 */
	private List<List<CartItemBean>> mData;
	private CartListener onCartListener;
	/**
	 * Screen width and the thumbnail side derived from it: h = w * 90 / 524, so a screen 1048
	 * pixels wide gives 180-pixel square images.
	 */
	private int w, h;
	private DisplayImageOptions options;
	/**
	 * Maps product id to stock level. An item whose quantity exceeds its stock cannot be selected,
	 * is left out of totals and shows the alreadySec overlay.
	 */
	private Map<Integer, Integer> map = new HashMap<Integer, Integer>();
	private View EmptyView;

	public interface CartListener {
		void onAdd(CartItemBean bean);

		void onMinus(CartItemBean bean);

		void onItemCLick(CartItemBean bean);

		void onSubmit(List<CartItemBean> c);
	}

	public CartAdapter(Context mContext, View EmptyView, CartHandler mCartHandler) {
		this.mContext = mContext;
		this.mCartHandler = mCartHandler;
		this.mData = new ArrayList<List<CartItemBean>>();
		this.w = ScreenUtil.getScreenWidth(mContext);
		h = w * 90 / 524;
		this.EmptyView = EmptyView;

		options = new DisplayImageOptions.Builder()
				// 图片地址为空时显示的图片
				.showImageForEmptyUri(R.drawable.image_loading)
				// 设置图片在加载过程中显示的图片
				.showImageOnLoading(R.drawable.image_loading).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				// 加载图片时会在磁盘中加载缓存
				.cacheOnDisk(true)
				// 显示淡入的动画时间
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
	}

	private CartHandler mCartHandler;

	/**
	 * Reloads the cart from the CartHandler instead of reusing mData. Selection flags are copied
	 * before mData is cleared, because checkForSelect reads the old lists, and copying them
	 * afterwards would drop every selection. The price cache is emptied so each section's total is
	 * recomputed on the next bind, and the empty view is shown when there are no sections.
	 */
	@Override
	public void notifyDataSetChanged() {
		List<List<CartItemBean>> temp = mCartHandler.getCartS();
		for (List<CartItemBean> sublist : temp) {
			for (CartItemBean bean : sublist) {
				if (checkForSelect(bean.getId())) {
					bean.setSelect(1);
				}
			}
		}
		mData.clear();
		mData.addAll(temp);
		mPriceMap.clear();
		AnimationUtil.toggleEmptyView(EmptyView, mData.size() != 0 ? false : true);
		super.notifyDataSetChanged();
	}

	/**
	 * Returns true when any currently selected item in any section has this id. It scans every
	 * section without stopping early.
	 */
	private Boolean checkForSelect(int id) {
		Boolean isSelect = false;
		for (List<CartItemBean> sublist : mData) {
			for (CartItemBean bean : sublist) {
				if (bean.getSelect() == 1 && bean.getId() == id) {
					isSelect = true;
				}
			}
		}
		return isSelect;
	}

	/**
	 * Sets the flag to type (1 shows as selected, 0 as not) for every in-stock item in section
	 * pos. Over-stock items keep their flag.
	 */
	private void allSelect(int type, int pos) {
		List<CartItemBean> sublist = mData.get(pos);
		for (CartItemBean bean : sublist) {
			if (bean.getNum() <= map.get(bean.getId())) {
				bean.setSelect(type);
			}
		}
	}

	/**
	 * Returns false as soon as an in-stock item in section pos is unselected. A section whose
	 * items are all over stock therefore counts as fully selected.
	 */
	private Boolean isAllSelect(int pos) {
		Boolean isSelect = true;
		List<CartItemBean> sublist = mData.get(pos);
		for (CartItemBean bean : sublist) {
			if (bean.getNum() <= map.get(bean.getId()) && bean.getSelect() == 0) {
				isSelect = false;
				break;
			}
		}
		return isSelect;
	}

	@Override
	public int getCountForSection(int section) {
		List<CartItemBean> data = mData.get(section);
		return data == null ? 0 : data.size();
	}

	@Override
	public long getItemId(int section, int position) {
		return position;
	}

	@Override
	public Object getItem(int section, int position) {
		return mData.get(section).get(position);
	}

	@Override
	public int getSectionCount() {
		return mData.size();
	}

	/**
	 * Builds a new header on every call and ignores convertView. The section must be non-empty,
	 * because the title comes from its first item. Every section except the first gets a top
	 * margin equal to the text padding.
	 */
	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		LinearLayout ll = new LinearLayout(mContext);
		ll.setBackgroundColor(Color.parseColor("#F1F1F1"));
		ll.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

		TextView tv = new TextView(mContext);
		tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
		int padding = ScreenUtil.getPixel(mContext, 6);
		tv.setPadding(padding, padding, padding, padding);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		tv.setTextColor(Color.parseColor("#6A6A6A"));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		if (section == 0) {
			lp.setMargins(0, 0, 0, 0);
		} else {
			lp.setMargins(0, padding, 0, 0);
		}
		tv.setLayoutParams(lp);
		ll.addView(tv);
		tv.setText(mData.get(section).get(0).getSellerName());
		return ll;
	}

	/**
	 * Binds one cart row. Views are looked up once per inflated row and cached in the tag. Click
	 * listeners are reattached on every bind so they capture the current bean and section.
	 */
	@Override
	public View getItemView(int section, int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_order_product_list_item, null);
			holder.View_line2 = convertView.findViewById(R.id.View_line2);
			holder.ImgIcon = (ImageView) convertView.findViewById(R.id.ImageView_item_img);
			holder.TitleText = (TextView) convertView.findViewById(R.id.TextView_item_title);
			holder.PriceTxt = (TextView) convertView.findViewById(R.id.TextView_item_price);
			holder.AddBtn = (ImageView) convertView.findViewById(R.id.ImageView_item_add);
			holder.NumTxt = (TextView) convertView.findViewById(R.id.TextView_item_num);
			holder.MinusBtn = convertView.findViewById(R.id.ImageView_item_minus);

			holder.LastLayout = convertView.findViewById(R.id.LastLayout);
			holder.TotalPrice = (TextView) convertView.findViewById(R.id.TotalPrice);
			holder.submitBtn = (TextView) convertView.findViewById(R.id.submitBtn);
			holder.inventoryV = convertView.findViewById(R.id.inventoryV);
			// The thumbnail and the over-stock overlay share these h-by-h params, so both get the
			// same square size.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(h, h);
			holder.ImgIcon.setLayoutParams(params);

			holder.alreadySec = (LinearLayout) convertView.findViewById(R.id.alreadySec);
			holder.alreadySec.setLayoutParams(params);
			holder.selectImg = (ImageView) convertView.findViewById(R.id.ImageView_item_img_select);
			holder.allSelectImg = (ImageView) convertView.findViewById(R.id.ImageView_item_img_total);
			holder.clickMc = (LinearLayout) convertView.findViewById(R.id.clickMc);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		final CartItemBean bean = mData.get(section).get(position);
		ImageLoader.getInstance().displayImage(bean.getImg(), holder.ImgIcon, options);
		holder.TitleText.setText(bean.getTitle());
		holder.PriceTxt.setText("￥" + bean.getPrice());
		holder.NumTxt.setText(String.valueOf(bean.getNum()));
		holder.selectImg.setImageResource(bean.getSelect() == 0 ? R.drawable.choose_no_round : R.drawable.choose_round);
		holder.allSelectImg.setImageResource(isAllSelect(section) ? R.drawable.choose_round : R.drawable.choose_no_round);
		holder.alreadySec.setVisibility(bean.getNum() > map.get(bean.getId()) ? View.VISIBLE : View.GONE);

		// The section total is cached in mPriceMap until the next refresh. Only selected in-stock
		// items count: each adds num times price to the running sum, which goes through
		// TextUtil.fomat and back to float. Example: selected items 2 x "3.5" and 1 x "10" give 7,
		// then 17.
		float p;
		if (!mPriceMap.containsKey(section)) {
			p = 0;
			for (CartItemBean ItemBean : mData.get(section)) {
				if (ItemBean.getSelect() == 1 && ItemBean.getNum() <= map.get(ItemBean.getId()))
					p = Float.valueOf(TextUtil.fomat(Float.valueOf(ItemBean.getNum() * Float.valueOf(ItemBean.getPrice()) + p)));
			}
			mPriceMap.put(section, p);
		}

		p = mPriceMap.get(section);
		holder.TotalPrice.setText("￥" + p);
		// The top divider shows only on a section's first row, and the footer with the total and
		// submit button only on its last row.
		holder.View_line2.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		holder.clickMc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onCartListener != null)
					onCartListener.onItemCLick(bean);
			}
		});
		// Adding does nothing when the item's stock is unknown. At or above stock it only warns.
		// Otherwise it raises the quantity by one, saves it and notifies the listener. Both of
		// these paths refresh.
		holder.AddBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (map.containsKey(bean.getId())) {
					if (bean.getNum() >= map.get(bean.getId()))
						Toast.makeText(mContext, R.string.understock, Toast.LENGTH_SHORT).show();
					else {
						bean.setNum(bean.getNum() + 1);
						mCartHandler.updateCartItem(bean);
						if (onCartListener != null)
							onCartListener.onAdd(bean);
					}
					notifyDataSetChanged();
				}
			}
		});

		// Quantity 0 deletes the item from the cart store, and any other value is saved. The
		// refresh runs before onMinus, so the listener is called after the adapter has reloaded.
		holder.MinusBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bean.setNum(bean.getNum() - 1);
				if (bean.getNum() == 0) {
					mCartHandler.delCartItem(bean.getId());
				} else
					mCartHandler.updateCartItem(bean);
				notifyDataSetChanged();
				if (onCartListener != null)
					onCartListener.onMinus(bean);
			}
		});

		// Reads this section's cached total, which the bind filled before any click could happen.
		// A zero total means nothing is selected, and a total below this row's getSendUpPrices
		// minimum is refused. Otherwise the whole section list, selected or not, goes to onSubmit.
		holder.submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				float p = mPriceMap.get(section);
				if (p <= 0) {
					Toast.makeText(mContext, "请选择购买商品", Toast.LENGTH_SHORT).show();
					return;
				} else if (p < Float.valueOf(bean.getSendUpPrices())) {
					Toast.makeText(mContext, "起送价不足 " + bean.getSendUpPrices() + "元", Toast.LENGTH_SHORT).show();
					return;
				}
				if (onCartListener != null)
					onCartListener.onSubmit(mData.get(section));

			}
		});

		// Over-stock items cannot be toggled. A selection made here survives the reload through
		// checkForSelect.
		holder.selectImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bean.getNum() > map.get(bean.getId())) {
					return;
				}
				bean.setSelect(bean.getSelect() == 0 ? 1 : 0);
				notifyDataSetChanged();
			}
		});

		// Clears every in-stock item when all of them are already selected, and otherwise selects
		// them all.
		holder.allSelectImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isAllSelect(section)) {
					allSelect(0, section);
				} else {
					allSelect(1, section);
				}
				notifyDataSetChanged();
			}
		});
		holder.LastLayout.setVisibility(position == mData.get(section).size() - 1 ? View.VISIBLE : View.GONE);
		return convertView;
	}

	private class ViewHolder {
		View View_line2, AddBtn, MinusBtn, LastLayout, inventoryV;
		ImageView ImgIcon, allSelectImg, selectImg;
		TextView TitleText, PriceTxt, TotalPrice, submitBtn, NumTxt;
		LinearLayout alreadySec, clickMc;
	}

	/**
	 * Replaces the stock map with product id to inventory. It does not refresh, so call it before
	 * rows bind and call notifyDataSetChanged afterwards to show the new stock.
	 */
	public void setInventoryData(List<InventoryBean> InventoryData) {
		map.clear();
		for (InventoryBean bean : InventoryData) {
			map.put(bean.getPid(), bean.getInventory());
		}
	}

	/**
	 * Per-section total cache keyed by section index. It is cleared on every refresh.
	 */
	private Map<Integer, Float> mPriceMap = new HashMap<Integer, Float>();
	private Boolean isInit = false;

	public void setOnCartListener(CartListener onCartListener) {
		this.onCartListener = onCartListener;
	}
}
