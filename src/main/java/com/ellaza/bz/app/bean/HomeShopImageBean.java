package com.ellaza.bz.app.bean;

import java.io.Serializable;

public class HomeShopImageBean implements Serializable {
}
