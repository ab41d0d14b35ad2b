/*
 * Wires TvCastVideoDetailsFragment to its inflated layout by id: the error layout, loading views,
 * the parent and top layouts, the top background, the ratio frame, the no-data views, the player
 * layout and the video list. Clicks on the error layout reach onViewClicked through a debouncing
 * listener, and unbind nulls every bound field once.
 */
package com.tallalia.webview.tvcast.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.view.RatioFrameLayout;

public class TvCastVideoDetailsFragment_ViewBinding implements Unbinder {
  private TvCastVideoDetailsFragment target;

  private View layoutErrorView;

  /**
   * All bindings run in this constructor; a missing id or wrong type in source stops binding with
   * an error naming the field.
   */
  public TvCastVideoDetailsFragment_ViewBinding(final TvCastVideoDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first so the same view can be cast for the field and also receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    // Kept so unbind can remove the click listener after the target fields are cleared.
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LinearLayout.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.tvcast_parent_layout = Utils.findRequiredViewAsType(source, R.id.tvcast_parent_layout, "field 'tvcast_parent_layout'", LinearLayout.class);
    target.tv_top_bg = Utils.findRequiredViewAsType(source, R.id.tv_top_bg, "field 'tv_top_bg'", ImageView.class);
    target.tv_top_layout = Utils.findRequiredViewAsType(source, R.id.tv_top_layout, "field 'tv_top_layout'", RelativeLayout.class);
    target.ratio_framelayout = Utils.findRequiredViewAsType(source, R.id.ratio_framelayout, "field 'ratio_framelayout'", RatioFrameLayout.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    // The id no_data_layout is bound to the field noDataLayout; field and id names differ, so
    // renaming either side must keep this pairing.
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    // The id video_list is bound to the field videoRecyclerView, typed as XRecyclerView.
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'videoRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    TvCastVideoDetailsFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment drops its view references
    // after unbind.
    target.layout_error = null;
    target.loading_layout = null;
    target.avloadingprogressbar = null;
    target.tvcast_parent_layout = null;
    target.tv_top_bg = null;
    target.tv_top_layout = null;
    target.ratio_framelayout = null;
    target.iv_no_data = null;
    target.tv_no_data = null;
    target.noDataLayout = null;
    target.player_layout = null;
    target.videoRecyclerView = null;

    // Detaches the click listener so the error layout no longer calls back into the unbound
    // fragment.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
