// Stand-in for com.zzhoujay.richtext.ImageHolder (RichText library): only the ScaleType names the app uses.
package com.zzhoujay.richtext;

public class ImageHolder {
    public enum ScaleType {
        center_inside
    }
}
