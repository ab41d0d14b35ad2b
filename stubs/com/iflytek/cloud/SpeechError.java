// Stands in for com.iflytek.cloud.SpeechError (iFlytek MSC speech SDK): an error code and its text.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode) {
        super(errorCode == ErrorCode.ERROR_COMPONENT_NOT_INSTALLED ? "没有安装语音组件" : "语音服务出错");
        this.errorCode = errorCode;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + "，错误码：" + errorCode : getMessage();
    }

    @Override
    public String toString() {
        return getPlainDescription(true);
    }
}
