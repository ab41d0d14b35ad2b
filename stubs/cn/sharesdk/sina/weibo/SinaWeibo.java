// Stands in for cn.sharesdk.sina.weibo.SinaWeibo (ShareSDK platform SinaWeibo): signs in and shares nothing, see Platform.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super("com.sina.weibo");
    }

    @Override
    public String getName() {
        return NAME;
    }
}
