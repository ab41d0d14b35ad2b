// Stands in for com.totyu.lib.view.OnRefreshListener (totyu library): a pull-to-refresh list asks for new data.
package com.totyu.lib.view;

public interface OnRefreshListener {
    void onRefresh(boolean... isRefresh);
}
