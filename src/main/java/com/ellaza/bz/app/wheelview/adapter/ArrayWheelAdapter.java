package com.ellaza.bz.app.wheelview.adapter;

import android.content.Context;

import java.util.List;

/**
 * The simple Array wheel adapter
 * 
 * @param <T>
 *            the element type
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
   
    // items
    private List mData;
    
    /**
     * Constructor
     * @param context the current context
     * @param mData the items
     */
    public ArrayWheelAdapter(Context context, List mData) {
        super(context);
        
        this.mData = mData;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Indexes outside 0..size-1 return null instead of throwing.
        if (index >= 0 && index < mData.size()) {
            T item = (T) mData.get(index);
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            // Items that are not CharSequence are shown through toString().
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // Read from the list on every call, so changes to that list show up here.
        return mData.size();
    }
}
