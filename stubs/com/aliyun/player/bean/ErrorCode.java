// Stand-in for com.aliyun.player.bean.ErrorCode (Aliyun player SDK): the error codes the app tells apart.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN, ERROR_LOADING_TIMEOUT, ERROR_DATASOURCE_EMPTYURL
}
