// Stands in for com.dm.mdstream.MdStream (MdStream news-stream SDK): its setup. The stream's own server is not
// reachable, so it keeps only the details class that a tap in a stream list opens; the pages come from StreamPageUtils.
package com.dm.mdstream;

import android.app.Activity;
import android.content.Context;

import com.dm.mdstream.bridge.model.ShareChannel;
import com.dm.mdstream.internal.ShareCallBack;

public class MdStream {
    /** The app's details page, which gets the tapped item's page as the extra "detailsH5Url". */
    public static Class<? extends Activity> detailsActivityClass;

    private MdStream() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder context(Context c) {
            return this;
        }

        public Builder userId(String id) {
            return this;
        }

        public Builder loggable(boolean loggable) {
            return this;
        }

        public Builder appKey(String key) {
            return this;
        }

        public Builder actionBarConfig(ActionBarConfig config) {
            return this;
        }

        public Builder streamDetailsActivityClass(Class<? extends Activity> cls) {
            detailsActivityClass = cls;
            return this;
        }

        public Builder supportShareChannels(ShareChannel... channels) {
            return this;
        }

        public Builder shareCallBack(ShareCallBack callBack) {
            return this;
        }

        public MdStream build() {
            return new MdStream();
        }
    }
}
