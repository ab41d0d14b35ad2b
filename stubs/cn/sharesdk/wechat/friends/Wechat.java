// Stands in for cn.sharesdk.wechat.friends.Wechat (ShareSDK platform Wechat): signs in and shares nothing, see Platform.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super("com.tencent.mm");
    }

    @Override
    public String getName() {
        return NAME;
    }
}
