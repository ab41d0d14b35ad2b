// Stands in for com.baidu.ar.photo.PhotoCallback (Baidu DuMix AR SDK): the result of taking a picture.
package com.baidu.ar.photo;

public interface PhotoCallback {
    void onPictureTake(boolean success, String path);
}
