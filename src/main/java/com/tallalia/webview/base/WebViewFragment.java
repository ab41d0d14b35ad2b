/*
 * Hosts an X5 WebView, which is built and configured in initViews and paused and resumed with the
 * fragment. It also answers file-input requests from the page. The chrome client hands over a
 * single-Uri callback or a Uri-array callback, and openFileChooser then asks the host activity,
 * which must be a PermissionActivity, for storage and camera permission. On grant it launches a
 * chooser that offers a content picker plus camera, video and audio capture under request code
 * 10000. onActivityResult delivers the picked Uris, or the camera file, or null, to whichever
 * callback is pending. After delivery it clears the callback and the camera path so the next
 * request starts fresh.
 */
package com.tallalia.webview.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.common.BaseWebChromeClient;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.ScrollWebViewX5;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public abstract class WebViewFragment extends AccountFragment implements BaseWebChromeClient.FileChooserCallback {
	/**
	 * Pending callback for the single-Uri request path; the array path uses uploadCallback.
	 */
	private ValueCallback<Uri> filePathCallback;
	private ValueCallback<Uri[]> uploadCallback;
	private String acceptType;
	/**
	 * Set each time the camera intent is built, read by handleFileResult as a fallback, and reset
	 * to null after delivery.
	 */
	private String cameraFilePath;

	private Intent createVideoIntent() {
		return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
	}

	private Intent createCameraIntent() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The name comes from a per-second timestamp, for example IMG_<yyyyMMdd_HHmmss>.jpg. Two
		// requests in the same second therefore share one path.
		String fileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
		cameraFilePath = DeviceUtils.getStoragePath(ReaderApplication.getInstace().getApplicationContext()) + "/DCIM/Camera/" + fileName;
		System.out.println("mcamerafilepath:" + cameraFilePath);
		File file = new File(cameraFilePath);
		// An absent file gets its parent folders created; an existing one is deleted. Either way,
		// a file found at this path later must come from the new capture.
		if (!file.exists()) {
			file.getParentFile().mkdirs();
		}else if (file.exists()){
			file.delete();
		}
		// EXTRA_OUTPUT makes the camera write the full image to this path. The result intent may
		// then carry no data, which is why the file fallback exists.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraFilePath)));
		return intent;
	}

	/**
	 * The given intents become extra entries listed alongside the chooser's main intent.
	 */
	private Intent createChooserIntent(Intent... intents) {
		Intent chooser = new Intent(Intent.ACTION_CHOOSER);
		chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
		chooser.putExtra(Intent.EXTRA_TITLE, "文件选择");
		return chooser;
	}

	/**
	 * Builds an openable any-type picker and sets it as the chooser's main intent, next to the
	 * camera, video and audio capture options. Calling this also sets a new cameraFilePath.
	 */
	private Intent createContentIntent() {
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*");
		Intent chooser = createChooserIntent(createCameraIntent(), createVideoIntent(), createAudioIntent());
		chooser.putExtra(Intent.EXTRA_INTENT, i);
		return chooser;
	}

	private Intent createAudioIntent() {
		return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
	}

	public ScrollWebViewX5 webView;

	@Override
	protected void initViews() {
		webView = new ScrollWebViewX5(context);
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		webView.setScrollbarFadingEnabled(false);// 滚动条不自动隐藏
		configureWebSettings();
	}

	/**
	 * 设置WebView
	 */
	@SuppressLint({"NewApi", "SetJavaScriptEnabled"})
	public void configureWebSettings() {
		// Does nothing until initViews has created webView.
		if (webView != null) {
			webView.getSettings().setJavaScriptEnabled(true);// 是否允许执行Java脚本
			webView.getSettings().setSupportZoom(true);// 设置是否支持缩放
			webView.getSettings().setDatabaseEnabled(true);
			webView.getSettings().setDomStorageEnabled(true);
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);

			// Remote debugging is switched on only when the device supports it and the app is
			// built with the debuggable flag.
			if (DeviceUtils.supportsWebContentsDebugging()) {
				if (0 != (getActivity().getApplicationInfo().flags
						& ApplicationInfo.FLAG_DEBUGGABLE)) {
					WebView.setWebContentsDebuggingEnabled(true);
				}
			}

			if (DeviceUtils.supportsMediaPlaybackGesture())
				webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

			webView.getSettings().setDomStorageEnabled(true);// 启用DOM存储API
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 设置页面适配

			webView.getSettings().setLoadWithOverviewMode(true);

			if (DeviceUtils.supportsMixedContentMode()) {
				webView.getSettings().setMixedContentMode(2);
			}
			webView.getSettings().setSavePassword(false);
			// 移除系统注入的JS接口
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
			webView.removeJavascriptInterface("accessibilityTraversal");
			webView.removeJavascriptInterface("accessibility");

			webView.getSettings().setUseWideViewPort(false);
			// Replaces the default user agent with the one built by WebViewHelper.
			webView.getSettings().setUserAgentString(WebViewHelper.getUserAgent());
		}
	}

	/**
	 * 打开文件
	 */
	public void openFileChooser() {
		((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
			@Override
			public void onDenied() {
				Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onPermissionsDenied-");
				// Denial completes whichever callback is pending with null, so the page's file
				// input is not left waiting.
				if (uploadCallback != null) {
					uploadCallback.onReceiveValue(null);
					uploadCallback = null;
				}
				if (filePathCallback != null) {
					filePathCallback.onReceiveValue(null);
					filePathCallback = null;
				}
			}

			@Override
			public void onGranted() {
				Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-superPermission-");
				Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-openChooserFile-acceptType:" + acceptType);

				Intent contentSelectionIntent = createContentIntent();

				// Request code 10000 is what onActivityResult checks for. The content chooser is
				// wrapped once more by Intent.createChooser.
				startActivityForResult(Intent.createChooser(contentSelectionIntent, "文件选择"), 10000);
			}
		}, getResources().getBoolean(R.bool.isAuthorityDenied) ? context.getResources().getString(R.string.storage) : String.format(context.getResources().getString(R.string.storage_denied), getResources().getString(R.string.app_name)), new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA });
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Other request codes are ignored, and nothing is done when no callback is pending.
		if (requestCode == 10000) {
			if (filePathCallback == null && uploadCallback == null) {
				return;
			}

			// Null when the user cancelled or no intent came back; used only for the single-Uri
			// path.
			Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
			// The array callback is served first when set.
			if (uploadCallback != null) {
				// Android 5.0+
				handleFileResult(requestCode, resultCode, intent);
			} else if (filePathCallback != null) {
				Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onActivityResult:" + result);
				filePathCallback.onReceiveValue(result);
				filePathCallback = null;
				// The single-Uri path never falls back to the camera file, but it still clears the
				// path.
				cameraFilePath = null;
			}
		}
	}

	private void handleFileResult(int requestCode, int resultCode, Intent intent) {
		// Repeats the caller's checks so the method returns early when called on its own.
		if (requestCode != 10000) {
			return;
		}

		if (uploadCallback == null) {
			return;
		}
		Uri[] results = null;
		if (resultCode == Activity.RESULT_OK && intent != null) {
			String dataString = intent.getDataString();
			ClipData clipData = null;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				clipData = intent.getClipData();
			}

			// ClipData carries the Uris of a multi-item pick, one array entry per item.
			if (clipData != null && clipData.getItemCount() > 0) {
				results = new Uri[clipData.getItemCount()];
				for (int i = 0; i < clipData.getItemCount(); i++) {
					ClipData.Item item = clipData.getItemAt(i);
					results[i] = item.getUri();
				}
			}

			// When the intent also has a data string, the single parsed Uri replaces the clip
			// list. For example, two clip items plus a data string give a one-element array.
			if (dataString != null) {
				results = new Uri[]{Uri.parse(dataString)};
			}
		}
		// 没有选中结果时回退到拍照文件
		if (results != null) {
			uploadCallback.onReceiveValue(results);
		} else if (!StringUtils.isEmpty(cameraFilePath) && new File(cameraFilePath).exists()) {
			results = new Uri[]{Uri.fromFile(new File(cameraFilePath))};
			uploadCallback.onReceiveValue(results);
		} else {
			uploadCallback.onReceiveValue(null);
		}

		Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onActivityResultAboveL:" +
				Arrays.toString(results));
		Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onActivityResultAboveL-mCameraFilePath:" + cameraFilePath + "," + cameraFilePath.isEmpty() + "," + new File(cameraFilePath).exists());

		// Cleared after delivery so a later result cannot reach a callback that has already been
		// answered.
		uploadCallback = null;
		cameraFilePath = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The fragment's pause and resume are forwarded so the WebView pauses and resumes with it.
		if (webView != null) {
			webView.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (webView != null) {
			webView.onResume();
		}
	}

	@Override
	public void openFileChooserCallBack(ValueCallback<Uri> callback, String acceptType) {
		// Stores the single-Uri callback before the permission check, which completes it later.
		filePathCallback = callback;
		this.acceptType = acceptType;
		openFileChooser();
	}

	@Override
	public boolean openFileChooserCallBackAndroid5(WebView view, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams fileChooserParams) {
		uploadCallback = callback;
		// Only the first accept type is kept, so the array must have at least one entry. Returning
		// true tells the WebView that the callback will be answered.
		this.acceptType = fileChooserParams.getAcceptTypes()[0];
		openFileChooser();
		return true;
	}
}
