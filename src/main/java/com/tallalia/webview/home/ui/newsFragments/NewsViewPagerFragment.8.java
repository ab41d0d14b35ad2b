package com.tallalia.webview.home.ui.newsFragments;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.adv.bean.ColumenAdvBean;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.base.BaseFragment;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.columnad.manager.ColumnAdvHelper;
import com.tallalia.webview.columnad.manager.ColumnAdvManager;
import com.tallalia.webview.crypto.SunColumnPresenter;
import com.tallalia.webview.callbacks.ColumnTreeView;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.home.ui.adapter.NewsAdapter;
import com.tallalia.webview.home.ui.adapter.CustomAboveColumnAdapter;
import com.tallalia.webview.home.ui.adapter.NewsPagerAdapter;
import com.tallalia.webview.newsdetail.model.AudioItem;
import com.tallalia.webview.newsdetail.service.AudioService;
import com.tallalia.webview.newsdetail.view.AudioView;
import com.tallalia.webview.subscribe.adapter.SubAdapter;
import com.tallalia.webview.tvcast.ui.TvCastDetailsFragment;
import com.tallalia.webview.tvcast.ui.TvCastParentFragment;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hosts the home news columns in a ViewPager and listens to the shared AudioService so the
 * floating player controls and the audio queue follow the current column.
 */
public class NewsViewPagerFragment extends AccountFragment implements ColumnTreeView, ViewPager.OnPageChangeListener, CustomAboveColumnAdapter.ColumnChangeListener, SunColumnsView, AudioView {
    public boolean isAtHomeLocation;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;

    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;

    @BindView(R.id.btn_check_home_location)
    Button btn_check_home_location;

    ColumenAdvBean.ListBean advBean;
    boolean showNiceTab;
    AnimationDrawable loadingAnimation;
    boolean hasLocalColumn;

    private NewsPagerAdapter pagerAdapter;
    private String defaultTitle = "";
    private int currentPosition = 0;

    private ArrayList<NewColumn> columns = new ArrayList<>();

    private ArrayList<NewColumn> subColumnList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    //标志位，标志已经初始化完成。
    boolean columnsParsed = false;
    private SunColumnPresenter columnPresenter2;
    private boolean isPlaying = true;
    private AudioService.LocalBinder audioBinder;
    private Intent audioIntent;
    private ServiceConnection audioConnection;

    ClientInfoPresenter eventPresenter;
    public static boolean listStyle;
    int initialPosition = 0;
    private boolean hasLoaded = false;
    private boolean isPoliticsColumn = false;

    boolean useGivenAudioList;
    public NewsAdapter newsAdapter;
    public SubAdapter subAdapter;
    public ArrayList<HashMap<String, String>> audioDataList = new ArrayList<>();
    Toolbar toolbar;

