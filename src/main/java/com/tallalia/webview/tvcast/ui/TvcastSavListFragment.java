/*
 * Shows the programme entries of one channel column, taken from the column list passed in the
 * arguments bundle, and refreshes them through a presenter. Results come back through the
 * TvcastProgrammeView callbacks, which swap between the list and an error layout. A tap on an item
 * is forwarded to the parent TvCastDetailsFragment to play a video. For today's first column, a
 * Handler timer advances the adapter's playing position when the next programme starts and scrolls
 * to it. handleArguments must fill svaList before initViews builds the adapter, and applyTheme
 * must run before setupAdapter because the adapter takes themeColor.
 */
package com.tallalia.webview.tvcast.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.programme.presenter.TvcastProgrammePresenter;
import com.tallalia.webview.programme.view.TvcastProgrammeView;
import com.tallalia.webview.tvcast.adapter.ProgrammeListAdapter;
import com.tallalia.webview.tvcast.bean.TvcastProgrammeBean;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.ListViewOfNews;
import com.tallalia.webview.widget.TypefaceTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * des: 指定频道的便捷精彩-列表
 */
public class TvcastSavListFragment extends AccountFragment implements ListViewOfNews.OnRefreshListener, TvcastProgrammeView {
    /**
     * Set by applyTheme and passed to the adapter when it is built, so applyTheme has to run
     * first.
     */
    int themeColor;
    @BindView(R.id.sav_listview)
    ListViewOfNews sav_listview;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    private ProgrammeListAdapter adapter;
    private String parentHomeBg, columnStyle,parentHomePosterBg;
    private boolean today;
    private TvcastProgrammePresenter presenter;
    private ArrayList<TvcastProgrammeBean.SvaListBean> svaList = new ArrayList<>();
    private ArrayList<TvcastProgrammeBean> programmeList;
    private String todayLivingUrl;
    /**
     * -1 means no column was passed; index 0 combined with today is the only case that enables the
     * live highlight, the timer and auto-scroll.
     */
    private int selectedIndex = -1;//选中栏目的索引
  /**
   * Set by cancelTimer during onPause; onResume consumes it once to reschedule the next programme
   * timer.
   */
  private boolean pendingRefresh = false;
  public boolean timerScheduled = false;  //是否已运行定时器
  /**
   * Cleared after each auto-scroll, so that the frequent onScroll callbacks do not start another
   * smooth scroll; it is re-read from adapter.canAutoScroll after data or position changes.
   */
  private boolean autoScrollEnabled = true;
  /**
   * Holds the "hour:minute" string of the latest scheduled message; it stops the same slot from
   * being scheduled twice and lets the handler drop messages for older slots.
   */
  private String lastTimeSlot = "";   //上一个已设置定时的时间点
  private TimerHandler timerHandler = null;

