/*
 * Streams launch parameters to a Flutter page. register binds an event channel on the given
 * engine, with a handler that holds the column id. When the Dart side starts listening, onListen
 * emits one JSON string carrying that id and the sid from the common base params. Each register
 * call replaces the static channel and its handler.
 */
package com.tallalia.webview.political.ui;

import android.content.Context;

import com.founder.common.util.Logger;
import com.tallalia.webview.common.CommonParams;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

//原生将参数发往flutter端页面的类
public class NativePostChannel implements EventChannel.StreamHandler {
    public static String channelName = "com.founder/native_post";
    static EventChannel channel;
    private Context context;
    private String columnId;

    /**
     * Private, so register is the only way to create a handler.
     */
    private NativePostChannel(Context context, String columnId) {
        this.context = context;
        this.columnId=columnId;
    }

    public static void register(FlutterEngine flutterEngine, Context context,String columnId) {
        channel = new EventChannel(flutterEngine.getDartExecutor(), channelName);
        NativePostChannel methodCallHandler = new NativePostChannel(context,columnId);
        channel.setStreamHandler(methodCallHandler);
    }

    @Override
    public void onListen(Object o, EventChannel.EventSink eventSink) {
        // Uses the same toString-then-parse route as NativeGetChannel. On a JSONException nothing
        // is emitted, and the listener stays open without data.
        HashMap<String, String> paramterMap = new HashMap<String, String>();
        paramterMap.put("cid", columnId);
        paramterMap.put("sid", CommonParams.getBaseParams().get("sid"));
        try {
            JSONObject object = new JSONObject(paramterMap.toString());
            eventSink.success(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel(Object o) {
        Logger.d("FlutterPluginCounter", "FlutterPluginCounter:onCancel");
    }
}
