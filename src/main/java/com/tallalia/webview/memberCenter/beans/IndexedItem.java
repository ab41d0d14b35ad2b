/*
 * Supplies the section key that a list item is grouped and indexed under.
 */
package com.tallalia.webview.memberCenter.beans;

public interface IndexedItem {
    String getIndex();
}
