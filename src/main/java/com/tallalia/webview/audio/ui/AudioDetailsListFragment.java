/*
 * Shows the episode list of one audio column and drives playback of it. Arguments supply the
 * column id and display flags; initViews picks a theme color, builds the adapter and an
 * AudioColumnDetailPresenter, and starts a refresh whose results return through getNewData,
 * getNextData and getColumnsDetailsData. audioList is the single list the adapter shows, and it is
 * also handed to the AudioPlayerManager singleton, so reversing or refilling it changes what the
 * player steps through. The fragment registers with PlayerListenerHub in initViews and unregisters
 * in onDestroy; most player callbacks just redraw the rows. Tapping the count label flips the
 * shared reverseOrder flag, hides the list and reloads it in the other order.
 */
package com.tallalia.webview.audio.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.audio.adapter.AudioDetailsListAdapter;
import com.tallalia.webview.audio.bean.AudioArticleBean;
import com.tallalia.webview.audio.bean.AudioColumnsBean;
import com.tallalia.webview.audio.listener.PlayerListener;
import com.tallalia.webview.audio.listener.PlayerListenerHub;
import com.tallalia.webview.audio.manager.AudioPlayerManager;
import com.tallalia.webview.audio.presenter.AudioArticlePresenter;
import com.tallalia.webview.audio.presenter.AudioColumnDetailPresenter;
import com.tallalia.webview.audio.view.AudioColumnDetailsView;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.widget.FooterView;

import java.util.ArrayList;
import java.util.Collections;

public class AudioDetailsListFragment extends AccountFragment implements AudioColumnDetailsView, PlayerListener {
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    private AudioColumnDetailPresenter presenter;
    private AudioDetailsListAdapter adapter;
    private String columnId;
    /**
     * Passed to the adapter's constructor and to AudioPlayerManager.setAudioList; it is only
     * cleared, refilled, appended to or reversed in place, never reassigned.
     */
    private ArrayList<AudioColumnsBean.ColumnBean.ListBean> audioList = new ArrayList<>();
    private boolean selected = false;
    /**
     * 1 when AudioPlayerManager.reverseOrder is false, 0 when it is true; sent to the presenter on
     * construction, on switchCategory and on loadMore.
     */
    private int sortOrder;
    private int themeColor;

    @BindView(R.id.play_btn)
    TextView play_btn;
    @BindView(R.id.sum_count)
    TextView sum_count;
    private int ratio;
    /**
     * A value of 0 here or in showPubTime lets getColumnsDetailsData fill it from the column
     * response.
     */
    private int showRead;
    private int showPubTime;
    /**
     * Defaults to "0" from the arguments and is overwritten by the column detail response.
     */
    private String total;
    private FooterView footerView;
    @BindView(R.id.top_header_play_layout)
    RelativeLayout top_header_play_layout;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    @BindView(R.id.splite_line)
    View splite_line;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView loadingView;

