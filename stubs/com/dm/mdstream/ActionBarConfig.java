// Stands in for com.dm.mdstream.ActionBarConfig (MdStream news-stream SDK): how the stream pages' action bar looks;
// the stand-in's pages have no action bar of their own.
package com.dm.mdstream;

import android.graphics.drawable.Drawable;

public class ActionBarConfig {
    public void setShowActionbarTitle(boolean show) {
    }

    public void setUseActionbarShareIcon(boolean use) {
    }

    public void setActionbarBackground(Drawable drawable) {
    }

    public void setActionbarTitleColor(int color) {
    }

    public void setActionbarBackIcon(Drawable drawable) {
    }

    public void setActionbarShareIcon(Drawable drawable) {
    }
}
