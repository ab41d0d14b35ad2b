// Stands in for com.baidu.ar.content.ContentCloud (Baidu DuMix AR SDK): the AR case store; no store is reachable.
package com.baidu.ar.content;

import android.content.Context;

public class ContentCloud {
    public ContentCloud(Context context) {
    }
}
