/*
 * Stand-in for SimpleRatingBar (com.willy.ratingbar), written for this app: the library is not
 * served by any registry here. Holds only what the app calls.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of 5 stars; touching or dragging over it sets the rating in whole stars (from 1). Stars up
 * to the rating show the filled drawable, the rest the empty one.
 */
public class BaseRatingBar extends LinearLayout {
    /**
     * The star count is fixed at five and the XML attributes are not read, while SimpleRatingBar
     * takes the star count, rating and step from the layout.
     */
    private static final int NUM_STARS = 5;

    private float mRating = 0f;
    private Drawable mFilledDrawable;
    private Drawable mEmptyDrawable;
    private OnRatingChangeListener mListener;
    private final ImageView[] mStars = new ImageView[NUM_STARS];

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        mFilledDrawable = context.getResources().getDrawable(android.R.drawable.btn_star_big_on);
        mEmptyDrawable = context.getResources().getDrawable(android.R.drawable.btn_star_big_off);
        for (int i = 0; i < NUM_STARS; i++) {
            ImageView star = new ImageView(context);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mStars[i] = star;
            addView(star, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        refreshStars();
    }

    private void refreshStars() {
        for (int i = 0; i < NUM_STARS; i++) {
            // A fractional rating fills whole stars, rounding up (2.5 shows three full stars),
            // where SimpleRatingBar draws the last star partly filled.
            Drawable d = i < Math.ceil(mRating) ? mFilledDrawable : mEmptyDrawable;
            mStars[i].setImageDrawable(d == null ? null : d.getConstantState() == null ? d
                    : d.getConstantState().newDrawable().mutate());
        }
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float rating, boolean fromUser) {
        if (rating > NUM_STARS) {
            rating = NUM_STARS;
        }
        if (rating < 0) {
            rating = 0;
        }
        if (mRating == rating) {
            return;
        }
        mRating = rating;
        refreshStars();
        if (mListener != null) {
            mListener.onRatingChange(this, mRating, fromUser);
        }
    }

    public float getRating() {
        return mRating;
    }

    public void setFilledDrawableRes(int res) {
        mFilledDrawable = getContext().getResources().getDrawable(res);
        refreshStars();
    }

    public void setEmptyDrawableRes(int res) {
        mEmptyDrawable = getContext().getResources().getDrawable(res);
        refreshStars();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int width = getWidth() - getPaddingLeft() - getPaddingRight();
                if (width <= 0) {
                    return true;
                }
                float x = event.getX() - getPaddingLeft();
                int stars = (int) Math.ceil(x / (width / (float) NUM_STARS));
                setRating(Math.max(1, Math.min(NUM_STARS, stars)), true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }
}
