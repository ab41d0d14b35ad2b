/*
 * Wires ImageGalleryActivityNew to its layout for ButterKnife. The constructor finds each required
 * view by id, casts it into the activity's fields and routes clicks on the download and link
 * buttons to target.onClick. The two clickable views are also kept here so unbind can detach their
 * listeners; unbind then clears the activity's fields and may run only once.
 */
package com.tallalia.webview.newsdetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class ImageGalleryActivityNew_ViewBinding implements Unbinder {
  private ImageGalleryActivityNew target;

  /**
   * Held only so unbind can remove the listener installed on it.
   */
  private View downloadButtonView;

  private View linkButtonView;

  public ImageGalleryActivityNew_ViewBinding(final ImageGalleryActivityNew target, View source) {
    this.target = target;

    View view;
    target.tvPageHeader = Utils.findRequiredViewAsType(source, R.id.tv_page_header, "field 'tvPageHeader'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.see_image_gallery_viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews' and method 'onClick'");
    target.imgBtnDetailPhotoDownloadNews = Utils.castView(view, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews'", ImageButton.class);
    downloadButtonView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap does not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.link_button, "field 'link_button' and method 'onClick'");
    target.link_button = Utils.castView(view, R.id.link_button, "field 'link_button'", ImageButton.class);
    linkButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ImageGalleryActivityNew target = this.target;
    // A second unbind throws IllegalStateException because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageHeader = null;
    target.viewPager = null;
    target.imgBtnDetailPhotoDownloadNews = null;
    target.link_button = null;

    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
    linkButtonView.setOnClickListener(null);
    linkButtonView = null;
  }
}
