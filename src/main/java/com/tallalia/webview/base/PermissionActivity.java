/*
 * Base activity that asks for runtime permissions and reports the outcome to one
 * PermissionCallback. checkPermissions stores the callback and calls onGranted at once when every
 * permission is already held; otherwise it asks PermissionUtil to request them with code RC_PERM.
 * The system result comes back through onRequestPermissionsResult and is passed to PermissionUtil
 * with this activity as listener, whose methods then call onGranted or onDenied.
 * onPermissionsGoSetting offers a dialog that opens the app's settings page.
 */
package com.tallalia.webview.base;

import android.content.Intent;
import android.net.Uri;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.common.PermissionUtil;
import com.tallalia.webview.widget.materialdialogs.DialogAction;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;

import java.util.List;

//权限基类
public abstract class PermissionActivity extends BaseAppCompatActivity implements PermissionUtil.PermissionListener{

    /**
     * Single shared slot: each checkPermissions or setmListener call replaces it, so a request
     * still pending reports to the newest callback. It may be null, and every use checks.
     */
    private PermissionCallback permissionCallback;
    private MaterialDialog goSettingDialog;
    public static final int RE_VIDEO_LIST_FLAG = 126;
    public static final int UPDATE_PERMISSIONS_FLAG = 125;
    public static final int RC_PERM_UTILS = 124;
    public static final int RC_PERM = 123;
    public static final int REQUEST_APP_SETTINGS = 168;

    public interface PermissionCallback{
        void onDenied();
        void onGranted();
    }




    /**
     * 申请权限
     */
    public void checkPermissions(PermissionCallback callback, int rationale, String... perms) {
        this.permissionCallback = callback;
        if (PermissionUtil.hasPermissions(this, perms)) {
            if (permissionCallback != null){
                permissionCallback.onGranted();
            }
        } else {
            PermissionUtil.requestPermissions(this, getString(rationale), RC_PERM, perms);
        }
    }
    /**
     * 申请权限
     */
    public void checkPermissions(PermissionCallback callback, String rationale, String... perms) {
        this.permissionCallback = callback;
        if (PermissionUtil.hasPermissions(this, perms)) {
            if (permissionCallback != null){
                permissionCallback.onGranted();
            }
        } else {
            PermissionUtil.requestPermissions(this, rationale, RC_PERM, perms);
        }
    }



    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsAllGranted() {
        if (permissionCallback != null){
            permissionCallback.onGranted();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (permissionCallback != null){
            permissionCallback.onDenied();
        }
    }

    /**
     * Dismisses any dialog it showed before, so repeated calls leave only one on screen. The
     * dialog is made non-cancelable. Its positive button opens this app's details page in system
     * settings with code REQUEST_APP_SETTINGS, and its negative handler does nothing further.
     */
    public void onPermissionsGoSetting(String msg) {
        if (null != goSettingDialog){
            goSettingDialog.dismiss();
        }

        goSettingDialog = new MaterialDialog.Builder(this)
                .positiveText(getString(R.string.setting))
                .positiveColor(getResources().getColor(R.color.theme_color))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // 通过Intent跳转至应用详情设置界面
                        Intent intentSet = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri
                                .parse("package:" + getPackageName()));
                        intentSet.addCategory(Intent.CATEGORY_DEFAULT);
                        intentSet.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityForResult(intentSet, REQUEST_APP_SETTINGS);
                    }
                }).negativeText(R.string.cancel)
                .negativeColor(getResources().getColor(R.color.theme_color))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override

                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                }).cancelable(false)
                .content(msg)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The super call runs first, then PermissionUtil interprets the grant results with this
        // activity as listener.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults,this);
    }

    /**
     * 在requestPermissions之前调用该方法设置权限申请的回调
     */
    public void setmListener(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

}
