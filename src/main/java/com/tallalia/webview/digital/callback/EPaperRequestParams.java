/*
 * Receives how many papers a fresh, non-empty list reply held during loadEPapers.
 */
package com.tallalia.webview.digital.callback;

public interface EPaperRequestParams {

    void onPaperCount(int count);
}
