// Stands in for com.dm.mdstream.bridge.model.ShareInfo (MdStream news-stream SDK): what a stream page shares.
package com.dm.mdstream.bridge.model;

public class ShareInfo {
    /** The chosen channel name ("QQ", "sinaWeibo", "wechatFriend"), or null for the app's own share panel. */
    public String sChannel;
    public String shareTitle;
    public String shareImageUrl;
    public String shareWebUrl;
}
