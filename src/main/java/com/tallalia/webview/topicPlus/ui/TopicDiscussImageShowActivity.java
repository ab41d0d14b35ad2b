/*
 * Full-screen pager preview of a list of image URLs, started with the list and a starting index
 * under the keys that the detail screen's openImagePreview writes. buildFragments makes one
 * TopicDiscussImageShowFragment per URL, passing the URL as its argument, and ImagePagerAdapter
 * serves those fragments to the ViewPager. The "current/total" counter is set once in initData and
 * then updated from onPageSelected. Both the back button and the back key finish with result code
 * 200 and the same URL list.
 */
package com.tallalia.webview.topicPlus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class TopicDiscussImageShowActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.fl_topic_discuss_imageshow_container)
    FrameLayout flTopicDiscussImageshowContainer;
    @BindView(R.id.tv_topic_discuss_image_show_current)
    TextView tvTopicDiscussImageShowCurrent;
    @BindView(R.id.vp_topic_discuss_imageshow)
    ViewPager vpTopicDiscussImageshow;
    @BindView(R.id.btn_back)
    ImageView btn_back;//返回


    private ImagePagerAdapter pagerAdapter;
    private ArrayList<TopicDiscussImageShowFragment> fragments = new ArrayList();
    private ArrayList<String> imageUrls = new ArrayList<>();//主题讨论贴图片

    /**
     * This is the application-wide object, so the themeGray value written in initViews is seen by
     * every other reader.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private int themeColor;//主题色
    /**
     * Zero-based; the counter shows it plus one.
     */
    private int currentPosition = 0;

    @Override
    protected int getThemeRes() {
        return R.style.ImageViewTheme;
    }

    @Override
    protected boolean isFinishAnimEnabled() {
        return true;
    }

    @Override
    protected boolean isEnterAnimEnabled() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "预览";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topicdiscuss_imageshow;
    }

    @Override
    protected void initParams(Bundle bundle) {
        imageUrls = bundle.getStringArrayList("topic_discuss_images_list");//讨论贴图片集合
        currentPosition = bundle.getInt("current_image_positon");//点击位置
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {//主题色为空时改用默认主题色
            // Writing 2 into the shared ThemeData skips the parseColor branch below, and it also
            // changes themeGray for every later reader in the app.
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {//是否是灰色模式
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            // Reached only with a non-blank color string, and Color.parseColor throws
            // IllegalArgumentException if that string cannot be parsed.
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
    }

    @Override
    protected void initData() {
        buildFragments();
        setupPager();
        // Integer addition runs before string concatenation, so a start index of 2 with 5 images
        // shows "3/5".
        tvTopicDiscussImageShowCurrent.setText(currentPosition + 1 + "/" + fragments.size());
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {//点击事件
            @Override
            public void onClick(View view) {
                TopicDiscussImageShowActivity.this.finishWithResult();
            }
        });
    }


    private void finishWithResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", this.imageUrls);
        intent.putExtras(bundle);
        // Returns result code 200 with the same URL list under "dataList" to any caller that asked
        // for a result.
        setResult(200, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//点击退出事件
        // The back key returns the same result as the back button
        // instead of a plain finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentPosition in step with the visible page, and the counter uses it plus one.
        this.currentPosition = position;
        tvTopicDiscussImageShowCurrent.setText(position + 1 + "/" + fragments.size());
    }

    private void setupPager() {
        buildFragments();
        pagerAdapter = new TopicDiscussImageShowActivity.ImagePagerAdapter(getSupportFragmentManager(), fragments);
        vpTopicDiscussImageshow.setAdapter(pagerAdapter);
        // ViewPager clamps the start index to the valid page range.
        vpTopicDiscussImageshow.setCurrentItem(this.currentPosition);
        // The listener is added after the initial jump, so that jump does not fire onPageSelected;
        // initData sets the first counter text instead.
        vpTopicDiscussImageshow.addOnPageChangeListener(this);
    }

    private void buildFragments() {
        // Clearing first makes repeated calls rebuild the list instead of appending duplicates; a
        // null or empty URL list leaves no pages.
        fragments.clear();
        if (imageUrls != null && imageUrls.size() > 0) {
            Iterator<String> iterator = imageUrls.iterator();
            while (iterator.hasNext()) {
                String url = iterator.next();
                TopicDiscussImageShowFragment fragment = new TopicDiscussImageShowFragment();
                Bundle bundle = new Bundle();
                bundle.putString("topic_discuss_image_url", url);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Holds the activity's own fragments list, not a copy, so getCount and getItem follow whatever
     * buildFragments last put there.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<TopicDiscussImageShowFragment> fragments = new ArrayList();

        private ImagePagerAdapter(FragmentManager fragmentManager, ArrayList<TopicDiscussImageShowFragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) this.fragments.get(position);
        }
    }
}
