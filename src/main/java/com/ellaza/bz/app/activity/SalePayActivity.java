/*
 * Shows the checkout screen for a single sale item, submits the order and reports the payment
 * outcome back to the server. initDatas reads the SaleCartBean passed in by
 * SaleProductDetailActivity, then initViews fills the UI and loadMoney fetches the balance.
 * Submitting calls loadOrderSubmit, which stores the order key and either starts an Alipay, WeChat
 * or UnionPay payment or, for the balance/offline choice, goes to the main screen. Each payment
 * result arrives on a different path (mHandler, onActivityResult, onResume) and ends in
 * loadPayCallBack, which needs the key from a successful submit.
 */
package com.ellaza.bz.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.AddrBean;
import com.ellaza.bz.app.bean.OrderPayBean;
import com.ellaza.bz.app.bean.SaleCartBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.App.ActivityManager;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.wxapi.WXPayEntryActivity;
import com.ellaza.bz.pay.util.AliPayUtil;
import com.ellaza.bz.pay.util.PayResult;
import com.ellaza.bz.pay.util.UPPayUtil;
import com.ellaza.bz.pay.util.WXPayUtil;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单支付界面
 * 
 */
public class SalePayActivity extends BaseActivity {
	/**
	 * YE_pay selects the balance/offline mode (type 1) and ZX_pay the online mode (type 2);
	 * onPayType reads their checked state.
	 */
	private RadioButton  YE_pay,ZX_pay;		//余额  在线
	
	private LinearLayout  payWayView;
	/**
	 * Both panels are inflated once in initViews and swapped into payWayView by onPayType.
	 */
	private View   OFFLINE_VIEW,    ZX_VIEW;
	/**
	 * Unit price of the first cart item, compared with Money to toggle the low-balance warning.
	 */
	private float  price;
	public SaleCartBean mData;
	
	private TextView moneyTxt;
	private View warningview;
	/**
	 * Balance from loadMoney; it stays 0 until a response parses successfully.
	 */
	private float   Money;
	
	/**
	 * Address id; 0 means no address, and the submit button refuses to order while it is 0.
	 */
	private int  aid;
	private LoadingDialog mloadingDialog;
	
	/**
	 * Set from the submit response and sent back by loadPayCallBack, so a result reported before a
	 * successful submit sends null.
	 */
	private String  key;    //订单key 用来回调
	
	public static final String KEY_DATA = "KEY_DATA";        //购物车请求后回调返回的数据
	public static final int  ADDRESSREQUESTCODE = 11;   //  请求码
	
	
	private int  type = 2;   //  1 线下   2 在线
	/**
	 * Changed only by zx_group, so it keeps the last online choice even while type is 1.
	 */
	private int  payType = 1;   //  1 支付宝  2  银联  5 微信   支付时候的状态码



