// Stands in for com.baidu.ar.record.RecordCallback (Baidu DuMix AR SDK): recording progress and result.
package com.baidu.ar.record;

public interface RecordCallback {
    void onRecorderStart(boolean success);

    void onRecorderProcess(int process);

    void onRecorderComplete(boolean success, String path);
}
