package com.ellaza.bz.app.UI.Mine.Fragment;

//已过期优惠券
public class OutTimeCouponFragment  {

}
