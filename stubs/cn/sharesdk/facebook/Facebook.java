// Stands in for cn.sharesdk.facebook.Facebook (ShareSDK platform Facebook): signs in and shares nothing, see Platform.
package cn.sharesdk.facebook;

import cn.sharesdk.framework.Platform;

public class Facebook extends Platform {
    public static final String NAME = "Facebook";

    public Facebook() {
        super("com.facebook.katana");
    }

    @Override
    public String getName() {
        return NAME;
    }
}
