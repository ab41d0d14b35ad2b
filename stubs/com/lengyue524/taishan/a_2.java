// Stand-in for the Bitmap source of the Taishan image compression library (shrunk name a_2).
package com.lengyue524.taishan;

import android.graphics.Bitmap;

public class a_2 {
    final Bitmap bitmap;

    public a_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
