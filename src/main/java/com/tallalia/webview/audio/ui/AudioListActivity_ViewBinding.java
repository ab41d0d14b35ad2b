/*
 * Binds the activity's single required FrameLayout, the container that holds the list fragment,
 * into its field and clears it again in unbind.
 */
package com.tallalia.webview.audio.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class AudioListActivity_ViewBinding implements Unbinder {
	private AudioListActivity target;

	public AudioListActivity_ViewBinding(AudioListActivity target, View source) {
		this.target = target;

		target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
	}

	@Override
	public void unbind() {
		AudioListActivity target = this.target;
		// The reference is cleared before the field, so a second unbind call throws instead of
		// running twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.frameLayout = null;
	}
}
