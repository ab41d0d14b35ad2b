/*
 * Binds nine views of the discussion edit layout to TopicDiscussDetailChangeActivity. Four of them
 * (detailSureTv, detailUrlIv, detailNameRb, detailBackIv) also get debounced click listeners that
 * all call the activity's lowercase onClick. The constructor needs every id present with a
 * matching class, and unbind() reverses everything once.
 */
package com.tallalia.webview.topicPlus.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class TopicDiscussDetailChangeActivity_ViewBinding implements Unbinder {
	/**
	 * The bound activity; set in the constructor and nulled by unbind(), which uses that null to
	 * reject a second call.
	 */
	private TopicDiscussDetailChangeActivity target;

	// Views with click listeners, kept so unbind() can detach them
	private View detailSureTvView;
	private View detailUrlIvView;
	private View detailNameRbView;
	private View detailBackIvView;

	/**
	 * Lookups are required: a missing id or a class mismatch throws IllegalStateException naming
	 * the field.
	 */
	public TopicDiscussDetailChangeActivity_ViewBinding(
			TopicDiscussDetailChangeActivity target, View source) {
		this.target = target;

		View view;
		target.detailTitleTv = Utils.findRequiredViewAsType(source,
				R.id.discuss_change_title_tv, "field 'detailTitleTv'",
				TextView.class);
		// Bound as an EditText, so the activity can read and edit the content typed into this
		// view.
		target.detailContentTv = Utils.findRequiredViewAsType(source,
				R.id.discuss_change_content_et, "field 'detailContentTv'",
				EditText.class);
		target.detailHomeTitleTv = Utils.findRequiredViewAsType(source,
				R.id.tv_home_title, "field 'detailHomeTitleTv'",
				TextView.class);
		// detailSureTv is bound to the img_right_galley id; its clicks, like the other three, go
		// to onClick, which must branch on the view id.
		view = Utils.findRequiredView(source, R.id.img_right_galley,
				"field 'detailSureTv' and method 'onClick'");
		target.detailSureTv = Utils.castView(view,
				R.id.img_right_galley, "field 'detailSureTv'",
				TextView.class);
		detailSureTvView = view;
		view
		.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.discuss_change_url_iv,
				"field 'detailUrlIv' and method 'onClick'");
		target.detailUrlIv = Utils.castView(view,
				R.id.discuss_change_url_iv, "field 'detailUrlIv'",
				ImageView.class);
		detailUrlIvView = view;
		view
		.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		target.detailUrlRv = Utils.findRequiredViewAsType(source,
				R.id.discuss_change_url_rv, "field 'detailUrlRv'",
				RecyclerView.class);
		// For a RadioButton the platform updates the checked state before the click listener runs,
		// so onClick already sees the new state.
		view = Utils.findRequiredView(source, R.id.discuss_change_name_rb,
				"field 'detailNameRb' and method 'onClick'");
		target.detailNameRb = Utils.castView(view,
				R.id.discuss_change_name_rb, "field 'detailNameRb'",
				RadioButton.class);
		detailNameRbView = view;
		view
		.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		// A plain View with no cast and no listener.
		target.detailLineV = Utils.findRequiredView(source,
				R.id.discuss_change_lines_v, "field 'detailLineV'");
		view = Utils.findRequiredView(source, R.id.img_left_back,
				"field 'detailBackIv' and method 'onClick'");
		target.detailBackIv = Utils.castView(view,
				R.id.img_left_back, "field 'detailBackIv'",
				ImageView.class);
		detailBackIvView = view;
		view
		.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
	}

	/**
	 * After this call the activity's bound fields are null, so any later use of them there throws
	 * NullPointerException.
	 */
	@Override
	public void unbind() {
		TopicDiscussDetailChangeActivity target = this.target;
		// target is null only after an earlier unbind(), so calling twice throws here.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.detailTitleTv = null;
		target.detailContentTv = null;
		target.detailHomeTitleTv = null;
		target.detailSureTv = null;
		target.detailUrlIv = null;
		target.detailUrlRv = null;
		target.detailNameRb = null;
		target.detailLineV = null;
		target.detailBackIv = null;

		// Listeners are removed through the saved references because the activity fields were just
		// nulled; this also frees each listener's captured reference to the activity.
		detailSureTvView.setOnClickListener(null);
		detailSureTvView = null;
		detailUrlIvView.setOnClickListener(null);
		detailUrlIvView = null;
		detailNameRbView.setOnClickListener(null);
		detailNameRbView = null;
		detailBackIvView.setOnClickListener(null);
		detailBackIvView = null;
	}
}
