/*
 * Holder type with no fields, serving as the binder's target type.
 */
package com.tallalia.webview.political.adapter;

class SearchPoliticalAdapter$ViewHolder {
}