    /**
     * Relies on the application context being a ThemeData.
     */
    private ThemeData themeData = ((ThemeData)ReaderApplication.applicationContext);

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_sav_fragment;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle.containsKey("column")) {
            programmeList = bundle.getParcelableArrayList("column");
        }
        // Falls back to an empty list so the later size checks in this class never see null.
        if (programmeList == null) {
            programmeList = new ArrayList<>();
        }
        if (bundle.containsKey("index")) {
            selectedIndex = bundle.getInt("index", -1);
        }
        if (bundle.containsKey("column_style")) {
            columnStyle = bundle.getString("column_style");
        }
        if (bundle.containsKey("isToday")) {
            today = bundle.getBoolean("isToday");
        }
      if (bundle.containsKey("parent_homeposter_bg")) {
            parentHomePosterBg = bundle.getString("parent_homeposter_bg");
        }
        if (bundle.containsKey("parent_homg_bg")) {
            parentHomeBg = bundle.getString("parent_homg_bg");
        }
        if (bundle.containsKey("TodayParentLivingUrl")) {
            todayLivingUrl = bundle.getString("TodayParentLivingUrl");
        }
    // Copies the selected column's entries only when the index is in range; for example, with 3
    // columns and index 3 nothing is copied, and setupAdapter then shows the no-data error.
    if (programmeList != null && selectedIndex!=-1 && selectedIndex<=(programmeList.size()-1)) {
      svaList.addAll(programmeList.get(selectedIndex).getSvaList());
        }
    }

  @Override
  protected void loadDataLazily() {

  }

  @Override
    protected void initViews() {
        // applyTheme sets themeColor and the timer handler must exist before setupAdapter passes
        // them on.
        applyTheme();
    initTimerHandler();
        setupAdapter();
    }

  @Override
  protected void onVisibleLazy() {

  }

  @Override
  protected void onInvisibleLazy() {

  }

  @Override
  public void showProgrammeList(ArrayList<TvcastProgrammeBean> programmeList) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {
        // Replaces the list with the error layout; the image shrinks to 160dp here, compared with
        // the 200dp set in applyTheme.
        view_error_tv.setText(msg);
        layout_error.setVisibility(View.VISIBLE);
        sav_listview.setVisibility(View.GONE);
        ViewGroup.LayoutParams vp = view_error_iv.getLayoutParams();
        vp.width = DensityUtils.dip2px(context, 160);
        vp.height = DensityUtils.dip2px(context, 160);
        view_error_iv.setLayoutParams(vp);
    }

    @Override
    public void showEmpty() {
        // Stops the pull-to-refresh indicator before showing the no-data message.
        sav_listview.onRefreshComplete();
        showError(context.getResources().getString(R.string.no_program_data_content));
    }

    @Override
    public void showSvaList(List<TvcastProgrammeBean.SvaListBean> svaList) {
        // A non-empty result replaces the backing list and the adapter data; an empty result only
        // clears the backing list and leaves the view as it was.
        if (svaList.size() > 0) {
            //隐藏错误布局
            layout_error.setVisibility(View.GONE);
            sav_listview.setVisibility(View.VISIBLE);
            this.svaList.clear();
            this.svaList.addAll(svaList);
        adapter.updateData(svaList);
        } else {
       this.svaList.clear();
        }
        sav_listview.onRefreshComplete();
    if (adapter != null) {
            // Re-reads the auto-scroll permission after the data has changed.
            autoScrollEnabled = adapter.canAutoScroll();
        }
    }

    @Override
    public void onRefresh() {
        requestPlayUrl();
    }

    @OnClick(R.id.layout_error)
    public void onViewClicked() {
        requestPlayUrl();
    }

    /**
     * 请求当前栏目的节目单
     */
    private void requestPlayUrl() {
        // An out-of-range index, including -1, just ends the refresh indicator.
        if (selectedIndex < 0 || selectedIndex > (programmeList.size() - 1)) {
            sav_listview.onRefreshComplete();
      return;
    }
    TvcastProgrammeBean programmeBean = programmeList.get(selectedIndex);
    // Created lazily on the first refresh and reused afterwards; its results arrive through
    // showSvaList, showEmpty and showError.
    if (presenter == null) {
        presenter = new TvcastProgrammePresenter(context, this, 0, application);
      }
      presenter.loadColumn(programmeBean.getFileId());
    }

    /**
     * 设置themeColor
     */
  private void applyTheme() {
        // themeGray 1 selects grey, 0 parses the configured colour string, and any other value
        // uses the default theme colour.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        if (themeData.themeGray == 1) {
            //下拉刷新-加载样式颜色：根据配置信息
            sav_listview.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            sav_listview.setLoadingColor(themeColor);
        }
        ViewGroup.LayoutParams vp = view_error_iv.getLayoutParams();
        vp.width = DensityUtils.dip2px(context, 200);
        vp.height = DensityUtils.dip2px(context, 200);
        view_error_iv.setLayoutParams(vp);
        view_error_tv.setTextSize(14);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view_error_tv.getLayoutParams();
        lp.setMargins(0, DensityUtils.dip2px(context, 5), 0, 0);
        view_error_tv.setLayoutParams(lp);
    }

  /**
     * 初始化adapter
     */
  private void setupAdapter() {
        // The last argument is true only for today's first column.
        adapter = new ProgrammeListAdapter(context, this, svaList, themeColor, selectedIndex == 0 && today);
        sav_listview.setAdapter(adapter);
        sav_listview.setRefreshable(true);
        sav_listview.setOnRefreshListener(this);
    // Sets the initial visibility: the error layout when there are no entries, otherwise the list.
    if (svaList.size() <= 0) {
            showError(context.getResources().getString(R.string.no_program_data_content));
        } else {
            layout_error.setVisibility(View.GONE);
            sav_listview.setVisibility(View.VISIBLE);
        }
        adapter.setOnItemClickListener(new ProgrammeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, boolean today, TvcastProgrammeBean.SvaListBean model) {
                if (getParentFragment() instanceof TvCastDetailsFragment) {
                    ((TvCastDetailsFragment) getParentFragment()).notifyItemSelected(position);
                    // Video URL: today uses the parent's live URL; otherwise type 2 uses the
                    // publish URL and any other type uses the sva address. "电视" columns use the
                    // item poster except for today, while other columns always use the parent
                    // poster.
                    if(columnStyle.equalsIgnoreCase("电视")){
                        ((TvCastDetailsFragment) getParentFragment()).playVideo(true,
                                today ? todayLivingUrl : model.getType() == 2 ? model.getPublishUrl() : model.getSvaAddress(),
                            today?parentHomePosterBg:model.getPoster(), parentHomeBg, model.getTitle(),
                                today);
                    }else {
                        ((TvCastDetailsFragment) getParentFragment()).playVideo(true,
                            today ? todayLivingUrl : model.getType() == 2 ? model.getPublishUrl() : model.getSvaAddress(),
                            parentHomePosterBg, parentHomeBg, model.getTitle(),
                            today);
                    }
                }
            }
        });

        sav_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
      }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                /* 正在播放的节目单在listview显示，则触发自动滚动*/
                autoScrollToNext();
            }
        });
    }

    /**
     * 滚动到显示正在播放的节目单
     */
    private void autoScrollToNext() {
        if (sav_listview.getLastVisiblePosition() >= 0 && today && selectedIndex == 0 && adapter != null && autoScrollEnabled) {
            // position为一条完整数据的position
            if (adapter.getPlayingPosition() + 1 <= svaList.size()) {
                autoScrollEnabled = false;
                sav_listview.smoothScrollToPosition(adapter.getPlayingPosition() + 1);
            }
        }
    }

  /**
   * 设置计时任务
   * date 下一个节目单开播时间
   */
  public void scheduleNextTimer(String date) {
    if (StringUtils.isBlank(date)) {
      return;
    }
    String time[] = date.split(":");
    if (time.length >= 0 && timerHandler != null) {
      Long delayTime = calcDelayMillis(Integer.valueOf(time[0]), Integer.valueOf(time[1]));
      if (delayTime >= 100 && !lastTimeSlot.equalsIgnoreCase(date)) {
        Logger.debug("tvcast", "距离下一个节目单的时间差：" + delayTime);
        lastTimeSlot = date;
        // Message what is 1 and obj is the date, so the handler can compare it with lastTimeSlot
        // when it fires.
        Message msg = timerHandler.obtainMessage(1, date);
        timerHandler.sendMessageDelayed(msg, delayTime);
        timerScheduled = true;
      }
    }
    }

  /**
   * Schedules the start of the entry after the playing one, only for today's first column and only
   * when such an entry exists; for example, playing index 4 of 5 entries gives 5 <= 4, which is
   * false, so nothing is scheduled.
   */
  public void scheduleFromAdapter() {
        if (timerHandler == null || !today || selectedIndex != 0 || svaList == null)
          return;
        if (adapter == null) return;
        if (adapter.getPlayingPosition() + 1 <= svaList.size() - 1) {
          scheduleNextTimer(DateUtils.getHourMinute(svaList.get(adapter.getPlayingPosition() + 1).getStartTime()));
        }
  }

  /* 计算毫秒数 */
  public Long calcDelayMillis(int hour, int minute) {
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, hour);
    calendar.set(Calendar.MINUTE, minute);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTimeInMillis() - System.currentTimeMillis();
  }

  private void initTimerHandler() {
      timerHandler = new TimerHandler(activity);
    }

  /**
   * Created in initViews, so it runs on that thread's Looper; it holds the activity weakly and
   * drops messages once the activity is gone or the fragment is detached.
   */
  private class TimerHandler extends Handler {
    WeakReference<Activity> activityRef = null;

    TimerHandler(Activity act) {
      activityRef = new WeakReference<>(act);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);

      Activity activity = activityRef.get();
      if (activity == null) {
        return;
      }
      if(isDetached()){
        return;
      }
      if (msg.what == 1) {
        // Acts only on the newest slot; a message for an older slot is logged and ignored.
        if(msg.obj.equals(lastTimeSlot)){
          Logger.debug("tvcast","切换节目单：HANDLER_SEND_TAG："+lastTimeSlot+"==="+msg.toString());
          // Advances the playing position by one, then recomputes auto-scroll and scrolls to the
          // new programme.
          adapter.setSwitchedByTimer(true);
          adapter.setPlayingPosition(adapter.getPlayingPosition() + 1);
          if(adapter!=null){
            autoScrollEnabled = adapter.canAutoScroll();
          }
          autoScrollToNext();
        }else {
          Logger.debug("tvcast","HANDLER_SEND_TAG 不一致："+lastTimeSlot);
        }
      }


    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reschedules once after a pause; a slot equal to lastTimeSlot is still skipped by
    // scheduleNextTimer.
    if (pendingRefresh) {
      pendingRefresh = false;
      scheduleFromAdapter();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // cancelTimer only changes flags; messages already queued stay in the handler.
    cancelTimer();
    }

  public void cancelTimer() {
        if (timerHandler != null) {
      pendingRefresh = true;
      timerScheduled=false;
    }
  }

    public void setTimerScheduled(boolean timerScheduled) {
        this.timerScheduled = timerScheduled;
    }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    }

  public ProgrammeListAdapter getAdapter(){
        return adapter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible on today's first column re-reads the auto-scroll permission and scrolls
        // to the playing programme.
        if (today && selectedIndex == 0 && isVisibleToUser) {
            if (adapter != null) {
                autoScrollEnabled = adapter.canAutoScroll();
            }
            autoScrollToNext();
        }

        if (isVisibleToUser) {
            if (adapter != null){
                // Clears the adapter's selected item each time the fragment becomes visible.
                adapter.setSelectedPosition(-1);
            }
        }
    }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removes queued what-1 messages and nulls the handler, so later scheduleNextTimer and
    // scheduleFromAdapter calls return early.
    if (timerHandler != null) {
      timerHandler.removeMessages(1);
      timerHandler = null;
    }
  }
}
