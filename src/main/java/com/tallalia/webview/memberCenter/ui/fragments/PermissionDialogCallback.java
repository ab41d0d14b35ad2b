/*
 * Handles the confirm button of the write-permission dialog shown by getNewData. It asks the host
 * BaseActivity for storage write permission and passes itself to PermissionRequestCallback, which
 * uses this object's fragment and list once the result is known.
 */
package com.tallalia.webview.memberCenter.ui.fragments;

import android.Manifest;

import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.widget.materialdialogs.DialogAction;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;

import java.util.ArrayList;

class PermissionDialogCallback implements MaterialDialog.SingleButtonCallback{

    final MyCollectFragment fragment;
    /**
     * The server rows from the page that triggered the dialog, passed through to applyCollectList.
     */
    final ArrayList list;
    PermissionDialogCallback(MyCollectFragment fragment,
            ArrayList list){
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        ((BaseActivity) fragment.activity).checkPermissions(new PermissionRequestCallback(this), "", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }


}
