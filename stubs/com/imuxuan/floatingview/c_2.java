// Stand-in for com.imuxuan.floatingview.MagnetViewListener (FloatingView library, shrunk name c_2): told of a tap.
package com.imuxuan.floatingview;

public interface c_2 {
    void a(FloatingMagnetView magnetView);
}
