/*
 * Shows the signed-in user's own comments in a pull-to-refresh list with a load-more footer, and
 * opens the commented item when a row is tapped. A MyCommentPresenter created in loadDataLazily
 * fetches pages and calls back into showNewComments for a refresh or showMoreComments for a
 * further page. Both methods keep the entities list and lastCommentId in step, and the adapter
 * renders rows from that same list. onItemClick then indexes entities directly, shifted by one for
 * the list header. It dispatches on the article type to one of the open* helpers, each of which
 * builds the extras its target screen expects.
 */
package com.tallalia.webview.memberCenter.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.account.view.CommentListView;
import com.tallalia.webview.activites.ui.ActivitesDetailsActivity;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusQuestionDetailActivity;
import com.tallalia.webview.audio.ui.AudioDialogActivity;
import com.tallalia.webview.base.ButterKnifeFragment;
import com.tallalia.webview.base.FooterListFragment;
import com.tallalia.webview.digital.callback.DigitalNewsApi;
import com.tallalia.webview.digital.epaper.ui.EpaperNewsDetailService;
import com.tallalia.webview.login.presenter.MyCommentPresenter;
import com.tallalia.webview.memberCenter.beans.MyComment;
import com.tallalia.webview.newsdetail.ImageViewActivity;
import com.tallalia.webview.newsdetail.LinkAndAdvDetailService;
import com.tallalia.webview.newsdetail.LivingListItemDetailActivity;
import com.tallalia.webview.newsdetail.LivingPicListItemDetailActivity;
import com.tallalia.webview.newsdetail.NewsDetailService;
import com.tallalia.webview.newsdetail.bean.SeeLiving;
import com.tallalia.webview.political.ui.LinkPoliticalDetailActivity;
import com.tallalia.webview.smallVideo.SmallVideoListPlayerActivity;
import com.tallalia.webview.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.videoPlayer.ui.VideoDetailsActivity;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.widget.ListViewOfNews;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * As a ListCallback, this fragment receives pull-to-refresh and bottom-reached events through
 * onMyRefresh and onMyGetBootom. As the CommentListView, it receives the presenter's results.
 */
public class MyCommentListFragment extends FooterListFragment implements CommentListView, AdapterView.OnItemClickListener, FooterListFragment.ListCallback {

    private MyCommentPresenter presenter = null;
    private static String logTag = "MyCommentListFragment";
    private ArrayList<MyComment.ListEntity> entities = new ArrayList<>();
    private ThemeData theme;
    /**
     * Comment id of the last entry of the most recent page. It is 0 after a refresh starts, and it
     * is sent as the cursor when loading more.
     */
    int lastCommentId = 0;

    private MyCommentAdapter adapter;

    public MyCommentListFragment() {
        // The application object is cast to ThemeData. Its themeGray and themeColor fields decide
        // the grey or coloured tint used throughout this fragment.
        theme = (ThemeData) ReaderApplication.applicationContext;
    }

    @BindView(R.id.avi) AVLoadingIndicatorView contentInitProgressbar;//加载框
    @BindView(R.id.iv_no_data) ImageView ivNoData;//无数据提示
    @BindView(R.id.tv_no_data) TextView tvNoData;//无数据提示
    @BindView(R.id.lv_member_center_mycomment)
    ListViewOfNews lvMemberCenterMycomment;

