// Stand-in for com.aliyun.player.AliPlayer (Aliyun player SDK): a player of one source.
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;

public interface AliPlayer extends IPlayer {
    void setDataSource(UrlSource source);
}
