/*
 * Feeds a list of topic rows, taking the topic list and its label config from a map passed in and
 * choosing a normal or big-picture row layout for each item. getView reuses the holder a recycled
 * row carries, or else inflates the layout for the item's type and binds a new holder. It then
 * fills the pinned badge, follow and participation counts, follow button, title and cover image,
 * colouring them grey or with the theme colour. Tapping the follow button sends the user to login
 * or phone binding, or passes the wanted follow state to the FollowListener. Tapping the row opens
 * the topic detail screen with the topic's id, title and image in the extras.
 */
package com.tallalia.webview.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.topicPlus.bean.TopicListBean;
import com.tallalia.webview.topicPlus.ui.TopicDetailActivity;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.RatioFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 专题列表视图数据适配器
 */
public class TopicColumnListAdapter extends BaseAdapter {
    /**
     * Receives follow and unfollow requests from the row button; no row data is changed here, so
     * the caller must update the item and redraw the list.
     */
    private FollowListener listener;

    private Context context;
    private Activity activity;
    /**
     * Custom labels for follow, followed and participate; a null or empty label falls back to a
     * string resource. It is re-read from dataMap on each getView.
     */
    private TopicListBean.ConfigBean config;//动态字段
    private ThemeData theme;

    /**
     * Values returned by getItemViewType; they must stay in the range 0 to getViewTypeCount()
     * minus 1.
     */
    private final int viewTypeNormal = 0;
    private final int viewTypeBig = 1;

    /**
     * Replaced by the map's list only when both map keys exist; otherwise it stays empty and
     * getCount returns 0.
     */
    private ArrayList<TopicListBean.ListBean> topicList = new ArrayList<>();//信息列表数据
    /**
     * Replaced by the constructor argument. getView reads "topicconfig" from it on every call, so
     * it must not be null once rows are drawn.
     */
    private HashMap<String, Object> dataMap = new HashMap<>();
    private Drawable placeholderDrawable;
    private String columnFullName;
    public int detailType;
    private String columnName;
    public CacheManager cacheManager;
    /**
     * Parses the account cached under "login". It returns null when nothing is cached or the
     * cached text is blank.
     */
    public Account getLoginAccount() {
        Account account = null;
        String result = cacheManager.get("login");
        if (result != null && !result.trim().equals("")) {
            account = Account.objectFromData(result);
        }
        return account;
    }
    /**
     * "topiclist" and "topicconfig" are taken only when both keys are present, so a map holding
     * only the list leaves topicList empty. The list object itself is kept, not copied, so changes
     * the caller makes to it are seen here.
     */
    public TopicColumnListAdapter(Activity activity, Context ctx, FollowListener listener, HashMap<String, Object> dataMap, String columnName, String columnFullName, int detailType) {
        super();
        // The application object is itself the ThemeData; themeGray, themeColor and placeholderImg
        // are read from it in getView.
        theme = (ThemeData) ReaderApplication.applicationContext;
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.activity = activity;
        this.context = ctx;
        this.detailType = detailType;
        this.listener = listener;
        this.dataMap = dataMap;
        if (dataMap != null && dataMap.containsKey("topiclist") && dataMap.containsKey("topicconfig")) {
            topicList = (ArrayList<TopicListBean.ListBean>) dataMap.get("topiclist");
            config = (TopicListBean.ConfigBean) dataMap.get("topicconfig");
        }
        this.columnName = columnName;
        this.columnFullName = columnFullName;
    }

    @Override
    public int getCount() {
        return topicList.size();
    }

