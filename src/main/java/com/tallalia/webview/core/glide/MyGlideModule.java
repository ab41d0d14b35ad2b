package com.tallalia.webview.core.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.x.f;

public class MyGlideModule implements com.bumptech.glide.i.b_2 {

    @Override
    public void a(Context context, com.bumptech.glide.b_2 builder) {
        // The size argument is 100 * 1024 * 1024 = 104,857,600 bytes.
        builder.b(new f(context, 100 * 1024 * 1024));
    }

    @Override
    public void b(Context context, Glide glide, Registry registry) {
    }
}
