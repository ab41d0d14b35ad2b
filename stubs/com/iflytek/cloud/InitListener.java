// Stands in for com.iflytek.cloud.InitListener (iFlytek MSC speech SDK): told the engine's init code.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
