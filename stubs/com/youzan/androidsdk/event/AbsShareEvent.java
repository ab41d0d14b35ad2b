// Stands in for com.youzan.androidsdk.event.AbsShareEvent (Youzan shop SDK): the shop page shares a goods item.
package com.youzan.androidsdk.event;

import android.content.Context;

import com.youzan.androidsdk.model.goods.GoodsShareModel;

public abstract class AbsShareEvent extends Event {
    public abstract void call(Context context, GoodsShareModel goodsShareModel);
}
