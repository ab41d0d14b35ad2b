// Stands in for cn.sharesdk.framework.PlatformDb (ShareSDK): the signed-in account of a platform; never signed in here.
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }
}
