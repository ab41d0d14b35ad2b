// Stand-in for com.aliyun.player.nativeclass.PlayerConfig (Aliyun player SDK): the settings the app sets.
// mNetworkTimeout (ms) bounds the wait for prepare; mNetworkRetryCount retries a failed or timed-out prepare.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mNetworkTimeout = 15000;
    public int mNetworkRetryCount = 2;
    public int mStartBufferDuration = 500;
    public int mHighBufferDuration = 3000;
    public int mMaxBufferDuration = 50000;
    public int mMaxDelayTime = 5000;
    public boolean mClearFrameWhenStop;
}
