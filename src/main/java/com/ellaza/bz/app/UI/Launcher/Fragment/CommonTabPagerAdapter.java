/*
 * Feeds a ViewPager with fragments from one list and tab titles from a second list, matched by
 * position. Being a FragmentStatePagerAdapter, it may remove pages that leave the window and
 * restore them later from saved state.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 顶部标签页的适配器：每个标签一个 Fragment，标签文字为 titles 中对应的一项。
 */
public class CommonTabPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public CommonTabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so getItem is never asked for a position.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A short or null title list is tolerated: with 3 fragments and 2 titles, page 2 gets "".
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }
}
