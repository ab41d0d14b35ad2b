// Stand-in for a static flag class of the VideoProcessor library (shrunk name g.a_2): b = stop the running processing.
package com.hw.videoprocessor.g;

public class a_2 {
    public static volatile boolean b;
}