	/**
	 * 取得结果的回调
	 */
	public static final int UNPAYRESULT = 10;
	
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sale_pay);
		initNav("提交订单");
		initNavHeader();
		initDatas();
	}

	@Override
	protected void initDatas() {
		mData = (SaleCartBean) getIntent().getSerializableExtra(KEY_DATA);
		// Without the extra nothing is built and no balance is loaded.
		if (mData != null) {
			// initViews must run first: the loadMoney callback writes moneyTxt and warningview and
			// reads price.
			initViews();
			loadMoney();
		}
	}

	@Override
	protected void initViews() {
		mloadingDialog = new LoadingDialog(mContext);
		final SaleCartBean.ObjItemBean objItemBean =mData.getObj();
		aid = objItemBean.getAid();
		// setAddress throws on a null phone or one shorter than 4 characters, leaving the prompt
		// to pick an address.
		try {
			setAddress(objItemBean.getUserName(), objItemBean.getCellPhone(),objItemBean.getAddress());
		} catch (Exception e) {
			((TextView)findViewById(R.id.address)).setText("请选择地址");
		}
		// Only the first item of the list is shown and ordered.
		final SaleCartBean.PlistItemBean itemBean = mData.getPlist().get(0);
		TextView SnameTxt= (TextView) findViewById(R.id.SnameTxt);
		SnameTxt.setText(itemBean.getTitle());
		TextView priceTxt= (TextView) findViewById(R.id.priceTxt);
		priceTxt.setText("￥"+itemBean.getPrice());
		TextView numTxt= (TextView) findViewById(R.id.numTxt);
		numTxt.setText(String.valueOf(itemBean.getNum()));
		TextView TotalPriceTxt= (TextView) findViewById(R.id.TotalPriceTxt);
		TotalPriceTxt.setText("￥"+itemBean.getPrice());
		TextView freightTxt= (TextView) findViewById(R.id.freightTxt);
		freightTxt.setText("￥"+mData.getObj().getFreight());

        if(!objItemBean.getTips().equals("")){
            Toast.makeText(mContext,objItemBean.getTips(),Toast.LENGTH_SHORT).show();
        }
		
		price=Float.valueOf(itemBean.getPrice());
		
		OFFLINE_VIEW=(View)LayoutInflater.from(mContext).inflate(R.layout.pay_ye_view, null);
		ZX_VIEW=(View)LayoutInflater.from(mContext).inflate(R.layout.pay_zx_view, null);
		YE_pay = (RadioButton) findViewById(R.id.YE_pay);
		ZX_pay = (RadioButton) findViewById(R.id.ZX_pay);
		payWayView=(LinearLayout)findViewById(R.id.payWayView);
		moneyTxt=(TextView)OFFLINE_VIEW.findViewById(R.id.moneyTxt);
		warningview=OFFLINE_VIEW.findViewById(R.id.warningVieww);


		findViewById(R.id.addressView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = AppIntent.getAddressActivity(mContext);
				intent.putExtra("KEY_ACTION", 1);
				startActivityForResult(intent, ADDRESSREQUESTCODE);
			}
		});

		// 支付方式选择
		final RadioGroup PayType = (RadioGroup) findViewById(R.id.payType);
		PayType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onPayType();
            }

        });
		
		
		RadioGroup zx_group=(RadioGroup)ZX_VIEW.findViewById(R.id.zx_group);
		// Maps the online choice to payType: Alipay 1, WeChat 5, UnionPay 2; unknown ids keep the
		// current value.
		zx_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				
				@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
							case R.id.pay_btn_al:              		// 支付宝
								payType = 1;
								break;
							case R.id.pay_btn_wx:            		// 微信
								payType = 5;
								break;
							case R.id.pay_btn_yl:          			// 银联
								payType = 2;
								break;

							default:
								break;
						}
					}
				});
		
		
		findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//[{pid:330001,num:1},{pid:330002,num:1}]
				String pitems="[{pid:"+itemBean.getPid()+",num:1}]";
                if(aid==0){
                    Toast.makeText(mContext, "请选择地址 ", Toast.LENGTH_LONG).show();
                }else {
                    // The loading dialog is shown for every case except online Alipay (payType 1,
                    // type 2).
                    if (!(payType==1&&type==2)) {
                        mloadingDialog.show();
                    }
                    try {
                        loadOrderSubmit(new JSONArray(pitems));
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }

			}
		});
		// Runs once so the panel matches the initially checked button before any change.
		onPayType();
		
	}

	/**
	 * Clears the panel and adds the one for the checked button; if neither is checked, the panel
	 * stays empty and type keeps its old value.
	 */
	private void onPayType() {
		payWayView.removeAllViews();
		if (YE_pay.isChecked()){
            type=1;
			payWayView.addView(OFFLINE_VIEW);
		}
		if (ZX_pay.isChecked()) {
			type=2;
			payWayView.addView(ZX_VIEW);
		}
	}
	
	
	/**
	 * 设置地址
	 * @param userName     收货人姓名
	 * @param CellPhone    电话
	 * @param Address      详细地址
	 */
	private void setAddress(String userName, String CellPhone,String Address) {
		TextView userNameTxt = (TextView) findViewById(R.id.userNameTxt);
		TextView phone = (TextView) findViewById(R.id.phone);
		TextView address= (TextView) findViewById(R.id.address);
		
		// Keeps the first 3 and last 4 digits, e.g. "12345678901" becomes "123****8901".
		String phoneNum=CellPhone.substring(0, 3)+"****"+CellPhone.substring(CellPhone.length()-4, CellPhone.length());
		 
		 userNameTxt.setText("送至 ："+userName);
		 phone.setText(phoneNum);
		 address.setText(Address);
	}
	
	/**
	 * 加载余额
	 */
	private void loadMoney(){
		AsyncHttpClientUtil.getInstance(mContext).loadDatManey(new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				try {
					JSONObject object = new JSONObject(content);
					JSONObject data = object.getJSONObject("data");
					// On a parse failure Money keeps its previous value.
					Money = (float) data.getDouble("money");

				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}finally{
					// The finally block runs even after the catch returns, so the text and warning
					// are always refreshed.
					moneyTxt.setText(TextUtil.fomat(Money));
					// The warning hides only when the balance is strictly greater, e.g. Money 50
					// with price 50 still shows it.
					warningview.setVisibility(Money>price?View.GONE:View.VISIBLE);
					
				}
			};
		});
	}
	
	
	/**
	 * 支付宝支付结果回调
	 */
	
	@SuppressLint("HandlerLeak") 
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			// Alipay delivers its raw result string in msg.obj; only the status "9000" maps to
			// state 1, anything else to 0.
			PayResult mResult = new PayResult((String) msg.obj);
			/**
			 * 提示交易是否成功 同步返回需要验证的信息 
			 */
			String resultInfo = mResult.getResultStatus();
			int state=0;
			if (TextUtils.equals(resultInfo, "9000")) {  
				state=1;
			}else{
				state=0;
			}
			
			// Reports with pay type 1, matching payType 1 used for Alipay at submit.
			loadPayCallBack(1,state);
			
		}
	};
	
	
	
	
	
	
	/**
	 * 提交订单
	 * @param jarr                商品表示
	 */
	private  void  loadOrderSubmit(JSONArray jarr) {
		
		AsyncHttpClientUtil.getInstance(mContext).loadEcomSubmit(aid, 2, "", jarr,null, -1,payType, type, new DefaultAsyncCallback(mContext,mloadingDialog){
			
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				try{
					JSONObject object = new JSONObject(content);
					if (object.getInt("code") == 200) {
						JSONObject  data=object.getJSONObject("data");						
					
						OrderPayBean bean=new Gson().fromJson(String.valueOf(data), OrderPayBean.class);
						// The key is stored before any payment starts so every later
						// loadPayCallBack can send it.
						key=bean.getObj().getKey();
						if (type==2) {
							if (payType==1) {
								final OrderPayBean.AliPayObjBean aliBean=bean.getAlipayObj();                     //支付宝
								AliPayUtil.pay(aliBean.getPartner(), aliBean.getSeller_id(), aliBean.getSubject(), 
										aliBean.getBody(), aliBean.getTotal_fee(), aliBean.getNotify_url(),
										aliBean.getOut_trade_no(), aliBean.getRsa_private(), mHandler, (Activity) mContext);
							}
							if (payType == 5) {
								final OrderPayBean.weChatObjBean wxbean = bean.getWeChatObj();                 //微信
								// Copies the raw "package" field from the JSON into the bean
								// before calling WXPayUtil.
								wxbean.setPackageWeChat(data.getJSONObject("weChatObj").getString("package"));
								WXPayUtil.pay(mContext, wxbean.getAppid(), wxbean.getPartnerid(), wxbean.getPrepayid(), wxbean.getPackageWeChat(), wxbean.getNoncestr(), wxbean.getTimestamp(), wxbean.getSign());
							}
							if (payType==2) {
								final OrderPayBean.UnionpayObjBean unionpayObjBean=bean.getUnionpayObj();     //银联
								UPPayUtil.pay((Activity)mContext, unionpayObjBean.getTn());
							}
							
						}else {
							// 线下 订单提交后跳转主页面的订单
							Intent intent = AppIntent.getMainActivity(mContext);
							intent.putExtra("KEY_ACTION", 2);
							intent.putExtra("KEY_CHILD_ACTION", 0);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intent);
						}
						
					}else {
						// A non-200 code only shows the server message; no payment starts and key
						// is unchanged.
						Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				}catch(JSONException e){
					e.printStackTrace();
				}	
			}
		});
	}
	
	/**
	 * The parameter shadows the field: callers pass 1 for Alipay, 2 for UnionPay and 5 for WeChat.
	 * status 1 shows success, anything else failure, and both then return to the main screen's
	 * order tab.
	 */
	private void loadPayCallBack(int  payType,final int status){
		AsyncHttpClientUtil.getInstance(mContext).loadECallBack(payType, key, status, new DefaultAsyncCallback(mContext){

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				Toast.makeText(mContext, status==1?"支付成功 ！":"支付失败", Toast.LENGTH_SHORT).show();
				Intent intent = AppIntent.getMainActivity(mContext);
				intent.putExtra("KEY_ACTION", 2);
				intent.putExtra("KEY_CHILD_ACTION", 0);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				
			};
		});
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		//地址回调
		if (resultCode == Activity.RESULT_OK && requestCode == ADDRESSREQUESTCODE) {
			final  AddrBean   addrBean=(AddrBean) data.getSerializableExtra("KEY_DATA");
			aid=addrBean.getAid();
			setAddress(addrBean.getUserName(), addrBean.getCellPhone(), addrBean.getAddress());
		}
		
		//银联回调	
		if(resultCode == Activity.RESULT_OK &&requestCode==UNPAYRESULT){
			if(data != null){
				// "success" gives 1; "fail", "cancel" or any other string leaves 0.
				String str=data.getExtras().getString("pay_result");
				int state=0;
				if(str.equalsIgnoreCase("success")){
					state=1;
				}else if(str.equalsIgnoreCase("fail")){
					state=0;
				}else if(str.equalsIgnoreCase("cancel")){
					state=0;
				}
				loadPayCallBack(2,state);
			}
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// WeChat results come back through WXPayEntryActivity, so they are checked each time this
		// screen resumes.
		onWXPayResult();
	}

	/**
	 * 微信支付回调结果
	 */
	private void onWXPayResult(){
		// Skipped unless WeChat was chosen; an error code of 0 reports 1, any other code reports
		// 0.
		if(payType ==5 ){
			// 微信支付回调
			WXPayEntryActivity ac = (WXPayEntryActivity) ActivityManager.getInstance().getActivity(WXPayEntryActivity.class);
			if(ac != null){
				int i = ac.getErrCode();
				int f = 0;
				if(i == 0){
					// 支付成功
					f = 1;
				} else {
					// 支付失败
					f = 0;
				}
				loadPayCallBack(5, f);
			}
		}
	}

}