    @Override
    public Object getItem(int idx) {
        return topicList.get(idx);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

  
    @Override
    public int getViewTypeCount() {
        // One layout per type constant, so ListView hands back recycled rows only to items of the
        // same type.
        return 2;
    }

    @Override
    public int getItemViewType(int idx) {
        // An isBigPic of 0 gives the normal layout and any other value gives the big one; a null
        // item also gets the normal layout.
        TopicListBean.ListBean newsData = topicList.get(idx);
        if (newsData != null) {
            if (newsData.getIsBigPic() == 0) {
                return viewTypeNormal;
            } else {
                return viewTypeBig;
            }
        }
        return viewTypeNormal;
    }


    @Override
    public View getView(int idx, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final TopicListBean.ListBean infoItem = topicList.get(idx);
        // Reading the config again here picks up a config put into the map after construction.
        config = (TopicListBean.ConfigBean) dataMap.get("topicconfig");
        int index = getItemViewType(idx);

        // ListView recycles views per type, so a reused holder's views match this item's layout.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {

            switch (index) {
                case viewTypeNormal:
                    convertView = LayoutInflater.from(context).inflate(R.layout.topic_nomal_list_item, parent, false);
                    break;
                case viewTypeBig:
                    convertView = LayoutInflater.from(context).inflate(R.layout.topic_big_list_item, parent, false);
                    break;
                default:
                    break;
            }

            holder = new ViewHolder(convertView);
            // The holder is stored as the default tag, which is what the reuse check above reads
            // back.
            convertView.setTag(holder);
            convertView.setTag(R.id.WHAT_TYPE_TAG, index);
        }

        // Hidden on every row, whether new or reused.
        holder.topicView.setVisibility(View.GONE);

        // 置顶标签判断
        if (infoItem.getIsTop() == 1) {
            holder.topicGZTop.setVisibility(View.VISIBLE);
        } else {
            holder.topicGZTop.setVisibility(View.GONE);
        }
        // In gray mode the pinned badge outline and text are grey. Otherwise they use themeColor,
        // or the theme_color resource when themeColor is empty. The badge background must be a
        // GradientDrawable or the cast fails.
        if (theme.themeGray==1){
            int strokeWidth = DensityUtils.dip2px(context, 1f);
            ((GradientDrawable)holder.topicGZTop.getBackground()).setStroke(strokeWidth, context.getResources().getColor(R.color.one_key_grey));
            holder.topicGZTop.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        }else {
            int strokeWidth = DensityUtils.dip2px(context, 1f);
            ((GradientDrawable)holder.topicGZTop.getBackground()).setStroke(strokeWidth, StringUtils.isEmpty(theme.themeColor) ? context.getResources().getColor(R.color.theme_color) : Color.parseColor(theme.themeColor));
            holder.topicGZTop.setTextColor(StringUtils.isEmpty(theme.themeColor) ? context.getResources().getColor(R.color.theme_color) : Color.parseColor(theme.themeColor));
        }

        // Counts above 9999 show "9999+" before the label, so 12000 shows "9999+" plus the label,
        // while 9999 shows "9999" plus the label. The label is the config's attention text unless
        // it is null or empty, in which case topic_follow is used.
        if (infoItem.getInterestCount() > 9999) {
            holder.topicGZtv.setText("9999+" + (config != null && config.getAttention() != null && !config.getAttention().equals("") ? config.getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
        } else {
            holder.topicGZtv.setText(infoItem.getInterestCount() + (config != null && config.getAttention() != null && !config.getAttention().equals("") ? config.getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
        }

        // Applies the same 9999 cap to the participation count, with the participate label or
        // topic_join.
        if (infoItem.getTopicCount() > 9999) {
            holder.topicCYtv.setText("9999+" + (config != null && config.getParticipate() != null && !config.getParticipate().equals("") ? config.getParticipate() : context.getResources().getString(R.string.topic_join)) + "");
        } else {
            holder.topicCYtv.setText(infoItem.getTopicCount() + (config != null && config.getParticipate() != null && !config.getParticipate().equals("") ? config.getParticipate() : context.getResources().getString(R.string.topic_join)) + "");
        }

        // An isFollow of 0 means not followed, so the button shows the follow label in white on a
        // filled background. setBackgroundResource runs before the cast, so the GradientDrawable
        // being tinted comes from topic_column_gz.
        if (infoItem.getIsFollow() == 0) {
            holder.topicGZbtn.setText((config != null && config.getAttention() != null && !config.getAttention().equals("") ? config.getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
            holder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.white));
            holder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_gz);
            if (theme.themeGray == 1) {
                GradientDrawable gz = (GradientDrawable) holder.topicGZbtn.getBackground();
                // This stroke is 1 pixel, unlike the badge stroke, which is 1 dp converted by
                // DensityUtils.
                gz.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                gz.setColor(context.getResources().getColor(R.color.one_key_grey));
            } else {
                GradientDrawable gz = (GradientDrawable) holder.topicGZbtn.getBackground();
                gz.setStroke(1, StringUtils.isEmpty(theme.themeColor) ? context.getResources().getColor(R.color.theme_color) : Color.parseColor(theme.themeColor));
                gz.setColor(StringUtils.isEmpty(theme.themeColor) ? context.getResources().getColor(R.color.theme_color) : Color.parseColor(theme.themeColor));
            }
        } else {
            // Any non-zero isFollow shows the followed label. Normal rows get text_color_666 text
            // on one background, and big rows get white text on another.
            holder.topicGZbtn.setText((config != null && config.getHasAttention() != null && !config.getHasAttention().equals("") ? config.getHasAttention() : context.getResources().getString(R.string.topic_followed)) + "");
            switch (index) {
                case viewTypeNormal:
                    holder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.text_color_666));
                    holder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_ygz_s);
                    break;
                case viewTypeBig:
                    holder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.white));
                    holder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_ygz);
                    break;
                default:
                    break;
            }
        }
        holder.topictitle.setText(infoItem.getTitle());

        // The placeholder comes from the saved theme bitmap only when the theme names a
        // placeholder image and that file exists; otherwise it is the bundled drawable. The file
        // is decoded again on every bind.
        if (theme!=null&&!StringUtils.isEmpty(theme.placeholderImg)&&new File(AppPaths.bitmapDir + "/bitmap_md169.png").exists()){
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.bitmapDir + "/bitmap_md169.png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        String imgUrl = "";
        if (!StringUtils.isEmpty(infoItem.getImgUrl())) {
            imgUrl = infoItem.getImgUrl();
            // The URL gets a resize query asking for a 480x270 fill crop. URLs ending in .gif or
            // .GIF omit the webp format step, and all others also ask for webp. With
            // DiskCacheStrategy.ALL, Glide caches both the source and the transformed image on
            // disk.
            Glide.with(context).load(imgUrl + (infoItem.getImgUrl() != null && (infoItem.getImgUrl().endsWith(".gif") || infoItem.getImgUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholderDrawable).into(holder.topicUrl);
            if (theme.themeGray==1){
                // In gray mode the image view gets a grey filter once the load has been started.
                ImageUtils.applyGrayFilter(holder.topicUrl);
            }

        }else {
            // Without an image URL the placeholder is shown directly and no Glide load is made.
            holder.topicUrl.setImageDrawable(placeholderDrawable);
        }
        // A new listener is set on each bind and captures this row's infoItem, so a reused button
        // acts on the item it now shows.
        holder.topicGZbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When not logged in, the login screen opens with isTopicLogin set and a
                // please-login toast shows; no follow request is sent.
                if (ReaderApplication.getInstace().isLogins == true) {

                    // A logged-in account with uType above 0 and no mobile number is sent to phone
                    // binding, but only when the isMustBingPhone string resource is "1". Each of
                    // the three getLoginAccount calls parses the cache again.
                    if (TopicColumnListAdapter.this.getLoginAccount()!=null&&TopicColumnListAdapter.this.getLoginAccount().getuType()>0 && StringUtils.isEmpty(TopicColumnListAdapter.this.getLoginAccount().getMobile())&&TopicColumnListAdapter.this.context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Intent intent = new Intent();
                        Bundle extras = new Bundle();
                        extras.putBoolean("isBingPhone",true);
                        extras.putBoolean("isChangePhone",false);
                        intent.putExtras(extras);
                        intent.setClass(context, NewRegisterActivity2.class);
                        context.startActivity(intent);

                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));
                    }
                    else
                        {
                        // The requested state is the opposite of the current one: an isFollow of 0
                        // asks for 1, and any other value asks for 0.
                        if (infoItem.getIsFollow() == 0) {
                                listener.onFollowChanged(infoItem.getTopicID(), 1);
                        } else {
                                listener.onFollowChanged(infoItem.getTopicID(), 0);
                        }
                    }
                } else {
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    Bundle extras = new Bundle();
                    extras.putBoolean("isTopicLogin", true);
                    intent.putExtras(extras);
                    context.startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }

            }
        });
        // Extras are built on each bind so a row click opens the detail screen for this item; the
        // topic id goes in as both news_id and discussID.
        Bundle extras = new Bundle();
        extras.putString("news_title", infoItem.getTitle());
        extras.putInt("news_id", infoItem.getTopicID());
        extras.putInt("discussID", infoItem.getTopicID());
        extras.putInt("topicDetailType", detailType);
        extras.putString("columnFullName", columnFullName);
        extras.putString("imageTopPathUrl", infoItem.getImgUrl());
        // The row's click listener is replaced on each bind with one holding these extras.
        convertView.setOnClickListener(new TopicClickListener(holder.topicUrl, extras));
        return convertView;
    }


    /**
     * Opens TopicDetailActivity with the extras it was built with, starting it from the adapter's
     * context, which the constructor received as ctx.
     */
    public class TopicClickListener implements View.OnClickListener {
        ImageView imageView;
        Bundle extras;

        public TopicClickListener(ImageView img, Bundle extras) {
            imageView = img;
            this.extras = extras;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, TopicDetailActivity.class);
            intent.putExtras(extras);
            if (DeviceUtils.isSupported()) {
                context.startActivity(intent);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * ButterKnife.bind fills these package-private fields from the row view, using the ids in the
     * annotations.
     */
    static class ViewHolder {
        @BindView(R.id.topic_item_tv_gz)
        TextView topicGZtv;
        @BindView(R.id.topic_item_tv_top)
        TextView topicGZTop;
        @BindView(R.id.topic_item_tv_cy)
        TextView topicCYtv;

        @BindView(R.id.topic_item_btn_gz)
        TextView topicGZbtn;
       
        @BindView(R.id.topic_item_tv_title)
        TextView topictitle;

        @BindView(R.id.topic_item_iv)
        ImageView topicUrl;
        @BindView(R.id.topic_item_rfl)
        RatioFrameLayout topicFramLayout;
        @BindView(R.id.topic_item_view)
        View topicView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the owner of the adapter. id is the topic id, and isFollowed is the requested
     * state: 1 to follow, 0 to unfollow.
     */
    public interface FollowListener {
        /**
         * Description: 点击关注后判断关注与取消
         */
        public void onFollowChanged(int id, int isFollowed);
    }
}
