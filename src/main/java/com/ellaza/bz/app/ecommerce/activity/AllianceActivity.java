/*
 * Shows one category's page: a pull-to-refresh list of items, two ad rows and recommended shops,
 * all drawn by a shared AllianceAdaper. It reads a CateBean and a template code from the launching
 * intent. It then requests, for the category's tid, the items with both ad lists and, separately,
 * the shop list. Pull-to-refresh repeats only the first request. The adapter reports taps back
 * through AlianceListener, and each tap becomes an intent whose target depends on the bean's type
 * and the template code. The state field tells onComplete whether the finished request was the
 * first load or a refresh.
 */
package com.ellaza.bz.app.ecommerce.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.bean.AdBean;
import com.ellaza.bz.app.bean.CateBean;
import com.ellaza.bz.app.bean.ShopItemsBean;
import com.ellaza.bz.app.bean.TypeTwoBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.ecommerce.adapter.AllianceAdaper;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.AnimationUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllianceActivity extends BaseActivity {

    /**
     * Intent extra key for the serialized CateBean whose title and tid drive this page.
     */
    public static final String KEY_DATA="KEY_DATA";
    private AllianceAdaper mAdapter;
    private XListView xlistview;
    private List<TypeTwoBean> mData;
    private List<ShopItemsBean> mBrandBean;
    private CateBean mCataData;
    /**
     * Set to 0 for the first load and 1 on pull-to-refresh; passed to onComplete with the list
     * when an items request ends.
     */
    private int state;
    /**
     * Template code from the intent. In onItem, "1" and "2" pick different target screens for item
     * types 1 and 2, and any other value falls back to the product list screen.
     */
    private String Template;
    public static final String TEMPLATE_KEY="TEMPLATE_KEY";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alliance_home);
        DisplayImageOptions options =new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.head_icon)
                .showImageOnLoading(R.drawable.head_icon)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .showImageOnFail(R.drawable.head_icon)
                .cacheOnDisk(true).
                        displayer(new RoundedBitmapDisplayer(200,0)).build();
        Template = getIntent().getStringExtra(TEMPLATE_KEY);
        // mCataData is used right away for the title and later for every request, so the launching
        // intent has to carry KEY_DATA.
        mCataData=(CateBean)getIntent().getSerializableExtra(KEY_DATA);
        initNav(mCataData.getTitle());
        initNavHeader();
        // initViews must run before initDatas, because firstLoad uses the list view, the adapter
        // and the brand list created there.
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        mBrandBean=new ArrayList<ShopItemsBean>();
        xlistview = (XListView) findViewById(R.id.xlistview);
        // Load-more is switched off, which is why onLoadMore below is empty.
        xlistview.setPullLoadEnable(false);
        mData=new ArrayList<TypeTwoBean>();
        mAdapter=new AllianceAdaper(mContext,mData);
        xlistview.setAdapter(mAdapter);
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads items and ads only; the brand list keeps what the first load
                // fetched.
                state = 1;
                loadData(mCataData.getTid());
            }

            @Override
            public void onLoadMore() {

            }
        });

        mAdapter.setOnAlianceListenerListener(new AllianceAdaper.AlianceListener() {
            @Override
            public void onShopBrand(int which, int type) {
                // Type 3 means the shop itself was tapped and opens its seller page with the sid
                // as a string. Any other type is used as an index into that shop's product list,
                // so type 0 opens the first product's detail page.
                if(type==3){
                    Intent intent = AppIntent.getMallSellerActivity(mContext);
                    intent.putExtra("KEY_SID", String.valueOf(mBrandBean.get(which).getSid()));
                    startActivity(intent);
                }else{
                    Intent intent = AppIntent.getEcomProDetailActivity(mContext);
                    intent.putExtra("PID_KEY",mBrandBean.get(which).getList().get(type).getPid());
                    startActivity(intent);
                }

            }

            @Override
            public void onItem(TypeTwoBean bean,int position) {
                // The intent stays null for a bean type other than "1", "2" or "3", and such taps
                // open nothing.
                Intent intent=null;
            	if(bean.getType().equals("1")){
            		if(Template.equals("1")){
            			intent = AppIntent.getMarcketListActivity(mContext);
            			intent.putExtra("TID_KEY", bean.getTid()); 
            		}else if(Template.equals("2")){
            			intent = AppIntent.getTSellerListActivity(mContext);
            			intent.putExtra("TID_KEY", bean.getTid());             
            		}else{
            			intent = AppIntent.getIProductListActivity(mContext);
            			// The cast holds because mData is an ArrayList. The whole item list goes
            			// along with the tapped position.
            			intent.putExtra("DATA_KEY", (Serializable)mData);
                        intent.putExtra("POSITION_KEY",position);
            		}
            	}else if(bean.getType().equals("2")){
            		if(Template.equals("1")){
            			intent = AppIntent.getMallSellerActivity(mContext);
            			// Template 1 sends the tid as a string under KEY_SID; template 2 sends it
            			// as a string under SID_KEY.
            			intent.putExtra("KEY_SID", String.valueOf(bean.getTid()));
            		}else if(Template.equals("2")){
            			intent = AppIntent.getTSellerHotActivity(mContext);
            			intent.putExtra("SID_KEY", String.valueOf(bean.getTid()));
            		}else{
            		   intent = AppIntent.getIProductListActivity(mContext);
            		   intent.putExtra("DATA_KEY", (Serializable)mData);
                       intent.putExtra("POSITION_KEY",position);
            		}
            	}else if(bean.getType().equals("3")){
            		intent = AppIntent.getInnerWebActivity(mContext);
            		intent.putExtra("KEY_URL", bean.getUrl());
            	}
            	 if (intent != null) {
            	     startActivity(intent);
            	 }
            }

            @Override
            public void onFocusAd(AdBean d) {
            	// Ad type 1 routes by column type: 1 opens the seller page with the sid as a
            	// string, 2 the product list with the raw sid, and 3 the seller detail page. Other
            	// column types open nothing. Type 2 opens the link in the in-app web page and type
            	// 3 a product detail.
            	if(d.getType()==1){
                    Intent intent = null;
                    switch (d.getColumnType()) {
                    case 1:
                        intent = AppIntent.getMallSellerActivity(mContext);
                        intent.putExtra("KEY_SID", String.valueOf(d.getSid()));
                        break;
                    case 2:
                        intent = AppIntent.getProductListActivity(mContext);
                        intent.putExtra("KEY_SID", d.getSid());
                        break;
                    case 3:
                        intent = AppIntent.getISellerDetailActivity(mContext);
                        intent.putExtra("SID_KEY", d.getSid());
                        break;
                    default:
                        break;
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
            	}else if(d.getType()==2){
                    Intent intent = AppIntent.getInnerWebActivity(
                            mContext);
                    intent.putExtra("KEY_URL", d.getLink());
            		startActivity(intent);
            	}else if(d.getType()==3){
                    Intent intent = AppIntent.getEcomProDetailActivity(mContext);
                    intent.putExtra("PID_KEY",
                            d.getPid());
            		startActivity(intent);
            	}
            }
        });
    }

    private void firstLoad(){
        // Resets state to 0 and starts the list's refresh indicator, then starts both requests one
        // after the other without waiting for either response.
        state=0;
        xlistview.fisrtRefresh();
        loadData(mCataData.getTid());
        loadBrand();
    }
    @Override
    protected void initDatas() {
       firstLoad();
    }

    private void loadData(int tid){
       AsyncHttpClientUtil.getInstance(mContext).LoadTypeTwo(tid,new DefaultAsyncCallback(mContext){
           @Override
           public void onSuccess(String s) {
               super.onSuccess(s);
               try {
                   // Code 200 means success. Its data object holds items, adList and adList2, read
                   // as JSON text and parsed by Gson. A missing key throws JSONException, which is
                   // caught and leaves the list as it was; any other code changes nothing.
                   JSONObject object=new JSONObject(s);
                   int code=object.getInt("code");
                   if(code==200){
                       JSONObject data=object.getJSONObject("data");
                       String items=data.getString("items");
                       String advList=data.getString("adList");
                       String advList2=data.getString("adList2");
                       Type typeOfT=new TypeToken<List<TypeTwoBean>>(){}.getType();
                       List<TypeTwoBean> temp=new Gson().fromJson(items, typeOfT);
                       // Both ad lists share one TypeToken because they have the same element
                       // type.
                       Type AdTypeOfT=new TypeToken<List<AdBean>>(){}.getType();
                       List<AdBean> mAdData=new Gson().fromJson(advList,AdTypeOfT);
                       mAdapter.setImgRow(mAdData);
                       List<AdBean> mAdData2=new Gson().fromJson(advList2,AdTypeOfT);
                       mAdapter.setImgRow2(mAdData2);
                       // mData is refilled in place: the adapter was constructed with this same
                       // list object, and onItem also forwards it to the product list screen.
                       mData.clear();
                       mData.addAll(temp);
                       mAdapter.setGridViewData(mData);
                       mAdapter.notifyDataSetChanged();
                   }
               } catch (JSONException e) {
                   e.printStackTrace();
               }finally {
                   // Runs after a success, a parse failure or a non-200 code alike. It ends the
                   // list's loading state and shows the empty view whenever mData has no items.
                   onComplete(xlistview,state);
                   AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty),mData.isEmpty());
               }
           }

           @Override
           public void sendStartMessage() {
               super.sendStartMessage();
               try {
                   Thread.sleep(1000);
               } catch (InterruptedException e) {
                   e.printStackTrace();
               }
           }

           @Override
           public void onFail(int code, String s) {
               // A failed request only ends the list's loading state; the data and the empty view
               // stay as they were.
               onComplete(xlistview,state);
           }
       });
    }
    
    private void loadBrand(){
        // Called only from firstLoad, so pull-to-refresh never updates the shops. Failure handling
        // is whatever DefaultAsyncCallback does, since onFail is not overridden here.
        AsyncHttpClientUtil.getInstance(mContext).loadBrandRecommend(String.valueOf(mCataData.getTid()), new DefaultAsyncCallback(mContext){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
            	 try {
                     JSONObject response=new JSONObject(s);
                     int code=response.getInt("code");
                     if(code==200){
                         // data is read as text and parsed again, which works whether the server
                         // sends an object or a string containing JSON.
                         JSONObject data=new JSONObject(response.getString("data"));
                         String items=data.getString("items");
                         Type typeOf=new TypeToken<List<ShopItemsBean>>(){}.getType();
                         List<ShopItemsBean> temp=new Gson().fromJson(items,typeOf);
                         // Refilled in place so that the indexes reported to onShopBrand point
                         // into the same list the adapter shows.
                         mBrandBean.clear();
                         mBrandBean.addAll(temp);
                         mAdapter.setShopItemList(mBrandBean);
                     }
                 } catch (JSONException e) {
                     e.printStackTrace();
                 }
            }
        });
    }
}
