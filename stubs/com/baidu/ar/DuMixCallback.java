// Stands in for com.baidu.ar.DuMixCallback (Baidu DuMix AR SDK): engine setup and case callbacks.
package com.baidu.ar;

public interface DuMixCallback {
    void onSetup(boolean success, DuMixInput input, DuMixOutput output);

    void onCaseCreate(boolean success, String caseId, String message);

    void onCaseDestroy();

    void onRelease();

    void onError(DuMixErrorType type, String caseId, String message);
}
