/*
 * Shows a live-broadcast feed for a detail page: a header with the main entry's text and first
 * picture, above a paged list of entries. handleArguments reads the SeeLiving and article id, and
 * onCreateView inflates the header before initViews adds it to the XRecyclerView. loadDataLazily
 * creates the LivingPresenter and asks for the first page, and the presenter answers through
 * getLivingData. The flags initialLoad and refreshing decide whether a response rebuilds the
 * header and replaces the list or only appends to it. onRefresh resets paging, and onGetBottom
 * moves offset forward by one page.
 */
package com.tallalia.webview.newsdetail.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.base.ButterKnifeFragment;
import com.tallalia.webview.newsdetail.adapter.DetailLivingListAdapter;
import com.tallalia.webview.newsdetail.bean.LivingResponse;
import com.tallalia.webview.newsdetail.bean.SeeLiving;
import com.tallalia.webview.newsdetail.model.LiveExtParamsBean;
import com.tallalia.webview.newsdetail.presenter2.LivingPresenter;
import com.tallalia.webview.newsdetail.view2.LivingView;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.widget.FooterView;
import com.tallalia.webview.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页-正在直播的那个片段-带图头部
 */
public class DetailLivingPicFragment extends AccountFragment implements
        ListViewOfNews.OnRefreshListener,
        ListViewOfNews.OnGetBottomListener, LivingView, XRecyclerView.LoadingListener {
    /**
     * Assigned by DetailLivingPicFragment_ViewBinding once the layout is inflated, so these views
     * are null before then.
     */
    @BindView(R.id.see_detail_living_list2)
    XRecyclerView xRecyclerView;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.md_pro_living_progressbar)
    AVLoadingIndicatorView mdProLivingProgressbar;

    private LivingPresenter presenter;
    /**
     * The one backing list shared with livingAdapter, passed at construction and again through
     * setEntities; a refresh clears it before new entries are appended.
     */
    private ArrayList<LivingResponse.MainEntity> livings = new ArrayList<>();
    /**
     * Paging offset sent with each request; it is 0 for the first page and a refresh and grows by
     * pageSize per bottom load (0, 20, 40...).
     */
    private int offset = 0;
    /**
     * A page holding exactly this many entries is taken to mean more pages exist.
     */
    private int pageSize = 20;
    /**
     * fileID of the last entry received, sent with the next request so the server can continue
     * after it; a refresh resets it to 0.
     */
    private int lastFileId = 0;
    private FooterView footerView;
    /**
     * Text of the main entry as shown in the header title, returned by getContent3.
     */
    private String content;
    private String articleId;

    private DetailLivingListAdapter livingAdapter;

    /**
     * Inflated in onCreateView and added to the list in initViews, so onCreateView must run first.
     */
    private View headerView;
    private TextView headerTitle;
    private ImageView headerImage;
    /**
     * Raw first-picture URL, without the resize query that is added for display.
     */
    private String topImageUrl;

    private SeeLiving seeLiving;

    //区分首次、刷新、加载
    private boolean initialLoad = false;
    private boolean refreshing = false;
    private boolean loadingMore = false;

    /**
     * Set only when a non-empty page arrives; it gates onGetBottom and the footer's loading text.
     */
    private boolean hasMore = false;

    private ThemeData theme;

    /**
     * The application context is cast to ThemeData; themeGray 1 means gray, 0 means parse
     * themeColor, and other values use R.color.theme_color.
     */
    public DetailLivingPicFragment() {
        theme = (ThemeData) ReaderApplication.applicationContext;
    }

    private void updateLoadMore(boolean hasMore) {
    }

    /**
     * Tints the centre indicator and footer to the theme first; the centre indicator appears only
     * for the first load, while the footer progress is shown on every call.
     */
    @Override
    public void showLoading() {
        if (theme.themeGray == 1) {
            mdProLivingProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            footerView.setGrayColor(getResources().getColor(R.color.one_key_grey));
        } else {
            // themeGray 2 (no theme colour configured) takes R.color.theme_color.
            mdProLivingProgressbar.setIndicatorColor((theme.themeGray == 0 ? Color.parseColor(theme.themeColor) : getResources().getColor(R.color.theme_color)));
            footerView.setGrayColor((theme.themeGray == 0 ? Color.parseColor(theme.themeColor) : getResources().getColor(R.color.theme_color)));
        }
        if (initialLoad) {
            mdProLivingProgressbar.setVisibility(View.VISIBLE);
        }
        if (hasMore) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        }
        footerView.setProgressVisibility(View.VISIBLE);
    }

    /**
     * Only the centre indicator is hidden, and only during the first load; the footer progress
     * stays as showLoading left it.
     */
    @Override
    public void hideLoading() {
        if (initialLoad) {
            mdProLivingProgressbar.setVisibility(View.GONE);
        }
    }


    /**
     * The toast uses the application context rather than this fragment's context.
     */
    @Override
    public void showError(String errorMsg) {
        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                errorMsg);
    }

    @Override
    public void showNetError() {
    }

    /**
     * seeLiving must already be set by handleArguments, since its linkID is read here; the last
     * argument is always 0.
     */
    private void requestLivingList() {
        presenter.requestLivingList(seeLiving.linkID, lastFileId, offset, articleId, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.see_detail_living_list;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // The "seeLiving" entry must hold a SeeLiving, because requestLivingList dereferences it.
        seeLiving = (SeeLiving) arguments.getSerializable("seeLiving");
        articleId = arguments.getString("aid");
    }

    @Override
    protected void initViews() {

        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(22);

        xRecyclerView.setNestedScrollingEnabled(true);

        // This fragment handles the list's refresh and load-more callbacks; onLoadMore is empty,
        // so further pages come only through onGetBottom.
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        if (theme.themeGray == 1) {
            xRecyclerView.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            xRecyclerView.setLoadingColor((theme.themeGray == 0 ? Color.parseColor(theme.themeColor) : getResources().getColor(R.color.theme_color)));
        }

        // The footer is created here, so showLoading must not be called before initViews.
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        if (theme.themeGray == 1) {
            footerView.setGrayColor(getResources().getColor(R.color.one_key_grey));
        } else {
            footerView.setGrayColor((theme.themeGray == 0 ? Color.parseColor(theme.themeColor) : getResources().getColor(R.color.theme_color)));
        }

        livingAdapter = new DetailLivingListAdapter(context, activity, livings);
        // The header is added before the adapter is set; headerView is non-null because
        // onCreateView inflated it.
        xRecyclerView.addHeaderView(headerView);
        xRecyclerView.setAdapter(livingAdapter);
    }

    /**
     * The presenter is created here with this fragment as its view, and initialLoad makes the
     * first response fill the header.
     */
    @Override
    protected void loadDataLazily() {
        activity = getActivity();
        presenter = new LivingPresenter(this);
        presenter.onDestroy();

        refreshing = false;
        //是首次加载页面
        initialLoad = true;
        requestLivingList();
    }

    @Override
    protected void onVisibleLazy() {

    }

    @Override
    protected void onInvisibleLazy() {

    }

    public String getContent3() {
        return content;
    }

    public String getTopImageUrl() {
        return topImageUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent before super.onCreateView, so that headerView exists when
        // initViews runs.
        headerView = inflater.inflate(R.layout.see_detail_living_list_picheader, null);
        headerTitle = headerView.findViewById(R.id.see_list_item_detail__living_fragment__header_title);
        headerImage = headerView.findViewById(R.id.see_list_item_detail__living_fragment__header_bg);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Fills the header from getMain() on a first load or refresh, then adds getList() to livings,
     * updating hasMore and lastFileId; a null response changes nothing.
     */
    @Override
    public void getLivingData(LivingResponse response) {
        if (response != null) {
            if (xRecyclerView != null) {
                xRecyclerView.setVisibility(View.VISIBLE);
            }

            if (response.getMain() != null) {

                // Pages loaded from the bottom leave the header title and image as they are.
                if (refreshing || initialLoad) {
                    content = response.getMain().getContent();
                    headerTitle.setText(content);
                    // The image changes only when attachments list at least one picture; otherwise
                    // the previous header image stays.
                    if (response.getMain().getAttachments() != null && response.getMain().getAttachments().getPics() != null && response.getMain().getAttachments().getPics().size() >= 1) {
                        String topImage = response.getMain().getAttachments().getPics().get(0);
                        Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-topImage-" + topImage);
                        // An empty first picture shows the holder_31 placeholder and leaves
                        // topImageUrl unchanged.
                        if (topImage == null || topImage.equals("")) {
                            headerImage.setImageResource(R.drawable.holder_31);
                        } else {
                            topImageUrl = topImage;
                            String url;
                            // Example: "a.jpg" becomes
                            // "a.jpg?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp",
                            // while "b.GIF" gets the same query without the webp part; the suffix
                            // test is case-exact, so ".Gif" is treated as not a GIF.
                            if (!topImage.endsWith(".gif") && !topImage.endsWith(".GIF")) {
                                url = topImage + "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0" + "/format,webp";
                            } else {
                                url = topImage + "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0";
                            }
                            // fitCenter keeps the picture's own shape at the header's width. A
                            // centerCrop to the image's wrap_content height fills the screen.
                            Glide.with(context).load(url).fitCenter()
                                    .placeholder(R.drawable.holder_31)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(headerImage);

                            // Under the gray theme the header image is desaturated after its load
                            // starts.
                            if (theme.themeGray == 1) {
                                ImageUtils.applyGrayFilter(headerImage);
                            }
                        }
                    }
                }
            } else {
                if (refreshing || initialLoad) {
                    // With no main entry, a first load or refresh shows a fixed not-yet-published
                    // notice as the title.
                    headerTitle.setText("直播话题还未发布，请稍后重试");
                }
            }

            List<LivingResponse.MainEntity> entities = response.getList();
            if (entities != null && entities.size() > 0) {
                if (refreshing) {
                    livings.clear();
                }
                //是否有更多
                hasMore = entities.size() == pageSize;
                // Example: a page of 20 entries sets hasMore to true, and a page of 7 sets it to
                // false.
                updateLoadMore(hasMore);
                livings.addAll(response.getList());

                // Taken from the last entry of this page only, so the next request continues after
                // it.
                lastFileId = response.getList().get(response.getList().size()-1).getFileID();

                livingAdapter.setEntities(livings);
            } else {
                // On a refresh an empty page clears the list and redraws it; on a bottom load the
                // list and the hasMore field keep their previous values.
                if (refreshing) {
                    livings.clear();
                    livingAdapter.notifyDataSetChanged();
                }
                updateLoadMore(false);
            }

            xRecyclerView.w();
        }
    }


    @Override
    public void getLiveExtParamsData(LiveExtParamsBean response) {

    }

    @Override
    public void onDestroyView() {
        // The presenter is detached and dropped before the views go away.
        if (presenter != null) {
            presenter.detachView();
        }
        presenter = null;
        super.onDestroyView();
    }

    /**
     * Called when the list reaches its bottom; without a network it only shows a toast and changes
     * no paging state.
     */
    @Override
    public void onGetBottom() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(context, "请检查您的网络设置");
            return;
        }
        if (hasMore) {

            // Clearing refreshing and initialLoad makes getLivingData append the page without
            // touching the header.
            refreshing = false;
            initialLoad = false;
            //加载更多
            loadingMore = true;

            // Example: after the first page, offset goes from 0 to 20, and lastFileId from that
            // page is sent along with it.
            offset += pageSize;

            requestLivingList();
        }
    }

    @Override
    public void onRefresh() {
        // Offline, a refresh only shows a toast, and the list and paging stay as they were.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(context, "请检查您的网络设置");
            return;
        }
        //刷新
        offset = 0;
        lastFileId = 0;
        refreshing = true;
        initialLoad = false;
        loadingMore = false;
        requestLivingList();

    }

    @Override
    public void onLoadMore() {
    }
}
