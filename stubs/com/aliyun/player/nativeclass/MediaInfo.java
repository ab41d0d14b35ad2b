// Stand-in for com.aliyun.player.nativeclass.MediaInfo (Aliyun player SDK): the prepared media's duration in ms.
package com.aliyun.player.nativeclass;

public class MediaInfo {
    private final int duration;

    public MediaInfo(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }
}
