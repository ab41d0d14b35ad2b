// Stands in for com.baidu.speech.utils.LogUtil (Baidu speech SDK log helper): writes to the Android log.
package com.baidu.speech.utils;

public class LogUtil {
    public static void e(String msg) {
        android.util.Log.e("BaiduSpeech", msg);
    }
}
