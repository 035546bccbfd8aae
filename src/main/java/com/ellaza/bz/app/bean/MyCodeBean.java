package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 我的二维码（user_QRCode 的 data），整体交给二维码页面
 */
public class MyCodeBean implements Serializable {
}
