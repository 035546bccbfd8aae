package com.ellaza.bz.app;

/**
 * The permission name ends with the app package name, com.ellaza.bz.app.
 */
public final class Manifest { 
    public static final class permission {
        public static final String app="baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.bxs.bz.app";
    }
}