    /**
     * Opens the short-video player with a one-item list holding only this article's id. A
     * currentPostion of 0 therefore points at that single item.
     */
    private void openSmallVideo(MyComment.ListEntity entity) {
        Intent intent = new Intent(context, SmallVideoListPlayerActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<HashMap<String, String>> itemList = new ArrayList<>();
        HashMap<String, String> item = new HashMap<>();
        item.put("fileID", entity.getArticleID() + "");
        itemList.add(item);
        bundle.putSerializable("dataMapList", itemList);
        bundle.putInt("currentPostion", 0);
        bundle.putString("aid", entity.getArticleID() + "");
        bundle.putString("columnID", "0");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void openNewsDetail(MyComment.ListEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", entity.getArticleID());
        bundle.putInt("column_id", 0);
        bundle.putString("news_title", entity.getTopic());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
        startActivity(intent);
    }

    /**
     * The isUseNewOriginalVideDetails boolean resource picks the dedicated video screen. When it
     * is false, video comments open in the ordinary news detail screen.
     */
    private void openVideoDetail(MyComment.ListEntity entity) {
        if (getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
            Bundle bundle = new Bundle();
            bundle.putInt("news_id", entity.getArticleID());
            bundle.putInt("column_id", 0);
            bundle.putString("article_type", entity.getArticleType() + "");
            bundle.putString("news_title", entity.getTopic());
            bundle.putString("currentPos", "0");

            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(context, VideoDetailsActivity.class);
            activity.startActivity(intent);
        } else {
            openNewsDetail(entity);
        }

    }

    private void openAskBarQuestion(MyComment.ListEntity entity) {
        Intent intent = new Intent(context, AskBarPlusQuestionDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("askbar_title", entity.getTopic());
        bundle.putString("askbar_question_qid", entity.getArticleID() + "");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openImageView(MyComment.ListEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", entity.getArticleID());
        bundle.putInt("column_id", 0);
        bundle.putString("news_title", entity.getTopic());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, ImageViewActivity.class);
        startActivity(intent);
    }

    private void openTopicDiscuss(MyComment.ListEntity entity) {
        Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("topicTitle", entity.getTopic());
        bundle.putInt("discussID", entity.getArticleID());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openActivityDetail(MyComment.ListEntity entity) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("activites_fileid", entity.getArticleID() + "");
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, ActivitesDetailsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Used for article types 4 and 8. The type is passed on as a string so the link screen can
     * tell the two apart.
     */
    private void openLinkDetail(MyComment.ListEntity entity, String sourceType) {
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", entity.getArticleID());
        bundle.putString("article_type", sourceType);
        bundle.putString("news_title", entity.getTopic());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        startActivity(intent);
    }

    private void openAudioDetail(MyComment.ListEntity entity) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", entity.getArticleID());
        bundle.putString("news_title", entity.getTopic());
        bundle.putBoolean("isLinkInto", true);
        // A null link id falls back to the column id "0". Otherwise the link id becomes the column
        // id.
        bundle.putString("columnID", (null != entity.getLinkID()) ? entity.getLinkID() + "" : "0");
        bundle.putInt("playingID", entity.getArticleID());
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, AudioDialogActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Asynchronous: the article is fetched first, and the e-paper screen starts only after a
     * successful response with a body. A failed call does nothing, and unparsable JSON is only
     * printed. So a tap may open nothing.
     */
    private void openEpaperDetail(MyComment.ListEntity entity) {
        Call call = DigitalNewsApi.getInstance().fetchArticle(entity.getArticleID() + "");
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful() && response.body() != null && response.body().toString() != null) {
                    String jsonStr = response.body().toString();
                    try {
                        JSONObject jsonData = new JSONObject(jsonStr);
                        // optString yields an empty string when contentUrl is absent, so the
                        // screen can still start, just with an empty URL.
                        String column_url = jsonData.optString("contentUrl");
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("news_id", entity.getArticleID());
                        bundle.putInt("column_id", 999999999);
                        bundle.putString("news_title", entity.getTopic());
                        bundle.putString("column_url", column_url);
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                        activity.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });

    }

    private void openLivingDetail(MyComment.ListEntity entity) {
        SeeLiving seeLiving = new SeeLiving();
        seeLiving.fileId = entity.getArticleID() + "";
        seeLiving.linkID = entity.getLinkID() + "";
        seeLiving.title = entity.getTopic();

        Intent intent = null;
        // The string resource isLivingShowVideo set to "0" selects the picture-list live screen.
        // Any other value selects the video live screen.
        if (("0").equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
            intent = new Intent(context, LivingPicListItemDetailActivity.class);

        } else {
            intent = new Intent(context, LivingListItemDetailActivity.class);
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        bundle.putBoolean("isMyComment", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void openPoliticalDetail(MyComment.ListEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", entity.getArticleID());
        bundle.putInt("column_id", 0);
        bundle.putBoolean("isMyPolitical", true);
        bundle.putString("news_title", entity.getTopic());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, LinkPoliticalDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void showRefreshState(boolean enabled) {
        // enabled records whether more pages exist. onMyGetBootom reads it before asking the
        // presenter for the next page.
        this.enabled = enabled;
        updateMoreFooter(lvMemberCenterMycomment, enabled);
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_center_mycomment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Passes this fragment to bindList as the list callback, which wires the list's refresh
        // and bottom events to this class.
        bindList(lvMemberCenterMycomment, this);

        if (theme.themeGray == 1) {
            lvMemberCenterMycomment.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            // Color.parseColor throws on a malformed themeColor string, so the theme must hold a
            // valid colour.
            lvMemberCenterMycomment.setLoadingColor(Color.parseColor(theme.themeColor));
        }

        lvMemberCenterMycomment.setOnItemClickListener(this);
        // The adapter receives the same ArrayList object as entities. Any change to one is visible
        // through the other until a refresh replaces the list.
        adapter = new MyCommentAdapter(entities);
        lvMemberCenterMycomment.setAdapter(adapter);
    }

    class MyCommentAdapter extends BaseAdapter {
        private ArrayList<MyComment.ListEntity> entities;

        public MyCommentAdapter(ArrayList<MyComment.ListEntity> entities) {
            this.entities = entities;
        }

        public void updateData(ArrayList<MyComment.ListEntity> entities) {
            this.entities = entities;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list shows no rows instead of failing.
            return null == entities ? 0 : entities.size();
        }

        @Override
        public Object getItem(int position) {
            return entities.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, because comments have no stable id used by the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and its holder stored in the tag only when the list has no
            // recycled view to offer. Recycled rows reuse their holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.mycomment_listview_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            MyComment.ListEntity entity = entities.get(position);

            if (entity != null) {

                String commentTime = DateUtils.formatTime(entity.getCreateTime());

                holder.textNewcommentAuthor.setText(entity.getUserName());
                holder.mycommentContent.setText(entity.getContent());
                // The related-article line is the setting_yuanwen label followed directly by the
                // topic, with no separator added.
                holder.mycommentRelateArticle.setText(getResources().getString(R.string.setting_yuanwen) + entity.getTopic());
                holder.mycommentTime.setText(commentTime);

                if (theme.themeGray == 1) {
                    holder.textNewcommentAuthor.setTextColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    holder.textNewcommentAuthor.setTextColor(Color.parseColor(theme.themeColor));
                }

                // A user id of -1 gets the placeholder icon. Any other id loads the avatar from
                // the signed-in account's face URL, not from the entity.
                if (entity.getUserID() != -1) {
                    // A URL ending in .gif or .GIF gets only the 160x160 fill-resize query. Any
                    // other URL gets the same query plus a request for webp format.
                    Glide.with(context)
                            .load(account.getFaceUrl() + ((account.getFaceUrl() != null && (account.getFaceUrl().endsWith(".gif") || account.getFaceUrl().endsWith(".GIF")))
                                    ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                            .placeholder(R.drawable.sub_normal_icon11)
                            .into(holder.mycommentUserPhoto);
                    // In the grey theme, the loaded avatar is also passed through the grey filter
                    // so it matches the rest of the screen.
                    if (theme.themeGray == 1) {
                        ImageUtils.applyGrayFilter(holder.mycommentUserPhoto);
                    }
                } else {
                    holder.mycommentUserPhoto.setImageResource(R.drawable.sub_normal_icon11);
                }

            }
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.mycomment_user_photo)
            CircleImageView mycommentUserPhoto;
            @BindView(R.id.text_newcomment_author)
            TypefaceTextViewInCircle textNewcommentAuthor;
            @BindView(R.id.mycomment_time)
            TextView mycommentTime;
            @BindView(R.id.mycomment_content)
            TextView mycommentContent;
            @BindView(R.id.mycomment_relate_article)
            TextView mycommentRelateArticle;
            @BindView(R.id.comment_bottom_divider)
            View commentBottomDivider;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    protected void loadDataLazily() {
        // With no signed-in account, no presenter is created. Refresh then finishes immediately,
        // and nothing is loaded.
        if (account != null) {
            presenter = new MyCommentPresenter(context, application, this, "" + account.getUid());
            presenter.start();
        }
    }

    /**
     * 下拉刷新和加载更多数据时，列表的状态
     *
     * @param refresh 是否刷新状态
     * @param more    是否需要加载更多
     */
    @Override
    public void setListState(boolean refresh, boolean more) {
        refreshing = refresh;
        // During the first load (pendingLoad), the centre spinner from showLoading is used
        // instead, so the pull-to-refresh header is not started as well.
        if (!pendingLoad && refresh) {
            lvMemberCenterMycomment.startRefresh();
        }
        if (more) {
            moreFooter.setTextView(context.getString(R.string.newslist_more_loading_text));
            moreFooter.setProgressVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), msg);
    }

    @Override
    public void showLoading() {
        // The centre spinner appears only before the first data arrives. showNewComments clears
        // pendingLoad, so later loads rely on the list's own indicators.
        if (pendingLoad) {
            if (theme.themeGray == 1) {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                contentInitProgressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
            }
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showMoreComments(ArrayList<MyComment.ListEntity> newComments) {
        if (newComments != null && newComments.size() > 0) {
            // A page whose last comment id equals lastCommentId is taken as a repeat and dropped.
            // Example: lastCommentId is 120 and a page ending in 120 is ignored, while a page
            // ending in 95 is appended and lastCommentId becomes 95.
            if (newComments.get(newComments.size() - 1).getCommentID() != lastCommentId) {
                entities.addAll(newComments);
                lastCommentId = newComments.get(newComments.size() - 1).getCommentID();
                adapter.updateData(entities);
            }
        }
        Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-loadNextData-1：" + entities.size());
    }

    @Override
    public void showNewComments(ArrayList<MyComment.ListEntity> newComments) {
        if (newComments != null && newComments.size() > 0) {
            lastCommentId = newComments.get(newComments.size() - 1).getCommentID();
            // The old list is emptied before entities points at the new one. The adapter is then
            // given the new reference, so the adapter and onItemClick keep indexing the same list.
            entities.clear();
            entities = newComments;
            adapter.updateData(entities);
            tvNoData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
            lvMemberCenterMycomment.setVisibility(View.VISIBLE);
        } else {
            // An empty or null result swaps the list for the no-data text and image. In the grey
            // theme, the image is desaturated with a zero-saturation colour matrix.
            tvNoData.setText(getResources().getString(R.string.no_mycomment_data));
            tvNoData.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.VISIBLE);
            ivNoData.setImageResource(R.drawable.ic_no_data_top_img);
            lvMemberCenterMycomment.setVisibility(View.GONE);
            if (theme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                ivNoData.setColorFilter(f);
            }
        }
        // Runs for both outcomes, so the refresh header always closes and pendingLoad ends after
        // the first response.
        refreshing = false;
        lvMemberCenterMycomment.onRefreshComplete();
        pendingLoad = false;
    }

    @Override
    protected void onInvisibleLazy() {

    }

    @Override
    protected void onVisibleLazy() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (null != presenter) {
            // The presenter is destroyed and nulled, so a later onMyRefresh takes its null branch.
            presenter.onDestroy();
            presenter = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list header
        if (position - 1 >= entities.size() || position - 1 < 0) {
            return;
        }
        MyComment.ListEntity entity = entities.get(position - 1);
        entity.getSource().intValue();

        int sourceType = entity.getArticleType();
        // Article types without a case, such as 3 or 5, fall through and the tap does nothing.
        // Types 0 and 7 share the news screen, and 4 and 8 share the link screen.
        switch (sourceType) {
            case 0:
            case 7:
                openNewsDetail(entities.get(position - 1));
                break;
            case 1:
                openImageView(entities.get(position - 1));
                break;
            case 2:
                openVideoDetail(entities.get(position - 1));
                break;
            case 4:
            case 8:
                openLinkDetail(entities.get(position - 1), sourceType + "");
                break;
            case 21:
                openSmallVideo(entities.get(position - 1));
                break;
            case 16:
                openPoliticalDetail(entities.get(position - 1));
                break;
            case 20:
                openActivityDetail(entities.get(position - 1));
                break;
            case 22:
                openAudioDetail(entities.get(position - 1));
                break;
            case 99:
                openEpaperDetail(entities.get(position - 1));
                break;
            case 6:
                openLivingDetail(entities.get(position - 1));
                break;
            case 102:
                openAskBarQuestion(entities.get(position - 1));
                break;
            case 103:
                openTopicDiscuss(entities.get(position - 1));
                break;
        }
    }

    @Override
    public void onMyGetBootom() {
        Logger.d(logTag, "isHashMore===" + enabled);
        // The next page is requested with the current count as the offset and lastCommentId as the
        // cursor. Without a network connection or further pages, the footer is closed instead.
        if (NetworkUtils.isNetworkAvailable(context) && enabled) {
            presenter.loadMore(entities.size(), lastCommentId);
        } else {
            lvMemberCenterMycomment.onRefreshComplete();
        }
    }

    @Override
    public void onMyRefresh() {
        // Resetting the cursor first means the next page after a refresh is not compared with an
        // id from the previous list.
        lastCommentId = 0;
        if (presenter == null) {
            lvMemberCenterMycomment.onRefreshComplete();
            return;
        }
        presenter.refresh(0, 0);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isBottomLoadEnabled() {
        return true;
    }
}
