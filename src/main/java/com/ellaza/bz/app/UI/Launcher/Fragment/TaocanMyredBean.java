package com.ellaza.bz.app.UI.Launcher.Fragment;

/**
 * 红包
 */
public class TaocanMyredBean {
}
