// Stands in for com.iflytek.cloud.RecognizerResult (iFlytek MSC speech SDK): recognised text.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String result;

    public RecognizerResult(String result) {
        this.result = result;
    }

    public String getResultString() {
        return result;
    }
}
