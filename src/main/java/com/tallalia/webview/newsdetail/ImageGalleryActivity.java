/*
 * Shows a swipeable gallery of image URLs and lets the user save the visible image. initParams
 * reads the URL list and start index. initData attaches ImagePagerAdapter and this page listener
 * to the pager and fills the "n/total" header. onPageSelected keeps the header and currentUrl in
 * step with the visible page. The download button hands currentUrl to RequestManager, whose
 * callbacks post toasts and gallery updates back to the UI thread.
 */
package com.tallalia.webview.newsdetail;

import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.newsdetail.fragments.ImageGalleryFragment;
import com.tallalia.webview.util.GalleryUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.widget.TypefaceTextView;

import java.util.ArrayList;

public class ImageGalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.see_image_gallery_viewpager)
    ViewPager viewPager;

    @BindView(R.id.see_image_gallery_back)
    ImageView seeImageGalleryBack;
    @BindView(R.id.tv_page_header)
    TextView tvPageHeader;
    @BindView(R.id.tv_page_header_sum)
    TypefaceTextView tvPageHeaderSum;
    @BindView(R.id.tv_page_header_single)
    TypefaceTextView tvPageHeaderSingle;

    @BindView(R.id.img_btn_detail_photo_download_news)
    ImageButton imgBtnDetailPhotoDownloadNews;
    @BindView(R.id.layout_detail_download_image)
    RelativeLayout layoutDetailDownloadImage;

    /**
     * URLs of all pages; the list's size is both the page count and the header total.
     */
    private ArrayList<String> imageUrls;
    private int position;
    /**
     * True while the header and back button are shown and the download bar is hidden, which
     * matches the starting layout set in initData.
     */
    private boolean buttonBarVisible = true;

    private String currentUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.see_image_gallery;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        // The list must be non-null and position must index into it, or the get below throws.
        imageUrls = savedInstanceState.getStringArrayList("urls");

        position = savedInstanceState.getInt("position", 0);

        currentUrl = imageUrls.get(position);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(position);

        // The header shows the 1-based index over the total. For example, start index 2 with 5
        // URLs gives "3/5", and tvPageHeaderSum gets "/5".
        tvPageHeader.setText((position + 1) + "/" + imageUrls.size());

        tvPageHeaderSum.setText("/" + imageUrls.size());

        // The download bar starts hidden; setButtonBarInvisible reveals it.
        layoutDetailDownloadImage.setVisibility(View.GONE);

    }

    @OnClick({R.id.see_image_gallery_back, R.id.img_btn_detail_photo_download_news})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.see_image_gallery_back:
                finish();
                break;
            case R.id.img_btn_detail_photo_download_news:
                downloadImage();
                break;
        }
    }

    private void downloadImage() {


        Logger.d(activityName, activityName + "-downloadImage-imageUrl:" + currentUrl);
        //如果下载路径为空则不处理
        if ((currentUrl == null) || currentUrl.equals("")) {
            return;
        }
        // The start toast is shown before the SD check, so a user without a card sees it followed
        // by the failure toast.
        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_down));
        //获取文件名
        String[] strArray = currentUrl.split("/");
        final String fileName = strArray[strArray.length - 1];
        //如果SD卡可用
        if (AppPaths.isSdCardAvailable()) {
            //下载
            RequestManager.getInstance().downloadToFile(currentUrl, fileName, new RequestCallback<String>() {

                // An error only shows a toast. The toast is posted through runOnUiThread so it
                // runs on the main thread whatever thread calls back.
                @Override
                public void onError(String msg) {
                    //失败
                    runOnUiThread(new Runnable() {
                        public void run() {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.down_fail_2));
                        }
                    });
                }

                @Override
                public void onStart() {

                }


                @Override
                public void onSuccess(final String result) {
                    Logger.d(activityName, activityName + "-downloadImage-result:" + result);
                    // A null or empty result path ends the download silently, with no toast.
                    if ((result == null) || result.equals("")) {
                        //失败
                        return;
                    }
                    //成功
                    runOnUiThread(new Runnable() {
                        // The gallery copy, the media notification and the success toast run on
                        // the UI thread. fileName is final so this anonymous class can capture it.
                        public void run() {

                            // The copy into the gallery depends on
                            // DeviceUtils.shouldCopyToGallery, but the gallery is notified about
                            // result in either case.
                            if (DeviceUtils.shouldCopyToGallery()) {
                                AppPaths.saveToGallery(fileName, result, context);
                            }
                            //通知相册更新
                            GalleryUtils.notifyGallery(context, result);
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_down_success));
                        }
                    });
                }
            });
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.down_fail));
        }
    }

    /**
     * Builds one ImageGalleryFragment per URL. FragmentStatePagerAdapter destroys off-screen
     * fragments and saves their state.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public int getItemPosition(Object object) {
            Fragment fragment = (Fragment) object;
            // Returning POSITION_NONE for added fragments makes notifyDataSetChanged rebuild them
            // instead of reusing them.
            if (fragment.isAdded())
                return -2; // POSITION_NONE
            return super.getItemPosition(object);
        }

        @Override
        public Fragment getItem(int position) {
            ImageGalleryFragment fragment = new ImageGalleryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imgGalleryUrl", imageUrls.get(position));
            // The fragment gets its own page URL but the activity's start index, because the
            // parameter shadows the field and the outer field is named explicitly.
            bundle.putInt("mImgGalleryPosition", ImageGalleryActivity.this.position);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void leftMoveEvent() {


    }


    @Override
    public void rightMoveEvent() {
        // rightMoveEvent closes the gallery, while leftMoveEvent is a no-op.
        finish();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Refreshes the header text and currentUrl so a download targets the page just selected.
        // For example, index 0 shows "1/5" and "1".
        tvPageHeader.setText((position + 1) + "/" + imageUrls.size());
        tvPageHeaderSingle.setText((position + 1) + "");
        currentUrl = imageUrls.get(position);
    }

    /**
     * Toggles between the two layouts on each call rather than only hiding, and flips
     * buttonBarVisible.
     */
    public void setButtonBarInvisible() {
        // Deltas are fractions of each view's own height. The slide-in-top animation moves from
        // one height above into place, slide-out-top does the reverse, and each runs over 300 ms.
        TranslateAnimation animSlideInTop = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animSlideInTop.setDuration(300);
        TranslateAnimation animSlideOutTop = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        animSlideOutTop.setDuration(300);

        // anim_in rises from one height below into place and anim_out drops back down; both are
        // used for the download bar.
        TranslateAnimation anim_in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        anim_in.setDuration(300);
        TranslateAnimation anim_out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);

        anim_out.setDuration(300);
        // Hiding slides the header and back button up and out while the download bar slides up
        // into view; the else branch reverses both.
        if (buttonBarVisible) {
            tvPageHeader.setVisibility(View.GONE);
            seeImageGalleryBack.setVisibility(View.GONE);
            layoutDetailDownloadImage.setVisibility(View.VISIBLE);
            buttonBarVisible = false;

            seeImageGalleryBack.setAnimation(animSlideOutTop);
            layoutDetailDownloadImage.setAnimation(anim_in);
            tvPageHeader.setAnimation(animSlideOutTop);
        } else {
            tvPageHeader.setVisibility(View.VISIBLE);
            seeImageGalleryBack.setVisibility(View.VISIBLE);
            layoutDetailDownloadImage.setVisibility(View.GONE);
            buttonBarVisible = true;
            seeImageGalleryBack.setAnimation(animSlideInTop);
            layoutDetailDownloadImage.setAnimation(anim_out);
            tvPageHeader.setAnimation(animSlideInTop);
        }
    }

    @Override
    protected String getTitleText() {
        return "Image Gallery";
    }


    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int getThemeRes() {
        return R.style.ImageViewTheme;
    }


    @Override
    protected boolean isToolbarEnabled() {
        // There is no base toolbar, so the layout's own header and back button serve as the title
        // bar.
        return false;
    }


    @Override
    protected boolean isFullScreen() {
        return false;
    }


}
