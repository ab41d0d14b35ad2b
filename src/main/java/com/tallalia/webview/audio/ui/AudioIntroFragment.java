/*
 * Shows a column's description in an audio screen fragment. The description and column id come
 * from the argument bundle in handleArguments, and initViews draws the description from that
 * field, so the arguments must be read before the views are initialized. A blank description
 * switches to the error layout, with a resized icon and a no-data hint. Otherwise the text is
 * turned into simple HTML and loaded into a new WebView from the com.tencent.smtt.sdk package,
 * which is placed in the frame layout. Links in that page are not followed, and onDestroy detaches
 * and destroys the WebView; the lazy-load, loading and error hooks are empty.
 */
package com.tallalia.webview.audio.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.common.WebViewCustomClient;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;

public class AudioIntroFragment extends AccountFragment {
	@BindView(R.id.webviewFrameLayout)
	FrameLayout webviewFrameLayout;
	@BindView(R.id.layout_error)
	LinearLayout layout_error;
	@BindView(R.id.view_error_iv)
	ImageView view_error_iv;
	@BindView(R.id.view_error_tv)
	TextView view_error_tv;
	/**
	 * Created anew on each non-blank render; onDestroy reads it to free the page, and it stays
	 * null when only the error layout was shown.
	 */
	private WebView webView;
	private String columnId;
	private String description;
	@Override
	protected int getLayoutId() {
		return R.layout.audio_intro_fragment_layout;
	}

	@Override
	protected void loadDataLazily() {

	}

	@Override
	protected void onVisibleLazy() {

	}

	@Override
	protected void onInvisibleLazy() {

	}

	@Override
	protected void handleArguments(Bundle bundle) {
		// The bundle must not be null; the keys are "description" and "columnID", and missing keys
		// leave the fields null, which renderDescription treats like a blank text.
		description = bundle.getString("description");
		columnId = bundle.getString("columnID");
	}

	@Override
	protected void initViews() {
		renderDescription();
	}

	private void renderDescription() {
		if (StringUtils.isBlank(description)) {
			layout_error.setVisibility(View.VISIBLE);
			webviewFrameLayout.setVisibility(View.GONE);
			LinearLayout.LayoutParams errorLayoutParams = (LinearLayout.LayoutParams) view_error_iv.getLayoutParams();
			// The icon is sized to 110 by 110 dp with a 60 dp top margin, each converted to pixels
			// for the current screen density.
			errorLayoutParams.height = DensityUtils.dip2px(context, 110.0F);
			errorLayoutParams.width = DensityUtils.dip2px(context, 110.0F);
			errorLayoutParams.topMargin = DensityUtils.dip2px(context, 60.0F);
			view_error_iv.setLayoutParams(errorLayoutParams);
			view_error_iv.setImageDrawable(getResources().getDrawable(R.drawable.audio_iintro_nodata_icon));
			layout_error.setGravity(Gravity.CENTER_HORIZONTAL);
			view_error_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			LinearLayout.LayoutParams tvLayoutParams = (LinearLayout.LayoutParams) view_error_tv.getLayoutParams();
			tvLayoutParams.topMargin = DensityUtils.dip2px(context, 10.0F);
			view_error_tv.setLayoutParams(tvLayoutParams);
			view_error_tv.setTextSize(14);
			view_error_tv.setText(getResources().getString(R.string.audio_intro_nodata_hint));

		} else {
			// Clears the frame first so a repeated render replaces the old WebView instead of
			// stacking a second one.
			webviewFrameLayout.removeAllViews();
			webView = new WebView(getContext());
			// Converts plain text to HTML so line breaks and repeated spaces are not collapsed.
			// Example: "a  b\nc" becomes "a&nbsp&nbspb<br>c". The converted text replaces
			// description.
			String withBreaks = description.replaceAll("\n", "<br>");
			// Because "\n" is replaced before "\r", a Windows line end "a\r\nb" ends up as
			// "a&nbsp<br>b".
			String withSpaces = withBreaks.replaceAll("\r", "&nbsp");
			description = withSpaces.replaceAll(" ", "&nbsp");
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			webView.setLayoutParams(layoutParams);
			// The empty base URL and the utf-8 encoding let the HTML string render directly, with
			// non-ASCII text intact.
			webView.loadDataWithBaseURL("", description, "text/html", "utf-8", null);
			webviewFrameLayout.setVisibility(View.VISIBLE);
			webviewFrameLayout.addView(webView);
			webView.setWebViewClient(new AudioIntroWebViewClient());
		}
	}

	@Override
	public void onDestroy() {
		// The WebView is removed from its parent before destroy, so the view tree no longer holds
		// a destroyed view; it is then nulled so a later call skips this block.
		if (webView != null) {
			ViewGroup parent = (ViewGroup) webView.getParent();
			if (parent != null) {
				parent.removeView(webView);
			}
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

	private class AudioIntroWebViewClient extends WebViewCustomClient {

		/**
		 * Returning true cancels every navigation, so tapping a link in the description keeps the
		 * loaded text on screen.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Waits for the next layout pass after loading, removes the listener first so it runs
			// once, then replaces the WebView's MATCH_PARENT height with the pixel height it was
			// actually laid out at.
			webviewFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new
	            ViewTreeObserver.OnGlobalLayoutListener() {
		            @Override
		            public void onGlobalLayout() {
			            webviewFrameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			            webviewFrameLayout.getHeight();
			            int webHeight = webView.getHeight();
			            ViewGroup.LayoutParams params = webView.getLayoutParams();
			            params.height = webHeight;
			            webView.setLayoutParams(params);
		            }
	            });
		}

		/**
		 * Builds the client with the application context and the fragment's activity reference,
		 * both handed to WebViewCustomClient.
		 */
		private AudioIntroWebViewClient() {
			super(ReaderApplication.getInstace().getApplicationContext(), activity);
		}
	}


	/**
	 * The network, loading and error callbacks required by the base fragment do nothing on this
	 * screen.
	 */
	@Override
	public void showNetError() {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showError(String msg) {

	}
}
