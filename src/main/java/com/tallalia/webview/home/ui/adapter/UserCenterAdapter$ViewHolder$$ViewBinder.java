package com.tallalia.webview.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tallalia.webview.R;

/**
 * Fills the three ViewHolder fields from the row view. findRequiredView throws if an id is absent,
 * so the row layout must contain all three.
 */
public class UserCenterAdapter$ViewHolder$$ViewBinder<T extends UserCenterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_center_item_left_iv, "field 'userCenterLeftIv'");
    target.userCenterLeftIv = finder.castView(view, R.id.user_center_item_left_iv, "field 'userCenterLeftIv'");
    view = finder.findRequiredView(source, R.id.user_center_item_middle_tv, "field 'userCenterMiddleTv'");
    target.userCenterMiddleTv = finder.castView(view, R.id.user_center_item_middle_tv, "field 'userCenterMiddleTv'");
    view = finder.findRequiredView(source, R.id.user_center_item_right_iv, "field 'userCenterRightIv'");
    target.userCenterRightIv = finder.castView(view, R.id.user_center_item_right_iv, "field 'userCenterRightIv'");
  }

  @Override public void unbind(T target) {
    // Clears the view references bound above.
    target.userCenterLeftIv = null;
    target.userCenterMiddleTv = null;
    target.userCenterRightIv = null;
  }
}
