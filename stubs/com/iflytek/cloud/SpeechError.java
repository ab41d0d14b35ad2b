// Stands in for com.iflytek.cloud.SpeechError (iFlytek MSC speech SDK): an error code and its text.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode) {
        super(errorCode == ErrorCode.ERROR_COMPONENT_NOT_INSTALLED ? "no speech engine is installed" : "speech error");
        this.errorCode = errorCode;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + " (error code: " + errorCode + ")" : getMessage();
    }

    @Override
    public String toString() {
        return getPlainDescription(true);
    }
}
