/*
 * Draws each danmaku as a rounded, colored pill that holds a circular avatar on the left and one
 * line of text to its right. Every call reads danmaku.tag as a Map keyed "content", "bitmap" and
 * "color". The measure method sizes the pill, and drawDanmaku paints it with the same horizontal
 * formula, so the measured and drawn widths agree. getCroppedRoundBitmap turns the tag bitmap into
 * a round avatar on each draw.
 */
package com.ellaza.bz.app.Widget.DanMuCacheStuffer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

import com.ellaza.bz.app.R;

import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;

public class MyCacheStuffer extends BaseCacheStuffer {
	/**
	 * Side of the square avatar slot; with two IMAGEMARGE margins it also sets the pill height.
	 */
	private float IMAGEHEIGHT;
	private float TEXT_SIZE;
	private float IMAGEMARGE;
	private float LEFTMARGE;
	private float RIGHTMARGE;
	private int TEXT_RIGHT_PADDING;

	/**
	 * Dimension resources are resolved to pixels here, so every size below is in device pixels for
	 * this activity's display.
	 */
	public MyCacheStuffer(Activity activity) {
		IMAGEMARGE = activity.getResources().getDimension(R.dimen.DIMEN_6PX);
		LEFTMARGE = activity.getResources().getDimension(R.dimen.DIMEN_3PX);
		RIGHTMARGE = activity.getResources().getDimension(R.dimen.DIMEN_16PX);
		IMAGEHEIGHT = activity.getResources().getDimension(R.dimen.DIMEN_30PX);
		TEXT_SIZE = activity.getResources().getDimension(R.dimen.DIMEN_16PX);
	}

	/**
	 * 测量大小
	 * 
	 * @param danmaku
	 * @param paint
	 * @param fromWorkerThread
	 */
	@Override
	public void measure(BaseDanmaku danmaku, TextPaint paint,
			boolean fromWorkerThread) {
		// The tag must be a Map holding a String "content"; a different tag type fails the cast.
		Map<String, Object> map = (Map<String, Object>) danmaku.tag;
		String content = (String) map.get("content");
		Bitmap bitmap = (Bitmap) map.get("bitmap");
		paint.setTextSize(TEXT_SIZE);

		// Width is image margin, avatar, image margin, LEFTMARGE, text, then RIGHTMARGE; e.g. text
		// 100, margins 6, avatar 30, left 3, right 16 gives 100+12+30+3+16 = 161.
		danmaku.paintWidth = paint.measureText(content) + IMAGEMARGE * 2
				+ IMAGEHEIGHT + LEFTMARGE + RIGHTMARGE;
		danmaku.paintHeight = IMAGEHEIGHT + IMAGEMARGE * 2;
	}

	/**
	 * Center-crops to a square, scales it to radius*2 on each side, then masks it to a circle;
	 * e.g. 80x60 crops from x=10 to 60x60, and radius 60 scales that to 120x120.
	 */
	public Bitmap getCroppedRoundBitmap(Bitmap bmp, int radius) {
		int dResuiz = radius * 2;
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		Bitmap sbmp = bmp;
		if (h > w) {
			// 裁剪上下，截取正方形图片
			sbmp = Bitmap.createBitmap(bmp, 0, (h - w) / 2, w, w);
		} else if (h < w) {
			// 裁剪左右
			sbmp = Bitmap.createBitmap(bmp, (w - h) / 2, 0, h, h);
		}

		if (sbmp.getWidth() != dResuiz
				|| sbmp.getHeight() != dResuiz) {
			sbmp = Bitmap.createScaledBitmap(sbmp, dResuiz,
					dResuiz, true);
		}

		Bitmap output = Bitmap.createBitmap(sbmp.getWidth(), sbmp.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, sbmp.getWidth(), sbmp.getHeight());

		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		// Clearing to transparent leaves every pixel outside the circle see-through.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawCircle(sbmp.getWidth() / 2, sbmp.getHeight() / 2,
				sbmp.getWidth() / 2, paint);
		// SRC_IN keeps the bitmap only where the circle was drawn, which gives the round crop.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(sbmp, rect, rect, paint);
		return output;
	}

	/**
	 * 绘制弹幕
	 * 
	 * @param danmaku
	 * @param canvas
	 * @param left
	 * @param top
	 * @param fromWorkerThread
	 * @param displayer
	 */
	@Override
	public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left,
			float top, boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayer) {
		Map<String, Object> map = (Map<String, Object>) danmaku.tag;
		String content = (String) map.get("content");
		Bitmap bitmap = (Bitmap) map.get("bitmap");
		String color = (String) map.get("color");

		// Radius equals the bitmap height, so the avatar is made at twice that size and then
		// scaled down into the IMAGEHEIGHT slot below.
		Bitmap bitmapCut = getCroppedRoundBitmap(bitmap, bitmap.getHeight());

		Paint paint = new Paint();
		paint.setTextSize(TEXT_SIZE);
		int textwidth = (int) paint.measureText(content);
		// Color.parseColor throws IllegalArgumentException when the "color" string is not a
		// recognized color.
		paint.setColor(Color.parseColor(color));

		float right = left + IMAGEMARGE + IMAGEHEIGHT + IMAGEMARGE + textwidth
				+ LEFTMARGE + RIGHTMARGE;
		float bottom = top + IMAGEMARGE + IMAGEHEIGHT + IMAGEMARGE;
		RectF rectF = new RectF(left, top, right, bottom);
		// A corner radius of half the pill height makes both ends fully rounded.
		canvas.drawRoundRect(rectF, IMAGEHEIGHT / 2 + IMAGEMARGE, IMAGEHEIGHT
				/ 2 + IMAGEMARGE, paint);

		paint.setColor(Color.WHITE);

		float r = IMAGEHEIGHT + left + IMAGEMARGE;
		float b = IMAGEHEIGHT + top + IMAGEMARGE;
		RectF dst = new RectF(left + IMAGEMARGE, top + IMAGEMARGE, r, b);
		canvas.drawBitmap(bitmapCut, null, dst, paint);
		paint.setColor(Color.WHITE);
		float x = left + IMAGEMARGE + IMAGEHEIGHT + LEFTMARGE;
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		float top1 = fontMetrics.top;// 为基线到字体上边框的距离
		float bottom1 = fontMetrics.bottom;// 为基线到字体下边框的距离
		// Baseline = slot center minus (top+bottom)/2 of the font metrics, which centers the glyph
		// box on the avatar's midline.
		int textY = (int) (top + IMAGEHEIGHT / 2 + IMAGEMARGE - top1 / 2 - bottom1 / 2);
		canvas.drawText(content, x, textY, paint);
		// The round bitmap is created anew on every draw, so it is freed right after use.
		bitmapCut.recycle();
	}

	/**
	 * Nothing is cached between draws, so there is nothing to clear.
	 */
	@Override
	public void clearCaches() {
	}
}
