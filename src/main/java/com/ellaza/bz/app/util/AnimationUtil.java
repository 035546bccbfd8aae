/*
 * Fades, shakes and flies views with view animations. toggleView fades a view in or out, and
 * ShakeView jiggles it sideways. setDisplacementAnim adds a full-window transparent layer to the
 * decor view. It places the moving view in that layer at the start view's window position, runs a
 * horizontal and a vertical translation together, and removes the layer when they end.
 * createAnimLayout and addViewToAnimLayout are used only by setDisplacementAnim, which creates the
 * layer before positioning the view inside it.
 */
package com.ellaza.bz.app.Util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * 动画工具类
 */
@SuppressLint("RtlHardcoded")
public class AnimationUtil {


	/**
	 * 显示或隐藏View的方法.
	 */
	public static void toggleView(final View view,boolean show) {
		if(show){
			AlphaAnimation animation = new AlphaAnimation(0, 1);
			// Visibility is set before the fade starts, because a GONE view is not drawn and the
			// fade-in would not be seen.
			view.setVisibility(View.VISIBLE);
			
			animation.setDuration(300);
			view.startAnimation(animation);
		}else{
			
			AlphaAnimation animation = new AlphaAnimation(1, 0);
			animation.setDuration(300);
			// The view is hidden only when the fade-out ends; setting GONE right away would cut
			// the fade off.
			animation.setAnimationListener(new Animation.AnimationListener() {

				public void onAnimationStart(Animation animation) {
				}

				public void onAnimationRepeat(Animation animation) {
				}

				public void onAnimationEnd(Animation animation) {
					view.setVisibility(View.GONE);
					
				}
			});
			view.startAnimation(animation);
		}
		
	}


	
	/**
	 * 摇晃View
	 */
	public static Animation ShakeView(View view){
		// The view moves 40 px left and back: one pass plus 8 reversed repeats gives nine 50 ms
		// passes, about 450 ms in all.
		TranslateAnimation animation = new TranslateAnimation(0,-40,0,0);
		animation.setDuration(50);
		animation.setRepeatCount(8);
		animation.setRepeatMode(Animation.REVERSE);
		view.startAnimation(animation);	
		// The animation is returned so the caller can attach a listener or cancel it.
		return animation;
	}
	
	
	/**
	 * 显示或隐藏空白view
	 * @param view
	 * @param showEmptyView
	 */
	public static void toggleEmptyView(final View view, boolean showEmptyView) {
		// Unlike toggleView, this switches visibility at once with no animation.
		if (showEmptyView) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}
	
	
	
	//位移的方向枚举.
	public static enum DisplacementDirection {
		lEFT, RIGHT
	}
	
	
	
	
	
	/**
	 * 小球移动的动画
	 * @param activity
	 * @param btn 起点按钮
	 * @param rb_go_cart 终点按钮
	 * @param TrakView 小球View
	 */
	public static void setDisplacementAnim(Activity activity, View btn, View rb_go_cart,final View TrakView, int duration,DisplacementDirection direction) {

		// The start view's position in window coordinates; these are also used as the margins
		// inside the layer.
		int[] XY_L = new int[2];
		// 起点获取坐标
		btn.getLocationInWindow(XY_L);
		/** 创建一个存放动画的View */
		final ViewGroup anim_mask_layout = createAnimLayout(activity);
		/** 将需要移动的View添加到容器中 */
		anim_mask_layout.addView(TrakView);
		/** 设置TrackView在容器中的位置 */
		View view = addViewToAnimLayout(anim_mask_layout, TrakView, XY_L);
		// 终点坐标
		int Y_M = 0;
		int[] XY_M = new int[2];
		rb_go_cart.getLocationInWindow(XY_M);
		// Vertical distance from start to target, e.g. start y 300 and target y 900 give 600.
		Y_M = XY_M[1] - XY_L[1];

		TranslateAnimation animation = null;
		// LEFT ends 40 px from the window's left edge, e.g. start x 600 gives -560. RIGHT moves by
		// the distance to the target, e.g. start x 100 and target x 500 give 400.
		if(direction == DisplacementDirection.lEFT){
			// 平移的位移动画
			animation = new TranslateAnimation(0, -XY_L[0] + 40, 0, 0f);
		}else{
			// 平移的位移动画
			animation = new TranslateAnimation(0, XY_M[0] - XY_L[0], 0, 0f);
		}
		// The horizontal move is linear while the vertical one accelerates, so the moving view
		// follows a curved, falling path.
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(0);
		animation.setFillAfter(true);

		TranslateAnimation animation2 = new TranslateAnimation(0, 0, 0, Y_M);
		animation2.setInterpolator(new AccelerateInterpolator());
		animation2.setRepeatCount(0);
		animation.setFillAfter(true);

		// The AnimationSet is built with false so that each child keeps its own interpolator; the
		// duration set below applies to both children.
		AnimationSet set = new AnimationSet(false);

		// 开始平移
		set.setFillAfter(false);
		set.addAnimation(animation2);
		set.addAnimation(animation);
		set.setDuration(duration);
		view.startAnimation(set);

		set.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation arg0) {
				// The moving view is shown only once the set starts.
				TrakView.setVisibility(View.VISIBLE);
			}

			public void onAnimationRepeat(Animation arg0) {
			}

			public void onAnimationEnd(Animation arg0) {
				TrakView.setVisibility(View.GONE);
				// The overlay is taken off the decor view once the frame that ended the animation
				// is drawn, so each call leaves none behind.
				anim_mask_layout.post(new Runnable() {
					public void run() {
						((ViewGroup) anim_mask_layout.getParent()).removeView(anim_mask_layout);
					}
				});
			}
		});
		System.gc();
	}
	
	
	
	

	
	/**创建动画层**/
	private static ViewGroup createAnimLayout(Activity activity) {
		//添加一层
		ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
		// The layer fills the window, so its origin is the window's top-left corner and margins
		// equal window coordinates.
		LinearLayout animLayout = new LinearLayout(activity);
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		animLayout.setLayoutParams(lp);
		animLayout.setId(Integer.MAX_VALUE);
		//设置透明
		animLayout.setBackgroundResource(android.R.color.transparent);
		// Added last to the decor view, so it draws above the activity's content.
		rootView.addView(animLayout);
		return animLayout;
	}
	
	
	//设置需要移动的View在容器中的位置
	private static View addViewToAnimLayout(final ViewGroup vg,
			final View view, int[] location) {
		int x = location[0];
		int y = location[1];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The start coordinates become margins, which puts the view over the start view before any
		// translation.
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);
		return view;
	}
	
	
	

}
