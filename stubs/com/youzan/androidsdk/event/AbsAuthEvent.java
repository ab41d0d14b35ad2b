// Stands in for com.youzan.androidsdk.event.AbsAuthEvent (Youzan shop SDK): the shop page asks for a login.
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent extends Event {
    public abstract void call(Context context, boolean isAlreadyAuthed);
}
