/*
 * Plain stand-in for DanmakuFlameMaster's IDanmakus (served by no registry), written for this app. A collection of comment items.
 */
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    boolean removeItem(BaseDanmaku item);

    int size();

    boolean isEmpty();

    void clear();
}
