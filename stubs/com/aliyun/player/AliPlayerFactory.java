// Stand-in for com.aliyun.player.AliPlayerFactory (Aliyun player SDK): makes players that hand on to android.media.MediaPlayer.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new MediaPlayerAliPlayer(context);
    }

    public static AliListPlayer createAliListPlayer(Context context) {
        return new MediaPlayerAliPlayer(context);
    }
}
