/*
 * Loads one sale product by id, shows its details, images and countdown, and starts checkout.
 * initViews reads the id and binds the views, then initDatas fetches the detail and passes it to
 * setData. setData fills the screen and wires the seller link and the buy button. Buying requires
 * a logged-in user and sends a pre-submit request through loadCart, whose SaleCartBean result
 * opens SalePayActivity under its KEY_DATA extra.
 */
package com.ellaza.bz.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.SaleCartBean;
import com.ellaza.bz.app.bean.SaleProductDetailBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.widget.TimerTextView2;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaleProductDetailActivity extends BaseActivity {
	
	/**
	 * Intent extra holding the product id; a missing extra gives pid 0.
	 */
	public   static  final  String  KEY_PID="KEY_PID";        //商品id
	
	private int   pid;
	
	/**
	 * Shared by the header image and every detail image: a loading placeholder, memory and disk
	 * caching, and a 300 ms fade-in.
	 */
	private  DisplayImageOptions options;
	
	private  ImageView  imgIcon;        //图片
	private  TextView   tvTitle;        //商品描述
	private  TextView   tvTime;
    private  TextView   tv_sname;
	private  TextView   tvPrice;        //会员价
	private  TextView   tvOldPrice;     //原价
	private  LinearLayout  linearSeller; //跳转到商家
	private  TextView   Btn_submit;      //抢购按钮
	
	private  TimerTextView2 TimerTxt;    //倒计时
	
	private  TextView   Btn_submitOut;   //已抢光
	

	
	private  TextView   brandTxt ;       //商品品牌
	private  TextView   normsTxt ;       //规格
	private  TextView   qualityTxts;     //保质天数
	private  TextView   inventoryTxt;    //库存
	private  TextView   introTxt;        //商品简介
	
	private  LinearLayout   conDetail;
	
	@SuppressLint("ResourceAsColor") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sale_product_detail);
		initNav("商品详情");
		initNavHeader();
		// initViews must run before initDatas because it reads pid, which the request uses.
		initViews();
		initDatas();
	}
	
	@Override
	protected void initViews() {	
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisk(true)

				.displayer(new FadeInBitmapDisplayer(300,true,false,false))
				.build();
				
		pid  = getIntent().getIntExtra(KEY_PID, 0);	
		imgIcon = (ImageView) findViewById(R.id.imgIcon);
		tvTitle = (TextView) findViewById(R.id.titleTxt);
		tvTime = (TextView) findViewById(R.id.timeTxt);
		tvPrice = (TextView) findViewById(R.id.priceTxt);
		tvOldPrice = (TextView) findViewById(R.id.oldPriceTxt);
		linearSeller = (LinearLayout) findViewById(R.id.ll_seller);
		Btn_submit=(TextView)findViewById(R.id.Btn_submit);
		TimerTxt=(TimerTextView2)findViewById(R.id.downtimeTxt);
		tv_sname=(TextView)findViewById(R.id.tv_sname);
		Btn_submitOut=(TextView)findViewById(R.id.Btn_submitOut);
		brandTxt=(TextView)findViewById(R.id.brandTxt);//品牌
		normsTxt=(TextView)findViewById(R.id.normsTxt);//规格
		qualityTxts=(TextView)findViewById(R.id.qualityTxts);//保质天数
		inventoryTxt=(TextView)findViewById(R.id.inventoryTxt);//库存
		introTxt=(TextView)findViewById(R.id.introTxt);//简介
		conDetail=(LinearLayout)findViewById(R.id.conDetail);
		
	}
	@Override
	protected void initDatas() {
		AsyncHttpClientUtil.getInstance(mContext).loadSaleProductDetail(pid, new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				try {
					JSONObject res = new JSONObject(content);
					if (res.getInt("code") == 200) {
						String data = res.getString("data");
						SaleProductDetailBean temp = new Gson().fromJson(data, SaleProductDetailBean.class);
						// The countdown value is passed separately from the bean and parsed as a
						// number of seconds in setData.
						setData(temp,temp.getTiming());

					}else {	
                        String msg = res.getString("msg");
						// An empty server message produces no toast.
						if (msg.length() != 0) {
							Toast.makeText(mContext, msg,Toast.LENGTH_SHORT).show();
									
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Any JSONException from parsing the response shows the parse-failure toast.
					Toast.makeText(mContext, "数据解析失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * Fills the screen from the detail bean. The header sizing runs even when mData is null;
	 * everything else, including the buy button, needs a non-null bean.
	 */
	protected void setData(final SaleProductDetailBean mData,String timing) {	
		
 			int w = ScreenUtil.getScreenWidth(mContext);
			// The header is screen width by 10/16 of it, e.g. 1080 px wide gives 1080*100/160 =
			// 675 px high.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w,w*100/160);
			imgIcon.setLayoutParams(params);
			imgIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		

		if(mData != null){
	    ImageLoader.getInstance().displayImage(mData.getObj().getImg(), imgIcon, options);
		tvTitle.setText(mData.getObj().getTitle());
		tvPrice.setText("会员价￥"+mData.getObj().getPrice());
		tv_sname.setText(mData.getObj().getSname());
		
		String pri = "原价￥"+mData.getObj().getOldPrice();
		SpannableString sp=new SpannableString(pri);
		sp.setSpan(new StrikethroughSpan(), 0, pri.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvOldPrice.setText(sp);
		brandTxt.setText("品        牌     "+mData.getObj().getBrand());
		normsTxt.setText("产品规格     "+mData.getObj().getSpec());
		qualityTxts.setText("保质天数     "+mData.getObj().getShelfLife());
		inventoryTxt.setText("库        存     "+mData.getObj().getInventory() + " 件");
		introTxt.setText("商品简介     "+mData.getObj().getContent());
		List<String> temp=mData.getImgList();
		if(temp!=null){
		// Clearing first keeps a repeated load from duplicating the detail images.
		conDetail.removeAllViews();
		for(String imgUrl:temp){
		ImageView imageView=new ImageView(mContext);
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(lp);
		imageView.setAdjustViewBounds(true);
		imageView.setMaxWidth(ScreenUtil.getScreenWidth(mContext));
		// Each detail image spans the full width, keeps its aspect ratio and is capped at five
		// screen widths high.
		imageView.setMaxHeight(ScreenUtil.getScreenWidth(mContext)*5);
		int  padding=ScreenUtil.getPixel(mContext, 10);
		imageView.setPadding(padding, 0, padding, 0);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoader.getInstance().displayImage(imgUrl, imageView,options);
		conDetail.addView(imageView);
		}
	   }        
        // A countdown already running is left alone, so a reload does not restart it.
        if(!TimerTxt.isRunning()){
			TimerTxt.setSecond(Long.parseLong(timing));
			TimerTxt.start();
		}
        linearSeller.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Template 1 opens the product list with an int "KEY_SID"; template 2 opens the
				// hot-seller screen with the sid as a String under "SID_KEY"; any other value does
				// nothing.
				if(mData.getObj().getTemplate() == 1)
				{
					Intent intent = AppIntent.getEcomProListActivity(mContext);
					intent.putExtra("KEY_SID", mData.getObj().getSid());
					startActivity(intent);
				}
				else if(mData.getObj().getTemplate() == 2)
				{
					Intent intent = AppIntent.getTSellerHotActivity(mContext);
					intent.putExtra("SID_KEY", String.valueOf(mData.getObj().getSid()));
					startActivity(intent);
				}
			}
			});
		// A sold-out product (sellout 1) shows only the sold-out label, and no click handler is
		// attached.
		if (mData.getObj().getSellout() == 1) {
			//抢光了
			Btn_submitOut.setVisibility(View.VISIBLE);
			Btn_submit.setVisibility(View.GONE);
		}else{
			Btn_submitOut.setVisibility(View.GONE);
			Btn_submit.setVisibility(View.VISIBLE);
		// 提交订单
		Btn_submit.setOnClickListener(new View.OnClickListener() {       
			@Override
			public void onClick(View v) {
				// With no logged-in uid the user is sent to login and no order is started.
				if (TextUtil.isEmpty(MyApp.uid)) {
					Intent intent = AppIntent.getLoginActivity(mContext);
					startActivity(intent);
				}else {
					// Always requests exactly one unit of this product.
					String pitems="[{pid:"+mData.getObj().getPid()+",num:1}]";
					 try {
						 loadCart(new JSONArray(pitems));
						} catch (JSONException e) {
							e.printStackTrace();
						}				 
				   }				
			 }
			});
		}
	   }
	}

	
	/**
	 * 购物车请求
	 * @param jarr   商品列表
	 */
	private void  loadCart(JSONArray jarr){
		// On code 200 the parsed SaleCartBean opens SalePayActivity, which reads it from KEY_DATA;
		// otherwise the server message is shown.
		AsyncHttpClientUtil.getInstance(mContext).preSubmitEcoOrder(jarr, 2, new DefaultAsyncCallback(mContext){
			
			@Override
			public void onSuccess(String content) {
			super.onSuccess(content);
			try{
				JSONObject object = new JSONObject(content);
				if (object.getInt("code") == 200) {
					JSONObject  data=object.getJSONObject("data");
					SaleCartBean  bean=new Gson().fromJson(data.toString(), SaleCartBean.class);
					Intent intent = AppIntent.getSalePayActivity(mContext);
					intent.putExtra(SalePayActivity.KEY_DATA, bean);
					startActivity(intent);
					
				}else {
					Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
				}			
			}catch(JSONException e){
				e.printStackTrace();
			}	
	    }
	  });	
	}
}
