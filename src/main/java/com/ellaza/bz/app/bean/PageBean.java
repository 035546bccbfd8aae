package com.ellaza.bz.app.bean;

import java.util.List;

/**
 * 分页数据：total 总数，items 本页各项（各项的类型由子类给出，如 DataBean extends PageBean<DataBean.ItemsBean>）
 */
public class PageBean<I> {
	private int total;
	private List<I> items;

	public int getTotal() {
		return total;
	}

	public List<I> getItems() {
		return items;
	}
}
