/*
 * Binds the discussion posts of a topic column to list rows that show author, date, collapsible
 * text, up to three pictures, and praise and comment counts, and it handles taps on those rows.
 * The constructor measures the usable row width, picks four placeholder drawables and fixes one
 * theme color. getView then reuses or inflates a row, fills its ViewHolder and attaches listeners
 * that open the picture viewer or the discussion detail screen, or send a praise request. Two
 * sources share praise state: the list items hold the count that is shown, while a PraiseStore's
 * stored count decides whether a row looks already praised. The caller owns discussList and must
 * call notifyDataSetChanged after changing it.
 */
package com.tallalia.webview.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.PraiseListener;
import uk.co.senab.photoview.PhotoView;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.provider.PraiseStore;
import com.tallalia.webview.topicPlus.bean.TopicDetailDiscussListResponse;
import com.tallalia.webview.topicPlus.bean.TopicDetailMainInfoResponse;
import com.tallalia.webview.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.tallalia.webview.topicPlus.ui.TopicDiscussImageShowActivity;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.widget.MoreTextView;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings(value = {"unchecked", "deprecation"})
public class TopicColumnDetailAdapter extends BaseAdapter {
    private CacheManager cacheManager = com.tallalia.webview.core.cache.CacheManager.getInstance(ReaderApplication.applicationContext);
    // The application context is cast to ThemeData, so the application object must be a ThemeData.
    // It supplies the gray-mode flag, the theme color string and the placeholder setting, and
    // these are read both here and on every bind.
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    // Holds the caller's list itself, not a copy. getCount and getView read it on every call, so
    // the rows follow changes to it once notifyDataSetChanged is called.
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList;
    private Context context;
    private Activity activity;
    // Screen width in pixels minus 42 dp, computed once in the constructor. Only the sizes of the
    // three-picture layout depend on it.
    private int itemWidth;
    // Placeholders by layout: placeholderSmall for the single picture, placeholderTiny for both
    // pictures of the two-picture row, placeholderLarge for the big picture and placeholderMedium
    // for the two small ones of the three-picture row.
    private Drawable placeholderSmall;
    private Drawable placeholderTiny;
    private Drawable placeholderMedium;
    private Drawable placeholderLarge;
    // Resolved once in the constructor. It tints the "more" label and the praised count and icon.
    private int themeColor;
    private PraiseListener praiseListener;
    private TopicDetailMainInfoResponse topicInfo;
    private String columnName;

    // Local record of praise per discussion ID, created for this adapter. A stored count above
    // zero makes that row bind with the praised icon.
    private PraiseStore praiseStore;

