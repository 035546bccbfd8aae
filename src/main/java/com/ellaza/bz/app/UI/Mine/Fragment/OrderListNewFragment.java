/*
 * Shows one tab of a paged order list, filtered by the type string passed to the constructor, and
 * loads 20 orders per request into a list the adapter renders. Becoming visible clears the list
 * and loads page zero. Pull-to-refresh and load-more both reuse the same loader, and the state
 * field tells the completion hook which gesture finished. Row actions from the adapter open other
 * screens, confirm receipt, cancel or pay again. Results coming back from the detail and
 * evaluation screens update or remove the matching row in place instead of reloading the whole
 * list.
 */
package com.ellaza.bz.app.UI.Mine.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseFragment;
import com.ellaza.bz.app.Dialog.MyDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.OrderDetailNewActivity;
import com.ellaza.bz.app.UI.Launcher.Fragment.OrderDetailNewBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.PingjiaNewActivity;
import com.ellaza.bz.app.UI.Mine.Adapter.OrderListShopAdapter;
import com.ellaza.bz.app.UI.Mine.Bean.OrderListNewBean;
import com.ellaza.bz.app.UI.Mine.LogisticsActivity;
import com.ellaza.bz.app.UI.Order.Bean.OrderPayBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.ellaza.bz.app.pay.util.PayUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class OrderListNewFragment extends BaseFragment
{

    /**
     * Static reference set in onActivityCreated, so it always points at the most recently created
     * instance of any tab.
     */
    public static OrderListNewFragment intanse;
	@Bind(R.id.xlistview)          XListView xlistview;
	@Bind(R.id.view_empty)         LinearLayout viewEmpty;

	private MyDialog myDialog;
	private OrderListShopAdapter mAdapter;
	/**
	 * 0 for the first load, 1 for refresh, 2 for load-more; it is passed to onComplete when a
	 * request ends.
	 */
	private int state;
	private ArrayList<OrderListNewBean.DataBean.ShopBean> mData = new ArrayList<OrderListNewBean.DataBean.ShopBean>();
	/**
	 * Index of the next page to request; it starts at 0, is reset by refresh and on becoming
	 * visible, and grows by one after each page that returns code 200.
	 */
	private int pgnm = 0;
	/**
	 * In the code shown, this flag is read only in onResume, where it affects nothing but logging.
	 */
	public boolean GetInfo = true;

	/**
	 * Sent as the list filter. "3" switches to the second list endpoint, and the empty string
	 * makes returning details update rows instead of removing them.
	 */
	private String fType;

	/**
	 * The lint suppression on the class permits this argument constructor; the no-arg one below is
	 * what the system uses on recreation, so fType is saved and restored separately.
	 */
	public OrderListNewFragment(String fType){
		this.fType = fType;
	}

	public OrderListNewFragment() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so that an instance rebuilt through the no-arg constructor can recover its filter
		// in onCreateView.
		outState.putString("fType", fType);
	}
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Restores from the saved state only when the constructor did not already supply a value.
		if (fType == null && savedInstanceState != null) {
			fType = savedInstanceState.getString("fType");
		}
		View view = inflater.inflate(R.layout.fragment_mine_new_order, null);
		ButterKnife.bind(this, view);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		intanse = this;
		initViews();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Every switch to visible restarts from page 0. mData is cleared here without notifying
		// the adapter; the success callback's updata call shows the fresh list.
		super.setUserVisibleHint(isVisibleToUser);
		LogUtil.i("生命周期测试111111111：setUserVisibleHint状态：fType:"+fType+","+isVisibleToUser+"------"+GetInfo);
		if(isVisibleToUser)
		{
			LogUtil.i("生命周期测试111111111：setUserVisibleHint状态刷新数据"+fType);
			LogUtil.i("---------我的新订单列表：-------------"+"setVvvvv");
			mData.clear();
			pgnm = 0;
			initDatas();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		LogUtil.i("生命周期测试111111111：onResume状态"+fType);
		if(GetInfo )
		{
			LogUtil.i("生命周期测试111111111：onResume状态刷新数据"+fType);
			LogUtil.i("---------我的新订单列表：-------------"+"展示");
		}
	}

	/**
	 * Runs once at the end of initViews, after the adapter exists. It empties the list, starts the
	 * list view's first refresh, and reports completion with state 0 straight away.
	 */
	public void firstLoad(){
		state = 0;
		mData.clear();
		mAdapter.notifyDataSetChanged();
		xlistview.fisrtRefresh();
		onComplete(xlistview, state);
	}

	/**
	 * Request code for the detail screen. Result 1 updates the matching row, while results 2 and 3
	 * remove it.
	 */
	private static int ORDER_STATUS = 200;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.i("返回调用：返回码"+requestCode+"，"+resultCode+",fType:"+fType);
		// Any result handled below reads "oid" from data, so these branches expect an Intent
		// carrying that extra.
		if(requestCode == ORDER_STATUS){
			if(resultCode == 1){
				//局部刷新
				String oid = data.getStringExtra("oid");
				OrderDetailNewBean.DataBean dataBean = (OrderDetailNewBean.DataBean) data.getSerializableExtra("dataBean");
				LogUtil.i("返回调用：oid"+dataBean);
				refreshThisObjData(oid, dataBean);
			}else if(resultCode == 2 || resultCode == 3){
				//删除这个条目
				String oid = data.getStringExtra("oid");
				// After a row is removed, the list scrolls to the row before it, unless it was the
				// first row. For example, removing index 4 scrolls to 3, and removing index 0
				// leaves the position alone. The empty view is shown once nothing remains.
				for (int i = 0; mData!=null && i < mData.size(); i++) {
					if(oid.equals(""+mData.get(i).getOid())){
						mData.remove(i);
						mAdapter.notifyDataSetChanged();

						if(i!=0)
							xlistview.setxListViewItemNum(i-1);
						if(mData.size()==0){
							xlistview.setVisibility(View.GONE);
							viewEmpty.setVisibility(View.VISIBLE);
						}else{
							viewEmpty.setVisibility(View.GONE);
							xlistview.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		}else if(requestCode == 300){
			if(resultCode == 4){
				//刷新这个条目
				String oid = data.getStringExtra("oid");
				flashLoadInfo(oid);
			}
		}
	}

	/**
	 * 函数介绍：局部刷新某个条目的信息
	 */
	private void refreshThisObjData(String oid,OrderDetailNewBean.DataBean dataBean){
		// Applies a fresh detail to every row whose oid matches. With an empty fType, seven status
		// fields are copied in place and the list keeps its position. Any other fType removes the
		// row when its status differs from the detail's; for example, row "2" with detail "3" is
		// removed. The row is also removed when both statuses are "3" and isComment is "0".
		// Otherwise the row is left unchanged.
		for(int i=0;mData!=null && i<mData.size();i++){
			if(oid.equals(""+mData.get(i).getOid())){
				//这个是要改变的对象
				OrderListNewBean.DataBean.ShopBean ShopBean = mData.get(i);
				if(fType.equals("")){
					//刷新单条目的数据
					LogUtil.i("返回调用：刷新位置1");
					ShopBean.setIsCancel(dataBean.getObj().getIsCancel());
					ShopBean.setIsComment(dataBean.getObj().getIsComment());
					ShopBean.setIsGift(dataBean.getObj().getIsGift());
					ShopBean.setIsReceiving(dataBean.getObj().getIsReceiving());
					ShopBean.setIsWuliu(dataBean.getObj().getIsWuliu());
					ShopBean.setStatusTitle(dataBean.getObj().getStatusTitle());
					ShopBean.setStatus(dataBean.getObj().getStatus());
					mAdapter.notifyDataSetChanged();
					xlistview.setxListViewItemNum(i);
				}else{
					// Compares the row's old status with the refetched one before anything is
					// overwritten, because this branch never copies the fields.
					if(!ShopBean.getStatus().equals(dataBean.getObj().getStatus())){
						LogUtil.i("返回调用：刷新位置2");
						//状态变化过了
						//删除这个条目
						mData.remove(i);
						mAdapter.notifyDataSetChanged();
						if(i!=0)
							xlistview.setxListViewItemNum(i-1);
						if(mData.size()==0){
							xlistview.setVisibility(View.GONE);
							viewEmpty.setVisibility(View.VISIBLE);
						}else{
							viewEmpty.setVisibility(View.GONE);
							xlistview.setVisibility(View.VISIBLE);
						}

					}else{
						//状态没有变化
						if(dataBean.getObj().getStatus().equals("3") && dataBean.getObj().getIsComment().equals("0")){
							LogUtil.i("返回调用：刷新位置3");
							//删除这个条目
							mData.remove(i);
							mAdapter.notifyDataSetChanged();
							if(i!=0)
								xlistview.setxListViewItemNum(i-1);
							if(mData.size()==0){
								xlistview.setVisibility(View.GONE);
								viewEmpty.setVisibility(View.VISIBLE);
							}else{
								viewEmpty.setVisibility(View.GONE);
								xlistview.setVisibility(View.VISIBLE);
							}
						}else{
						    LogUtil.i("返回调用：刷新位置4,Status:"+dataBean.getObj().getStatus()+",Comment:"+dataBean.getObj().getIsComment());
                        }
					}
				}
			}
		}
	}



	@Override
	protected void initViews(){
        // Must run before any load, because LoadInfo's callbacks use mAdapter and the list view
        // set up here.
        xlistview.BottomVisible22(false);
		xlistview.setPullLoadEnable(true);
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh()
            {
                // Clears and notifies before requesting, so old rows disappear at once and page 0
                // is appended to an empty list.
                state = 1;
                pgnm = 0;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                LoadInfo();
            }
            @Override
            public void onLoadMore()
            {
                // Leaves pgnm alone, so the request fetches the page after the last one that
                // succeeded.
                state = 2;
                LoadInfo();
            }
        });
		mAdapter = new OrderListShopAdapter(mContext, mData);
		xlistview.setAdapter(mAdapter);
		xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if((int)id<0) return;
			}
		});
		mAdapter.setOnOrderListShopListener(new OrderListShopAdapter.OnOrderListShopListener() {
			@Override
			public void toStore(int sid) {
				// The store id is passed as a string extra.
				startActivity(AppIntent.getStoreActivityDemo(mContext)
									   .putExtra("STORE_SID", "" + sid)
									   .putExtra("STORE_NAME", "商家"));
			}

			@Override
			public void toMemberPage() {
				Intent intent = AppIntent.getMainActivity(mContext);
				intent.putExtra("KEY_ACTION", 2);
				// Clear-top plus single-top brings an existing main activity forward with
				// KEY_ACTION 2, instead of stacking a new one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}

			@Override
			public void toLogistics(int oid) {
				startActivity(AppIntent.getLogisticsActivity(mContext).putExtra(LogisticsActivity.ORDER_OID, "" + oid));
			}

			@Override
			public void toReceipt(final int oid) {
				// Stored in the field so both button listeners can dismiss the same dialog. Only
				// the OK button sends the receipt request.
				myDialog = new MyDialog(mContext, 2)
						   .setMsg("是否确认收货？")
						   .setOnCancelClickListener(new View.OnClickListener() {
							   @Override
							   public void onClick(View v) {
                                   myDialog.dismiss();
							   }
						   })
						   .setOnOkClickListener(new View.OnClickListener() {
							   @Override
							   public void onClick(View v) {
                                   myDialog.dismiss();
								   loadQuerenShouhuo("" + oid);
							   }
						   });
				myDialog.show();
			}

			@Override
			public void toEvaluation(int oid, ArrayList<OrderListNewBean.DataBean.ShopBean.GoodsBean> mData) {
				Intent intent = new Intent(mContext, PingjiaNewActivity.class)
									.putExtra("mData", mData)
									.putExtra("oid", "" + oid);
				// Opened for result with code 300, so a result of 4 later refreshes this row.
				startActivityForResult(intent, 300);
			}

			@Override
			public void toOrderInfoPage(int oid,int status, ArrayList<OrderListNewBean.DataBean.ShopBean.GoodsBean> mData) {
				// Fetches the full detail first; the detail screen opens only after that request
				// returns code 200.
				loadOrderInfo("" + oid,status, mData);
			}

			@Override
			public void toCannleOder(final int oid) {
				// Same dialog pattern as receipt; OK dismisses the dialog and then sends the
				// cancel request.
				myDialog = new MyDialog(mContext, 2)
						   .setMsg("确定要取消订单？")
						   .setOnCancelClickListener(new View.OnClickListener() {
							   @Override
							   public void onClick(View v) {
                                   myDialog.dismiss();
							   }
						   })
						   .setOnOkClickListener(new View.OnClickListener() {
							   @Override
							   public void onClick(View v) {
                                   myDialog.dismiss();
								   loadCloseOrder("" + oid);
							   }
						   });
				myDialog.show();
			}

			@Override
			public void toAgainOder(int oid) {
				// Pay type "5" with line type "2" is the only pairing that reaches the WeChat
				// payment step in doSubmit.
				doSubmit(oid + "", "5", "2");
			}
		});

		firstLoad();
	}


	/**
	 * Set while a pay-again request is in flight and cleared on every response, failure or
	 * exception path below.
	 */
	boolean doSubmitIng = false;
	private void doSubmit(final String oid,final String payType,final String linePayType) {
		mLoadingDlg.show();
		// A second tap while a request is pending returns here without sending another request.
		if(doSubmitIng) return;
		doSubmitIng = true;
		AsyncHttpClientUtil.getInstance(mContext)
				.loadAgainSubimt(oid, payType, linePayType, new DefaultAsyncCallback(mContext,mLoadingDlg) {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							LogUtil.i("再次支付t：" + t);
							LogUtil.i("微信支付测测二次t："+t);
							JSONObject object = new JSONObject(t);
							if(object.getInt("code")==200){
								// A non-empty data field must be a JSON object; otherwise
								// getJSONObject throws, and the catch clears the flag.
								if(!object.getString("data").equals("")){
									object.getJSONObject("data");
									OrderPayBean.DataBean dataBean = JsonUtil.parseJsonToBean(object.getString("data"), OrderPayBean.DataBean.class);
									// Reached only when linePayType is "2".
									if(!"1".equals(linePayType) && "2".equals(linePayType)){//微信
										if("5".equals(payType)){
                                            doSubmitIng = false;
											OrderPayBean.DataBean.WeChatObjBean wechat = dataBean.getWeChatObj();
											PayUtils2.getInstance(mContext).invokeWxPay(wechat,"再次支付");
											// The payment result arrives through this callback. On
											// success the order's detail is refetched so its row
											// reflects the new state.
											PayUtils2.getInstance(mContext).setWxBack(new PayUtils2.WXBack() {
												@Override
												public void payBack(boolean success) {
													if (success)
													{
														flashLoadInfo(oid);
														ToastUtil.showToast("支付成功");
													}else{
														ToastUtil.showToast("支付失败");
													}
												}
											});
										}
									}
								}
								// Cleared for every code-200 response, including ones whose data
								// is empty or that skip the WeChat branch.
								doSubmitIng = false;
							}else{
								ToastUtil.showToast(object.getString("msg"));
								doSubmitIng = false;
							}
						}catch (Exception e){
							doSubmitIng = false;
							e.printStackTrace();
						}
					}
					@Override
					public void onFail(int code, String des) {
						super.onFail(code, des);
						doSubmitIng = false;
					}
				});
	}


	private void loadOrderInfo(final String oid, final int status, final ArrayList<OrderListNewBean.DataBean.ShopBean.GoodsBean> mData) {
		mLoadingDlg.show();
		AsyncHttpClientUtil.getInstance(mContext).buyOrder2_view(oid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.i("---------新订单详情s："+t);
				try {
					OrderDetailNewBean obj = JsonUtil.parseJsonToBean(t,OrderDetailNewBean.class);
					// The code arrives as a string. A non-numeric value throws
					// NumberFormatException, which the general catch only logs.
					if(Integer.parseInt(obj.getCode())==200){
						OrderDetailNewBean.DataBean dataBean = obj.getData();
						// Carries the oid and status as strings, the goods list and the parsed
						// detail. ORDER_STATUS routes the screen's result back to
						// onActivityResult.
						Intent intent2 = new Intent(mContext,OrderDetailNewActivity.class)
								.putExtra("oid", oid + "")
								.putExtra("status", status + "")
								.putExtra("mData", mData)
								.putExtra("DataBean", dataBean);
						startActivityForResult(intent2,ORDER_STATUS);
					}else{
						LogUtil.e("新订单详情e1"+t);
					}
				} catch (Exception e) {
					e.printStackTrace();
					LogUtil.e("新订单详情e2"+e);
				}
			}

			@Override
			public void onFail(int code, String des) {
				super.onFail(code, des);
				LogUtil.e("新订单详情e3"+des);
			}
		});
	}

	/**
	 * 重新获取订单详情，刷新列表中对应条目的数据
	 * @param oid
	 */
	private void flashLoadInfo(final String oid) {
		mLoadingDlg.show();
		AsyncHttpClientUtil.getInstance(mContext).buyOrder2_view(oid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.i("---------新订单详情s："+t);
				try {
					OrderDetailNewBean obj = JsonUtil.parseJsonToBean(t,OrderDetailNewBean.class);
					if(Integer.parseInt(obj.getCode())==200){
						OrderDetailNewBean.DataBean dataBean = obj.getData();
						// Calls refreshThisObjData once for each matching row, and that method
						// itself scans the whole list for the oid.
						for(int i=0;i<mData.size();i++){
							if(oid.equals(""+mData.get(i).getOid())){
								refreshThisObjData(oid,dataBean);
							}
						}
					}else{
						LogUtil.e("新订单详情e1"+t);
					}
				} catch (Exception e) {
					e.printStackTrace();
					LogUtil.e("新订单详情e2"+e);
				}
			}

			@Override
			public void onFail(int code, String des) {
				super.onFail(code, des);
				LogUtil.e("新订单详情e3"+des);
			}
		});
	}

	@Override
	protected void initDatas(){
		// Skips the request while an earlier load started here has not yet finished. Refresh and
		// load-more call LoadInfo directly and bypass this check.
		if(loadingFlag==false){
			loadingFlag = true;
			LoadInfo();
		}
	}
	private boolean loadingFlag = false;
	private void LoadInfo() {
		// Type "3" uses the second endpoint. Both branches send the same page size of 20 and
		// handle the response identically.
		if(fType.equals("3")){
			AsyncHttpClientUtil.getInstance(mContext)
					.loadNewMineOrderList2(""+fType, pgnm, 20, new DefaultAsyncCallback(mContext, mLoadingDlg) {
						@Override
						public void onSuccess(String t) {
							super.onSuccess(t);
							LogUtil.i("---------  ："+t);
							try {
								JSONObject object = new JSONObject(t);
								int code = object.getInt("code");
								OrderListNewBean orderListBean = JsonUtil.parseJsonToBean(t, OrderListNewBean.class);
								// Worked example with total 45: page 0 gives 20 and page 1 gives
								// 40, both below 45, so load-more stays on. Page 2 brings 45,
								// which disables load-more and shows the footer. pgnm ends at 3.
								if (code == 200) {
									List<OrderListNewBean.DataBean.ShopBean> items = orderListBean.getData().getItems();
									mData.addAll(items);
									mAdapter.updata(mData);
									int total = orderListBean.getData().getTotal();
									// A total of 0 leaves the empty view's visibility as it was.
									if(total!=0){
										viewEmpty.setVisibility(View.GONE);//有数据则隐藏空布布局
										if(mData.size() < total){
											xlistview.setPullLoadEnable(true);
										}else{
											xlistview.BottomVisible(true);
											xlistview.setPullLoadEnable(false);
										}
									}
									xlistview.setxListViewItemNum(mData.size());
									pgnm++;
								} else {
									// Shows the empty view only when nothing has been loaded yet;
									// otherwise the rows already loaded stay visible and only the
									// footer is shown.
									if (mData.size() <= 0) {
										viewEmpty.setVisibility(View.VISIBLE);
										xlistview.BottomVisible(false);
									} else {
										xlistview.BottomVisible(true);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							} finally {
								// Runs whether parsing succeeded or threw JSONException, so the
								// refresh indicator always stops and initDatas can load again.
								onComplete(xlistview, state);
								loadingFlag = false;
							}
						}

						@Override
						public void onFail(int code, String des) {
							super.onFail(code, des);
							// A failed request also stops the indicator and releases the loading
							// flag, leaving pgnm unchanged so the same page is retried.
							onComplete(xlistview, state);
							loadingFlag = false;
						}
					});
		}else{
			AsyncHttpClientUtil.getInstance(mContext)
					.loadNewMineOrderList(""+fType, pgnm, 20, new DefaultAsyncCallback(mContext, mLoadingDlg) {
						@Override
						public void onSuccess(String t) {
							super.onSuccess(t);
							LogUtil.i("---------我的新订单列表s："+t);
							try {
								JSONObject object = new JSONObject(t);
								int code = object.getInt("code");
								OrderListNewBean orderListBean = JsonUtil.parseJsonToBean(t, OrderListNewBean.class);
								if (code == 200) {
									List<OrderListNewBean.DataBean.ShopBean> items = orderListBean.getData().getItems();
									mData.addAll(items);
									mAdapter.updata(mData);
									int total = orderListBean.getData().getTotal();
									if(total!=0){
										// Same paging rules as the type-"3" branch above.
										viewEmpty.setVisibility(View.GONE);//有数据则隐藏空布布局
										if(mData.size() < total){
											xlistview.setPullLoadEnable(true);
										}else{
											xlistview.BottomVisible(true);
											xlistview.setPullLoadEnable(false);
										}
									}
									xlistview.setxListViewItemNum(mData.size());
									pgnm++;
								} else {
									if (mData.size() <= 0) {
										viewEmpty.setVisibility(View.VISIBLE);
										xlistview.BottomVisible(false);
									} else {
										xlistview.BottomVisible(true);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							} finally {
								onComplete(xlistview, state);
								loadingFlag = false;
							}
						}

						@Override
						public void onFail(int code, String des) {
							super.onFail(code, des);
							onComplete(xlistview, state);
							loadingFlag = false;
						}
					});
		}
	}

	/**
	 * 取消订单
	 * @param oid
	 */
	private void loadCloseOrder(final String oid) {
		// On code 200 the cancelled order is removed from the list, with the same scrolling and
		// empty-view handling as the removal in onActivityResult. Any other code only shows the
		// server's message.
		AsyncHttpClientUtil.getInstance(mContext)
				.loadCloseOrder(oid,new DefaultAsyncCallback(mContext,mLoadingDlg){
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							LogUtil.i("---------取消订单t：" + t);
							JSONObject object = new JSONObject(t);
							if (object.getInt("code") == 200) {
								ToastUtil.showToast(object.getString("msg"));
								//从数据列表中搜索这个条目，并删除
								for(int i=0;mData!=null && i<mData.size();i++){
									if(oid.equals(""+mData.get(i).getOid())){
										//删除这个条目
										mData.remove(i);
										mAdapter.notifyDataSetChanged();
										if(i!=0)
											xlistview.setxListViewItemNum(i-1);
										if(mData.size()==0){
											xlistview.setVisibility(View.GONE);
											viewEmpty.setVisibility(View.VISIBLE);
										}else{
											viewEmpty.setVisibility(View.GONE);
											xlistview.setVisibility(View.VISIBLE);
										}
									}
								}

							} else {
								ToastUtil.showToast(object.getString("msg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 确认收货
	 * @param oid
	 */
	private void loadQuerenShouhuo(final String oid) {
		// After a successful receipt, the order is refetched, so the row is updated or removed
		// according to the tab's fType rules in refreshThisObjData.
		AsyncHttpClientUtil.getInstance(mContext).buyOrder2_receiving(oid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					LogUtil.i("---------确认收货：" + t);
					JSONObject object = new JSONObject(t);
					if (object.getInt("code") == 200) {
						ToastUtil.showToast(object.getString("msg"));
						flashLoadInfo(oid);
					} else {
						ToastUtil.showToast(object.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
