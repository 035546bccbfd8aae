package com.ellaza.bz.app.bean;

import java.io.Serializable;

public class InventoryBean implements Serializable {
}
