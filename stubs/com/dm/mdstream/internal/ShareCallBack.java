// Stands in for com.dm.mdstream.internal.ShareCallBack (MdStream news-stream SDK): a stream page asks the app to share.
package com.dm.mdstream.internal;

import com.dm.mdstream.bridge.model.ShareInfo;
import com.dm.mdstream.ui.ActivityContext;

public interface ShareCallBack {
    void onShare(ActivityContext activityContext, ShareInfo shareInfo);
}
