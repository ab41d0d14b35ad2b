package com.tallalia.webview.ar.cases;

import com.baidu.ar.content.ContentCloud;
import com.baidu.ar.content.IARCaseInfo;

/**
 * Downloads the AR case of a recognized key from the content cloud and reports progress and the
 * loaded case to its callback.
 */
public class ArCaseManager {
    public interface CaseLoadCallback {
        void onProgress(String arKey, int progress);

        void onLoaded(IARCaseInfo arCaseInfo, boolean success);
    }

    CaseLoadCallback callback;

    public void setCallback(CaseLoadCallback callback) {
        this.callback = callback;
    }

    /**
     * The content cloud stand-in holds no cases, so a download ends at once without a case.
     */
    public void download(ContentCloud contentCloud, String arKey) {
        if (callback == null) {
            return;
        }
        callback.onProgress(arKey, 0);
        callback.onLoaded(null, false);
    }

    public void release() {
        callback = null;
    }
}
