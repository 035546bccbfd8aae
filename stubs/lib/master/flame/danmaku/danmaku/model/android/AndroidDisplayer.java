/*
 * Plain stand-in for DanmakuFlameMaster's AndroidDisplayer (served by no registry), written for this app. Only its DisplayerConfig type is used (a parameter of BaseCacheStuffer.drawDanmaku).
 */
package master.flame.danmaku.danmaku.model.android;

public class AndroidDisplayer {
    public static class DisplayerConfig {
    }
}
