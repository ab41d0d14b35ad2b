package com.tallalia.webview.home.ui.newsFragments;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnTouch;
import com.google.gson.Gson;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.callbacks.ColumnTreeView;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.home.ui.adapter.CustomAboveColumnAdapter;
import com.tallalia.webview.home.ui.adapter.NewsAdapter;
import com.tallalia.webview.newsdetail.service.AudioService;
import com.tallalia.webview.newsdetail.view.AudioView;
import com.tallalia.webview.subscribe.adapter.SubAdapter;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsViewPagerFragment extends AccountFragment implements ColumnTreeView, ViewPager.OnPageChangeListener, CustomAboveColumnAdapter.ColumnChangeListener, SunColumnsView, AudioView {

    /**
     * This flag is static, so its value is shared by every instance of this fragment.
     */
    public static boolean autoRefreshEnabled = false;
    int columnIndex;

    @BindView(com.tallalia.webview.R.id.btn_check_home_location)
    Button btn_check_home_location;
    @BindView(com.tallalia.webview.R.id.layout_voice)
    LinearLayout layoutVoice;//音频组件布局
    @BindView(com.tallalia.webview.R.id.voice_tv_acticletitle)
    TypefaceTextView tvTitle;//音频标题
    @BindView(com.tallalia.webview.R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;
    @BindView(com.tallalia.webview.R.id.audioProgressBar)
    ProgressBar audioProgressBar;
    @BindView(com.tallalia.webview.R.id.icon_iv_voice)    //播放页面正在播放的图标
            ImageView voiceImage;
    @BindView(com.tallalia.webview.R.id.vp_news)
    ViewPagerSlide vpNews;
     FrameLayout frameContainer;
    LinearLayout headerLayout;
    Toolbar toolbar;
    LinearLayout llTabSubScribe;
    private AudioService.LocalBinder audioBinder;
    private Intent audioIntent;
    /**
     * The list is treated as playing until the player reports a pause.
     */
    private boolean isPlaying = true;    //默认列表播放的是声音
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public ArrayList<HashMap<String, String>> audioList = new ArrayList<HashMap<String, String>>();
    private boolean isLocationButtonShown = true;
    AnimationDrawable loadingAnimation;    //音频旋转动画

    public NewsAdapter newsAdapter;
    public SubAdapter subAdapter;
    View contentView;
    View headerSecondView;
    View headerThirdView;
    //是否要重组刷新列表
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(EventMessages.StatusTextEvent tabChange) {
        if (tabChange != null) {
            if (tabChange.success) {
                if (audioList != null) {
                    for (int i = 0; i < audioList.size(); i++) {
                        // Only entries carrying both "recID" and "recSubs" hold
                        // recommended-subscription JSON; all other entries are left untouched.
                        if (audioList.get(i).containsKey("recID") && audioList.get(i).containsKey("recSubs")) {
                            // The beans are parsed copies of the JSON string, so edits to them
                            // only take effect once the list is serialized and put back under
                            // "recSubs" below.
                            List<RecSubColumn.RecSubsBean> beanList = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(audioList.get(i).get("recSubs").toString());
                            for (int j = 0; j < beanList.size(); j++) {
                                // The event message carries a column ID as text and is compared to
                                // the bean's ID in string form, so column 42 matches only the
                                // message "42".
                                if (tabChange.message != null && tabChange.message.equals("" + beanList.get(j).getColumnID())) {
                                    // Any data value other than "0" marks the column as
                                    // subscribed.
                                    beanList.get(j).setIsSubscribed(!tabChange.data.equals("0"));
                                }
                            }
                            audioList.get(i).put("recSubs", new Gson().toJson(beanList));
                        }
                    }
                }
                // When both adapters exist, only the news adapter is refreshed.
                if (newsAdapter != null) {
                    newsAdapter.notifyDataSetChanged();
                } else if (subAdapter != null) {
                    subAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    //收到广播 需要刷新当前栏目的名称 图标 小标题
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshTabTitle(EventMessages.FiveTextEvent tabChange) {
        if (tabChange != null) {
            // Only events tagged with the "top_tab" marker in imageUrl change the local column
            // title, subtitle and source.
            if (tabChange.imageUrl.equals("top_tab")) {
                applyLocalColumn(tabChange.title, tabChange.subtitle, tabChange.source);
            }
        }
    }





    /**
     * Returning true consumes every touch on this layout, so it never reaches views underneath.
     */
    @OnTouch(com.tallalia.webview.R.id.lay_right)
    public boolean onTouchEvent(View v) {
        return true;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getLayoutId() {
        return com.tallalia.webview.R.layout.fragment_news_view_pager;
    }

    @Override
    protected void onVisibleLazy() {

    }

    @Override
    protected void onInvisibleLazy() {
    }

    @Override
    public void setAudioProgressBar(int now) {
        audioProgressBar.setProgress(now);
    }

    @Override
    public void setAudioProgressBarMax(int max) {
        audioProgressBar.setMax(max);
    }

    /**
     * The voice icon's drawable must be an AnimationDrawable, or the cast throws.
     */
    @Override
    public void setPlayerPause(boolean isplay) {
        if (isplay) {
            loadingAnimation = (AnimationDrawable) voiceImage.getDrawable();
            loadingAnimation.start();
            isPlaying = true;
            voiceBtnPlayPause.setImageResource(com.tallalia.webview.R.drawable.icon_voice_pause);
        } else {
            loadingAnimation = (AnimationDrawable) voiceImage.getDrawable();
            loadingAnimation.stop();
            isPlaying = false;
            voiceBtnPlayPause.setImageResource(com.tallalia.webview.R.drawable.icon_voice_play);
        }
    }

    @Override
    public void showAudio(String aTitle) {
        tvTitle.setText(aTitle);
        if(voiceImage!=null&&audioProgressBar!=null) {
            // A gray theme value of 1 grays the voice icon and swaps in the gray progress
            // drawable.
            if (themeData.themeGray == 1) {
                ImageUtils.applyGrayFilter(voiceImage);
                audioProgressBar.setProgressDrawable(context.getResources().getDrawable(com.tallalia.webview.R.drawable.video_list_seekbar_gray));
            }
        }
        layoutVoice.setVisibility(View.VISIBLE);

    }

    @Override
    public void showError(String aStr) {
        ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(),aStr);
    }

    @Override
    public void stopandKillAudio() {
        layoutVoice.setVisibility(View.GONE);
    }


    public ViewPagerSlide getViewPager() {
        return vpNews;
    }


    public void setCheckLocationVisible(boolean isvisible) {
        // Returning early when the requested state is already shown avoids redundant visibility
        // changes.
        if (isvisible == isLocationButtonShown) return;
        if (btn_check_home_location == null) return;
        // The button state and the tracked flag change only when the resource flag enables
        // automatic location checking; otherwise calls are ignored.
        if (getResources().getBoolean(com.tallalia.webview.R.bool.isAutoCheckLocationColumn))
        {
            if (isvisible) {
                isLocationButtonShown = true;
                btn_check_home_location.setVisibility(View.VISIBLE);
            } else {
                isLocationButtonShown = false;
                btn_check_home_location.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(EventMessages.AccountEvent accountEvent) {
        if (accountEvent != null) {
            if (newsAdapter != null) {
                newsAdapter.notifyDataSetChanged();
                return;
            }
        }
        if (accountEvent != null) {
            if (subAdapter != null) {
                subAdapter.notifyDataSetChanged();
            }
        }
    }
public NewsViewPagerFragment(Toolbar aToolbar, LinearLayout aLlTabSubScribe,View aContentView,LinearLayout aheaderLayout,View aHeaderSecondView,int aColumnIndex,View aHeaderThirdView,FrameLayout aVideoContainer,ImageView aBack_last) {
        frameContainer=aVideoContainer;
        headerLayout=aheaderLayout;
        toolbar=aToolbar;
        llTabSubScribe=aLlTabSubScribe;
        contentView=aContentView;
        headerSecondView=aHeaderSecondView;
        columnIndex=aColumnIndex;
    headerThirdView=aHeaderThirdView;
    }
}
