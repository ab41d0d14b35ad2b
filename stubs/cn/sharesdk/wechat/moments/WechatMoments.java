// Stands in for cn.sharesdk.wechat.moments.WechatMoments (ShareSDK platform WechatMoments): signs in and shares nothing, see Platform.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super("com.tencent.mm");
    }

    @Override
    public String getName() {
        return NAME;
    }
}
