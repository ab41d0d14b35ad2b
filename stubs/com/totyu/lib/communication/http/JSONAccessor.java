// Stands in for com.totyu.lib.communication.http.JSONAccessor (totyu HTTP library): JSON in and out, with Gson.
package com.totyu.lib.communication.http;

import android.content.Context;

import com.google.gson.Gson;

public class JSONAccessor extends HttpAccessor {
    private final Gson gson = new Gson();

    public JSONAccessor(Context context, int method) {
        super(context, method);
    }

    @Override
    protected String contentType() {
        return "application/json; charset=UTF-8";
    }

    @Override
    protected String encode(Object arg) {
        return gson.toJson(arg);
    }

    @Override
    protected <T> T decode(String text, Class<T> returnType) {
        return gson.fromJson(text, returnType);
    }
}
