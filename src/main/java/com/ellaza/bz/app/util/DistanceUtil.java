/*
 * Turns a "longitude,latitude" string and the city location kept in shared preferences into a
 * distance text. getInstance stores both in static fields on every call, so getDistance uses
 * whatever the last getInstance call set.
 */
package com.ellaza.bz.app.util;

import android.content.Context;

import com.ellaza.bz.app.bean.CityBean;

/**
 * <br/>
 * 功能：经纬度转换成米或公里<br/>
 * 详细描述：<br/>
 */
public class DistanceUtil {
    private static DistanceUtil DistanceUtil;

    private static String mLongAlt;

    private static CityBean.CityLocationBean bean;

    public static DistanceUtil getInstance(String longAlt,Context context) {
    	mLongAlt = longAlt;
    	bean = SharedPreferencesUtil.getCity(context);
    	if (DistanceUtil == null) {
    		DistanceUtil = new DistanceUtil();
        }
        return DistanceUtil;
    }

    private DistanceUtil(){}
    
    public String getDistance(){
    	String[] Dis = mLongAlt.split(",");
        double long1 = Double.parseDouble(Dis[0]);
        double lat1 = Double.parseDouble(Dis[1]);
        double lat2 = bean.getLatitude();
        double long2 = bean.getLongitude();
        
        // Only a positive latitude and longitude count as a stored location; anything else returns
        // the failure text.
        if(lat2>0 && long2>0){
        	double dLat = 6378137.0d;
            double radLat1 = lat1 * Math.PI / 180.0d;
            double radLat2 = lat2 * Math.PI / 180.0d;
            double a = radLat1 - radLat2;
            double b = (long1 - long2) * Math.PI / 180.0d;
            // Haversine central angle in radians; multiplying by the 6378137 m radius gives
            // metres, then dividing by 1000 gives kilometres.
            double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                    + Math.cos(radLat1) * Math.cos(radLat2)
                    * Math.pow(Math.sin(b / 2), 2)));
            s = s * dLat;
            s = s / 1000;
            String dis = TextUtil.fomat(Float.valueOf((float) s));
            // Over 1 km keeps the km figure; otherwise, for example, a formatted "0.35" becomes
            // 350 and prints as "350m".
            if(Float.valueOf(dis)>1){
            	dis = TextUtil.fomat(Float.valueOf(dis))+"km";
            }else{
            	dis = String.valueOf((int)(Float.valueOf(dis).floatValue()*1000))+"m";
            }
            return dis;
        }else{
        	return "获取失败";
        }
    }

}
