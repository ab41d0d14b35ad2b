/*
 * Shows the page named by the "url" intent extra in a WebView, with a title bar tinted by the
 * theme color stored in preferences, and lets the user share that page. After each page load, the
 * page gets SetConfig with user, session and device id if its host matches the starting URL's
 * host. An injected script then reads the src of the element with id "paper" and passes it through
 * the HTMLOUT bridge into imgUrl, while the chrome client keeps the latest page title in mTitle.
 * The share button opens a bottom dialog whose items all go to one click listener, which shares
 * mTitle, fine_Url and imgUrl as the last callbacks left them.
 */
package com.tallalia.webview.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tallalia.webview.R;
import com.tallalia.webview.adapter.SharePage;
import com.tallalia.webview.app.BaseActivity;
import com.tallalia.webview.app.ShareNewsActivity;
import com.tallalia.webview.common.AppContents;
import com.tallalia.webview.util.CommonMethod;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.ScreenUtils;

import org.json.JSONObject;

public class WebviewNewspaper extends BaseActivity{
	private WebView mWebview;
	private ImageButton back;
	private ImageButton share;
	private String mUrl;
	private String fine_Url;
	private String mTitle;
	private Dialog dialog;
	private boolean isConnectNet;
	private SharedPreferences settings;
	private String themeColor;
	private RelativeLayout titleBg;
	private String imgUrl;
	private String configHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.digital_newspaper_detail);

		mUrl = getIntent().getStringExtra("url");
		// Taken once from the starting URL, so a later navigation gets SetConfig only while it
		// stays on this same host.
		configHost = Uri.parse(mUrl).getHost();

		if(mUrl.contains("?")){
			int index = mUrl.indexOf("?");
			fine_Url = mUrl.substring(0,index);
		}else{
			fine_Url = mUrl;
		}

		settings = getSharedPreferences("PrefsFile", 0);
		// The default "#e76414" applies when no theme color was saved.
		themeColor = settings.getString("ThemeColor", "#e76414");

		View layoutAll = (View)findViewById(R.id.layout_All);
		ScreenUtils.setTranslucentStatus(WebviewNewspaper.this,layoutAll,themeColor);
		isConnectNet = NetworkUtils.isConnected(this);

        // initView must run first because initWebView uses the mWebview it finds.
        initView();
        initWebView();
	}
	
	private void initView(){
        titleBg = (RelativeLayout)findViewById(R.id.title);
        // Color.parseColor throws IllegalArgumentException if the stored string is not a color it
        // can parse.
        titleBg.setBackgroundColor(Color.parseColor(themeColor));
		back = (ImageButton) findViewById(R.id.back_newspaper);
		back.setOnClickListener(clickListener);
		share = (ImageButton) findViewById(R.id.share_newspaper);
		share.setOnClickListener(clickListener);
		mWebview = (WebView) findViewById(R.id.webview_newspaper);
	}
	
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	public void initWebView() {
		WebSettings settings = mWebview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDefaultTextEncodingName("utf-8");
		mWebview.loadUrl(mUrl);
		mWebview.setWebViewClient(client);
		mWebview.setWebChromeClient(chromeClient);
		// Registered under the name HTMLOUT; the script injected in onPageFinished calls
		// someCallback to store the image source in imgUrl.
		mWebview.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void someCallback(String jsResult){     
				imgUrl = jsResult;
			} 
		}, "HTMLOUT");
	}
	
	private WebViewClient client = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			mUrl = url;
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// SetConfig is sent before the image script, and only for pages on the starting host.
			if (isConfigHost(url)) {
				setVoteConfig();
			}
			// If the page has no element with id "paper", reading src on null throws inside the
			// script, the callback is never reached and imgUrl keeps its earlier value.
			mWebview.loadUrl("javascript:(function()" +
			        "{var resultSrc=document.getElementById(\"paper\").src;" +
			            "window.HTMLOUT.someCallback(resultSrc);})();");
		}
	};

	private WebChromeClient chromeClient =new WebChromeClient() {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			// Until the first title arrives mTitle is null, and the share paths pass it along as
			// null.
			mTitle = title;
		}
	};
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// One listener serves the title-bar buttons and the dialog items; the dialog cases
			// only fire from views wired in showDialog, so dialog is set whenever they run.
			switch (view.getId()) {
			case R.id.back_newspaper:
				finish();
				break;
				
			case R.id.share_newspaper:
				showDialog();
				break;
				
			case R.id.shut_quit:
				dialog.dismiss();
				break;
				
			case R.id.hweixin_click:
                dialog.dismiss();
				// Unlike the other three SharePage targets, this one passes null as the second
				// argument instead of mTitle.
				SharePage share_wx = new SharePage(WebviewNewspaper.this, null, mTitle, fine_Url, imgUrl, 0,"0");
				share_wx.sharewx();	
				break;
				
			case R.id.hweixin_penyou:
                dialog.dismiss();
				SharePage share_wxCircle = new SharePage(WebviewNewspaper.this, mTitle, mTitle, fine_Url, imgUrl, 0, "0");
				share_wxCircle.sharewxcircle();	
				break;
				
			case R.id.hqq_haoyou:
                dialog.dismiss();
				SharePage share_qq = new SharePage(WebviewNewspaper.this, mTitle, mTitle, fine_Url, imgUrl, 0, "0");
				share_qq.shareqq();	
				break;
				
			case R.id.hkongjian_qq:
                dialog.dismiss();
				SharePage share_qZone = new SharePage(WebviewNewspaper.this, mTitle, mTitle, fine_Url, imgUrl, 0, "0");
				share_qZone.shareqzone();	
				break;
				
			case R.id.hsina_weibo:
                dialog.dismiss();
				// These two routes open ShareNewsActivity with the same extras and differ only in
				// SHARE_ADDRESS, 0 here and 1 in the next case.
				Intent intent = new Intent();
				intent.setClass(WebviewNewspaper.this, ShareNewsActivity.class);
				intent.putExtra("NEWS_ADDRESS", fine_Url);
				intent.putExtra("SHARE_ADDRESS", 0);
				intent.putExtra("NEWS_CONTENTS", mTitle);
				intent.putExtra("PHOTO_NEWS_URL", imgUrl);
				startActivity(intent);					
				break;
				
			case R.id.hweibo_tunxun:
                dialog.dismiss();
				Intent intent_tencent = new Intent();
				intent_tencent.setClass(WebviewNewspaper.this, ShareNewsActivity.class);
				intent_tencent.putExtra("NEWS_ADDRESS", fine_Url);
				intent_tencent.putExtra("SHARE_ADDRESS", 1);
				intent_tencent.putExtra("NEWS_CONTENTS", mTitle);
				intent_tencent.putExtra("PHOTO_NEWS_URL", imgUrl);
				startActivity(intent_tencent);					
				break;
			}
		}
	};
	
	/**
	 * Each call builds a new dialog and replaces the dialog field, then wires every item to
	 * clickListener after show, once the dialog's views exist.
	 */
	public void showDialog(){
		View view = getLayoutInflater().inflate(R.layout.fenxiang, null);
		dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Offsetting the window by the full display height pushes it down to the bottom edge, with
		// full width and content height.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Applies the changed attributes to the dialog's window.
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();					
		
		ImageView shut = (ImageView) dialog.findViewById(R.id.shut_quit);
		shut.setOnClickListener(clickListener);
		RelativeLayout weixin_item = (RelativeLayout) dialog.findViewById(R.id.hweixin_click);
		weixin_item.setOnClickListener(clickListener);
		RelativeLayout weixin_quan = (RelativeLayout) dialog.findViewById(R.id.hweixin_penyou);
		weixin_quan.setOnClickListener(clickListener);
		RelativeLayout qqitem_haoyou = (RelativeLayout) dialog.findViewById(R.id.hqq_haoyou);
		qqitem_haoyou.setOnClickListener(clickListener);
		RelativeLayout qq_space = (RelativeLayout) dialog.findViewById(R.id.hkongjian_qq);
		qq_space.setOnClickListener(clickListener);
		RelativeLayout weibo_sina = (RelativeLayout) dialog.findViewById(R.id.hsina_weibo);
		weibo_sina.setOnClickListener(clickListener);
		RelativeLayout weibo_tlun = (RelativeLayout) dialog.findViewById(R.id.hweibo_tunxun);
		weibo_tlun.setOnClickListener(clickListener);
	}

	private boolean isConfigHost(String url) {
		// False when there is no starting host or no URL, and also when the URL has no host, as
		// with "about:blank".
		if (configHost == null || url == null) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		// The compare ignores case, so "Example.com" matches "example.com".
		return host != null && host.equalsIgnoreCase(configHost);
	}

	//    JS配置信息
    private void setVoteConfig() {
        // String.valueOf turns a null user name into the text "null", and the same goes for the
        // session and device id below.
        String strUser = String.valueOf(AppContents.getUserInfo().getUserName());
        String strSession = AppContents.getUserInfo().getSessionId();
        String strDeviceId = CommonMethod.getDeviceId(this);
        // values are passed as escaped JS string literals
        mWebview.loadUrl("javascript:SetConfig("+JSONObject.quote(strUser)+","+JSONObject.quote(String.valueOf(strSession))+","+JSONObject.quote(String.valueOf(strDeviceId))+")");
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Forwards the activity's resume and pause to the WebView so the page pauses and resumes
		// with the screen.
		mWebview.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mWebview.onPause();
	}

	@Override
	protected void onDestroy() {
		// Releases the page, its script interface and the reference back to this activity.
		mWebview.destroy();
		// The WebView is destroyed before the activity's own teardown runs.
		super.onDestroy();
	}

}
