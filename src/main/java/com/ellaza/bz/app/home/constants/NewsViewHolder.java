/*
 * Shows a news line in an AutoTextView driven by NewsUtil, plus a news button, in a row as wide as
 * the screen and a tenth of that high. Click listeners are attached in getView. A tap on the text
 * reports the current news link through onNews only when NewsUtil holds items, and a tap on the
 * button calls onNewsBtn.
 */
package com.ellaza.bz.app.home.constants;

import android.view.View;
import android.widget.LinearLayout;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.util.NewsUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.widget.AutoTextView;

public class NewsViewHolder extends HomeViewHolder implements View.OnClickListener {
	public AutoTextView newTxt;
	private NewsUtil newsUtil;
	public View NewsBtn;

	public NewsViewHolder(View view) {
		super(view);
		View newsLin = view.findViewById(R.id.viewHomeNews);
		int maginTop = ScreenUtil.getPixel(mContext, 1);
		ScreenUtil.getPixel(mContext, 10);

		newsLin.setBackgroundResource(android.R.color.white);
		// With w = 1080 the row is 108 pixels high.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w/10);
		params.setMargins(0, maginTop, 0, 1);
		newsLin.setLayoutParams(params);

		newTxt = (AutoTextView) view.findViewById(R.id.NewsTxt);

		// 显示新闻
		newsUtil = NewsUtil.gtInstance(newTxt);
		NewsBtn = newsLin.findViewById(R.id.NewsBtn);
	}

	@Override
	public View getView() {
		newTxt.setOnClickListener(this);
		NewsBtn.setOnClickListener(this);
		return super.getView();
	}

	@Override
	public void onClick(View v) {
		if (mListener != null) {
			switch (v.getId()) {
			case R.id.NewsTxt:
				if (newsUtil != null && newsUtil.getNewsSize() > 0)
					mListener.onNews(newsUtil.getNewLink());
				break;
			case R.id.NewsBtn:
				mListener.onNewsBtn();
				break;
			}
		}
	}
}
