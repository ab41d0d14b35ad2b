/*
 * Shows a swipeable full-screen gallery of LivingPicDetailsBean images passed in the launch
 * bundle, with a page counter, a download button and a link button. initParams reads the list and
 * start index, and initData installs the pager adapter, opens at that index and sets the header.
 * From then on, onPageSelected keeps currentBean, the header and the link button in step with the
 * visible page. Clicks act on currentBean. The download button asks for storage permission,
 * fetches the picture to a file and adds it to the device gallery. The link button opens the
 * picture's link URL in HomeServiceWebViewActivity.
 */
package com.tallalia.webview.newsdetail;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.PermissionActivity;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.newsdetail.bean.LivingPicDetailsBean;
import com.tallalia.webview.newsdetail.fragments.ImageGalleryFragment;
import com.tallalia.webview.util.GalleryUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class ImageGalleryActivityNew extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tv_page_header)
    TextView tvPageHeader;
    @BindView(R.id.img_btn_detail_photo_download_news)
    ImageButton imgBtnDetailPhotoDownloadNews;
    @BindView(R.id.link_button)
    ImageButton link_button;
    @BindView(R.id.see_image_gallery_viewpager)
    ViewPager viewPager;
    /**
     * Images in pager order; set once from the launch bundle and then read by the adapter and the
     * page listener.
     */
    private ArrayList<LivingPicDetailsBean> imageList;
    private int currentPosition;
    /**
     * Image on the visible page; both the download and link clicks act on it, so it has to be
     * refreshed whenever the selected page changes.
     */
    private LivingPicDetailsBean currentBean;



    /**
     * Returns silently when the current picture URL is null or empty; otherwise the download
     * starts only after the storage permissions are granted, and a denial sends the user toward
     * the settings screen instead.
     */
    private void downloadImage() {
        if (currentBean.pic == null || currentBean.pic.equals("")) {
            return;
        }
        final String picUrl = currentBean.pic;
        // The rationale text depends on R.bool.isAuthorityDenied: true uses the plain storage
        // string, false formats storage_denied with the app name.
        checkPermissions(new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_down));
                // The saved file name is the last path segment of the URL, e.g. a URL ending in
                // /img/photo.jpg is saved as photo.jpg.
                String[] art = picUrl.split("/");
                String name = art[art.length - 1];
                RequestManager.getInstance().downloadToFile(picUrl, name, new RequestCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        // result is the local path of the downloaded file; a null or empty path
                        // ends here with no toast at all.
                        Logger.d(activityName, activityName + "-downloadImage-result:" + result);
                        if(result == null || result.equals("")) {
                            return;
                        }
                        try {
                            File file = new File(result);
                            // Android Q and later go through AppPaths.saveImageToGallery, while
                            // older versions insert into MediaStore directly; both branches then
                            // ask GalleryUtils to refresh the gallery for the same file.
                            if (DeviceUtils.isAndroidQ()) {
                                AppPaths.saveImageToGallery(file.getName(), file.getAbsolutePath(), context);
                                GalleryUtils.notifyGallery(context, file.getAbsolutePath());
                            } else {
                                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
                                GalleryUtils.notifyGallery(context, file.getAbsolutePath());
                            }
                            // runOnUiThread keeps the toast on the main thread whichever thread
                            // delivers the download callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_down_success));
                                }
                            });
                        } catch (FileNotFoundException e) {
                            // FileNotFoundException is declared by the save calls when the file
                            // can't be read; it is only printed, and the success toast is skipped.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.down_fail_2));
                            }
                        });
                    }
                });
            }

            @Override
            public void onDenied() {
                onPermissionsGoSetting(getString(R.string.permission_download));
            }
        }, getResources().getBoolean(R.bool.isAuthorityDenied) ?
                context.getResources().getString(R.string.storage) : String.format(context.getResources().getString(R.string.storage_denied), getResources().getString(R.string.app_name)), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "Image Gallery New";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.see_image_gallery_new;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initParams(Bundle params) {
        // Expects a serializable ArrayList under "urls" and an optional "position" defaulting to
        // 0; a null list or an index outside the list makes imageList.get throw here.
        imageList = (ArrayList<LivingPicDetailsBean>) params.getSerializable("urls");
        currentPosition = params.getInt("position", 0);
        currentBean = imageList.get(currentPosition);
    }

    @Override
    protected int getThemeRes() {
        return R.style.ImageViewTheme;
    }
    @Override
    protected boolean isFullScreen() {
        return false;
    }
    @Override
    protected void initData() {
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(currentPosition);
        // The counter is one-based: index 2 of a five-image list shows 3/5.
        tvPageHeader.setText(currentPosition + 1 + "/" + imageList.size());
        currentBean = imageList.get(currentPosition);
        // INVISIBLE hides the link button but keeps its space in the layout, so the header row
        // does not shift between pages with and without links.
        if (StringUtils.isEmpty(currentBean.picLinkUrl)) {
            link_button.setVisibility(View.INVISIBLE);
        } else {
            link_button.setVisibility(View.VISIBLE);
        }
    }
    @OnClick({R.id.img_btn_detail_photo_download_news, R.id.link_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_btn_detail_photo_download_news:
                downloadImage();

                break;
            case R.id.link_button:
                if (currentBean != null) {
                    // url stays empty when picLinkUrl is empty, although the button is invisible
                    // in that case.
                    String url = "";
                    if (!StringUtils.isEmpty(currentBean.picLinkUrl)) {
                        url = currentBean.picLinkUrl;
                    }
                    // The linked page opens in the app's web view activity with an empty column
                    // name and sharing turned off.
                    Intent intent = new Intent(this, HomeServiceWebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("columnName", "");
                    bundle.putBoolean("isShowShare", false);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
                break;
        }
    }
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Applies the same one-based counter and link-button rule as initData, but to the newly
        // selected index.
        tvPageHeader.setText(i + 1 + "/" + imageList.size());
        currentBean = imageList.get(i);

        if (StringUtils.isEmpty(currentBean.picLinkUrl)) {
            link_button.setVisibility(View.INVISIBLE);
        } else {
            link_button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void rightMoveEvent() {
        // The right-move event from BaseActivity closes the gallery.
        finish();
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * Builds one ImageGalleryFragment per image; FragmentStatePagerAdapter destroys off-screen
     * fragments and keeps only their saved state.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every attached fragment as no longer present makes the pager rebuild its
            // pages on each notifyDataSetChanged instead of reusing them.
            Fragment fragment = (Fragment) object;
            if (fragment.isAdded()) {
                // POSITION_NONE
                return -2;
            }
            return super.getItemPosition(object);
        }
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new ImageGalleryFragment();
            Bundle args = new Bundle();
            // Each fragment gets its own picture URL, while mImgGalleryPosition carries the
            // gallery's opening index from initParams, the same value for every page.
            args.putString("imgGalleryUrl", imageList.get(position).pic);
            args.putInt("mImgGalleryPosition", currentPosition);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
