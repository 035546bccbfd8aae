/*
 * Plain stand-in for DanmakuFlameMaster's DanmakuTimer (served by no registry), written for this app. The play clock handed to DrawHandler.Callback.updateTimer.
 */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;

    public long update(long curr) {
        long d = curr - currMillisecond;
        currMillisecond = curr;
        return d;
    }
}
