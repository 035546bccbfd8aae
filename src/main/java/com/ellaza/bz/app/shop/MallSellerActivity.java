/*
 * Shows one seller's storefront: a header with the seller's details, coupons, comments and a
 * promotion marquee, above a product list that can be browsed by category and sort order, with a
 * cart bar that reads and writes the local cart table. onCreate wires the views through initNavs,
 * initViews and initList, then starts two independent requests: loadMallSeller fills sellerBean
 * and the header, while firstLoad leads through initDatas to loadData, which fills categories,
 * products and mSeller and then rebuilds the cart totals with onReshDB. Cart edits from the list
 * adapter go through onCartOption or onCartOptionMins and then RefreshStatus, which keeps Count,
 * TotalPrice and the submit button in step with SendPrice and the seller's open state. initList
 * must run before firstLoad, because it creates the lists, adapters and the loading dialog that
 * the later steps use.
 */
package com.ellaza.bz.app.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.bean.CartItemBean;
import com.ellaza.bz.app.bean.EcomCartBean;
import com.ellaza.bz.app.bean.MallCommentBean;
import com.ellaza.bz.app.bean.MallCouponBean;
import com.ellaza.bz.app.bean.MallSellerBean;
import com.ellaza.bz.app.bean.ProductCateItemBean;
import com.ellaza.bz.app.bean.ProductListItemBean;
import com.ellaza.bz.app.bean.ProductSecondCateItemBean;
import com.ellaza.bz.app.bean.SellerItemBean;
import com.ellaza.bz.app.bean.ShareToBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.database.CartHandler;
import com.ellaza.bz.app.database.DBManager;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.ecommerce.adapter.SuperFragmentEProductListAdapter;
import com.ellaza.bz.app.ecommerce.adapter.SuperFragmentProductCateAdapter;
import com.ellaza.bz.app.fragment.adapter.SuperMarketCateAdapter;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.shop.DragLayout.Orientation;
import com.ellaza.bz.app.Util.AnimationUtil;
import com.ellaza.bz.app.Util.AnimationUtil.DisplacementDirection;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.widget.noscrollgridview.NoScrollGridView;
import com.ellaza.bz.app.widget.noscrollgridview.NoScrollListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallSellerActivity extends BaseActivity {

	private static final String		TAG					= "MallSellerActivity";

	/**
	 * Intent extra key holding the seller id; read in onCreate and forwarded to the coupon and
	 * all-comments screens.
	 */
	public static final String		KEY_SID				= "KEY_SID";

	/**
	 * Seller id as a string; it is passed through Integer.parseInt for several requests, so it
	 * must hold a decimal integer. loadData replaces it with the id returned by the server.
	 */
	private String					sid;
	private RoundedImageView sellerImg;
	private ImageView				couponImg, favImg;
	private TextView				navTxt, sellerTxt, subTiTxt, contentTxt, dtTxt, proNumTxt, sellNumTxt, focusNumTxt, addressTxt, telTxt, scoreTxt, numTxt;
	private ViewFlipper			marqueeView;

	private LinearLayout			couponView, commentView, commentMoreBtn, couponMoreBtn;
	private NoScrollListView		couponList, commentList;
	private List<MallCouponBean>	couponData;
	private MallCouponAdapter		couponAdapter;
	private List<MallCommentBean>	commentData;
	private MallCommentAdapter	commentAdapter;

	private DisplayImageOptions	options;

	private DragLayout				dl;
	private ListView				dataListView;
	private List<ProductListItemBean>	mItemData;
	private SuperFragmentEProductListAdapter mListAdapter;
	private List<ProductCateItemBean>	mCateData;
	private SuperFragmentProductCateAdapter	mCateAdapter;
	private List<ProductSecondCateItemBean>	mSecondCateData;
	private SuperMarketCateAdapter	mSecondCateAdapter;
	private CartHandler			mCartHandler;
	private TextView				Btn_submit;
	private TextView				TextView_sum, CartCount, searchView;
	private RelativeLayout		cartBtn;
	private ImageView				cartImg, cartBig;
	private View					transView;
	private View					checkBtn;
	/**
	 * Header data from the seller detail request; separate from mSeller, which comes from the
	 * product requests.
	 */
	private MallSellerBean			sellerBean;
	private ShareToBean			shareObj;
	/**
	 * Whether the description text is expanded; flipped on each tap of contentTxt.
	 */
	private boolean				isShowAll;
	private LoadingDialog			mLoadingDialog;
	/**
	 * Seller data from the product requests; supplies the seller fields stored on cart rows, the
	 * minimum order price and the open flag read by RefreshStatus.
	 */
	private SellerItemBean			mSeller;
	/**
	 * Minimum order amount; the submit button is enabled only when TotalPrice reaches it. It is 0
	 * when the server sends an empty value.
	 */
	private float					SendPrice;
	private LinearLayout			ll_gridview, ll_header_price_sort, ll_header_all_sort, ll_header_three_sort;
	private TextView				tv_header_all_sort_foreword;
	private TextView				tv_header_all_sort_after;
	private TextView				Header_zonghe_sort;
	private TextView				Header_price_sort;
	private TextView				Header_sailnum_sort;
	private ImageView				iv_price_image;
	/**
	 * Number of cart units for this seller; rebuilt by onReshDB and moved by one on each add or
	 * remove.
	 */
	private int						Count;
	private float					TotalPrice;
	/**
	 * Sort code sent with list requests: "0" composite, "1" by sales, "2" price high to low, "3"
	 * price low to high, matching the labels set by the sort handlers.
	 */
	private String					SortType = "0";
	/**
	 * Category ids sent with list requests; on a first-level pick both take that category's lid,
	 * and a second-level pick changes only SecondCateId.
	 */
	private String					FirstCateId;
	private String					SecondCateId;
	/**
	 * Direction for the next price-sort tap: true means the next tap picks "2" (highest first),
	 * false means it picks "3".
	 */
	private boolean					PriceSort = true;
	private String					TxtInfo = null;
	/**
	 * Touch coordinates from ACTION_DOWN and the latest ACTION_MOVE, compared on ACTION_UP to tell
	 * whether the finger moved up or down.
	 */
	private float					mPosX;
	private float					mPosY;
	private float					mCurPosX;
	private float					mCurPosY;
	/**
	 * 0 until the first list request starts after firstLoad, then 1; only the request that finds 0
	 * makes the one-second pause in sendStartMessage.
	 */
	private int						state;
	private boolean					scrollFlag = false;
    /**
     * Index in couponData of the coupon being claimed, so the response handler knows which row to
     * mark; -1 when no claim is pending.
     */
    private int                     targetID = -1;
	private int listview_first_visible; // ListView的第一个可见item

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bz_activity_mall_seller);

		sid = getIntent().getStringExtra(KEY_SID);

		// Image options shared by the logo and marquee images: the loading drawable stands in
		// while loading, for an empty URL and on failure, bitmaps use RGB_565, results are cached
		// in memory and on disk, and images fade in over 300 ms.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)
				.showImageOnFail(R.drawable.image_loading)
				.cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();

		// initList must come before firstLoad and loadData, since it creates mItemData, the
		// adapters and mLoadingDialog; the two network loads run independently and may finish in
		// either order.
		initNavs();
		initViews();
		initList();
		loadMallSeller();
		firstLoad();
	}

	private void initNavs() {

		navTxt = (TextView) this.findViewById(R.id.Nav_Title);

		this.findViewById(R.id.Nav_Back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MallSellerActivity.this.finish();
			}
		});

		// Favoriting needs a signed-in user: with no MyApp.u the login screen opens instead of
		// toggling.
		favImg = (ImageView) this.findViewById(R.id.Nav_Fav);
		favImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MyApp.u == null) {
					startActivity(AppIntent.getLoginActivity(mContext));
				} else {
					doFavAction();
				}
			}
		});

		// Share does nothing until loadMallSeller has parsed shareObj.
		this.findViewById(R.id.Nav_Share).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (shareObj != null) {
					onShare();
				}
			}
		});

	}

	@Override
	public void initViews() {

		sellerTxt = (TextView) this.findViewById(R.id.sellerTxt);
		subTiTxt = (TextView) this.findViewById(R.id.subTiTxt);
		contentTxt = (TextView) this.findViewById(R.id.contentTxt);
		// Tapping the description switches between one line ending in an ellipsis and the full
		// multi-line text.
		contentTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isShowAll = !isShowAll;
				if (isShowAll) {
					contentTxt.setSingleLine(false);
					contentTxt.setEllipsize(null);
				} else {
					contentTxt.setSingleLine(true);
					contentTxt.setEllipsize(TruncateAt.END);
				}
			}
		});

		sellerImg = (RoundedImageView) this.findViewById(R.id.sellerImg);
		couponImg = (ImageView) this.findViewById(R.id.redPackageImg);

		marqueeView = (ViewFlipper) this.findViewById(R.id.vf);

		couponView = (LinearLayout) this.findViewById(R.id.couponView);
		couponList = (NoScrollListView) this.findViewById(R.id.couponList);
		couponData = new ArrayList<MallCouponBean>();
		couponAdapter = new MallCouponAdapter(mContext, couponData);

		    // which is the row's position in couponData; it is kept in targetID because the claim
		    // request returns only a status, not the row.
		    couponAdapter.setOnMallCouponClickLitener(new MallCouponAdapter.OnMallCouponClickListener() {
	            @Override
	            public void onFetchCoupon(int which) {
	                targetID = which;
	                fetchCoupon(couponData.get(which).getCouponsId());
	            }});
		    
		couponList.setAdapter(couponAdapter);

		couponMoreBtn = (LinearLayout) this.findViewById(R.id.couponMoreBtn);
		// The coupon list screen needs a signed-in user; otherwise the login screen opens.
		couponMoreBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MyApp.u == null) {
					startActivity(AppIntent.getLoginActivity(mContext));
				} else {
					Intent intent = AppIntent.getMallCouponActivity(mContext);
					intent.putExtra(MallSellerActivity.KEY_SID, sid);
					startActivity(intent);
				}
			}
		});

		commentView = (LinearLayout) this.findViewById(R.id.commentView);

		commentMoreBtn = (LinearLayout) this.findViewById(R.id.commentMoreBtn);
		// Opens all comments for this seller, passing the star score and comment count taken from
		// sellerBean, which loadMallSeller fills.
		commentMoreBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = AppIntent.getAllCommentsActivity(mContext);
				intent.putExtra(MallSellerActivity.KEY_SID, sid);
				intent.putExtra("KEY_SCORE", sellerBean.getEvalStar());
				intent.putExtra("KEY_COMMENT", sellerBean.getCommentNum());
				startActivity(intent);
			}
		});
		scoreTxt = (TextView) this.findViewById(R.id.scoreTxt);
		numTxt = (TextView) this.findViewById(R.id.numTxt);

		commentList = (NoScrollListView) this.findViewById(R.id.commentList);
		commentData = new ArrayList<MallCommentBean>();
		commentAdapter = new MallCommentAdapter(mContext, commentData);
		commentList.setAdapter(commentAdapter);

		proNumTxt = (TextView) this.findViewById(R.id.proNumTxt);
		sellNumTxt = (TextView) this.findViewById(R.id.sellNumTxt);
		focusNumTxt = (TextView) this.findViewById(R.id.focusNumTxt);
		dtTxt = (TextView) this.findViewById(R.id.dtTxt);
		addressTxt = (TextView) this.findViewById(R.id.addressTxt);
		telTxt = (TextView) this.findViewById(R.id.telTxt);

		checkBtn = this.findViewById(R.id.checkBtn);

		// Opens the qualification URL in the in-app browser only when sellerBean has one;
		// updateViews makes this button visible in the same case.
		checkBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtil.isEmpty(sellerBean.getZizhiUrl())) {
					Intent intent = AppIntent.getInnerWebActivity(mContext);
					intent.putExtra("KEY_URL", sellerBean.getZizhiUrl());
					startActivity(intent);
				}
			}
		});

	}

	/**
	 * Claims one coupon by id; targetID must already hold the row index, as the success branch
	 * marks that row.
	 */
	private void fetchCoupon(String id) {

		mLoadingDialog.show();

		AsyncHttpClientUtil.getInstance(mContext).FetchCoupon(id, new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);

				try {
					JSONObject json = new JSONObject(s);

					// On code 200 the row is marked received with "1" and the list redrawn, then
					// targetID goes back to -1; any other code shows the server message.
					if (json.getInt("code") == 200) {

						couponData.get(targetID).setIsReceive("1");
						couponAdapter.notifyDataSetChanged();
						targetID = -1;

					} else {
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Gets the cart table handler before loadData, because onReshDB, which loadData calls, reads
	 * the cart through it.
	 */
	@Override
	public void initDatas() {
		mCartHandler = DBManager.getInstance(mContext).getCartHandler();
		loadData();
	}

	/**
	 * isColl "0" means not yet favorited, so a tap adds the favorite; any other value removes it
	 * by the collect id that collect stored or that came with the detail data.
	 */
	private void doFavAction() {
		if (sellerBean != null) {

			if (sellerBean.getIsColl().equals("0")) {
				collect();
			} else {
				deleteCollect(sellerBean.getCollectId());
			}
		}
	}

	/**
	 * Builds a one-click share from shareObj: its URL is used as the title link, the shared link
	 * and the site link, next to its title, text and image.
	 */
	private void onShare() {
		OnekeyShare oks = new OnekeyShare(mContext);
		oks.disableSSOWhenAuthorize();
		oks.setTitle(shareObj.getTitle());
		oks.setTitleUrl(shareObj.getUrl());
		oks.setText(shareObj.getContent());
		oks.setUrl(shareObj.getUrl());
		oks.setSite(getString(R.string.app_name));
		oks.setImageUrl(shareObj.getImg());
		oks.setSiteUrl(shareObj.getUrl());
		oks.show(this);
	}

	/**
	 * Loads the seller detail: data.obj becomes sellerBean, data.share becomes shareObj, and
	 * couponsList and commentList replace the two list contents.
	 */
	private void loadMallSeller() {
		AsyncHttpClientUtil.getInstance(mContext).loadMallDetail(sid, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						JSONObject data = json.getJSONObject("data");
						String obj = data.getString("obj");
						sellerBean = new Gson().fromJson(obj, MallSellerBean.class);
						navTxt.setText(sellerBean.getSname());
						String shareItem = data.getString("share");
						shareObj = new Gson().fromJson(shareItem, ShareToBean.class);

						// The adapters hold the same list objects, so the data is cleared and
						// refilled in place before notifying; each section is hidden when its list
						// comes back empty.
						String coupons = data.getString("couponsList");
						Type typeOfT = new TypeToken<List<MallCouponBean>>() {}.getType();
						List<MallCouponBean> temp = new Gson().fromJson(coupons, typeOfT);
						couponData.clear();
						couponData.addAll(temp);
						couponAdapter.notifyDataSetChanged();
						couponView.setVisibility(couponData.size() > 0 ? View.VISIBLE : View.GONE);

						String comments = data.getString("commentList");
						Type typeOfTT = new TypeToken<List<MallCommentBean>>() {}.getType();
						List<MallCommentBean> tempA = new Gson().fromJson(comments, typeOfTT);
						commentData.clear();
						commentData.addAll(tempA);
						commentAdapter.notifyDataSetChanged();
						commentView.setVisibility(commentData.size() > 0 ? View.VISIBLE : View.GONE);

						// Fills the header once sellerBean is set; a code other than 200 only
						// shows the server message.
						updateViews();

					} else {
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Copies sellerBean into the header views; does nothing while sellerBean is null.
	 */
	private void updateViews() {
		if (sellerBean != null) {

			sellerTxt.setText(sellerBean.getSname());
			// Subtitle joins district, delivery minutes and base freight, so distr "A",
			// freightTime 30 and freight 5 read as A, 30 minutes, base freight 5 yuan.
			subTiTxt.setText(sellerBean.getDistr() + "  |  " + sellerBean.getFreightTime() + "分钟    基础运费" + sellerBean.getFreight() + "元");
			contentTxt.setText(sellerBean.getRemarks());

			ImageLoader.getInstance().displayImage(sellerBean.getLogo(), sellerImg, options);
			couponImg.setVisibility(sellerBean.getIsCoupons().equals("1") ? View.VISIBLE : View.GONE);

			marqueeView = (ViewFlipper) this.findViewById(R.id.vf);

			// A single promotion is added twice to the seller's own list, so [A] becomes [A, A]
			// and the flipper has two children to switch between.
			if (sellerBean.getAclist().size() == 1)
				sellerBean.getAclist().add(sellerBean.getAclist().get(0));

			// Each promotion becomes one marquee row with its title and image, appended to the
			// flipper in list order.
			for (MallSellerBean.CouponInfo info : sellerBean.getAclist()) {
				View v = LayoutInflater.from(mContext).inflate(R.layout.bz_view_marquee_item, null);
				((TextView) v.findViewById(R.id.tips)).setText(info.getTitle());
				ImageLoader.getInstance().displayImage(info.getImg(), (ImageView) v.findViewById(R.id.img), options);
				marqueeView.addView(v);
			}

			scoreTxt.setText(sellerBean.getEvalStar());
			numTxt.setText(sellerBean.getCommentNum());

			proNumTxt.setText("商品数量：" + sellerBean.getProductNum() + "件");
			sellNumTxt.setText("月销单量：" + sellerBean.getSalesNum() + "单");
			focusNumTxt.setText("关注人数：" + sellerBean.getFollowNum() + "人");
			dtTxt.setText("营业时间：" + sellerBean.getTime());
			addressTxt.setText(sellerBean.getAddress());
			telTxt.setText("门店电话：" + sellerBean.getTelePhone());

			// The favorite icon shows the selected drawable only when isColl is "1".
			favImg.setImageResource(sellerBean.getIsColl().equals("1") ? R.drawable.ico_like_selected : R.drawable.ico_like);

			// The qualification button and its divider are shown only when a URL is present;
			// nothing here hides them again.
			if (!TextUtil.isEmpty(sellerBean.getZizhiUrl())) {

				checkBtn.setVisibility(View.VISIBLE);
				findViewById(R.id.linea).setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Resets state to 0 so the first list request after this pauses once, empties the product and
	 * second-level lists, then reloads through initDatas.
	 */
	private void firstLoad() {

		state = 0;

		mItemData.clear();
		mSecondCateData.clear();
		mSecondCateAdapter.notifyDataSetChanged();
		mListAdapter.notifyDataSetChanged();
		initDatas();
	}

	private void initList() {

		// Tapping the transparent overlay closes the drag layout.
		transView = this.findViewById(R.id.transView);
		transView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dl.close();
				System.out.println("click-------------");
			}
		});

		dl = (DragLayout) findViewById(R.id.dl);
		dl.setOrientation(Orientation.Vertical);
		// Drag progress fades the title and resizes the overlay: at percent 0.4 the title alpha is
		// 255 × 0.6 = 153 and the overlay is 230 × 0.4 = 92 px tall; fully open hides the title,
		// fully closed shows it opaque.
		dl.setDragListener(new DragLayout.DragListener() {
			@Override
			public void onOpen() {
				navTxt.setTextColor(Color.argb(0, 255, 255, 255));
			}

			@Override
			public void onClose() {
				navTxt.setTextColor(Color.argb(255, 255, 255, 255));
			}

			@Override
			public void onDrag(float percent) {
				navTxt.setTextColor(Color.argb((int) (255 * (1 - percent)), 255, 255, 255));
				transView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (230 * percent)));
			}
		});

		// Search receives mSeller, which stays null until loadData has parsed it.
		searchView = (TextView) this.findViewById(R.id.searchEt);
		searchView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = AppIntent.getSearchResultActivity2(mContext);
				intent.putExtra("KEY_DATA", mSeller);
				startActivity(intent);
			}
		});

		// The loading dialog is created here and shown by fetchCoupon, loadData, loadListData,
		// loadOrderCart and the favorite calls.
		mLoadingDialog = new LoadingDialog(mContext);
		TextView_sum = (TextView) this.findViewById(R.id.TextView_sum);
		Btn_submit = (TextView) this.findViewById(R.id.Btn_submit);
		cartImg = (ImageView) this.findViewById(R.id.cartImg);
		CartCount = (TextView) this.findViewById(R.id.TextView_cart_count);
		cartBtn = (RelativeLayout) this.findViewById(R.id.Btn_cart);
		// Both cart icons open the cart; RefreshStatus shows only one of them at a time, depending
		// on Count.
		cartImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(AppIntent.getCartActivity(mContext));

			}
		});

		cartBig = (ImageView) this.findViewById(R.id.cartBig);
		cartBig.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(AppIntent.getCartActivity(mContext));
			}
		});

		ll_gridview = (LinearLayout) findViewById(R.id.ll_gridview);
		ll_header_all_sort = (LinearLayout) findViewById(R.id.ll_header_all_sort);
		ll_header_three_sort = (LinearLayout) findViewById(R.id.ll_header_three_sort);
		ll_header_price_sort = (LinearLayout) findViewById(R.id.ll_header_price_sort);
		tv_header_all_sort_foreword = (TextView) findViewById(R.id.tv_header_all_sort_foreword);
		tv_header_all_sort_after = (TextView) findViewById(R.id.tv_header_all_sort_after);

		Header_zonghe_sort = (TextView) findViewById(R.id.Header_zonghe_sort);
		Header_price_sort = (TextView) findViewById(R.id.Header_price_sort);
		Header_sailnum_sort = (TextView) findViewById(R.id.Header_sailnum_sort);
		iv_price_image = (ImageView) findViewById(R.id.iv_price_image);

		// Composite sort: code "0", this label highlighted, the other two reset, the price arrow
		// set to neutral, then the list reloads.
		Header_zonghe_sort.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				SortType = "0";
				Header_zonghe_sort.setTextColor(getResources().getColor(R.color.background_navcolor));
				Header_price_sort.setTextColor(getResources().getColor(R.color.TextColor));
				Header_sailnum_sort.setTextColor(getResources().getColor(R.color.TextColor));
				iv_price_image.setBackgroundResource(R.drawable.sort_price_normal_icon);
				tv_header_all_sort_foreword.setText("综合排序　·　");
				loadListData();
			}
		});

		// Price sort alternates: with PriceSort true a tap sends "2" with the down arrow and sets
		// PriceSort false, the next tap sends "3" with the up arrow and sets it back to true.
		ll_header_price_sort.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (PriceSort) {
					SortType = "2";
					PriceSort = false;
					tv_header_all_sort_foreword.setText("价格最高　·　");
					iv_price_image.setBackgroundResource(R.drawable.sort_price_down_icon);
				} else {
					SortType = "3";
					PriceSort = true;
					tv_header_all_sort_foreword.setText("价格最低　·　");
					iv_price_image.setBackgroundResource(R.drawable.sort_price_up_icon);
				}

				Header_price_sort.setTextColor(getResources().getColor(R.color.background_navcolor));
				Header_zonghe_sort.setTextColor(getResources().getColor(R.color.TextColor));
				Header_sailnum_sort.setTextColor(getResources().getColor(R.color.TextColor));
				loadListData();
			}
		});

		// Sales sort: code "1", with the price arrow reset to neutral.
		Header_sailnum_sort.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				SortType = "1";
				Header_sailnum_sort.setTextColor(getResources().getColor(R.color.background_navcolor));
				Header_price_sort.setTextColor(getResources().getColor(R.color.TextColor));
				Header_zonghe_sort.setTextColor(getResources().getColor(R.color.TextColor));
				iv_price_image.setBackgroundResource(R.drawable.sort_price_normal_icon);
				tv_header_all_sort_foreword.setText("销量最高  · ");
				loadListData();
			}
		});

		ListView cateListView = (ListView) this.findViewById(R.id.ListView_proCate);
		mCateData = new ArrayList<ProductCateItemBean>();
		mCateAdapter = new SuperFragmentProductCateAdapter(mContext, mCateData);
		cateListView.setAdapter(mCateAdapter);

		final NoScrollGridView SecondCateGridView = (NoScrollGridView) this.findViewById(R.id.cate_gridview);
		mSecondCateData = new ArrayList<ProductSecondCateItemBean>();
		mSecondCateAdapter = new SuperMarketCateAdapter(mSecondCateData, mContext);
		SecondCateGridView.setAdapter(mSecondCateAdapter);

		// Collapses the second-level category panel: a 300 ms countdown ticking every 10 ms cuts
		// the height by a tenth on each tick (200 → 180 → 162 …, integer division), and onFinish
		// sets it to 0.
		final CountDownTimer timer = new CountDownTimer(300, 10) {

			@Override
			public void onTick(long millisUntilFinished) {
				int w = ll_gridview.getWidth();
				int h = ll_gridview.getHeight();
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h - ((h / 10)));
				ll_gridview.setLayoutParams(lp);
			}

			@Override
			public void onFinish() {
				int w = ll_gridview.getWidth();
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, 0);
				ll_gridview.setLayoutParams(lp);
			}

		};
		// Expands the panel: each tick adds a tenth of the grid's current height (a 300 px grid
		// adds 30 per tick), and onFinish switches to WRAP_CONTENT so the panel fits the grid.
		final CountDownTimer timer_down = new CountDownTimer(300, 10) {

			@Override
			public void onTick(long millisUntilFinished) {
				int w = ll_gridview.getWidth();
				int h = ll_gridview.getHeight();
				int high = SecondCateGridView.getHeight();
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, high / 10 + h);
				ll_gridview.setLayoutParams(lp);
			}

			@Override
			public void onFinish() {
				int w = ll_gridview.getWidth();
				int h = ll_gridview.getHeight();
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, LayoutParams.WRAP_CONTENT);
				ll_gridview.setLayoutParams(lp);
			}

		};

		mItemData = new ArrayList<ProductListItemBean>();
		dataListView = (ListView) this.findViewById(R.id.xlistview);
		mListAdapter = new SuperFragmentEProductListAdapter(mContext, mItemData);

		dataListView.setAdapter(mListAdapter);

		// Tapping the summary header swaps it for the three-button sort header and shows the
		// category grid.
		ll_header_all_sort.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ll_header_all_sort.setVisibility(View.GONE);
				ll_header_three_sort.setVisibility(View.VISIBLE);
				SecondCateGridView.setVisibility(View.VISIBLE);
			}
		});

		// A first-level category pick expands the panel, marks the row, resets the sort to
		// composite, and sets both ids to that category's lid while the label reads all
		// categories; the second-level selection goes back to index 0 before the reload.
		cateListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				timer_down.start();
				mCateAdapter.setCurrentSelIndex(position);
				mCateAdapter.notifyDataSetChanged();

				Header_zonghe_sort.setTextColor(getResources().getColor(R.color.background_navcolor));
				Header_price_sort.setTextColor(getResources().getColor(R.color.TextColor));
				Header_sailnum_sort.setTextColor(getResources().getColor(R.color.TextColor));
				iv_price_image.setBackgroundResource(R.drawable.sort_price_normal_icon);
				tv_header_all_sort_foreword.setText("综合排序　·　");
				tv_header_all_sort_after.setText("全部分类");
				FirstCateId = mCateData.get(position).getLid();
				SecondCateId = mCateData.get(position).getLid();
				mSecondCateAdapter.setCurrentIndex(0);
				ll_header_all_sort.setVisibility(View.GONE);
				ll_header_three_sort.setVisibility(View.VISIBLE);
				SortType = "0";
				loadListData();

			}

		});

		// A second-level pick keeps FirstCateId, sets SecondCateId to the item's lidTwo and shows
		// its title in the summary label.
		SecondCateGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				mSecondCateAdapter.setCurrentIndex(position);
				mSecondCateAdapter.notifyDataSetChanged();
				tv_header_all_sort_after.setText(mSecondCateData.get(position).getTitleTwo());
				SecondCateId = mSecondCateData.get(position).getLidTwo();
				loadListData();
			}
		});

		// On ACTION_UP the vertical change decides: a negative change (finger moved up) with the
		// list past its first row collapses the panel and shows the summary header; a positive
		// change at the top with the panel at height 0 expands it. Returning false leaves the
		// event to the ListView, so scrolling still works.
		dataListView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						mPosX = event.getX();
						mPosY = event.getY();
						break;
					case MotionEvent.ACTION_MOVE:
						mCurPosX = event.getX();
						mCurPosY = event.getY();
						
						break;
					case MotionEvent.ACTION_UP:
						if ((mCurPosY - mPosY) < 0) {
							System.out.println("是否向上滑动");
							if (listview_first_visible > 0) {
								timer.start();
								ll_header_all_sort.setVisibility(View.VISIBLE);
								ll_header_three_sort.setVisibility(View.GONE);
							}
						} else if ((mCurPosY - mPosY) > 0) {
							System.out.println("向下滑动");
							if (listview_first_visible == 0 && ll_gridview.getHeight() == 0) {
								timer_down.start();
								ll_header_all_sort.setVisibility(View.GONE);
								ll_header_three_sort.setVisibility(View.VISIBLE);
							}
						}
						break;

					default:
						break;
				}
				return false;
			}
		});

		dataListView.setOnScrollListener(new OnScrollListener() {

			// SCROLL_STATE_FLING 手指做了抛的动作（手指离开屏幕前，用力滑了一下）
			// SCROLL_STATE_IDLE//停止滚动状态
			// SCROLL_STATE_TOUCH_SCROLL//手指在屏幕滚动
			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {

				switch (arg1) {
					case OnScrollListener.SCROLL_STATE_IDLE:
						break;
					default:
						break;
				}
			}

			// Records the first visible row for the touch handler; whenever the top row is visible
			// and the panel is at height 0, the panel is expanded.
			@Override
			public void onScroll(AbsListView arg0, int firstVisible, int arg2, int arg3) {
				listview_first_visible = firstVisible;
				if (listview_first_visible == 0 && ll_gridview.getHeight() == 0) {
					timer_down.start();
					ll_header_all_sort.setVisibility(View.GONE);
					ll_header_three_sort.setVisibility(View.VISIBLE);

				}
			}
		});

		// Each cart action first updates the cart table and then the running totals, so
		// RefreshStatus sees the same unit price as the stored row.
		mListAdapter.setOnShopSupermarketListener(new SuperFragmentEProductListAdapter.ShopSupermarketListener() {
			@Override
			public void onMinus(ProductListItemBean bean) {
				onCartOptionMins(bean);
				RefreshStatus(bean, 1);
			}

			// Routes to a detail screen: the flash-sale label comes first, then datetype "3", and
			// anything else goes to the generic product detail; note the extra key differs between
			// routes (KEY_PID and PID_KEY).
			@Override
			public void onItem(ProductListItemBean bean) {

				if (bean.getLableType().equals("秒杀")) {
					Intent intent = AppIntent.getSaleProductDetailActivity(mContext);
					intent.putExtra("KEY_PID", bean.getPid());
					startActivity(intent);
				} else if ("3".equals(bean.getDatetype())) {
					Intent intent = AppIntent.getWaterProDetailActivity(mContext);
					intent.putExtra("PID_KEY", bean.getPid());
					startActivity(intent);
				} else {
					Intent intent = AppIntent.getEcomProDetailActivity(mContext);
					intent.putExtra("PID_KEY", bean.getPid());
					startActivity(intent);
				}
			}

			// After the cart update, a red dot flies from the tapped item image to the small cart
			// icon over 400 ms.
			@Override
			public void onAdd(ProductListItemBean bean, ImageView Img) {
				onCartOption(bean);
				RefreshStatus(bean, 0);
				ImageView TrakView = new ImageView(mContext);
				TrakView.setImageResource(R.drawable.red_round);
				AnimationUtil.setDisplacementAnim((Activity) mContext, Img, cartImg, TrakView, 400, DisplacementDirection.lEFT);

			}
		});

		// Submitting needs a user id; the order body is a JSON array of {pid, num} built from this
		// seller's cart rows, and an empty array shows a prompt to pick items instead of sending a
		// request.
		Btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (TextUtils.isEmpty(MyApp.uid)) {
					Intent intent = AppIntent.getLoginActivity(mContext);
					startActivity(intent);
				} else {
					JSONArray array = new JSONArray();
					List<CartItemBean> mCartData = mCartHandler.getCartItemSeller(String.valueOf(sid));
					for (CartItemBean bean : mCartData) {
						JSONObject object = new JSONObject();
						try {
							object.put("pid", bean.getId());
							object.put("num", bean.getNum());
							array.put(object);
						} catch (JSONException e) {
						}
					}

					if (array.length() == 0) {
						Toast.makeText(mContext, "请选择商品", Toast.LENGTH_SHORT).show();
					} else {
						loadOrderCart(array);
					}

				}
			}

		}

		);

	}

	/**
	 * Loads this seller's categories and first product page; sid goes through Integer.parseInt, so
	 * a non-numeric sid throws before any request is sent.
	 */
	private void loadData() {
		mLoadingDialog.show();
		AsyncHttpClientUtil.getInstance(mContext).loadSupermarketProducts(Integer.parseInt(sid), new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject response = new JSONObject(s);
					if (response.getInt("code") == 200) {
						JSONObject data = response.getJSONObject("data");

						Type typeOfTCate = new TypeToken<List<ProductCateItemBean>>() {}.getType();
						Type typeOfTList = new TypeToken<List<ProductListItemBean>>() {}.getType();

						System.out.println("闪送超市分类数据：" + data.getString("lableList"));

						// A non-empty productList replaces the list contents; an empty one shows
						// the no-data view and hides the list.
						if (data.getJSONArray("productList").length() > 0) {
							List<ProductListItemBean> tempList = new Gson().fromJson(data.getString("productList"), typeOfTList);
							mItemData.clear();
							mItemData.addAll(tempList);
							mListAdapter.notifyDataSetChanged();
						} else {
							AnimationUtil.toggleEmptyView(findViewById(R.id.ll_supermarket_nodata), true);
							dataListView.setVisibility(View.GONE);
						}
						// With categories present, the first category's lid becomes both
						// FirstCateId and SecondCateId; with none, the add-to-cart bar and the
						// category section are hidden.
						if (data.getJSONArray("lableList").length() > 0) {
							List<ProductCateItemBean> tempCate = new Gson().fromJson(data.getString("lableList"), typeOfTCate);
							mCateData.clear();
							mCateData.addAll(tempCate);
							mCateAdapter.notifyDataSetChanged();
							FirstCateId = mCateData.get(0).getLid();
							SecondCateId = FirstCateId;
							findViewById(R.id.ll_supermarket).setVisibility(View.VISIBLE);
						} else {
							findViewById(R.id.rl_add_cart).setVisibility(View.GONE);
							findViewById(R.id.ll_supermarket).setVisibility(View.GONE);
						}

						// mSeller supplies the minimum order price (0 when empty, otherwise parsed
						// as a float) and replaces sid, and onReshDB then rebuilds the totals for
						// that id; a code other than 200 changes nothing.
						String obj = data.getString("obj");
						mSeller = new Gson().fromJson(obj, SellerItemBean.class);
						SendPrice = TextUtil.isEmpty(mSeller.getSendUpPrices()) ? 0 : Float.valueOf(mSeller.getSendUpPrices());
						sid = String.valueOf(mSeller.getSid());
						onReshDB();
					}

				} catch (JSONException e) {
				}

			}
		});
	}

	/**
	 * Builds a cart row from the product and mSeller, so mSeller must already be loaded. An
	 * existing row is saved with its stored count plus one; a new row is inserted with the
	 * product's own num.
	 */
	private void onCartOption(ProductListItemBean ItemBean) {

		CartItemBean bean = new CartItemBean();
		bean.setId(ItemBean.getPid());
		bean.setImg(ItemBean.getImg());
		bean.setPrice(String.valueOf(ItemBean.getPrice()));
		bean.setTitle(ItemBean.getTitle());
		bean.setNum(ItemBean.getNum());
		bean.setSellerId(Integer.valueOf(mSeller.getSid()));
		bean.setSellerName(mSeller.getSname());
		bean.setSendUpPrices(String.valueOf(mSeller.getSendUpPrices()));
		if (mCartHandler.isExist(bean.getId())) {
			CartItemBean CartBean = mCartHandler.getCartItem(bean.getId());
			bean.setNum(CartBean.getNum() + 1);
			mCartHandler.updateCartItem(bean);
		} else {
			// Called only when a new product row is inserted into the cart.
			startAlphaAnimation();
			mCartHandler.addCartItem(bean);
		}
	}

	/**
	 * Removing one unit: a stored count of 1 becomes 0 and the row is deleted; larger counts are
	 * saved minus one. With no stored row, the product is inserted with its own num.
	 */
	private void onCartOptionMins(ProductListItemBean ItemBean) {
		CartItemBean bean = new CartItemBean();
		bean.setId(ItemBean.getPid());
		bean.setImg(ItemBean.getImg());
		bean.setPrice(String.valueOf(ItemBean.getPrice()));
		bean.setTitle(ItemBean.getTitle());
		bean.setNum(ItemBean.getNum());
		bean.setSellerId(Integer.valueOf(mSeller.getSid()));
		bean.setSellerName(mSeller.getSname());
		bean.setSendUpPrices(String.valueOf(mSeller.getSendUpPrices()));
		if (mCartHandler.isExist(bean.getId())) {
			CartItemBean CartBean = mCartHandler.getCartItem(bean.getId());
			bean.setNum(CartBean.getNum() - 1);
			if (bean.getNum() == 0) {
				mCartHandler.delCartItem(bean.getId());
			} else {
				mCartHandler.updateCartItem(bean);
			}
		} else {

			mCartHandler.addCartItem(bean);

		}
	}

	/**
	 * Requests the list for the current categories and sort code; secondLableList always replaces
	 * the second-level grid, even when the product list is empty.
	 */
	private void loadListData() {
		mLoadingDialog.show();
		AsyncHttpClientUtil.getInstance(mContext).loadListProducts(Integer.parseInt(sid), FirstCateId, SecondCateId, SortType, new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject response = new JSONObject(s);
					if (response.getInt("code") == 200) {

						JSONObject data = response.getJSONObject("data");

						Type typeOfTSecondCate = new TypeToken<List<ProductSecondCateItemBean>>() {}.getType();
						List<ProductSecondCateItemBean> tempSecondCate = new Gson().fromJson(data.getString("secondLableList"), typeOfTSecondCate);
						mSecondCateData.clear();
						mSecondCateData.addAll(tempSecondCate);
						mSecondCateAdapter.notifyDataSetChanged();

						// With products, the no-data view is hidden, mSeller is refreshed from
						// data.obj, and the list contents are replaced; without products, the
						// no-data view is shown and the list hidden.
						if (data.getJSONArray("productList").length() > 0) {
							AnimationUtil.toggleEmptyView(findViewById(R.id.ll_supermarket_nodata), false);
							dataListView.setVisibility(View.VISIBLE);
							Type typeOfTList = new TypeToken<List<ProductListItemBean>>() {}.getType();
							List<ProductListItemBean> tempList = new Gson().fromJson(data.getString("productList"), typeOfTList);
							String obj = data.getString("obj");
							mSeller = new Gson().fromJson(obj, SellerItemBean.class);
							mItemData.clear();
							mItemData.addAll(tempList);
							mListAdapter.notifyDataSetChanged();
						} else {
							AnimationUtil.toggleEmptyView(findViewById(R.id.ll_supermarket_nodata), true);
							dataListView.setVisibility(View.GONE);
						}

					}

				} catch (JSONException e) {
				}

			}

			@Override
			public void onFail(int code, String s) {
				super.onFail(code, s);
			}

			// Only the first request after firstLoad, when state is 0, sleeps for one second in
			// this callback; state becomes 1, so later requests start without the pause.
			@Override
			public void sendStartMessage() {
				super.sendStartMessage();
				// 首次加载时延迟1秒
				if (state == 0) {
					state = 1;
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * mode 0 adds one unit price and one to Count, mode 1 takes them away, and any other mode
	 * (onReshDB passes 2 with a null bean) only redraws from the current totals.
	 */
	private void RefreshStatus(ProductListItemBean mLbean, int mode) {
		// mode=0 添加事件
		if (mode == 0) {
			Count++;
			TotalPrice += Float.valueOf(mLbean.getPrice());
		}
		// mode=1 减法事件
		else if (mode == 1) {
			Count--;
			TotalPrice -= Float.valueOf(mLbean.getPrice());
		}
		// The total goes through TextUtil.fomat and back to a float, so the stored total keeps the
		// formatted value rather than the raw float sum.
		TotalPrice = Float.valueOf(TextUtil.fomat(TotalPrice));
		// Label choice: a zero total asks the user to pick items, a total at or above SendPrice
		// reads as done, and otherwise it shows the shortfall, so SendPrice 20 and total 12.5 show
		// 7.5 still needed.
		if (TotalPrice == 0) {
			Btn_submit.setText("请选择商品");
		} else {
			Btn_submit.setText(TotalPrice >= SendPrice ? "选好了" : "还差 ￥" + TextUtil.fomat(SendPrice - TotalPrice) + "起");
		}

		// Red and enabled only when TotalPrice ≥ SendPrice; with SendPrice 0 an empty cart also
		// passes this test.
		Btn_submit.setBackgroundColor(TotalPrice >= SendPrice ? Color.parseColor("#D3112F") : Color.parseColor("#8D8B8C"));
		Btn_submit.setEnabled(TotalPrice >= SendPrice);

		// A seller with isOpen 0 overrides the above: the button reads not in business hours,
		// turns grey and is disabled.
		if (mSeller != null) {
			if (mSeller.getIsOpen() == 0) {
				Btn_submit.setText("不在营业时间");
				Btn_submit.setEnabled(false);
				Btn_submit.setBackgroundColor(Color.parseColor("#8D8B8C"));
			}
		}

		// The count badge and the large cart icon show only when Count > 0; otherwise the small
		// icon shows alone.
		CartCount.setText(String.valueOf(Count));
		TextView_sum.setText(TotalPrice > 0 ? "合计￥" + TotalPrice + "元" : "购物车是空的");
		CartCount.setVisibility(Count > 0 ? View.VISIBLE : View.GONE);
		cartImg.setVisibility(Count > 0 ? View.GONE : View.VISIBLE);
		cartBig.setVisibility(Count > 0 ? View.VISIBLE : View.GONE);

	}

	/**
	 * Rebuilds Count and TotalPrice from this seller's cart rows: rows priced 3.5 × 2 and 10 × 1
	 * give a total of 17 and a count of 3.
	 */
	private void onReshDB() {
		List<CartItemBean> mCartData = mCartHandler.getCartItemSeller(String.valueOf(sid));
		Count = 0;
		TotalPrice = 0;
		for (CartItemBean bean : mCartData) {
			int num = bean.getNum();
			TotalPrice += Float.valueOf(bean.getPrice()) * num;
			Count += num;
		}

		// Each product's num is reset to 0 and then taken from the cart row whose id matches its
		// pid, so the list shows the stored quantities.
		for (int i = 0; i < mItemData.size(); i++) {
			for (ProductListItemBean mListBean : mItemData) {
				mListBean.setNum(0);
				for (CartItemBean bean : mCartData) {
					if (mListBean.getPid() == bean.getId()) {
						mListBean.setNum(bean.getNum());
					}
				}
				if (mCartData.size() == 0) {
					mListBean.setNum(0);
				}
			}
		}

		mListAdapter.notifyDataSetChanged();
		// Mode 2 only redraws, so the null bean is never read.
		RefreshStatus(null, 2);
	}

	/**
	 * Pre-submits the cart items; on code 200 the returned cart data is parsed and passed to the
	 * payment screen under CART_DATA_KEY, and otherwise the server message is shown.
	 */
	private void loadOrderCart(JSONArray pitems) {
		mLoadingDialog.show();
		AsyncHttpClientUtil.getInstance(mContext).preSubmitEcoOrder(pitems, 1, new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject object = new JSONObject(s);
					if (object.getInt("code") == 200) {
						String data = object.getString("data");
						EcomCartBean bean = new Gson().fromJson(data, EcomCartBean.class);
						Intent intent = AppIntent.getEcomPayActivity(mContext);
						intent.putExtra("CART_DATA_KEY", bean);
						startActivity(intent);
					} else {
						Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Rebuilds totals and per-item counts from the cart table each time the screen returns to the
	 * foreground; mCartHandler is already set, because onCreate runs initDatas first.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		onReshDB();
	}

	/**
	 * Adds this seller as a favorite; on code 200 the icon is filled, isColl set to "1", and the
	 * new id from data.obj.id saved so a later tap can remove it. The server message is shown
	 * whatever the code.
	 */
	private void collect() {

		mLoadingDialog.show();

		AsyncHttpClientUtil.getInstance(mContext).addCollect(String.valueOf(1), Integer.parseInt(sid), new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);

				try {
					JSONObject json = new JSONObject(s);

					if (json.getInt("code") == 200) {
						favImg.setImageResource(R.drawable.ico_like_selected);
						sellerBean.setIsColl("1");
						sellerBean.setCollectId(json.getJSONObject("data").getJSONObject("obj").getString("id"));
					}

					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();

				} catch (JSONException e) {

				}
			}
		});
	}

	/**
	 * Removes the favorite by its collect id; on code 200 the icon is cleared and isColl set to
	 * "0", and the server message is shown either way.
	 */
	private void deleteCollect(String collectId) {

		mLoadingDialog.show();

		AsyncHttpClientUtil.getInstance(mContext).delCollect(collectId, new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);

				try {
					JSONObject json = new JSONObject(s);

					if (json.getInt("code") == 200) {
						favImg.setImageResource(R.drawable.ico_like);
						sellerBean.setIsColl("0");
					}

					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();

				} catch (JSONException e) {

				}
			}
		});

	}

	/**
	 * Builds a three-second fade on the large cart icon that repeats and reverses, starts it on
	 * cartBig, then clears and cancels it.
	 */
	public void startAlphaAnimation() {
		AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
		alphaAnimation.setDuration(3000);
		alphaAnimation.setFillAfter(true);
		alphaAnimation.setFillBefore(true);
		alphaAnimation.setRepeatMode(Animation.REVERSE);
		alphaAnimation.setRepeatCount(Animation.INFINITE);
		cartBig.startAnimation(alphaAnimation);
		cartBig.clearAnimation();
		alphaAnimation.cancel();
	}

}
