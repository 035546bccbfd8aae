package com.ellaza.bz.app.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 */
public interface WheelViewAdapter {
   
    /**
     * Gets items count
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Get a View that displays an item in requested state
     * 
     * @param index
     *            the item index
     * @param cachedView
     *            the old view for reusage. May be {@code null}. If not
     *            {@code null} the adapter can reuse it, or ignore it and
     *            create new View instance
     * @param parent
     *            the parent View group that item View will be attached to
     * @return the item View
     */
    public View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * Get a View that displays the empty wheel's item placeholder.
     * 
     * @param cachedView
     *            the old view for reusage. May be {@code null}. If not
     *            {@code null} the adapter can reuse it, or ignore it and
     *            create new View instance
     * @param parent
     *            the parent View group that item View will be attached to
     * @return the empty item View
     */
    public View getEmptyItem(View cachedView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used
     * by this adapter.
     * 
     * @param observer
     *            the observer
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter.
     * 
     * @param observer
     *            the observer
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
