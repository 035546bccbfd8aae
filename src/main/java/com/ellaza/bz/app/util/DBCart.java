/*
 * Keeps the shopping cart in SharedPreferences as JSON under "CAR_LIST", a list of per-store lists
 * of CartShopBean, with an entry count under "CAR_NUM". Reads go through queryCart, which parses a
 * fresh copy, and writes go through save, which rewrites both keys. Changes to a returned list
 * persist only after save is called. Add_Out checks the per-order limit and inventory, then hands
 * the item to UPCartList, which finds the store by sid, the product by pid and the SKU by skuId,
 * and adjusts the quantity or inserts the item. The other helpers total prices, test selection and
 * regroup flat lists by store or product.
 */
package com.ellaza.bz.app.Util;

import android.content.Context;

import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.UI.Launcher.Bean.CartShopBean;
import com.ellaza.bz.app.UI.Order.Bean.OrderShopBean;
import com.ellaza.bz.app.UI.Shop.Bean.ShopDetalisBean;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class DBCart {
	
	/**
	 * 查购物车数量
	 */
	public static int queryCartNum(Context context){
		// This is the number of SKU entries that save counted, not the sum of quantities; it is 0
		// when nothing has been stored.
		int num = SharedPreferencesUtil.readInt(context, "CAR_NUM",0);
		
		LogUtil.i("查数量："+num);
		
		return num;
	}
	
	/**
	 * 查询购物车
	 */
	public static List<List<CartShopBean>> queryCart(Context context){
		String data = SharedPreferencesUtil.read(context, "CAR_LIST");
		LogUtil.i("查全部："+data);
		if(data!=null)
			LogUtil.i("查全部长度："+data.length());
		// When nothing is stored, an empty list is returned instead of null.
		List<List<CartShopBean>> list = data!=null?(List<List<CartShopBean>>) JsonUtil.parseJsonToList(data, new TypeToken<List<List<CartShopBean>>>() {}.getType()):new ArrayList<List<CartShopBean>>();
		
		return list;
	}
	
	
	/**
	 * 查询单个商品数量
	 */
	public static int queryCartShopNum(Context context,String pid){
		List<List<CartShopBean>> dataList = queryCart(context);
		int num = 0;
		// A later match overwrites an earlier one, so for a pid with several SKUs the result is
		// the quantity of the last one found. For example, SKUs holding 2 and 3 give 3, not 5.
		for (int i = 0; i < dataList.size(); i++) {
			for(int m = 0; m < dataList.get(i).size(); m++){
				if(pid.equals(dataList.get(i).get(m).getPid())){
					num = Integer.parseInt(dataList.get(i).get(m).getShopNum());
				}
			}
		}
		LogUtil.i("查单个商品数量："+num);
		return num;
	}
	
	
	/**
	 * 更新购物车选中
	 */
	public static List<List<CartShopBean>> updataCartSelect(Context context,String pid,boolean select){
		List<List<CartShopBean>> dataList = queryCart(context);
		for (int i = 0; i < dataList.size(); i++) {
			for(int m = 0; m < dataList.get(i).size(); m++){
				// Every SKU entry with this pid gets the same flag.
				if(pid.equals(dataList.get(i).get(m).getPid())){
					dataList.get(i).get(m).setSelect(select);
				}
			}
		}
		LogUtil.i(pid+"是否选中："+select);
		save(context, dataList);
		return dataList;
	}
	
	
	
	/**
	 * 添加数据
	 */
	public static int Add_Out(Context context,ShopDetalisBean detalisBean,int aOut,CartShopBean skuBean){
		// A new entry always starts with quantity "1".
		CartShopBean shopBean = new CartShopBean();
		shopBean.setShopTitle(detalisBean.getData().getObj().getTitle());
		shopBean.setShopNum("1");
		
		if(("0").equals(AppConfig.ulevel)){
			shopBean.setShopPricce(detalisBean.getData().getObj().getPrice());
		}else if(("1").equals(AppConfig.ulevel)){
			shopBean.setShopPricce(detalisBean.getData().getObj().getPrice());
		}else{
			shopBean.setShopPricce(detalisBean.getData().getObj().getPrice());
		}
		LogUtil.i("--------加入ulevel:"+AppConfig.ulevel);
		
		shopBean.setStoreName(detalisBean.getData().getObj().getSname());
		shopBean.setShopImg(detalisBean.getData().getObj().getImg());
		shopBean.setPid(detalisBean.getData().getObj().getPid()+"");
		shopBean.setSid(detalisBean.getData().getObj().getSid()+"");
		
		shopBean.setSkuId(skuBean.getSkuId());
		shopBean.setSkuTitle(skuBean.getSkuTitle());
		
		// This large default stands in as the limit when the product gives no per-order limit.
		int buyNumOrder = 99999;
		if(detalisBean.getData().getObj().getBuyNumOrder()!=null&&!"".equals(detalisBean.getData().getObj().getBuyNumOrder()))
			buyNumOrder = Integer.valueOf(detalisBean.getData().getObj().getBuyNumOrder());
		shopBean.setBuyNumOrder(buyNumOrder);
		
		int inventory = 99999;
		// An empty inventory string also falls back to the large default.
		if(!"".equals(detalisBean.getData().getObj().getInventory()))
			inventory = Integer.parseInt(detalisBean.getData().getObj().getInventory());
		shopBean.setInventory(inventory);
		int type = 1;
		// Result codes: 1 means added, 2 means the per-order limit would be exceeded, 3 means
		// inventory would be exceeded. The limit is checked first, e.g. a limit of 5 with 5
		// already held gives 6 > 5 and returns 2.
		int buyNum = queryCartShopNum(context, detalisBean.getData().getObj().getPid()+"");
		int newNum = buyNum+1;
		if (newNum > buyNumOrder) {
			type = 2;
		} else if (newNum > inventory) {
			type = 3;
		} else {
			List<List<CartShopBean>> list = queryCart(context);
			if (list == null) {
				list = new ArrayList<List<CartShopBean>>();
				List<CartShopBean> item = new ArrayList<CartShopBean>();
				item.add(shopBean);
				list.add(item);
				save(context, list);

			} else {
				// aOut is passed through; UPCartList adds it to an existing SKU's quantity.
				List<List<CartShopBean>> aData = UPCartList(list, shopBean,aOut);
				save(context, aData);
			}
		}
		return type;
	}
	
	
	/**
	 * 添加数据
	 */
	public static int Add_Out(Context context,CartShopBean shopBean,int aOut){
		int type = 1;
		int buyNum = queryCartShopNum(context, shopBean.getPid()+"");
		int BuyNumOrder = shopBean.getBuyNumOrder();
		int Inventory = shopBean.getInventory();
		List<List<CartShopBean>> list = queryCart(context);
		int newNum = 0;
		// Limits are checked only when aOut is 1. Other values skip the checks, and UPCartList
		// adds aOut itself, e.g. -1 lowers a quantity of 3 to 2.
		if(aOut == 1){
			newNum = buyNum+1;
		}else{
			newNum = buyNum-1;
		}
		if (aOut == 1 && newNum > BuyNumOrder) {
			type = 2;
		} else if (aOut == 1 && newNum <= BuyNumOrder&&newNum > Inventory) {
			type = 3;
		}else{
			LogUtil.d("zk 添加或者减少CNM发发");
			if (list == null) {
				list = new ArrayList<List<CartShopBean>>();
				List<CartShopBean> item = new ArrayList<CartShopBean>();
				item.add(shopBean);
				list.add(item);
				save(context, list);
				LogUtil.d("zk 添加或者减少CNM1");
			} else {
				List<List<CartShopBean>> dataList = UPCartList(list, shopBean,aOut);
				save(context, dataList);
				LogUtil.d("zk 添加或者减少CNM2");
			}
		}
		return type;
	}
	
	
	/**
	 * 更新购物车某个商品的数量
	 */
	public static List<List<CartShopBean>> UPCartList(List<List<CartShopBean>> dataList,CartShopBean ls,int aOut){
		boolean hasStore = false;
		boolean hasShop = false;
		boolean hasSku = false;
		
		int iStore = 0;
		int iShop = 0;
		
		// The loop runs backwards, so the last assignment, and the index kept, is the first
		// matching store.
		for (int m =  dataList.size()-1;m >= 0; m--) {
			if(dataList.get(m).get(0).getSid().equals(ls.getSid())){
				iStore = m;
				hasStore = true;
			}
		}
		LogUtil.d("zk 添加或者减少  iStore____"+iStore);
		if(hasStore){
			
			for (int n = dataList.get(iStore).size()-1; n >= 0; n--) {
				if(dataList.get(iStore).get(n).getPid().equals(ls.getPid())){
					iShop = n;
					hasShop = true;
				}
			}
			LogUtil.d("zk 添加或者减少  iShop____"+iShop);
			if(hasShop){
				
				// This search narrows the match to the same pid and skuId. If no SKU matches, the
				// item is appended as a new SKU entry.
				for (int k = dataList.get(iStore).size()-1; k >= 0; k--) {
					if(dataList.get(iStore).get(k).getPid().equals(ls.getPid())
							&& dataList.get(iStore).get(k).getSkuId().equals(ls.getSkuId())){
						iShop = k;
						hasSku = true;
					}
				}
				if(hasSku){
					//购物车中已有该SKU，更新数量
					int buyNumPa = Integer.parseInt(dataList.get(iStore).get(iShop).getShopNum());
					int buyNum = buyNumPa + aOut;
					
					LogUtil.d("zk 添加或者减少  数量"+buyNum+"____"+dataList.get(iStore).get(iShop).toString());
					// A quantity that reaches zero or below removes the entry, e.g. 1 plus -1
					// gives 0.
					if(buyNum > 0){
						dataList.get(iStore).get(iShop).setShopNum(buyNum+"");
					}else{
						dataList.get(iStore).remove(iShop);
					}
					
				}else{
					//购物车增加新的SKU
					dataList.get(iStore).add(ls);
				}
					
			}else{
				//购物车中增加新的商品
				dataList.get(iStore).add(ls);
			}
		}else{
			//购物车，新增商店
			List<CartShopBean> list = new ArrayList<CartShopBean>();
			list.add(ls);
			dataList.add(list);
		}
		
		// An emptied store list is dropped. When a new store was appended, iStore is still 0, so
		// the first store is checked.
		if(dataList.get(iStore).size()<=0){
			dataList.remove(iStore); 
		}
		
		return dataList;
	}
	
	
	/**
	 * 保存购物车
	 */
	public static void save(Context context,List<List<CartShopBean>> list){
		// The stored count is the number of entries across all stores, e.g. stores with 2 and 3
		// entries give 5.
		String data = JsonUtil.beanToJson(list);
		
		SharedPreferencesUtil.write(context, "CAR_LIST", data);
		
		LogUtil.i("存："+data);
		
		int num = 0;
		for (int i = 0; i < list.size(); i++) {
			for(int m = 0; m < list.get(i).size(); m++){
				num+=1;
			}
		}
		
		SharedPreferencesUtil.writeInt(context, "CAR_NUM", num);
		LogUtil.i("存数量："+num);
	}
	
	
	
	/**
	 * 购买后清空购物车
	 */
	public static void cleanCartByShop(Context context,List<OrderShopBean> shopBeans){
		List<List<CartShopBean>> dataList = queryCart(context);
		if(dataList.size()>0){
			// For each ordered item, entries matching both its pid and skuId are removed, and
			// store lists that become empty are dropped.
			for (int i = 0; i < shopBeans.size(); i++) {
				String pid = shopBeans.get(i).getPid();
				String skuId = shopBeans.get(i).getSkuId();
				for (int m = dataList.size()-1; m >= 0; m--) {
					for (int n = dataList.get(m).size()-1; n >= 0; n--) {
						if(pid.equals(dataList.get(m).get(n).getPid())&&skuId.equals(dataList.get(m).get(n).getSkuId())){
							dataList.get(m).remove(n);
						}
						if(dataList.get(m).size()<=0){
							dataList.remove(dataList.get(m));
						}
					}
				}
			}
		}
		save(context, dataList);
		LogUtil.i("清空购物车");
	}
	
	/**
	 * 清空购物车
	 */
	public static void cleanCart(Context context){
		// With a null list stored, queryCart later returns an empty cart.
		SharedPreferencesUtil.write(context, "CAR_LIST", null);
		SharedPreferencesUtil.writeInt(context, "CAR_NUM", 0);
		LogUtil.i("清空购物车");
	}
	
	
	
	/**
	 * 获取订单总价格
	 */
	public static float getStoreAllPrice(List<CartShopBean> beans){
		// Only selected items count, each as price times quantity, rounded through
		// TextUtil.fomatFolat and parsed back. For example, 12.5 × 2 plus 3 × 1 gives 28.
		float price = 0;
		for (CartShopBean cartShopBean : beans) {
			if(cartShopBean.isSelect()){
				price += Float.parseFloat(cartShopBean.getShopPricce())*Integer.parseInt(cartShopBean.getShopNum());
			}
		}
		return Float.parseFloat(TextUtil.fomatFolat(price));
	}
	
	/**
	 * 是否全选
	 */
	public static boolean isAllSelect(List<CartShopBean> beans){
		// An empty list counts as all selected.
		boolean isAll = true;
		for(CartShopBean cartShopBean : beans){
			if(cartShopBean.isSelect()==false){
				isAll = false;
			}
		}
		return isAll;
	}
	
	
	//-------------------------------------------------------------------------------
	
	/**
	 * 功  能：处理数据，分组显示商品
	 */
	public static List<List<CartShopBean>> handleBean(List<CartShopBean> beans){
		// Stores keep the order in which they are first seen, e.g. sids A, B, A give [[A1, A2],
		// [B]].
		List<String> sids = new ArrayList<String>();
		for (CartShopBean cartShopBean : beans) {
			String sid = cartShopBean.getSid();
			if(!sids.contains(sid)){
				sids.add(sid);
			}
		}
		
		List<List<CartShopBean>> data = new ArrayList<List<CartShopBean>>();
		for (String sid : sids) {
			List<CartShopBean> item = new ArrayList<CartShopBean>();
			for (CartShopBean cartShopBean : beans) {
				if(sid.equals(cartShopBean.getSid())){
					item.add(cartShopBean);
				}
			}
			data.add(item);
		}
		return data;
	}
	/**
	 * 功  能：处理数据，按商品分组
	 */
	public static List<List<CartShopBean>> handleBean222(List<CartShopBean> beans){
		// Same grouping as handleBean, but keyed on pid instead of sid.
		List<String> sids = new ArrayList<String>();
		for (CartShopBean cartShopBean : beans) {
			String sid = cartShopBean.getPid();
			if(!sids.contains(sid)){
				sids.add(sid);
			}
		}
		
		List<List<CartShopBean>> data = new ArrayList<List<CartShopBean>>();
		for (String sid : sids) {
			List<CartShopBean> item = new ArrayList<CartShopBean>();
			for (CartShopBean cartShopBean : beans) {
				if(sid.equals(cartShopBean.getPid())){
					item.add(cartShopBean);
				}
			}
			data.add(item);
		}
		return data;
	}
	
	/**
	 * 功   能：同一商品SKU合并（收集商品id，返回的列表为空）
	 */
	public static List<CartShopBean> mergeShop(List<CartShopBean> beans){
		List<CartShopBean> data = new ArrayList<CartShopBean>();
		List<String> pids = new ArrayList<String>();
		
		for (CartShopBean cartShopBean : beans) {
			String pid = cartShopBean.getPid();
			if(!pids.contains(pid)){
				pids.add(pid);
			}
		}
		
		
		LogUtil.i("----------呵呵："+JsonUtil.beanToJson(data));
		
		return data;
	}
	
	
	
	/**
	 * 将购物车中各商铺的数据展开为一个列表
	 */
	public static List<CartShopBean> splitList(Context context){
		// Entries are flattened in store order, then in order within each store.
		List<List<CartShopBean>> datas = queryCart(context);
		List<CartShopBean> cartList = new ArrayList<CartShopBean>();
		for (int i = 0; i < datas.size(); i++) {
			for(int m = 0; m < datas.get(i).size(); m++){
				cartList.add(datas.get(i).get(m));
			}
		}
		LogUtil.i("----------共有商品："+cartList.size());
		return cartList;
	}
	
	
	
	/**
	 * 将同一商铺的数据归集为一组
	 */
	public static List<List<CartShopBean>> mergeList(Context context,List<CartShopBean> oldList){
		
		// The first bean seen for each sid stands for that store. Every bean is then gathered
		// under its store, in first-seen store order.
		List<CartShopBean> disBusiness = new ArrayList<CartShopBean>();
		List<String> sids = new ArrayList<String>();
		
		for (int m = 0; m < oldList.size(); m++) {
			if(!sids.contains(oldList.get(m).getSid())){
				sids.add(oldList.get(m).getSid());
				disBusiness.add(oldList.get(m));
			}
		}
		LogUtil.i("----------共有商家："+disBusiness.size()+JsonUtil.beanToJson(disBusiness));
		
		List<List<CartShopBean>> dataLsits = new  ArrayList<List<CartShopBean>>();
		for (int i = 0; i < disBusiness.size(); i++) {
			List<CartShopBean> business = new ArrayList<CartShopBean>();
			for (CartShopBean cartLs : oldList) {
				if(disBusiness.get(i).getSid().equals(cartLs.getSid())){
					business.add(cartLs);
				}
			}
			dataLsits.add(business);
		}
		LogUtil.i("----------最终："+JsonUtil.beanToJson(dataLsits));
		return dataLsits;
	}
	
}
