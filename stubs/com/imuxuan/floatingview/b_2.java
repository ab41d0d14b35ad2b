// Stand-in for com.imuxuan.floatingview.FloatingView's shrunk name b_2 (FloatingView library): b_2.k() is FloatingView.get().
package com.imuxuan.floatingview;

public class b_2 {
    public static FloatingView k() {
        return FloatingView.get();
    }
}
