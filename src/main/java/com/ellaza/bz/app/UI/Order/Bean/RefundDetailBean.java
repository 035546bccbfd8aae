package com.ellaza.bz.app.UI.Order.Bean;

/**
 * The products of a refund's detail (data.productItems); same shape as {@link OrderDetailBean}.
 */
public class RefundDetailBean extends OrderDetailBean {
}
