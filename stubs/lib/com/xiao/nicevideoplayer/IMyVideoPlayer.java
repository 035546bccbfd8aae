/*
 * Plain stand-in for the IMyVideoPlayer callback of this app's copy of NiceVideoPlayer (a source
 * module, served by no registry), written for this app: screens and holders that host a player
 * implement it.
 */
package com.xiao.nicevideoplayer;

public interface IMyVideoPlayer {
    void mypause(int state);

    void myClose();
}