    @Override
    public void initAudioList(boolean isGivenList, ArrayList<HashMap<String, String>> dataList) {
        useGivenAudioList = isGivenList;
        int index = 0;
        if (!isGivenList) {
            Fragment fragment = pagerAdapter.getFragmentAt(currentPosition);
            if (fragment instanceof NewsColumnListFragment) {
                NewsColumnListFragment columnFragment = (NewsColumnListFragment) fragment;
                newsAdapter = columnFragment.newsAdapter;
                subAdapter = columnFragment.subAdapter;
                audioDataList = columnFragment.dataList;
                // 找到当前正在播放的音频所在位置
                for (; index < audioDataList.size(); index++) {
                    if (audioDataList.get(index).containsKey("fileID") && audioBinder != null
                            && audioDataList.get(index).get("fileID").equals(audioBinder.getService().getCurrentAudio().getFileId())) {
                        audioBinder.getService().setCurrentAudioData(audioDataList.get(index));
                        break;
                    }
                }
            }
            // The queue is built from the matched entry onward. For example, with 5 entries and a
            // match at index 2, entries 2 to 4 are scanned. With no match, index equals the list
            // size and nothing is queued. If the page is not a NewsColumnListFragment, index stays
            // 0 and the previous audioDataList is scanned from the start.
            final int startIndex = index;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<AudioItem> audioItems = new ArrayList<>();
                    for (int i = startIndex; i < audioDataList.size(); i++) {
                        // Entries with a "recID" key are skipped. The first other entry missing a
                        // non-blank fileID, title or file URL ends the scan, so later valid
                        // entries are not queued.
                        if (!audioDataList.get(i).containsKey("recID")) {
                            if (!audioDataList.get(i).containsKey("fileID")
                                    || StringUtils.isBlank(audioDataList.get(i).get("fileID"))
                                    || !audioDataList.get(i).containsKey("音频标题")
                                    || StringUtils.isBlank(audioDataList.get(i).get("音频标题"))
                                    || !audioDataList.get(i).containsKey("音频文件")
                                    || StringUtils.isBlank(audioDataList.get(i).get("音频文件"))) {
                                break;
                            }
                            audioItems.add(new AudioItem(audioDataList.get(i).get("fileID"),
                                    audioDataList.get(i).get("音频标题"),
                                    audioDataList.get(i).get("音频文件")));
                        }
                    }
                    // audioBinder is checked again here because the service may have been unbound
                    // while this thread ran.
                    if (audioItems.size() > 0 && audioBinder != null) {
                        audioBinder.getService().addAudioList(audioItems);
                    }
                }
            }).start();
        } else if (dataList != null) {
            audioDataList = dataList;
            // 找到当前正在播放的音频所在位置
            for (; index < audioDataList.size(); index++) {
                if (audioDataList.get(index).containsKey("fileID") && audioBinder != null
                        && audioDataList.get(index).get("fileID").equals(audioBinder.getService().getCurrentAudio().getFileId())) {
                    audioBinder.getService().setCurrentAudioData(audioDataList.get(index));
                    break;
                }
            }
            final int startIndex = index;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<AudioItem> audioItems = new ArrayList<>();
                    for (int i = startIndex; i < audioDataList.size(); i++) {
                        if (!audioDataList.get(i).containsKey("recID")) {
                            if (!audioDataList.get(i).containsKey("fileID")
                                    || StringUtils.isBlank(audioDataList.get(i).get("fileID"))
                                    || !audioDataList.get(i).containsKey("音频标题")
                                    || StringUtils.isBlank(audioDataList.get(i).get("音频标题"))
                                    || !audioDataList.get(i).containsKey("音频文件")
                                    || StringUtils.isBlank(audioDataList.get(i).get("音频文件"))) {
                                break;
                            }
                            audioItems.add(new AudioItem(audioDataList.get(i).get("fileID"),
                                    audioDataList.get(i).get("音频标题"),
                                    audioDataList.get(i).get("音频文件")));
                        }
                    }
                    if (audioItems.size() > 0 && audioBinder != null) {
                        audioBinder.getService().addAudioList(audioItems);
                    }
                }
            }).start();
        }
    }

    /**
     * 加载板块列表成功
     * @param parentColumn 父栏目
     * @param columnList 栏目列表
     */
    @Override
    public void onColumnTreeLoaded(NewColumn parentColumn, ArrayList<NewColumn> columnList, ArrayList<NewColumn> childColumnList) {
        columns = columnList;
        subColumnList = childColumnList;
        // Each top-level column with style "本地" triggers its own SunColumnPresenter load; with
        // several, only the last presenter stays referenced.
        for (int i = 0; i < columnList.size(); i++) {
            if ("本地".equalsIgnoreCase(columnList.get(i).columnStyle)) {
                hasLocalColumn = true;
                columnsParsed = false;
                columnPresenter2 = new SunColumnPresenter(this);
                columnPresenter2.loadColumns("" + columnList.get(i).columnID);
            }
        }
        for (int i = 0; i < childColumnList.size(); i++) {
            if ("本地".equalsIgnoreCase(childColumnList.get(i).columnStyle)) {
                columnPresenter2 = new SunColumnPresenter(this);
                columnPresenter2.loadColumns("" + childColumnList.get(i).columnID);
            }
        }
        // When a top-level "本地" column exists, columnsParsed was just reset to false, so the pager
        // is not built here. It is built here only when there is no such column.
        if (!hasLocalColumn || columnsParsed) {
            ((HomeActivity) activity).setIsShowSubScribe(false);
            ((HomeActivity) activity).setIsShowNiceTab(showNiceTab, false, !StringUtils.isBlank(defaultTitle) ? defaultTitle : "");
            fillColumnLists(columnList);
            fragmentList = buildColumnFragments(columnList);
            com.founder.common.util.Logger.d(BaseFragment.tag, BaseFragment.tag + "-fragments-" + fragmentList.size());
            setupViewPager(fragmentList);
        }
    }

    /**
     * 是否需要检测滑动的距离
     */
    public boolean isScrollDistanceChecked() {
        return isPoliticsColumn;
    }

    /**
     * The play/pause button and the voice icon both toggle playback. The controller area stops the
     * audio, and the title opens the article stored with the current audio.
     */
    @OnClick({R.id.voice_layout_controller_play_pause, R.id.voice_layout_controller, R.id.icon_iv_voice, R.id.voice_tv_acticletitle, R.id.btn_check_home_location})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voice_layout_controller_play_pause:
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayback();
                }
                break;
            case R.id.voice_layout_controller:
                if (audioBinder != null) {
                    audioBinder.getService().killAudio();
                }
                break;
            case R.id.icon_iv_voice:
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayback();
                }
                break;
            case R.id.voice_tv_acticletitle:
                if (audioBinder != null) {
                    openArticleByType(audioBinder.getService().getAudioMapData());
                }
                break;

            case R.id.btn_check_home_location:
                checkHomeLocation();
                break;
        }
    }

    /**
     * audioBinder stays null until onServiceConnected runs, which is why every use of it is
     * null-checked.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioIntent = new Intent(context, AudioService.class);
        // The service is started before it is bound, so it keeps running after this fragment
        // unbinds.
        activity.startService(audioIntent);
        audioConnection = new ServiceConnection() {
            public void onServiceConnected(ComponentName className, IBinder binder) {
                //获取Service的onBind方法返回的Binder对象
                audioBinder = (AudioService.LocalBinder) binder;
                audioBinder.getService().addListener(NewsViewPagerFragment.this);
            }

            public void onServiceDisconnected(ComponentName className) {
                //当Service崩溃时回调
            }
        };
        activity.bindService(audioIntent, audioConnection, Service.BIND_AUTO_CREATE);
    }


    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens only when a binder was received. The listener is removed first so the
        // service no longer calls back into a destroyed fragment.
        if (audioConnection != null && audioBinder != null) {
            audioBinder.getService().removeListener(this);
            audioBinder = null;
            activity.unbindService(audioConnection);
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    NewColumn currentColumn;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        boolean isShowLocationBtn = false;
        // The location button is only shown here, when the fragment becomes visible and the home
        // tab index equals LocationColumnPos. Nothing in this method hides it.
        if (!hidden) {
            if (activity != null && activity instanceof HomeActivity) {
                int locationColumnPos = ((HomeActivity) activity).LocationColumnPos;
                if (((HomeActivity) activity).currentIndex == locationColumnPos) {
                    isShowLocationBtn = true;
                    isAtHomeLocation = true;
                }
            }
            if (isShowLocationBtn) {
                btn_check_home_location.setVisibility(View.VISIBLE);
                btn_check_home_location.setText(this.getResources().getString(R.string.HomeLocationButtonName));
            }
        }

        // Tell the TV/radio pages about visibility changes, on both hide and show, once columns
        // have loaded. The home index is -1 when the host is not a HomeActivity.
        if (hasLoaded && (getCurrentFragment() instanceof TvCastParentFragment || getCurrentFragment() instanceof TvCastDetailsFragment)) {
            int index = -1;
            if (getActivity() instanceof HomeActivity) {
                index = ((HomeActivity) getActivity()).currentIndex;
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages.MediaEvent("广播电视", hidden, index, getCurrentIndex()));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        com.founder.common.util.Logger.d(BaseFragment.tag, BaseFragment.tag + "-onPageScrollStateChanged-");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        com.founder.common.util.Logger.d(BaseFragment.tag, BaseFragment.tag + "-onPageScrolled-");
    }

    @Override
    public void onPageSelected(final int position) {
        com.founder.common.util.Logger.d(BaseFragment.tag, BaseFragment.tag + "-onPageSelected-news-columns-position-" + position);
        // Return when the column list is null or has no non-null entry at currentPosition.
        if (columns == null || columns.size() <= currentPosition || columns.get(currentPosition) == null)
            return;
        final NewColumn column = columns.get(position);

        ColumnAdvManager mAdcolumnManager = ColumnAdvHelper.getManager(context);
        boolean closeAdv = mAdcolumnManager.isAdvClosed();
        //栏目广告相关
        if (!closeAdv){
            // A null map entry means no ad state is recorded for this column yet. Only then is an
            // ad requested, and only for the listed styles.
            Boolean hasColumnAd=ReaderApplication.getInstace().advMap.get(String.valueOf(column.getColumnID()));
            if ((column.columnStyle.equals("新闻")
                    || column.columnStyle.equals("读报")
                    || column.columnStyle.equals("外链")
                    || column.columnStyle.equals("直播")
                    || column.columnStyle.equals("本地")
                    || column.columnStyle.equals("生活")
                    || column.columnStyle.equals("政情")
                    || column.columnStyle.equals("新闻icon")
                    || column.columnStyle.equals("问答+")
                    || column.columnStyle.equals("话题+")
                    || column.columnStyle.equals("话题详情")
                    || column.columnStyle.equals("推荐")
                    || column.columnStyle.equals("订阅")
                    || column.columnStyle.equals("视频")
                    || column.columnStyle.equals("小视频")
                    || column.columnStyle.equals("定位栏目")
                    || column.columnStyle.equals("电视")
                    || column.columnStyle.equals("广播")
                    || column.columnStyle.equals("问政")
                    || column.columnStyle.equals("活动")
                    || column.columnStyle.equals("地方")
                    || column.columnStyle.equals("音频")
                    || column.columnStyle.equals("话题")
                    || column.columnStyle.equals("问答")
                    )
                    && hasColumnAd==null){
                mAdcolumnManager.loadColumnAdv(String.valueOf(column.getColumnID()));
            }
        }

        // 栏目切换上报
        if (getResources().getBoolean(R.bool.isOpenForce)) {
            // The presenter is created on first use and reused afterwards.
            if (eventPresenter == null) eventPresenter = new ClientInfoPresenter();

            String jsonStr = "{\"top_tab_name\":\"" + column.getColumnName() + "\",}";
            eventPresenter.uploadEvent("click_event", jsonStr);
        }
        currentColumn = columns.get(position);

        // For these styles the floating image is shown only when advBean is set; with no advBean
        // its visibility is left as it was. All other styles hide it.
        if (currentColumn.columnStyle.equals("新闻") ||
                currentColumn.columnStyle.equals("新闻icon") ||
                currentColumn.columnStyle.equals("直播")||
                currentColumn.columnStyle.equals("地方")||
                currentColumn.columnStyle.equals("视频")||
                currentColumn.columnStyle.equals("活动")
        ){
            if (advBean != null) {
                imgFloatingHomeMsg.setVisibility(View.VISIBLE);
            }
        } else {
            imgFloatingHomeMsg.setVisibility(View.GONE);
        }
        if ((column != null && "问政".equalsIgnoreCase(column.columnStyle))
                ||  (column != null && "活动".equalsIgnoreCase(column.columnStyle))) {
            animateTopBars();
        }
        // Swipe-distance checking is on only for "政情" columns. isScrollDistanceChecked reports the
        // same flag.
        if (column != null && "政情".equalsIgnoreCase(column.columnStyle)) {
            animateTopBars();
            vpNews.setCheckScrollDistance(true);
            isPoliticsColumn = true;
        } else {
            vpNews.setCheckScrollDistance(false);
            isPoliticsColumn = false;
        }

        if (isAtHomeLocation && getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
            setCheckLocationVisible(true);
        }

        // Everything above also runs when the same page is reselected. Reporting and the delayed
        // refresh below run only on a real change of position.
        if (currentPosition == position) return;
        currentPosition = position;
        com.founder.common.util.Logger.d(BaseFragment.tag, BaseFragment.tag + "-onPageSelected-news-columns-" + column.columnName);

        // Analytics and channel-switch reporting run on a separate thread, off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AnalyticsReporter.getInstance().reportDmColumnClick(column.fullColumn);
                // 个推： 栏目切换标记
                StatisticsReporter.getInstance(application).trackChannelSwitch(column);
            }
        }).start();
        //停顿一定时间后刷新当前页面。
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = getCurrentFragment();
                if (fragment instanceof NewsColumnListFragment && fragment.isAdded() && fragment.isVisible()) {
                    ((NewsColumnListFragment) fragment).updateColumnIfNeeded();
                }
            }
        }, 500);
    }
}
