/*
 * Pager adapter that pairs each title in tabs with the fragment at the same index in liframe. The
 * page count comes from tabs, so liframe needs at least as many entries. resu clears the very
 * lists passed to the constructor, since they are stored without copying, and then tells the pager
 * to refresh.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> liframe;//每个界面的集合
    private List<String> tabs;//每个界面显示文字的集合


    public MyAdapter(FragmentManager fm, List<String> tabs, List<Fragment> liframe) {
        super(fm);
        this.tabs = tabs;
        this.liframe = liframe;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside tabs. For example, position 5 with 3 tabs returns
        // title 2.
        return tabs.get(position % tabs.size());
    }

    @Override
    public Fragment getItem(int position) {
        return liframe.get(position);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    void resu() {
        tabs.clear();
        liframe.clear();
        this.notifyDataSetChanged();
    }
}
