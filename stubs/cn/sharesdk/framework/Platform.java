// Stands in for cn.sharesdk.framework.Platform (ShareSDK). No platform client or server is reachable: sign-in and
// share answer "cancelled" through the listener, and nothing is ever granted; only a test's own call to
// signInForTest sets the platform user that sign-in answers with.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String clientPackage;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    /** Platform name -> {user id, user fields}, set only by a test's own call. */
    private static final HashMap<String, Object[]> TEST_USERS = new HashMap<>();

    protected Platform(String clientPackage) {
        this.clientPackage = clientPackage;
    }

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    /** True when the platform's own app is installed on the device. */
    public boolean isClientValid() {
        Context context = MobSDK.getContext();
        if (context == null || clientPackage == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    public void SSOSetting(boolean disable) {
    }

    public void removeAccount(boolean removeCookie) {
    }

    /** For tests only: sign-in on the platform of this name answers with this user (null: cancelled again). */
    public static void signInForTest(String platformName, String userId, HashMap<String, Object> fields) {
        if (userId == null) {
            TEST_USERS.remove(platformName);
        } else {
            TEST_USERS.put(platformName, new Object[]{userId, fields});
        }
    }

    @SuppressWarnings("unchecked")
    public void showUser(String account) {
        final Object[] user = TEST_USERS.get(getName());
        final PlatformActionListener l = listener;
        if (user == null || l == null) {
            cancel(ACTION_USER_INFOR);
            return;
        }
        db.userId = (String) user[0];
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, ACTION_USER_INFOR, (HashMap<String, Object>) user[1]);
            }
        });
    }

    /** What a platform was last asked to share; no platform is reachable, so a test reads it here. */
    public static ShareParams lastShared;

    public void share(ShareParams params) {
        lastShared = params;
        cancel(ACTION_SHARE);
    }

    private void cancel(final int action) {
        final PlatformActionListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onCancel(Platform.this, action);
                }
            });
        }
    }

    /** What to share: the fields by their ShareSDK names. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void set(String key, Object value) {
            params.put(key, value);
        }

        public Object get(String key) {
            return params.get(key);
        }

        public void setTitle(String title) {
            set("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            set("titleUrl", titleUrl);
        }

        public void setText(String text) {
            set("text", text);
        }

        public void setUrl(String url) {
            set("url", url);
        }

        public void setImageUrl(String imageUrl) {
            set("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            set("imagePath", imagePath);
        }

        public void setShareType(int shareType) {
            set("shareType", shareType);
        }
    }
}
