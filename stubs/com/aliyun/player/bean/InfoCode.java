// Stand-in for com.aliyun.player.bean.InfoCode (Aliyun player SDK).
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition, BufferedPosition, CacheSuccess, CacheError
}
