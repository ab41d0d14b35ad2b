// Stand-in for a static flag class of the VideoProcessor library (shrunk name a_2): a = processing is running.
package com.hw.videoprocessor;

public class a_2 {
    public static volatile boolean a;
}
