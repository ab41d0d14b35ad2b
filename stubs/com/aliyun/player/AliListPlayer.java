// Stand-in for com.aliyun.player.AliListPlayer (Aliyun player SDK): a player over a list of sources named by uid.
package com.aliyun.player;

public interface AliListPlayer extends AliPlayer {
    void addUrl(String url, String uid);

    void moveTo(String uid);

    void setPreloadCount(int count);
}
