/*
 * Binds the four views of the intro fragment, the web frame, the error layout and its icon and
 * text, by required id lookup and type cast into the fragment's fields. unbind nulls them and can
 * run only once.
 */
package com.tallalia.webview.audio.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class AudioIntroFragment_ViewBinding implements Unbinder {
	private AudioIntroFragment target;

	public AudioIntroFragment_ViewBinding(AudioIntroFragment target, View source) {
		this.target = target;

		target.webviewFrameLayout = Utils.findRequiredViewAsType(source, R.id.webviewFrameLayout, "field 'webviewFrameLayout'", FrameLayout.class);
		target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
		target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
		target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
	}

	@Override
	public void unbind() {
		AudioIntroFragment target = this.target;
		// A second unbind finds target already null and throws, because the reference is cleared
		// before the fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.webviewFrameLayout = null;
		target.layout_error = null;
		target.view_error_iv = null;
		target.view_error_tv = null;
	}
}
