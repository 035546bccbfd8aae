/*
 * Base for the home-screen holders: keeps the wrapped view, takes the context from it, and caches
 * the screen width and height once at construction so subclasses can size their views from w and
 * sh.
 */
package com.ellaza.bz.app.UI.Launcher.Adapter.Holder;

import android.content.Context;
import android.view.View;

import com.ellaza.bz.app.Util.ScreenUtil;

/**
 * Home 
 *
 */
public class HomeViewHolder {
	protected Context mContext;
	protected int position;
	
	private View view;
	
	// 屏幕宽度
	protected int w;
	// 屏幕高度
	protected int sh;
	
	public HomeViewHolder(View view){
		this.view = view;
		this.mContext = view.getContext();
		setConstants();
	}
	
	public HomeViewHolder(View view, int position){
		this.view = view;
		this.position = position;
		this.mContext = view.getContext();
		setConstants();
	}
	
	public View getView(){
		return view;
	}
	
	private void setConstants(){
		w = ScreenUtil.getScreenWidth(mContext);
		sh = ScreenUtil.getScreenHeight(mContext);
	}
}
