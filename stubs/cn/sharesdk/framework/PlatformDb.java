// Stands in for cn.sharesdk.framework.PlatformDb (ShareSDK): the signed-in account of a platform; none unless a test
// set one (Platform.signInForTest).
package cn.sharesdk.framework;

public class PlatformDb {
    String userId;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return null;
    }
}
