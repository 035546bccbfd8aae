package com.ellaza.bz.app.UI.Order.Bean;

/**
 * The products of a refund (data.productItems); same shape as {@link OrderDetailBean}.
 */
public class RefundBean extends OrderDetailBean {
}
