// Stand-in for com.aliyun.player.source.StsInfo (Aliyun player SDK): STS credentials; the app only stores it.
package com.aliyun.player.source;

public class StsInfo {
}
