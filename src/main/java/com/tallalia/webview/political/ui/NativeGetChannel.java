/*
 * Answers the Dart side's flutterGet2Native call with a fixed two-entry JSON string. It can also
 * push method calls back through the static channel once one is set.
 */
package com.tallalia.webview.political.ui;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeGetChannel implements MethodChannel.MethodCallHandler {
    public static String channelName = "com.founder/native_get";
    static MethodChannel channel;

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {

        // Other method names return without calling result, so that caller gets no reply.
        if (call.method.equals("flutterGet2Native")) {
            HashMap<String, String> paramterMap = new HashMap<>();
            paramterMap.put("para1", "1");
            paramterMap.put("para2", "flutter发起的请求");
            try {
                // Builds the JSON by parsing the map's "{key=value, ...}" text, relying on
                // org.json's lenient tokenizer. On a JSONException the error is only printed and
                // result is never called.
                JSONObject object = new JSONObject(paramterMap.toString());
                result.success(object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public static NativeGetChannel instance = new NativeGetChannel();

    /** Sends a message to the Dart side once a channel is registered; before that nothing is sent. */
    public void sendMessageToChannel(String method, Object arguments) {
        if (channel != null) {
            channel.invokeMethod(method, arguments);
        }
    }
}
