package com.ellaza.bz.app.wheelview;

/**
 * Wheel clicked listener interface. Listener is called when an item of wheel
 * menu clicked
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when wheel item clicked
     * 
     * @param wheel
     *            the wheel view
     * @param itemIndex
     *            the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
