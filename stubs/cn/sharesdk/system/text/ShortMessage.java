// Stands in for cn.sharesdk.system.text.ShortMessage (ShareSDK platform ShortMessage): signs in and shares nothing, see Platform.
package cn.sharesdk.system.text;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {
    public static final String NAME = "ShortMessage";

    public ShortMessage() {
        super(null);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