    private AudioArticlePresenter articlePresenter;
    /**
     * The application context cast to ThemeData; initViews reads themeGray and themeColor from it.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    /**
     * True when the fragment is not attached or is being removed; callers check it before
     * getResources, which throws on a fragment with no host.
     */
    public boolean isFragmentGone(){
        if (!isAdded() || isDetached() || isRemoving()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * true shows the down arrow and false the up arrow. A non-empty audioList is also reversed in
     * place, so [A,B,C] becomes [C,B,A] at once; two calls restore the old order, which is why
     * callers call it once per flip of reverseOrder.
     */
    public void updateOrderIcon(boolean order){
        if (sum_count == null || isFragmentGone()) {
            return;
        }
        Drawable drawableLeft;
        if (order){
            drawableLeft = getResources().getDrawable(R.drawable.audio_list_order_icon_down);
        }else{
            drawableLeft = getResources().getDrawable(R.drawable.audio_list_order_icon_up);
        }
        if (audioList != null && audioList.size() > 0 && adapter != null){
            Collections.reverse(audioList);
            adapter.notifyDataSetChanged();
        }
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        sum_count.setCompoundDrawables(drawableLeft, null, null, null);
    }
    /**
     * Set when a sort flip hides the list; getNewData clears it and shows the list again.
     */
    private boolean pendingReset = false;//下拉列表是否不可见
    /**
     * Pause icon while playing, start icon otherwise. Each call also hands audioList to the player
     * manager, so the player's queue follows this list after any button update.
     */
    public void updatePlayButton(boolean playing){
        if (play_btn == null || isFragmentGone()) {
            return;
        }
        Drawable drawableLeft;
        if (playing){
            drawableLeft = getResources().getDrawable(R.drawable.floating_pause_icon2);
        }else{
            drawableLeft = getResources().getDrawable(R.drawable.floating_start_icon2);
        }
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        play_btn.setCompoundDrawables(drawableLeft, null, null, null);
        AudioPlayerManager.getInstance().setAudioList(audioList);
    }

    @Override
    public void playInfoListener(long currentPosition) {

    }

    @Override
    public void bufferListener(long bufferedPosition) {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadingStart() {
    }

    @Override
    public void loadingEnd() {
    }

    @Override
    public void showError(String errorInfo) {
    }

    /**
     * Finished track: the button goes back to the start icon before the rows are redrawn.
     */
    @Override
    public void onCompletion() {//播放完成
        updatePlayButton(false);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * This and the following player callbacks redraw every row after the player's state changes.
     */
    @Override
    public void pause() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void start() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stop() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void firstFrameStart(int position) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void playLast() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void playNext() {
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void noMediaSource() {

    }

    @Override
    public void onTimingClosed() {

    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showLoading() {
    }

    /**
     * First-page result. A non-empty list with an adapter replaces the contents of audioList and
     * shows header and list; an empty list, or no adapter, hides both and shows the no-data view.
     */
    @Override
    public void getNewData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> list) {
        // Hidden in both branches, so the spinner stops whether data came back or not.
        loadingView.setVisibility(View.GONE);
        if (list.size() > 0 && adapter != null){
            if (pendingReset){
                pendingReset = false;
                recyclerview.setVisibility(View.VISIBLE);
            }
            top_header_play_layout.setVisibility(View.VISIBLE);
            splite_line.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);

            // clear plus addAll keeps the same list object that the adapter and the player manager
            // were given.
            audioList.clear();
            audioList.addAll(list);
            adapter.notifyDataSetChanged();
            // The player's previous/next state is recomputed because the list it walks has just
            // changed.
            AudioPlayerManager.getInstance().updatePrevState();
            AudioPlayerManager.getInstance().updateNextState();
        }else{
            top_header_play_layout.setVisibility(View.GONE);
            splite_line.setVisibility(View.GONE);
            recyclerview.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);
            // No-data layout: a 110dp square image with a 60dp top margin, then a 14sp hint 10dp
            // below it.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)view_error_iv.getLayoutParams();
            layoutParams.height = DensityUtils.dip2px(context,110);
            layoutParams.width = DensityUtils.dip2px(context,110);
            layoutParams.topMargin = DensityUtils.dip2px(context,60);
            view_error_iv.setLayoutParams(layoutParams);
            view_error_iv.setImageDrawable(getResources().getDrawable(R.drawable.audio_list_nodata_icon));
            layout_error.setGravity(Gravity.CENTER_HORIZONTAL);
            view_error_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams tv_layoutParams = (LinearLayout.LayoutParams)view_error_tv.getLayoutParams();
            tv_layoutParams.topMargin = DensityUtils.dip2px(context,10);
            view_error_tv.setLayoutParams(tv_layoutParams);
            view_error_tv.setTextSize(14);
            view_error_tv.setText(getResources().getString(R.string.audio_nodata_hint));
        }

    }

    /**
     * Next page. Items are appended only while the fragment is attached and the adapter exists;
     * the list footer is updated whenever the view exists, and an empty page sets no-more.
     */
    @Override
    public void getNextData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> list) {
        if (adapter != null && list.size() > 0 && recyclerview != null
                && !isDetached() && isAdded() && !isRemoving()){
            audioList.addAll(list);
            // While an item of this list is playing, the grown list is pushed to the player so it
            // can continue into the new items.
            if (adapter.isPlayingItem){
                AudioPlayerManager.getInstance().setAudioList(audioList);
            }
        }
        if (recyclerview != null){
            recyclerview.u();
            recyclerview.setNoMore(list.size() > 0 ? false : true);
        }
    }

    @Override
    public void playingArticleData(AudioArticleBean audioArticleBean) {

    }

    /**
     * Marks the first item whose file id matches id as recalled, then redraws this list and, if
     * one exists, the player's playlist adapter.
     */
    @Override
    public void articleRecall(int position, String id) {
        if (adapter != null){
            for (int i=0; i<audioList.size(); i++){
                // The numeric file id is turned into a string so that, for example, fileID 42
                // matches "42" regardless of letter case.
                if (id.equalsIgnoreCase(""+audioList.get(i).getFileID())){
                    audioList.get(i).setRecall(true);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
        if (AudioPlayerManager.getInstance().playListAdapter != null) {
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void CanPlayLast(boolean canPlayLast) {

    }

    @Override
    public void CanPlayNext(boolean canPlayNext) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.audio_details_list_fragment_layout;
    }

    /**
     * A missing bundle leaves all fields unchanged; missing int keys read as 0 and a missing
     * "total" reads as "0".
     */
    @Override
    protected void handleArguments(Bundle bundle){
        if (bundle != null){
            columnId = bundle.getString("columnID");
            total = bundle.getString("total","0");
            ratio = bundle.getInt("ratio");
            showRead = bundle.getInt("ShowColRead");
            showPubTime = bundle.getInt("ShowColPubTime");
        }
    }

    @Override
    protected void loadDataLazily() {
    }
    @Override
    protected void onVisibleLazy() {
    }
    @Override
    protected void onInvisibleLazy() {
    }


    /**
     * Init order matters: articlePresenter exists before the adapter's click handler can use it,
     * and the adapter exists before the presenter refreshes, because getNewData treats a null
     * adapter as no data.
     */
    @Override
    protected void initViews() {
        // themeGray 1 uses the grey color, 0 parses the theme's color string, and any other value
        // uses the default theme color.
        if (theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0){
            themeColor = Color.parseColor(theme.themeColor);
        }else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        loadingView.setIndicatorColor(themeColor);
        footerView = new FooterView(context);
        footerView.setGrayColor(themeColor);
        recyclerview.n(footerView);
        loadingView.setVisibility(View.VISIBLE);
        PlayerListenerHub.getInstance().addListener(this);
        // When reverseOrder is true, sortOrder keeps its default 0 and the icon is left as laid
        // out; audioList is still empty here, so updateOrderIcon changes only the icon.
        if (!AudioPlayerManager.reverseOrder){
            sortOrder = 1;
            updateOrderIcon(AudioPlayerManager.reverseOrder);
        }
        articlePresenter = new AudioArticlePresenter(context);
        initAdapter();
        initPresenter();
        initRecyclerListeners();
    }

    /**
     * The adapter is created once and reused on later calls with the same audioList, but the
     * layout manager and adapter are set on the view every time.
     */
    private void initAdapter() {
        if (adapter == null){
            adapter = new AudioDetailsListAdapter(audioList,getContext(),selected,themeColor,ratio,AudioDetailsListFragment.this,showPubTime,showRead);
            adapter.setOnItemClickListener(new AudioDetailsListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, AudioColumnsBean.ColumnBean.ListBean item) {
                    if (articlePresenter != null){
                        // Each item click resets the article presenter's retry count and sends a
                        // column stat with the column id and the item's file id.
                        articlePresenter.retryCount = 0;
                        articlePresenter.sendColumnStat(columnId,""+item.getFileID());
                    }
                }
            });
        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter);
    }

    private void initPresenter(){
        presenter = new AudioColumnDetailPresenter(context,AudioDetailsListFragment.this,sortOrder,columnId,application);
        presenter.refresh();
    }

    /**
     * Pull-to-refresh is off; paging requests the next page in the current sortOrder.
     */
    private void initRecyclerListeners(){
        recyclerview.setPullRefreshEnabled(false);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (presenter != null){
                    presenter.switchCategory(sortOrder);
                }
            }

            @Override
            public void onLoadMore() {
                if (presenter != null){
                    presenter.loadMore(sortOrder);
                }
            }
        });
    }

    /**
     * Sets the "共N集" label from the response total. A show flag taken from the arguments wins
     * unless it is 0; then the response value is used and the rows are redrawn once.
     */
    @Override
    public void getColumnsDetailsData(AudioColumnsBean.ColumnBean columnBean) {
        if (columnBean != null){
            total = columnBean.getTotal();
            sum_count.setText("共"+total+"集");
            boolean needNotify = false;
            if (showPubTime == 0){
                showPubTime = columnBean.getShowColPubTime();
                adapter.setHidePublishTime(showPubTime);
                needNotify = true;
            }
            if (showRead == 0){
                showRead = columnBean.getShowColRead();
                adapter.setHideClickCount(showRead);
                needNotify = true;
            }
            if (needNotify && adapter != null){
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Click handler wired to play_btn and sum_count by the view binding.
     */
    @OnClick({R.id.play_btn, R.id.sum_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                if (presenter != null){
                    presenter.switchCategory(sortOrder);
                }
                break;
            case R.id.play_btn:
                // The player always gets this list first. With no current file id, it takes the
                // item at currentIndex, or item 0 when currentIndex is negative.
                AudioPlayerManager.getInstance().setAudioList(audioList);
                if (audioList.size() > 0 && AudioPlayerManager.currentFileId <= 0){
                    AudioPlayerManager.currentFileId = audioList.get(AudioPlayerManager.currentIndex >= 0 ? AudioPlayerManager.currentIndex : 0).getFileID();
                }
                if (adapter != null){
                    if (adapter.isPlayingItem){
                        // isSameColumn records whether the player's current column equals this
                        // fragment's column.
                        if (AudioPlayerManager.currentColumnId == Integer.valueOf(columnId)){
                            AudioPlayerManager.isSameColumn = true;
                        }else{
                            AudioPlayerManager.isSameColumn = false;
                        }
                        if(!com.imuxuan.floatingview.b_2.k().q()){
                            // currentIndex becomes 0 when playMode is 1 and -1 otherwise before
                            // playNextByMode is called.
                            AudioPlayerManager.currentIndex = ((AudioPlayerManager.playMode == 1) ? 0 : -1);
                            AudioPlayerManager.getInstance().playNextByMode(true);
                        }else{
                            AudioPlayerManager.getInstance().playOrResume(false);
                        }
                    }else if (audioList.size() > 0){
                        AudioPlayerManager.isSameColumn = false;
                        AudioPlayerManager.currentIndex = 0;
                        adapter.playItem(AudioPlayerManager.currentIndex,false);
                    }
                    // The icon follows the player's state after the calls above.
                    updatePlayButton(AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing);
                }
                break;
            case R.id.sum_count:
                /**
                 * 点击的时候，如果列表正在播放媒体则改成静止状态的图标
                 * **/
                updatePlayButton(false);
                if (adapter != null)adapter.isPlayingItem = false;
                // Example: reverseOrder false becomes true, so sortOrder is 0 and the down icon
                // shows; the current items are reversed at once by updateOrderIcon.
                boolean order = !AudioPlayerManager.reverseOrder;
                AudioPlayerManager.reverseOrder = order;
                sortOrder = order ? 0 : 1;
                //下拉列表向上滚动到顶部，并隐藏
                updateOrderIcon(AudioPlayerManager.reverseOrder);
                // The list is scrolled up, hidden and its no-more state reset; pendingReset lets
                // getNewData show it again when the reloaded first page arrives.
                if (recyclerview != null){
                    recyclerview.smoothScrollToPosition(0);
                    recyclerview.setVisibility(View.GONE);
                    recyclerview.setIsNoMore(false);
                    pendingReset = true;
                }
                if (presenter != null){
                    presenter.switchCategory(sortOrder);
                }
                break;
          default:

              break;
        }
    }

    /**
     * Redraws the rows in response to this callback.
     */
    @Override
    public void destory() {
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unregistering stops the hub from calling this fragment after it is destroyed; the presenter
     * is detached so it stops delivering results to this view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayerListenerHub.getInstance().removeListener(this);
        if (presenter != null){
            presenter.detachView();
        }
    }
}
