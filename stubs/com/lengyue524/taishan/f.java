// Stand-in for the Taishan image compression library's entry and builder (shrunk name f): scales the picture down to its
// level's longest side and JPEG-compresses it with Bitmap.compress.
package com.lengyue524.taishan;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

import rx.Observable;

public class f {
    private a_2 source;
    private int level = 3;

    /** new compression request */
    public static f c() {
        return new f();
    }

    /** load(source) */
    public f d(a_2 source) {
        this.source = source;
        return this;
    }

    /** level: 1 keeps most, 3 compresses most */
    public f e(int level) {
        this.level = level;
        return this;
    }

    /** the compressed JPEG bytes, made when subscribed */
    public Observable<byte[]> b() {
        return Observable.fromCallable(new Callable<byte[]>() {
            @Override
            public byte[] call() {
                Bitmap bitmap = source.bitmap;
                int maxSide = level >= 3 ? 1280 : level == 2 ? 1920 : Integer.MAX_VALUE;
                int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
                if (longest > maxSide) {
                    float scale = maxSide / (float) longest;
                    bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                            Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, level >= 3 ? 60 : level == 2 ? 75 : 90, out);
                return out.toByteArray();
            }
        });
    }
}
