// Stands in for com.dm.mdstream.bridge.model.ShareChannel (MdStream news-stream SDK): share targets.
package com.dm.mdstream.bridge.model;

public enum ShareChannel {
    QQ, SINA_WEIBO, WECHAT_FRIEND
}
