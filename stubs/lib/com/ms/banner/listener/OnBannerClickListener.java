/*
 * Stand-in for the "banner" library (com.ms.banner), written for this app: the library is not
 * served by any registry here. Holds only what the app calls.
 */
package com.ms.banner.listener;

import java.util.List;

public interface OnBannerClickListener {
    void onBannerClick(List datas, int position);
}
