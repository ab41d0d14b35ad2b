/*
 * Handles the server's reply to removing a cloud-stored favourite. It shows a toast with the
 * outcome. On success it drops the chosen row from the fragment's list, gives the list back to the
 * adapter, and switches to the empty view once nothing remains. It reaches the fragment, its list
 * and its adapter through the option callback that created it, whose position picks the row.
 */
package com.tallalia.webview.memberCenter.ui.fragments;

import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.bean.EventResponse;
import com.tallalia.webview.digital.callback.RequestCallback;

class CollectDeleteCallback implements RequestCallback<EventResponse>{

    /**
     * Gives access to the item listener, and through it to the fragment, and holds the position of
     * the long-pressed row.
     */
    final CollectOptionCallback optionCallback;

    CollectDeleteCallback(CollectOptionCallback optionCallback){
        this.optionCallback = optionCallback;
    }
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(EventResponse data) {
        ToastUtils.show(
                optionCallback.itemListener.fragment.getContext(),
                data.isSuccess() ? optionCallback.itemListener.fragment.getResources().getString(R.string.setting_collect_remove) :
                        optionCallback.itemListener.fragment.getResources().getString(R.string.base_save_fail));

        // A failed reply leaves the list untouched; the toast above is the only feedback.
        if (!data.isSuccess()) {
            return;
        }

        // Removes by index, so it relies on dataList still holding the same rows it had when the
        // menu was opened.
        optionCallback.itemListener.fragment.dataList.remove(optionCallback.position);

        optionCallback.itemListener.fragment.adapter.setData(optionCallback.itemListener.fragment.dataList);
        optionCallback.itemListener.fragment.adapter.notifyDataSetChanged();
        // An emptied list calls showError, which shows the no-data view only while the fragment's
        // refreshing flag is set.
        if (optionCallback.itemListener.fragment.dataList.size() == 0) {
            optionCallback.itemListener.fragment.showError("");
        }
    }

    @Override
    public void onError(EventResponse data) {
        // A transport error gets the same failure toast as an unsuccessful reply.
        ToastUtils.show(
                optionCallback.itemListener.fragment.getContext(),
                optionCallback.itemListener.fragment.getResources().getString(R.string.base_save_fail));
    }
}
