// Stand-in for a static flag class of the VideoProcessor library (shrunk name c_2): a = processing was cancelled.
package com.hw.videoprocessor;

public class c_2 {
    public static volatile boolean a;
}