    // context is cast to Activity to read the display size, so it must be an Activity even though
    // activity is passed separately.
    public TopicColumnDetailAdapter(Activity activity, Context context, PraiseListener praiseListener, TopicDetailMainInfoResponse topicInfo,ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList,String columnName) {
        this.activity = activity;
        this.context = context;
        this.praiseListener = praiseListener;
        this.topicInfo = topicInfo;
        this.columnName = columnName;
        this.discussList = discussList;

        praiseStore = new PraiseStore(context);

        //获取手机的宽度
        WindowManager wm = ((Activity) context).getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        // Example: on a screen 1080 px wide where dip2px returns 126 for 42, itemWidth becomes
        // 954.
        itemWidth = outSize.x;
        itemWidth = itemWidth - DensityUtils.dip2px(context, 42);

        Logger.d("displayWithPx", "displayWithPx:" + itemWidth);

        //加载占位图
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.placeholderDir + "/bitmap_md54.png").exists()) {
            // A themed file from the placeholder directory is used only when the theme names a
            // placeholder image and that particular file exists. Otherwise the bundled drawable is
            // used, so each slot always gets a drawable, and the four checks are independent of
            // each other.
            placeholderLarge = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.placeholderDir + "/bitmap_md54.png"));

        } else {
            placeholderLarge = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image54);
        }

        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.placeholderDir + "/bitmap_md21.png").exists()) {
            placeholderSmall = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.placeholderDir + "/bitmap_md21.png"));

        } else {
            placeholderSmall = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21);
        }

        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.placeholderDir + "/bitmap_md11.png").exists()) {
            placeholderTiny = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.placeholderDir + "/bitmap_md11.png"));

        } else {
            placeholderTiny = context.getResources().getDrawable(R.drawable.holder_big_11);
        }

        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.placeholderDir + "/bitmap_md32.png").exists()) {
            placeholderMedium = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.placeholderDir + "/bitmap_md32.png"));

        } else {
            placeholderMedium = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
        }

        //主题颜色
        if (theme.themeGray == 1) {
           // themeGray 1 selects the grey resource, and 0 parses theme.themeColor, for which
           // Color.parseColor throws IllegalArgumentException on a malformed string. Any other
           // value falls back to the theme_color resource.
           themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = context.getResources().getColor(R.color.theme_color);
        }
    }

    /**
     * 点赞接口的请求参数
     *
     * @return
     */
    private HashMap buildPraiseParams(String discussID) {
        // Builds the form for one praise request. The signature is computed over the post_sid
        // string followed by the discussion ID, and the same sid is sent as "sid", so both must
        // come from the same resource. Any exception while signing or filling the map returns null
        // rather than a partial map.
        try {
            HashMap params = new HashMap();
            String sign = SignUtil.sign("YOUR_SIGN_KEY",
                    ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + discussID);
            params.put("sid", context.getResources().getString(R.string.post_sid));
            params.put("discussID", discussID);
            params.put("sign", sign);
            return params;
        } catch (Exception e) {
            return null;
        }
    }

    private String getPraiseUrl() {
        String configurationDefaultEtag = "https://h5.newsapp.example/api/";
        // Every "api/" in the base is removed before "topicApi/discussPraise" is appended, so the
        // praise path takes the place of the base's api segment.
        return configurationDefaultEtag.replace("api/", "") + "topicApi/discussPraise";
    }

    @Override
    public int getCount() {
        // Reads the list size live on each call.
        return discussList.size();
    }

    @Override
    public Object getItem(int position) {
        return discussList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is only the position, so an ID does not follow an item when the list is reordered
        // or shortened.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A row is reused only if it carries a holder tag. A convertView without one is replaced
        // by a freshly inflated row, which then stores its holder as the tag.
        if (convertView == null || convertView.getTag() == null) {
            // With attachToRoot false, the parent only supplies layout params; the list adds the
            // row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_topic_detail_discuss_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TopicDetailDiscussListResponse.ListEntity item = discussList.get(position);
        // For a null entry nothing is rebound and no listeners are set, so the row keeps whatever
        // it showed as inflated or as last bound.
        if (item != null) {
            //判断“全文”是否显示
            SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();

            // Content is made visible on each bind before its text is set.
            holder.tvTopicDiscussContent.setVisibility(View.VISIBLE);
            holder.tvTopicDicussName.setText(item.getNickName());
            // In gray mode the name is grey. Every other themeGray value parses theme.themeColor
            // here, while the themeColor field uses the resource for values other than 0 and 1.
            if (theme.themeGray == 1) {
                holder.tvTopicDicussName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
            } else {
                holder.tvTopicDicussName.setTextColor(Color.parseColor(theme.themeColor));
            }


            // picCount stays 0 when the attachment, its picture list or the list's entries are
            // missing.
            int picCount = 0;
            if (item.getAttUrls() != null && item.getAttUrls().getPics() != null && item.getAttUrls().getPics().size() > 0) {
                picCount = item.getAttUrls().getPics().size();
            }

            // More than three pictures means a content row of 2 collapsed lines with the "more"
            // label shown. Otherwise the row has 4 lines and the label is hidden. Example: 5
            // pictures give 2 lines plus the label, and 3 pictures give 4 lines with no label.
            holder.tvTopicDiscussContent.setContent(item.getContent(), mCollapsedStatus, position, (picCount > 3) ? 1 : 0);
            holder.tvTopicDiscussContent.setMaxCollapsedLines((picCount > 3) ? 2 : 4);
            Logger.d("DetailTopicRVListAdapter", "DetailTopicRVListAdapter:picCount:" + picCount);

            holder.tvTopicContentMore.setVisibility((picCount > 3) ? View.VISIBLE : View.GONE);
            holder.tvTopicContentMore.setTextColor(themeColor);

            final String headurl = item.getFaceUrl();
            // A non-blank face URL gets a 160 by 160 fill-resize query appended. For URLs ending
            // in .gif or .GIF the suffix leaves off the trailing webp format step; otherwise the
            // two suffixes are the same. sub_normal_icon11 shows while loading.
            if (!StringUtils.isBlank(headurl)) {
                //加载用户头像
                Glide.with(context)
                        .load(headurl + ((headurl != null && (headurl.endsWith(".gif") || headurl.endsWith(".GIF"))) ?
                                "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" :
                                "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp")
                        )
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.sub_normal_icon11)
                        .into(holder.imgTopicDiscussFace);
                //灰色模式处理
                if (theme.themeGray == 1) {
                    // The gray filter is reapplied on each bind in gray mode, because a reused
                    // row's view may not have it.
                    ImageUtils.setGrayFilter(holder.imgTopicDiscussFace);
                }
            } else {
                // A blank face URL shows the default icon directly in place of whatever picture
                // the reused row held.
                holder.imgTopicDiscussFace.setImageResource(R.drawable.sub_normal_icon11);
            }

            if (!StringUtils.isBlank(item.getCreateTime())) {
                // A blank create time sets empty text so a reused row does not keep another post's
                // date.
                holder.tvTopicDiscussDate.setText(DateUtils.formatTime(item.getCreateTime()));
            } else {
                // Empty text also covers a null create time, since isBlank is checked first.
                holder.tvTopicDiscussDate.setText("");
            }


            //贴子里的图片
            if (item.getAttUrls() != null && item.getAttUrls().getPics() != null && item.getAttUrls().getPics().size() > 0) {
                // picNum picks the layout: 1, 2, or 3 and more. Each branch sets all four
                // containers' visibility so a reused row never keeps another layout's containers.
                // With more than three pictures only the first three are loaded.
                int picNum = item.getAttUrls().getPics().size();
                // One picture is requested at 480 by 240 with a center crop and placeholderSmall.
                if (picNum == 1) {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);

                    // Loaded straight into the view, so a recycled row's earlier load is cancelled
                    // and cannot put the previous post's picture in.
                    Glide.with(context).load(item.getAttUrls().getPics().get(0).getUrl() +
                            ((item.getAttUrls().getPics().get(0).getUrl() != null && (item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ?
                                    "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0" :
                                    "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp")
                    ).centerCrop().placeholder(placeholderSmall)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.imgTopicDiscussOnePic);
                    //灰色模式处理
                    if (theme.themeGray == 1) {
                        ImageUtils.setGrayFilter(holder.imgTopicDiscussOnePic);
                    }

                    // Listeners are set again on every bind so that they capture this row's item.
                    // The viewer receives the whole attachment and the index that was tapped.
                    holder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageViewer(item.getAttUrls(), 0);
                        }
                    });
                } else if (picNum == 2) {
                    // Two pictures are each requested at 480 by 480 with placeholderTiny. Tapping
                    // them opens the viewer at index 0 or 1.
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.VISIBLE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);

                    Glide.with(context).load(item.getAttUrls().getPics().get(0).getUrl() +
                            ((item.getAttUrls().getPics().get(0).getUrl() != null && (item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ?
                                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" :
                                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp")
                    ).centerCrop().placeholder(placeholderTiny)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.imgTopicDiscussTow1Pic);

                    Glide.with(context).load(item.getAttUrls().getPics().get(1).getUrl() +
                            ((item.getAttUrls().getPics().get(1).getUrl() != null && (item.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF"))) ?
                                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" :
                                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp")
                    ).centerCrop().placeholder(placeholderTiny)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.imgTopicDiscussTow2Pic);
                    //灰色模式处理
                    if (theme.themeGray == 1) {
                        ImageUtils.setGrayFilter(holder.imgTopicDiscussTow2Pic);
                        ImageUtils.setGrayFilter(holder.imgTopicDiscussTow1Pic);
                    }

                    holder.imgTopicDiscussTow1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageViewer(item.getAttUrls(), 0);
                        }
                    });

                    holder.imgTopicDiscussTow2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageViewer(item.getAttUrls(), 1);
                        }
                    });

                } else if (picNum >= 3) {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.VISIBLE);

                    //宽高比2/1
                    LinearLayout.LayoutParams ll_pic = new LinearLayout.LayoutParams(itemWidth, itemWidth / 2);
                    holder.llTopicDiscussThree.setLayoutParams(ll_pic);

                    // 宽高比5/4
                    LinearLayout.LayoutParams iv_pic1 = new LinearLayout.LayoutParams((itemWidth - 16) / 8 * 5, (itemWidth - 16) / 8 * 4 + 16);
                    holder.imgTopicDiscussThree1Pic.setLayoutParams(iv_pic1);

                    // 宽高比3/2
                    LinearLayout.LayoutParams iv_pic2 = new LinearLayout.LayoutParams((itemWidth - 16) / 8 * 3, (itemWidth - 16) / 8 * 2);
                    // The two small pictures get equal params, so they share one size.
                    holder.imgTopicDiscussThree2Pic.setLayoutParams(iv_pic2);

                    // 宽高比3/2
                    LinearLayout.LayoutParams iv_pic3 = new LinearLayout.LayoutParams((itemWidth - 16) / 8 * 3, (itemWidth - 16) / 8 * 2);
                    holder.imgTopicDiscussThree3Pic.setLayoutParams(iv_pic3);

                    // The big picture is requested at 400 by 320 with quality 90 and
                    // placeholderLarge. The two small ones below are requested at 480 by 320 with
                    // placeholderMedium.
                    Glide.with(context).load(item.getAttUrls().getPics().get(0).getUrl() +
                            ((item.getAttUrls().getPics().get(0).getUrl() != null && (item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ?
                                    "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90" :
                                    "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp")
                    ).centerCrop().placeholder(placeholderLarge)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.imgTopicDiscussThree1Pic);

                    Glide.with(context).load(item.getAttUrls().getPics().get(1).getUrl() +
                            ((item.getAttUrls().getPics().get(1).getUrl() != null && (item.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF"))) ?
                                    "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" :
                                    "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp")
                    ).centerCrop().placeholder(placeholderMedium)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.imgTopicDiscussThree2Pic);

                    Glide.with(context).load(item.getAttUrls().getPics().get(2).getUrl() +
                            ((item.getAttUrls().getPics().get(2).getUrl() != null && (item.getAttUrls().getPics().get(2).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(2).getUrl().endsWith(".GIF"))) ?
                                    "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" :
                                    "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp")
                    ).centerCrop().placeholder(placeholderMedium)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.imgTopicDiscussThree3Pic);

                    //灰色模式处理
                    if (theme.themeGray == 1) {
                        // All three slots are filtered in gray mode.
                        ImageUtils.setGrayFilter(holder.imgTopicDiscussThree2Pic);
                        ImageUtils.setGrayFilter(holder.imgTopicDiscussThree1Pic);
                        ImageUtils.setGrayFilter(holder.imgTopicDiscussThree3Pic);
                    }

                    // Taps on the three slots open the viewer at index 0, 1 and 2, even when the
                    // post has more pictures.
                    holder.imgTopicDiscussThree1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageViewer(item.getAttUrls(), 0);
                        }
                    });

                    holder.imgTopicDiscussThree2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageViewer(item.getAttUrls(), 1);
                        }
                    });

                    holder.imgTopicDiscussThree3Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageViewer(item.getAttUrls(), 2);
                        }
                    });

                } else {
                    holder.llTopicDiscussImages.setVisibility(View.GONE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);
                }
            } else {
                // Without pictures every container is hidden, so a reused row shows no picture
                // area.
                holder.llTopicDiscussImages.setVisibility(View.GONE);
                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.llTopicDiscussThree.setVisibility(View.GONE);
            }

            //设置点赞数字和点赞之后的变化
            if (praiseStore.getCount(item.getDiscussID()) > 0) {
                // The praised look comes from the local PraiseStore count for this discussID, not
                // from the server count shown below. Any stored count above zero shows the pressed
                // icon, tinted with themeColor.
                holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                holder.tvTopicDiscussGreatCount.setTextColor(themeColor);
                Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_great_press)), themeColor);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                holder.imgTopicDiscussCancelImage.setImageDrawable(bitmapDrawable);
                holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
            } else {
                // With no stored praise the row shows the outline icon and grey count. Both are
                // reset on each bind because the reused row may have shown a praised post.
                holder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                holder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            }
            // The count always comes from the item, including the local increment after a tap.
            holder.tvTopicDiscussGreatCount.setText(String.valueOf(item.getPraiseCount()));

            //设置评论数字和图标
            if (item.getCommentCount() > 0) {
                // With comments present, the pressed comment icon is tinted grey in gray mode and
                // with the theme color otherwise. A new tinted bitmap is built on every bind.
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.theme_color));
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));

                //按主题设置颜色
                if (theme.themeGray == 1) {
                    holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press)), context.getResources().getColor(R.color.one_key_grey));
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                    holder.imgTopicDiscussCommentImage.setImageDrawable(bitmapDrawable);
                } else {
                    holder.tvTopicDiscussCommentCount.setTextColor(Color.parseColor(theme.themeColor));
                    Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press)), Color.parseColor(theme.themeColor));
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                    holder.imgTopicDiscussCommentImage.setImageDrawable(bitmapDrawable);
                }
            } else {
                // With zero comments the row shows the normal icon and grey text.
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
            }
            holder.tvTopicDiscussCommentCount.setText(String.valueOf(item.getCommentCount()));
            // The floating "+1" text is hidden on each bind so a reused row does not keep it from
            // an earlier animation.
            holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);

            //点赞事件
            holder.llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler does nothing unless the view reports itself pressed when the
                    // click arrives.
                    if (v.isPressed()) {
                        // A visible cancel icon means the row is already praised, either from the
                        // store at bind time or from an earlier tap, so the tap only shows a toast
                        // and sends nothing.
                        if (holder.imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE) {
                            ToastUtils.show(context, context.getString(R.string.comment_dianzan_des));
                        } else {
                            //用一个TextView去模拟数字增加的动画
                            if (holder.tvTopicDiscussGreatCount != null) {
                                // The icons switch at once, before any reply from the server.
                                holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                                holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);

                                Animation animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        // onAnimationStart runs on a later frame, after this
                                        // handler has already incremented the item's count below,
                                        // so the text shows the new count.
                                        holder.tvTopicDiscussGreatCount.setText(item.getPraiseCount() + "");
                                        holder.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        // The overlay is hidden and its animation cleared once it
                                        // finishes, ready for the next bind.
                                        holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
                                        holder.tvTopicDiscussDianzan1.clearAnimation();
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                holder.tvTopicDiscussDianzan1.startAnimation(animation);
                            }

                            holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                            // The praised count takes grey in gray mode and the parsed theme color
                            // otherwise.
                            if (theme.themeGray == 1) {
                                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                holder.tvTopicDiscussGreatCount.setTextColor(Color.parseColor(theme.themeColor));
                            }
                            // The count and the local record are updated before the request goes
                            // out, so the row looks praised at once. onError takes both back and
                            // binds the rows again.
                            item.setPraiseCount(item.getPraiseCount() + 1);

                            // Stores the new count under this discussion ID. From here on the row
                            // binds as praised, even after scrolling away, unless onError deletes
                            // the record.
                            praiseStore.save(item.getDiscussID(), item.getPraiseCount());

                            // The ID is turned into a string for the signed form, and the form and
                            // URL are built fresh on each tap.
                            RequestManager.getInstance().postRequest(getPraiseUrl(), buildPraiseParams(item.getDiscussID() + ""), new RequestCallback<String>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onError(String ex) {
                                    Logger.d("AAA", "prise-onFail-0:" + ex);
                                    // The decrement is relative to the current count, which takes
                                    // back the earlier single increment.
                                    item.setPraiseCount(item.getPraiseCount() - 1);
                                    praiseStore.delete(item.getDiscussID());
                                    // Rebinding finds no store entry for this ID, so the row goes
                                    // back to the outline icon and the lowered count.
                                    notifyDataSetChanged();
                                    ToastUtils.show(context, context.getString(R.string.base_operator_fail));
                                }

                                @Override
                                public void onSuccess(String result) {
                                    Logger.d("AAA", "prise-onSuccess:" + result);
                                    // A non-blank result goes to praiseListener and a blank one is
                                    // ignored. The local count and store entry stay in place in
                                    // both cases.
                                    if (!StringUtils.isBlank(result)) {
                                        praiseListener.priaseResult(result);
                                    }
                                }
                            });
                        }
                    }
                }
            });


            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is read by position when the tap happens, not captured at bind
                    // time, so it comes from the list as it is then.
                    TopicDetailDiscussListResponse.ListEntity contentBean = discussList.get(position);
                    Intent commentIntent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                    Bundle bundle = new Bundle();
                    // topicInfo is also read when the tap happens, so a later setTopicInfo affects
                    // taps on rows that are already bound. The topic title is sent under both
                    // "topicTitle" and "newsTitle".
                    bundle.putString("topicTitle", topicInfo.getTitle());
                    bundle.putString("topicID", topicInfo.getTopicID() + "");
                    bundle.putInt("discussID", contentBean.getDiscussID());
                    bundle.putString("newsTitle", topicInfo.getTitle());
                    // The column name is passed through unchanged from the constructor.
                    bundle.putString("columnFullName",columnName);

                    // This flag tells the detail screen that the tap came from this list.
                    bundle.putBoolean("isFromTopicDetail", true);
                    commentIntent.putExtras(bundle);
                    context.startActivity(commentIntent);
                }
            });
        }
        return convertView;
    }

    /**
     * 跳转到图片查看页面
     * @param attUrlsEntity
     * @param position
     */
    private void openImageViewer(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrlsEntity,int position){
        // Passes the plain picture URLs without any resize suffix, so the viewer gets each picture
        // at the size the server returns it. The getPics list is read without a null check, and
        // every caller in getView runs only for posts whose picture list is non-empty.
        ArrayList<String> picData = new ArrayList<>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity: attUrlsEntity.getPics()) {
            picData.add(picsEntity.getUrl());
        }


        Intent i = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list",picData);
        // position is the tapped index into picData, from 0 to 2 as set by the bindings, under the
        // key spelled as shown.
        bundle.putInt("current_image_positon",position);
        i.putExtras(bundle);
        context.startActivity(i);
    }



    // Holds the views of one row. It is created once per inflated row and stored as the row's tag,
    // so reused rows skip the lookups. Its package-visible fields are assigned by the generated
    // binding, and the three-picture slots are PhotoView to match that binding's lookups.
    public class ViewHolder {
        @BindView(R.id.img_topic_discuss_face)
        CircleImageView imgTopicDiscussFace;
        @BindView(R.id.tv_topic_discuss_name)
        TextView tvTopicDicussName;
        @BindView(R.id.tv_topic_discuss_date)
        TextView tvTopicDiscussDate;
        @BindView(R.id.tv_topic_discuss_content)
        MoreTextView tvTopicDiscussContent;
        @BindView(R.id.view_topic_discuss_bottom_line)
        View viewAskbarPlusLine;
        @BindView(R.id.ll_topic_discuss_great)
        LinearLayout llTopicDiscussGreat;
        @BindView(R.id.tv_topic_discuss_great_count)
        TextView tvTopicDiscussGreatCount;
        @BindView(R.id.tv_topic_discuss_dianzan_1)
        TextView tvTopicDiscussDianzan1;
        @BindView(R.id.img_topic_discuss_great_image)
        ImageView imgTopicDiscussGreatImage;
        @BindView(R.id.img_topic_discuss_cancel_image)
        ImageView imgTopicDiscussCancelImage;
        @BindView(R.id.tv_topic_discuss_comment_count)
        TextView tvTopicDiscussCommentCount;
        @BindView(R.id.img_topic_discuss_comment_image)
        ImageView imgTopicDiscussCommentImage;

        //图片一栏
        @BindView(R.id.ll_topic_discuss_images)
        LinearLayout llTopicDiscussImages;
        @BindView(R.id.img_topic_discuss_one_pic)
        ImageView imgTopicDiscussOnePic;

        @BindView(R.id.ll_topic_discuss_two)
        LinearLayout llTopicDiscussTwo;
        @BindView(R.id.img_topic_discuss_tow_1_pic)
        ImageView imgTopicDiscussTow1Pic;
        @BindView(R.id.img_topic_discuss_tow_2_pic)
        ImageView imgTopicDiscussTow2Pic;

        @BindView(R.id.ll_topic_discuss_three)
        LinearLayout llTopicDiscussThree;
        @BindView(R.id.img_topic_discuss_three_1_pic)
        PhotoView imgTopicDiscussThree1Pic;
        @BindView(R.id.img_topic_discuss_three_2_pic)
        PhotoView imgTopicDiscussThree2Pic;
        @BindView(R.id.img_topic_discuss_three_3_pic)
        PhotoView imgTopicDiscussThree3Pic;

        @BindView(R.id.tv_topic_content_more)
        TypefaceTextViewInCircle tvTopicContentMore;


        /**
         * view must be the root of an inflated activity_topic_detail_discuss_item row, and bind
         * throws if any of the views listed above is missing.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 更新话题信息
     *
     * @param topicInfo
     */
    public void setTopicInfo(TopicDetailMainInfoResponse topicInfo) {
        // Replaces only the reference; no rebind is needed, because the title and ID are read from
        // it only when a row is tapped.
        this.topicInfo = topicInfo;
    }
}
