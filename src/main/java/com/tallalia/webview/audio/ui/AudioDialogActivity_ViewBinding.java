/*
 * Connects the audio dialog activity's layout to the activity: the constructor looks up every
 * required view by id in the source view, casts it and stores it in the matching target field. For
 * clickable views it also keeps the view privately and installs a DebouncingOnClickListener that
 * forwards the click to the single target.onClick(v), which must tell the buttons apart by the
 * view it receives. unbind reverses this: it nulls every target field, removes every listener and
 * drops the kept views. It can run only once per binding, because a second call finds target
 * already null and throws IllegalStateException.
 */
package com.tallalia.webview.audio.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.RoundImageView;

public class AudioDialogActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the bound activity until unbind; becoming null is what marks this binding as already
	 * cleared.
	 */
	private AudioDialogActivity target;

	/**
	 * Each of these fifteen fields keeps a clickable view solely so that unbind can remove the
	 * listener set on it; views bound without a listener are not kept here.
	 */
	private View leftBackView;
	private View speedDialogTvView;
	private View playerOrderDialogTvView;
	private View leftAudioPlayListBtnView;
	private View lastCheckBtnView;
	private View nextCheckBtnView;
	private View centerPlayBtnView;
	private View audioLikeBtnView;
	private View leftDestailsBtnView;
	private View timingCloseBtnView;
	private View playerOrderDialogImgView;
	private View speedDialogImgView;
	private View shareParentLayoutView;
	private View commentLayoutView;
	private View audioCollectBtnView;

	/**
	 * Every lookup is required: if an id is missing from source, or the view is of another type
	 * than the field, ButterKnife throws, and the quoted description string (field and method
	 * names) is what appears in that error message.
	 */
	public AudioDialogActivity_ViewBinding(final AudioDialogActivity target, View source) {
		this.target = target;

		// One local is reused for each clickable view: it is found, cast into the target field,
		// remembered in its private field, then given a listener.
		View view;
		view = Utils.findRequiredView(source, R.id.speed_dialog_tv, "field 'speed_dialog_tv' and method 'onClick'");
		target.speed_dialog_tv = Utils.castView(view, R.id.speed_dialog_tv, "field 'speed_dialog_tv'", TextView.class);
		speedDialogTvView = view;
		// The anonymous listener captures target, so any view that still holds it also keeps the
		// activity reachable; this is why unbind clears every listener.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.player_order_dialog_tv, "field 'player_order_dialog_tv' and method 'onClick'");
		target.player_order_dialog_tv = Utils.castView(view, R.id.player_order_dialog_tv, "field 'player_order_dialog_tv'", TextView.class);
		playerOrderDialogTvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.timing_close_btn, "field 'timing_close_btn' and method 'onClick'");
		target.timing_close_btn = Utils.castView(view, R.id.timing_close_btn, "field 'timing_close_btn'", ImageView.class);
		timingCloseBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.left_audio_play_list_btn, "field 'left_audio_play_list_btn' and method 'onClick'");
		target.left_audio_play_list_btn = Utils.castView(view, R.id.left_audio_play_list_btn, "field 'left_audio_play_list_btn'", ImageView.class);
		leftAudioPlayListBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.last_check_btn, "field 'last_check_btn' and method 'onClick'");
		target.last_check_btn = Utils.castView(view, R.id.last_check_btn, "field 'last_check_btn'", ImageView.class);
		lastCheckBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.next_check_btn, "field 'next_check_btn' and method 'onClick'");
		target.next_check_btn = Utils.castView(view, R.id.next_check_btn, "field 'next_check_btn'", ImageView.class);
		nextCheckBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.center_play_btn, "field 'center_play_btn' and method 'onClick'");
		target.center_play_btn = Utils.castView(view, R.id.center_play_btn, "field 'center_play_btn'", ImageView.class);
		centerPlayBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The field name and the layout id differ here: the SeekBar with id bottom_progress_bar
		// fills audio_seek_bak, so renaming either side means editing this line.
		target.audio_seek_bak = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar, "field 'audio_seek_bak'", SeekBar.class);
		// Views with no click handling are found and cast in one step and are not remembered,
		// since unbind only has to null the target field.
		target.loading_progress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loading_progress'", ProgressBar.class);
		target.current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'current_time'", TextView.class);
		target.total_time = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'total_time'", TextView.class);
		target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
		target.center_editor = Utils.findRequiredViewAsType(source, R.id.center_editor, "field 'center_editor'", TextView.class);
		target.center_report = Utils.findRequiredViewAsType(source, R.id.center_report, "field 'center_report'", TextView.class);
		target.bg_img = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bg_img'", ImageView.class);
		target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
		target.control_layout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'control_layout'", FrameLayout.class);
		target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
		target.center_img = Utils.findRequiredViewAsType(source, R.id.center_img, "field 'center_img'", RoundImageView.class);
		// The same find, cast, remember and listen pattern applies to the back button, even though
		// its lookup comes after the plain views.
		view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
		target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
		leftBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.left_destails_btn, "field 'left_destails_btn' and method 'onClick'");
		target.left_destails_btn = Utils.castView(view, R.id.left_destails_btn, "field 'left_destails_btn'", ImageView.class);
		leftDestailsBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.player_order_dialog_img, "field 'player_order_dialog_img' and method 'onClick'");
		target.player_order_dialog_img = Utils.castView(view, R.id.player_order_dialog_img, "field 'player_order_dialog_img'", ImageView.class);
		playerOrderDialogImgView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.speed_dialog_img, "field 'speed_dialog_img' and method 'onClick'");
		target.speed_dialog_img = Utils.castView(view, R.id.speed_dialog_img, "field 'speed_dialog_img'", ImageView.class);
		speedDialogImgView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.comment_count = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'comment_count'", TextView.class);
		view = Utils.findRequiredView(source, R.id.audio_like_btn, "field 'audio_like_btn' and method 'onClick'");
		target.audio_like_btn = Utils.castView(view, R.id.audio_like_btn, "field 'audio_like_btn'", ImageView.class);
		audioLikeBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.audio_collect_btn, "field 'audio_collect_btn' and method 'onClick'");
		target.audio_collect_btn = Utils.castView(view, R.id.audio_collect_btn, "field 'audio_collect_btn'", ImageView.class);
		audioCollectBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.comment_layout, "field 'comment_layout' and method 'onClick'");
		// Containers can be clickable too: the whole comment FrameLayout sends its clicks to
		// onClick, like the share RelativeLayout further down.
		target.comment_layout = Utils.castView(view, R.id.comment_layout, "field 'comment_layout'", FrameLayout.class);
		commentLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The like container is bound without a listener; clicks on it reach onClick only through
		// audio_like_btn.
		target.like_parent_layout = Utils.findRequiredViewAsType(source, R.id.like_parent_layout, "field 'like_parent_layout'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.share_parent_layout, "field 'share_parent_layout' and method 'onClick'");
		target.share_parent_layout = Utils.castView(view, R.id.share_parent_layout, "field 'share_parent_layout'", RelativeLayout.class);
		shareParentLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.comment_parent_layout = Utils.findRequiredViewAsType(source, R.id.comment_parent_layout, "field 'comment_parent_layout'", RelativeLayout.class);
		target.blank_view1 = Utils.findRequiredViewAsType(source, R.id.blank_view1, "field 'blank_view1'", RelativeLayout.class);
		target.blank_view2 = Utils.findRequiredViewAsType(source, R.id.blank_view2, "field 'blank_view2'", RelativeLayout.class);
		target.blank_view3 = Utils.findRequiredViewAsType(source, R.id.blank_view3, "field 'blank_view3'", RelativeLayout.class);
		target.center_layout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'center_layout'", LinearLayout.class);
	}

	/**
	 * Clears the target reference before anything else, so a repeated or concurrent second call
	 * fails fast instead of nulling fields twice.
	 */
	@Override
	public void unbind() {
		AudioDialogActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling all thirty-five fields frees the activity from its references to the views of
		// the layout.
		target.speed_dialog_tv = null;
		target.player_order_dialog_tv = null;
		target.timing_close_btn = null;
		target.left_audio_play_list_btn = null;
		target.last_check_btn = null;
		target.next_check_btn = null;
		target.center_play_btn = null;
		target.audio_seek_bak = null;
		target.loading_progress = null;
		target.current_time = null;
		target.total_time = null;
		target.center_title = null;
		target.center_editor = null;
		target.center_report = null;
		target.bg_img = null;
		target.top_layout = null;
		target.control_layout = null;
		target.bottom_layout = null;
		target.center_img = null;
		target.left_back = null;
		target.parent_layout = null;
		target.left_destails_btn = null;
		target.player_order_dialog_img = null;
		target.speed_dialog_img = null;
		target.comment_count = null;
		target.audio_like_btn = null;
		target.audio_collect_btn = null;
		target.comment_layout = null;
		target.like_parent_layout = null;
		target.share_parent_layout = null;
		target.comment_parent_layout = null;
		target.blank_view1 = null;
		target.blank_view2 = null;
		target.blank_view3 = null;
		target.center_layout = null;

		// Each kept view has its debouncing listener removed and is then dropped; the set of views
		// here matches the fifteen that received a listener in the constructor.
		speedDialogTvView.setOnClickListener(null);
		speedDialogTvView = null;
		playerOrderDialogTvView.setOnClickListener(null);
		playerOrderDialogTvView = null;
		timingCloseBtnView.setOnClickListener(null);
		timingCloseBtnView = null;
		leftAudioPlayListBtnView.setOnClickListener(null);
		leftAudioPlayListBtnView = null;
		lastCheckBtnView.setOnClickListener(null);
		lastCheckBtnView = null;
		nextCheckBtnView.setOnClickListener(null);
		nextCheckBtnView = null;
		centerPlayBtnView.setOnClickListener(null);
		centerPlayBtnView = null;
		leftBackView.setOnClickListener(null);
		leftBackView = null;
		leftDestailsBtnView.setOnClickListener(null);
		leftDestailsBtnView = null;
		playerOrderDialogImgView.setOnClickListener(null);
		playerOrderDialogImgView = null;
		speedDialogImgView.setOnClickListener(null);
		speedDialogImgView = null;
		audioLikeBtnView.setOnClickListener(null);
		audioLikeBtnView = null;
		audioCollectBtnView.setOnClickListener(null);
		audioCollectBtnView = null;
		commentLayoutView.setOnClickListener(null);
		commentLayoutView = null;
		shareParentLayoutView.setOnClickListener(null);
		shareParentLayoutView = null;
	}
}
