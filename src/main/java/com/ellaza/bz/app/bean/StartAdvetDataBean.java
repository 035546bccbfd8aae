package com.ellaza.bz.app.bean;

import java.io.Serializable;

public class StartAdvetDataBean implements Serializable {
}
