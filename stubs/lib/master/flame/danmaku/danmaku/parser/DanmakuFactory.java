/*
 * Plain stand-in for DanmakuFlameMaster's DanmakuFactory (served by no registry), written for this app. Makes comment items of the known types.
 */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    public static DanmakuFactory create() {
        return new DanmakuFactory();
    }

    /** A new item of the type, or null for an unknown type (as the library answers). */
    public BaseDanmaku createDanmaku(int type) {
        switch (type) {
            case BaseDanmaku.TYPE_SCROLL_RL:
            case BaseDanmaku.TYPE_SCROLL_LR:
            case BaseDanmaku.TYPE_FIX_TOP:
            case BaseDanmaku.TYPE_FIX_BOTTOM:
            case BaseDanmaku.TYPE_SPECIAL:
                return new BaseDanmaku(type);
            default:
                return null;
        }
    }
}
