/*
 * Receives the result of the write-storage permission request. When the permission is granted, it
 * points the fragment at the collect provider and merges local favourites into the list already
 * holding server rows, the same steps getNewData takes when the permission is already present.
 * When it is denied, the host activity prompts the user to open the settings.
 */
package com.tallalia.webview.memberCenter.ui.fragments;

import android.content.Intent;

import com.tallalia.webview.R;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.PermissionActivity;
import com.tallalia.webview.provider.CollectProvider;

class PermissionRequestCallback implements PermissionActivity.PermissionCallback{

    final PermissionDialogCallback dialogCallback;

    PermissionRequestCallback(PermissionDialogCallback dialogCallback){
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void onGranted() {
        // The URI is set on the host intent and read back, so collectUri is ready before
        // applyCollectList queries the provider.
        Intent intent = dialogCallback.fragment.activity.getIntent();
        intent.setData(CollectProvider.contentUri);
        intent.setAction(Intent.ACTION_PICK);

        dialogCallback.fragment.collectUri = intent.getData();

        // The merge removes local rows that duplicate the server rows already in the fragment's
        // dataList.
        dialogCallback.fragment.applyCollectList(dialogCallback.list);
    }

    @Override
    public void onDenied() {
        ((BaseActivity) dialogCallback.fragment.activity).onPermissionsGoSetting(dialogCallback.fragment.getResources().getString(R.string.permission_write_collect_hint));
    }
}
