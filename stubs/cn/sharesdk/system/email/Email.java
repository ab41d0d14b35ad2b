// Stands in for cn.sharesdk.system.email.Email (ShareSDK platform Email): signs in and shares nothing, see Platform.
package cn.sharesdk.system.email;

import cn.sharesdk.framework.Platform;

public class Email extends Platform {
    public static final String NAME = "Email";

    public Email() {
        super(null);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
