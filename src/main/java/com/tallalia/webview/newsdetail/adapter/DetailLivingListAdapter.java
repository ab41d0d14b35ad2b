/*
 * Binds a list of live-feed entries to a RecyclerView as a dated timeline, choosing one of four
 * row layouts by how many pictures an entry has: none, one, two, or three or more. getItemViewType
 * picks the layout and onCreateViewHolder inflates it into one of four ButterKnife holders.
 * onBindViewHolder fills the header, rich-text content, avatar, optional video cover and pictures,
 * then sets the timeline markers by comparing each entry's formatted date with the previous
 * entry's. Content goes through renderContent, whose link handler routes strings to question,
 * topic or web-view screens. Single pictures are sized from their stored aspect ratio through
 * PicSizeLoader and the shared pictureWidth field, and rows with three or more pictures use the
 * nested LivingGridImageAdapter.
 */
package com.tallalia.webview.newsdetail.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activity.VideoAliPlayerViewActivity;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusDetailActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.newsdetail.ImageGalleryActivityNew;
import com.tallalia.webview.newsdetail.bean.LivingPicDetailsBean;
import com.tallalia.webview.newsdetail.bean.LivingResponse;
import com.tallalia.webview.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.multiplechoicealbun.ui.NoScrollGridView;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.widget.DashViews;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.d_2;
import com.zzhoujay.richtext.h.k;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.xml.sax.XMLReader;

/**
 * The generic RecyclerView.ViewHolder type lets onCreateViewHolder return any of the four holder
 * classes. onBindViewHolder casts the holder back using the type from getItemViewType, so the type
 * computed for a position must match the holder that was created for it. That holds as long as the
 * list does not change between creation and binding without a notify call.
 */
public class DetailLivingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Casts the application context to ThemeData when the adapter is constructed, so the
     * application object must be a ThemeData or construction throws ClassCastException. Its
     * placeholderImg field decides whether themed placeholder files are used. Its themeGray value
     * selects the timeline color and whether loaded images get a gray filter, and themeColor
     * supplies the color when themeGray is 0.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Written by every getItemViewType call, so it only reflects the position asked for most
     * recently. Code that needs a row's type should use the method's return value rather than this
     * field.
     */
    private int itemViewType;
    /**
     * Resolved again at the start of every bind from the theme. It tints both timeline dots and
     * colors the three dashed lines of the row being bound.
     */
    private int themeColorValue;
    /**
     * Set by LivingGridImageAdapter.getView for each grid cell. The 4:3 and 16:9 fields below are
     * re-resolved at the start of every onBindViewHolder, so all three hold whatever the most
     * recent bind or cell chose.
     */
    private Drawable placeholder11Drawable;
    private Drawable placeholder43Drawable;
    private Drawable placeholder169Drawable;
    /**
     * Held by reference, not copied. Edits made to this list elsewhere only appear after a notify
     * call such as the one in setEntities. A null list is reported as zero items.
     */
    private ArrayList<LivingResponse.MainEntity> entities; // 数据
    /**
     * Width in pixels of the single-picture view, shared by all one-picture rows and starting at
     * 0. The first one-picture bind posts a PicSizeLoader that measures the laid-out view and
     * stores the width here. Later binds read it to size pictures directly, without waiting for
     * another layout pass.
     */
    int pictureWidth;
    Context context;
    private Activity activity;
    /**
     * The four constants below are the only values getItemViewType returns and the cases
     * onCreateViewHolder and onBindViewHolder switch on. typeDefault is never returned, so no
     * layout exists for it.
     */
    final int typeDefault = 4;
    final int typeNoPic = 0;// 纯文字
    final int typeOnePic = 1;// 一张图
    final int typeTwoPics = 2;// 两张图
    final int typeGrid = 3;// 多张图(3张以上)

    /**
     * Stores the caller's list as is. The context is used for inflating, resources, Glide and
     * starting every activity this adapter opens.
     */
    public DetailLivingListAdapter(Context context, Activity activity, ArrayList<LivingResponse.MainEntity> entities) {
        this.context = context;
        this.activity = activity;
        this.entities = entities;
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    /**
     * Chooses the layout from the picture count alone. One picture gives typeOnePic, two give
     * typeTwoPics, and three or more give typeGrid. No attachments, a null picture list or an
     * empty one all give typeNoPic. Videos play no part, so an entry with only a video uses the
     * text-only layout and shows its cover inside that row. For example, an entry with five
     * pictures returns 3 and gets the grid layout.
     */
    @Override
    public int getItemViewType(int position) {
        LivingResponse.MainEntity.AttachmentsEntity attachmentsEntity = entities.get(position).getAttachments();
        if (attachmentsEntity != null && attachmentsEntity.getPics() != null) {
            int picsSize = attachmentsEntity.getPics().size();// 图片数量
            if (picsSize == 1) {// 一张图
                itemViewType = typeOnePic;
            } else if (picsSize == 2) {// 两张图
                itemViewType = typeTwoPics;
            } else if (picsSize > 2) {// 多张图片（3张及以上）
                itemViewType = typeGrid;
            } else {
                itemViewType = typeNoPic;
            }
        } else {
            itemViewType = typeNoPic;
        }
        return itemViewType;
    }

    /**
     * 保存评论中的图片实体类
     *
     * @param position
     * @return
     */
    public ArrayList<LivingPicDetailsBean> getPicDetails(int position) {
        // Pairs each picture URL with the link at the same index. If either list is null the
        // result is empty. A picture is added only when a link exists at its index: with 3
        // pictures and 2 links the result holds pictures 0 and 1. Once the index check fails it
        // fails for every later index too, so add(i, ...) always appends in order. A new list is
        // built on every call.
        ArrayList<LivingPicDetailsBean> picDetails = new ArrayList();
        LivingResponse.MainEntity.AttachmentsEntity attachmentsEntity = entities.get(position).getAttachments();
        if (attachmentsEntity != null && attachmentsEntity.getPics() != null && attachmentsEntity.getPicLinks() != null) {//不为空,pic 有值
            for (int i = 0; i < attachmentsEntity.getPics().size(); i++) {   //下面我这个写法只适合链接跟图片一一对应
                String url = attachmentsEntity.getPics().get(i);
                if (attachmentsEntity.getPicLinks().size() > i) {//picLinks 的 size 大于 i 时才取，否则会报数组越界异常
                    String link = attachmentsEntity.getPicLinks().get(i);
                    picDetails.add(i, new LivingPicDetailsBean(url, link));
                }
            }
        }
        return picDetails;
    }

    /**
     * Replaces the list reference and rebinds every visible row. No finer change notice is given,
     * so RecyclerView cannot animate individual insertions.
     */
    public void setEntities(ArrayList<LivingResponse.MainEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    /**
     * Binding runs in three steps. First the placeholders and theme color are resolved. Then the
     * row is filled according to its view type. Last, the date label, dots, dashed lines and top
     * margin are set by comparing this entry's date with the previous entry's. The holder casts
     * depend on getItemViewType returning the same type that was used to create this holder.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // entity is effectively final and is captured by the click listeners below. Those
        // listeners read the entity's attachments at click time, not at bind time.
        LivingResponse.MainEntity entity = entities.get(position);
        // This pair list feeds the gallery clicks of the one- and two-picture rows and the grid's
        // item click. It holds only pictures that have a link at the same index.
        ArrayList<LivingPicDetailsBean> picDetailsBeans = getPicDetails(position);
        LivingResponse.MainEntity.AttachmentsEntity attachmentsEntity = entity.getAttachments();
        // A themed 16:9 placeholder is decoded from the app image folder only when the theme names
        // a placeholder image and the file exists. Otherwise the bundled drawable is used. The
        // file is decoded again on every bind.
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.imagePath + "/bitmap_md169.png").exists()) {
            placeholder169Drawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imagePath + "/bitmap_md169.png"));
        } else {
            placeholder169Drawable = context.getResources().getDrawable(R.drawable.holder_big_169);
        }

        // Same choice for the 4:3 placeholder, which the two-picture row uses for both of its
        // images.
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.imagePath + "/bitmap_md43.png").exists()) {
            placeholder43Drawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imagePath + "/bitmap_md43.png"));
        } else {
            placeholder43Drawable = context.getResources().getDrawable(R.drawable.holder_big_43);
        }
        GradientDrawable gradientDrawable;
        // 背景颜色设置
        gradientDrawable = new GradientDrawable();

        // themeGray 1 gives the grey color, and that value also turns on the gray filter for every
        // image loaded below. A value of 0 parses theme.themeColor, which must be a string
        // Color.parseColor accepts or it throws IllegalArgumentException. Any other value falls
        // back to the bundled theme color.
        if (theme.themeGray == 1) {
            themeColorValue = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColorValue = Color.parseColor(theme.themeColor);
        } else {
            themeColorValue = context.getResources().getColor(R.color.theme_color);
        }
        // Recomputed from the entry instead of read from the holder. Both come from the same data,
        // so they agree unless the list changed without a notify call.
        int type = getItemViewType(position);
        switch (type) {
            case typeNoPic: // 纯文字
                ViewNoPicHolder noPicHolder = (ViewNoPicHolder) holder;
                // The name is prefixed with the label for user types 0, 1 and 2. getUserTypeLabel
                // returns null for any other type.
                noPicHolder.livingListItemName.setText(getUserTypeLabel(entity.getUserType()) + entity.getUserName());
                // formatTime fills the per-entry time and formatDate fills the day label. Whether
                // the day label is visible is decided in the timeline step at the end of this
                // method.
                noPicHolder.livingListItemTime.setText(DateUtils.formatTime(entity.getPublishTime()));
                noPicHolder.livingListItemPushtime.setText(DateUtils.formatDate(entity.getPublishTime()));
                // Only &lt; and &gt; are unescaped before rendering. The long-press copy below
                // receives the raw content, with those entities still escaped. txt2208 is only
                // built and never displayed.
                String txt2 = entity.getContent().replaceAll("&lt;", "<").replaceAll("&gt;", ">");
                String txt2208 = txt2 + "<=====>" + entity.getContent().replaceAll("&lt;", "<");
                // Because &lt; and &gt; were unescaped just above, escaped tags in the content
                // become real markup here: &lt;p&gt; reaches renderContent as <p>.
                renderContent(txt2, noPicHolder.livingListItemContent);
                noPicHolder.livingListItemContent.setOnLongClickListener(new LongPressCopyListener(entity.getContent()));
                // A non-empty faceUrl is loaded center-cropped, with the default head as
                // placeholder and both the source and transformed images cached on disk. An empty
                // faceUrl sets the default head directly, which also replaces any avatar left over
                // from a recycled row.
                if (!StringUtils.isEmpty(entity.faceUrl)) {
                    Glide.with(context)
                            .load(entity.faceUrl)
                            .centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(noPicHolder.livingListItemHead);
                    // The gray filter is applied right after the load is started, under the same
                    // themeGray test used for the color.
                    if (theme.themeGray == 1) {
                        ImageUtils.applyGrayFilter(noPicHolder.livingListItemHead);
                    }
                } else {
                    //如果用户头像为空的时候设置默认头像
                    noPicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // The video frame is shown only when there is at least one video and at least one
                // cover image; otherwise it is hidden. Setting the visibility both ways means a
                // recycled row never keeps the previous entry's frame.
                if (attachmentsEntity != null && attachmentsEntity.getVideos() != null && attachmentsEntity.getVideos().size() > 0
                        && attachmentsEntity.getVideoPics() != null && attachmentsEntity.getVideoPics().size() > 0) {
                    noPicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    Logger.d("videopic", "videopic:" + attachmentsEntity.getVideoPics());
                    // A non-empty first cover is loaded with an image-processing query asking for
                    // a 480 by 270 fill resize in WebP format, which matches the 16:9 placeholder.
                    // An empty cover shows the placeholder itself.
                    if (!StringUtils.isEmpty(attachmentsEntity.getVideoPics().get(0))) {
                        Glide.with(context)
                                .load(attachmentsEntity.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")
                                .centerCrop()
                                .placeholder(placeholder169Drawable)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(noPicHolder.livingListItemVideo);
                        if (theme.themeGray == 1) {
                            ImageUtils.applyGrayFilter(noPicHolder.livingListItemVideo);
                        }
                    } else {
                        noPicHolder.livingListItemVideo.setImageDrawable(placeholder169Drawable);
                    }
                } else {
                    noPicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                // Attached on every bind, whether or not the frame is shown. At click time it
                // reads the first video from the entity and passes it as the url extra to the
                // video player activity. It can only be tapped while the frame is visible, and the
                // check above shows the frame only when the video list is non-empty.
                noPicHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = entity.getAttachments().getVideos().get(0).toString();
                        Intent it = new Intent();
                        it.setClass(context, VideoAliPlayerViewActivity.class);
                        it.putExtra("url", url);
                        context.startActivity(it);
                    }
                });
                break;
            case typeOnePic:// 一张图
                ViewOnePicHolder onePicHolder = (ViewOnePicHolder) holder;
                onePicHolder.livingListItemName.setText(getUserTypeLabel(entity.getUserType()) + entity.getUserName());
                onePicHolder.livingListItemTime.setText(DateUtils.formatTime(entity.getPublishTime()));
                onePicHolder.livingListItemPushtime.setText(DateUtils.formatDate(entity.getPublishTime()));
                String txt = entity.getContent().replaceAll("&lt;", "<").replaceAll("&gt;", ">");
                renderContent(txt, onePicHolder.livingListItemContent);
                onePicHolder.livingListItemContent.setOnLongClickListener(new LongPressCopyListener(entity.getContent()));

                if (!StringUtils.isEmpty(entity.faceUrl)) {
                    Glide.with(context)
                            .load(entity.faceUrl)
                            .centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(onePicHolder.livingListItemHead);
                    if (theme.themeGray == 1) {
                        ImageUtils.applyGrayFilter(onePicHolder.livingListItemHead);
                    }
                } else {
                    //如果用户头像为空的时候设置默认头像
                    onePicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // This row type means exactly one picture, so index 0 exists. getPicLinks() is
                // dereferenced without a check, so it must be non-null here. The link is the first
                // entry, or an empty string when the list is empty.
                String pic = entity.getAttachments().getPics().get(0);
                if (entity.getAttachments().getPicLinks().size() >= 0) {
                    String link = entity.getAttachments().getPicLinks().size() > 0 ? entity.getAttachments().getPicLinks().get(0) : "";
                    if (!StringUtils.isEmpty(pic)) {
                        if (onePicHolder != null && onePicHolder.livingListItemPic1 != null) {
                            // On the first one-picture bind, pictureWidth is still 0 because no
                            // picture view has been measured yet. Posting PicSizeLoader to the
                            // view runs it after the pending layout pass, when getWidth() returns
                            // the real width. Once stored, the width is reused for every later
                            // one-picture row, which relies on all those views having the same
                            // width.
                            if (pictureWidth == 0) {
                                onePicHolder.livingListItemPic1.post(new PicSizeLoader(holder, pic, entity, link));
                            } else {
                                // No size transform is requested; sizing happens in
                                // onResourceReady. There the view height is set to pictureWidth
                                // divided by the stored width-to-height ratio. For example, a 1080
                                // px view and a 1600 by 900 picture give a ratio of about 1.78 and
                                // a height of 607 px. A ratio that is 0, infinite or NaN ends with
                                // height 0.
                                Glide.with(context)
                                        .load(pic)
                                        .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                                            // Returning false leaves failure handling to Glide.
                                            // The layout size and the link bar keep whatever state
                                            // they had before.
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                                return false;
                                            }

                                            // The link bar under the picture is shown or hidden
                                            // only here, after the picture has loaded. Returning
                                            // false lets Glide still put the drawable into the
                                            // view.
                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                float w2HRatio = (float) entity.getAttachments().getPic1width() / entity.getAttachments().getPic1height();
                                                int newHg = w2HRatio > 0 ? (int) (pictureWidth / w2HRatio) : 0;
                                                ViewGroup.LayoutParams layoutParams4 = ((ViewOnePicHolder) holder).livingListItemPic1.getLayoutParams();
                                                layoutParams4.width = pictureWidth;
                                                layoutParams4.height = newHg;
                                                ((ViewOnePicHolder) holder).livingListItemPic1.setLayoutParams(layoutParams4);
                                                ((ViewOnePicHolder) holder).bottom_link_layout.setVisibility(!StringUtils.isBlank(link) ? View.VISIBLE : View.GONE);
                                                return false;
                                            }
                                        })
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .into(onePicHolder.livingListItemPic1);
                            }
                            // The filter is applied to the view at request time, so it covers
                            // whichever drawable later arrives.
                            if (theme.themeGray == 1) {
                                ImageUtils.applyGrayFilter(onePicHolder.livingListItemPic1);
                            }
                            // Opens the picture's link in the in-app web view with an empty column
                            // name and sharing turned off. Every link opener in this adapter
                            // passes these same three extras.
                            onePicHolder.bottom_link_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent it = new Intent(DetailLivingListAdapter.this.context, HomeServiceWebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", link);
                                    bundle.putString("columnName", "");
                                    bundle.putBoolean("isShowShare", false);
                                    it.putExtras(bundle);
                                    context.startActivity(it);
                                }
                            });
                        }
                    } else {
                        // An empty picture URL shows the 16:9 placeholder. In that case the link
                        // bar's visibility and its click handler are not touched.
                        onePicHolder.livingListItemPic1.setImageDrawable(placeholder169Drawable);
                    }
                }

                // Opens the gallery at index 0 with the picture and link pairs. A tap does nothing
                // when that list is empty, which happens when the entry has no links.
                onePicHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (picDetailsBeans != null && picDetailsBeans.size() > 0) {
                            Intent it = new Intent(context, ImageGalleryActivityNew.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", 0);
                            bundle.putSerializable("urls", picDetailsBeans);
                            it.putExtras(bundle);
                            context.startActivity(it);
                        }
                    }
                });
                // Video cover handling works the same way as in the text-only row: the frame is
                // shown only when both lists are non-empty, and the click reads the first video.
                if (attachmentsEntity != null && attachmentsEntity.getVideos() != null && attachmentsEntity.getVideos().size() > 0
                        && attachmentsEntity.getVideoPics() != null && attachmentsEntity.getVideoPics().size() > 0) {
                    onePicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(attachmentsEntity.getVideoPics().get(0))) {
                        Glide.with(context)
                                .load(attachmentsEntity.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")
                                .centerCrop()
                                .placeholder(placeholder169Drawable)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(onePicHolder.livingListItemVideo);
                        if (theme.themeGray == 1) {
                            ImageUtils.applyGrayFilter(onePicHolder.livingListItemVideo);
                        }
                    } else {
                        onePicHolder.livingListItemVideo.setImageDrawable(placeholder169Drawable);
                    }
                } else {
                    onePicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                onePicHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = entity.getAttachments().getVideos().get(0).toString();
                        Intent it = new Intent();
                        it.setClass(context, VideoAliPlayerViewActivity.class);
                        it.putExtra("url", url);
                        context.startActivity(it);
                    }
                });
                break;
            case typeTwoPics:// 两张图
                ViewTwoPicsHolder twoPicsHolder = (ViewTwoPicsHolder) holder;
                twoPicsHolder.livingListItemName.setText(getUserTypeLabel(entity.getUserType()) + entity.getUserName());
                twoPicsHolder.livingListItemTime.setText(DateUtils.formatTime(entity.getPublishTime()));
                twoPicsHolder.livingListItemPushtime.setText(DateUtils.formatDate(entity.getPublishTime()));
                String txt3 = entity.getContent().replaceAll("&lt;", "<").replaceAll("&gt;", ">");
                renderContent(txt3, twoPicsHolder.livingListItemContent);
                twoPicsHolder.livingListItemContent.setOnLongClickListener(new LongPressCopyListener(entity.getContent()));
                // This reset to the item head icon is replaced straight away by one of the
                // branches below, either the Glide placeholder or the default head.
                twoPicsHolder.livingListItemHead.setImageResource(R.drawable.live_item_head_icon);

                if (!StringUtils.isEmpty(entity.faceUrl)) {
                    Glide.with(context)
                            .load(entity.faceUrl)
                            .centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(twoPicsHolder.livingListItemHead);
                    if (theme.themeGray == 1) {
                        ImageUtils.applyGrayFilter(twoPicsHolder.livingListItemHead);
                    }
                } else {
                    //如果用户头像为空的时候设置默认头像
                    twoPicsHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // Indices 0 and 1 both exist because this row type means exactly two pictures. The
                // first link falls back to an empty string.
                String pic1 = entity.getAttachments().getPics().get(0);
                String link1 = entity.getAttachments().getPicLinks().size() > 0 ? entity.getAttachments().getPicLinks().get(0) : "";
                if (!StringUtils.isEmpty(pic1)) {
                    // A URL ending in .gif or .GIF gets the 240 by 180 fill resize without the
                    // WebP conversion. Every other URL is also converted to WebP, including one
                    // ending in a mixed-case form such as .Gif, which neither test matches.
                    Glide.with(context)
                            .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp"))
                            .centerCrop()
                            .placeholder(placeholder43Drawable)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(twoPicsHolder.livingListItemPic1);

                    if (theme.themeGray == 1) {
                        ImageUtils.applyGrayFilter(twoPicsHolder.livingListItemPic1);
                    }
                    // Link bar 1 follows link1 only when picture 1 has a URL. For an empty URL
                    // only the placeholder is set.
                    twoPicsHolder.bottom_link_layout1.setVisibility(!StringUtils.isBlank(link1) ? View.VISIBLE : View.GONE);
                } else {
                    twoPicsHolder.livingListItemPic1.setImageDrawable(placeholder43Drawable);
                }

                // Picture 2 is drawn only when the link list has a second entry. With fewer links
                // it gets the 4:3 placeholder and its link bar is hidden, even if the second URL
                // is present.
                String pic2 = entity.getAttachments().getPics().get(1);
                if (entity.getAttachments().getPicLinks().size() > 1) {
                    String link2 = entity.getAttachments().getPicLinks().get(1);
                    if (!StringUtils.isEmpty(pic2)) {
                        Glide.with(context)
                                .load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp"))
                                .centerCrop()
                                .placeholder(placeholder43Drawable)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(twoPicsHolder.livingListItemPic2);
                        if (theme.themeGray == 1) {
                            ImageUtils.applyGrayFilter(twoPicsHolder.livingListItemPic2);
                        }
                        twoPicsHolder.bottom_link_layout2.setVisibility(!StringUtils.isBlank(link2) ? View.VISIBLE : View.GONE);
                    }
                } else {
                    twoPicsHolder.livingListItemPic2.setImageDrawable(placeholder43Drawable);
                    twoPicsHolder.bottom_link_layout2.setVisibility(View.GONE);
                }
                // Both picture taps start the gallery at the tapped index: 0 for this picture and
                // 1 for the second. The same pair list is passed in both cases.
                twoPicsHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (picDetailsBeans != null && picDetailsBeans.size() > 0) {
                            Intent it = new Intent(context, ImageGalleryActivityNew.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", 0);
                            bundle.putSerializable("urls", picDetailsBeans);
                            it.putExtras(bundle);
                            context.startActivity(it);
                        }
                    }
                });
                twoPicsHolder.livingListItemPic2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (picDetailsBeans != null && picDetailsBeans.size() > 0) {
                            Intent it = new Intent(context, ImageGalleryActivityNew.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", 1);
                            bundle.putSerializable("urls", picDetailsBeans);
                            it.putExtras(bundle);
                            context.startActivity(it);
                        }
                    }
                });
                twoPicsHolder.bottom_link_layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(DetailLivingListAdapter.this.context, HomeServiceWebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", link1);
                        bundle.putString("columnName", "");
                        bundle.putBoolean("isShowShare", false);
                        it.putExtras(bundle);
                        context.startActivity(it);
                    }
                });
                // Reads the second link again at click time instead of capturing it. It falls back
                // to an empty URL when the list has fewer than two entries.
                twoPicsHolder.bottom_link_layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(DetailLivingListAdapter.this.context, HomeServiceWebViewActivity.class);
                        Bundle bundle = new Bundle();
                        String link2 = "";
                        if (entity.getAttachments().getPicLinks().size() > 1) {
                            link2 = entity.getAttachments().getPicLinks().get(1);
                        }
                        bundle.putString("url", link2);
                        bundle.putString("columnName", "");
                        bundle.putBoolean("isShowShare", false);
                        it.putExtras(bundle);
                        context.startActivity(it);
                    }
                });
                // Same video frame rule as the other rows: shown only when both the video list and
                // the cover list are non-empty.
                if (attachmentsEntity != null && attachmentsEntity.getVideos() != null && attachmentsEntity.getVideos().size() > 0
                        && attachmentsEntity.getVideoPics() != null && attachmentsEntity.getVideoPics().size() > 0) {
                    twoPicsHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(attachmentsEntity.getVideoPics().get(0))) {
                        Glide.with(context)
                                .load(attachmentsEntity.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")
                                .centerCrop()
                                .placeholder(placeholder169Drawable)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(twoPicsHolder.livingListItemVideo);
                        if (theme.themeGray == 1) {
                            ImageUtils.applyGrayFilter(twoPicsHolder.livingListItemVideo);
                        }
                    } else {
                        twoPicsHolder.livingListItemVideo.setImageDrawable(placeholder169Drawable);
                    }
                } else {
                    twoPicsHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                twoPicsHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = entity.getAttachments().getVideos().get(0).toString();
                        Intent it = new Intent();
                        it.setClass(context, VideoAliPlayerViewActivity.class);
                        it.putExtra("url", url);
                        context.startActivity(it);
                    }
                });
                break;
            case typeGrid:// 多张图(3张以上)
                ViewGridHolder gridHolder = (ViewGridHolder) holder;
                gridHolder.livingListItemName.setText(getUserTypeLabel(entity.getUserType()) + entity.getUserName());
                gridHolder.livingListItemTime.setText(DateUtils.formatTime(entity.getPublishTime()));
                gridHolder.livingListItemPushtime.setText(DateUtils.formatDate(entity.getPublishTime()));
                String txt4 = entity.getContent().replaceAll("&lt;", "<").replaceAll("&gt;", ">");
                renderContent(txt4, gridHolder.livingListItemContent);
                gridHolder.livingListItemContent.setOnLongClickListener(new LongPressCopyListener(entity.getContent()));
                gridHolder.livingListItemHead.setImageResource(R.drawable.live_item_head_icon);
                // A new LivingGridImageAdapter is set on every bind, built from a second
                // getPicDetails call. The grid therefore shows only pictures that have a link at
                // the same index. Four pictures with four links give four cells; four pictures
                // with no link list give none.
                gridHolder.livingListItemCommentGridview.setAdapter(new LivingGridImageAdapter(context, getPicDetails(position)));

                if (!StringUtils.isEmpty(entity.faceUrl)) {
                    Glide.with(context)
                            .load(entity.faceUrl)
                            .centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(gridHolder.livingListItemHead);
                    if (theme.themeGray == 1) {
                        ImageUtils.applyGrayFilter(gridHolder.livingListItemHead);
                    }
                } else {
                    //如果用户头像为空的时候设置默认头像
                    gridHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // The tapped cell index i becomes the gallery's start position. It indexes the
                // same pairs the grid displays, because both lists come from getPicDetails for
                // this position.
                gridHolder.livingListItemCommentGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                        if (picDetailsBeans != null && picDetailsBeans.size() > 0) {
                            Intent it = new Intent(context, ImageGalleryActivityNew.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", i);
                            bundle.putSerializable("urls", picDetailsBeans);
                            it.putExtras(bundle);
                            context.startActivity(it);
                        }
                    }
                });
                if (attachmentsEntity != null && attachmentsEntity.getVideos() != null && attachmentsEntity.getVideos().size() > 0
                        && attachmentsEntity.getVideoPics() != null && attachmentsEntity.getVideoPics().size() > 0) {
                    gridHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(attachmentsEntity.getVideoPics().get(0))) {
                        Glide.with(context)
                                .load(attachmentsEntity.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")
                                .centerCrop()
                                .placeholder(placeholder169Drawable)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(gridHolder.livingListItemVideo);
                        if (theme.themeGray == 1) {
                            ImageUtils.applyGrayFilter(gridHolder.livingListItemVideo);
                        }
                    } else {
                        // For an empty cover this layout sets the bundled 16:9 drawable as the
                        // view's background. The other three layouts set the placeholder as the
                        // image instead.
                        gridHolder.livingListItemVideo.setBackgroundResource(R.drawable.holder_big_169);
                    }
                } else {
                    gridHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                gridHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = entity.getAttachments().getVideos().get(0).toString();
                        Intent it = new Intent();
                        it.setClass(context, VideoAliPlayerViewActivity.class);
                        it.putExtra("url", url);
                        context.startActivity(it);
                    }
                });
                break;
        }
        // The first entry, and any entry whose date differs from the previous one, show the date
        // label and upper dot. They keep v0 and v1 INVISIBLE so their space stays, and get no top
        // margin. An entry on the same date as the one before hides the label and dot, removes v0
        // and v1 with GONE, and gets a 3 dp top margin. Each branch sets every one of these,
        // because a recycled holder still carries the last row's state.
        if (position == 0) {// 第一条
            switch (type) {
                case typeNoPic:// 纯文字
                    ViewNoPicHolder noPicHolder = (ViewNoPicHolder) holder;
                    noPicHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
                    noPicHolder.noPicIvPush.setVisibility(View.VISIBLE);
                    // Both dots are retinted on every bind from a freshly loaded drawable, so a
                    // recycled row always ends up with the current themeColorValue.
                    noPicHolder.noPicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColorValue)));
                    noPicHolder.noPicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColorValue)));
                    noPicHolder.v1.setVisibility(View.INVISIBLE);
                    noPicHolder.v0.setVisibility(View.INVISIBLE);
                    noPicHolder.v1.setLineColor(themeColorValue);
                    noPicHolder.v0.setLineColor(themeColorValue);
                    noPicHolder.v2.setLineColor(themeColorValue);
                    // The cast needs llTop's parent in every item layout to give it margin-capable
                    // layout params. dp2px of 0 yields no margin.
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) noPicHolder.llTop.getLayoutParams();
                    lp.topMargin = DensityUtils.dp2px(context, 0);
                    noPicHolder.llTop.setLayoutParams(lp);
                    break;
                case typeOnePic:// 一张图
                    ViewOnePicHolder onePicHolder = (ViewOnePicHolder) holder;
                    onePicHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
                    onePicHolder.onePicIvPush.setVisibility(View.VISIBLE);
                    onePicHolder.onePicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColorValue)));
                    onePicHolder.onePicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColorValue)));
                    onePicHolder.v1.setVisibility(View.INVISIBLE);
                    onePicHolder.v0.setVisibility(View.INVISIBLE);
                    onePicHolder.v1.setLineColor(themeColorValue);
                    onePicHolder.v0.setLineColor(themeColorValue);
                    onePicHolder.v2.setLineColor(themeColorValue);
                    ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) onePicHolder.llTop.getLayoutParams();
                    lp2.topMargin = DensityUtils.dp2px(context, 0);
                    onePicHolder.llTop.setLayoutParams(lp2);
                    break;
                case typeTwoPics:// 两张图
                    ViewTwoPicsHolder twoPicsHolder = (ViewTwoPicsHolder) holder;
                    twoPicsHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
                    twoPicsHolder.twoPicIvPush.setVisibility(View.VISIBLE);
                    twoPicsHolder.twoPicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColorValue)));
                    twoPicsHolder.twoPicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColorValue)));
                    twoPicsHolder.v1.setVisibility(View.INVISIBLE);
                    twoPicsHolder.v0.setVisibility(View.INVISIBLE);
                    twoPicsHolder.v1.setLineColor(themeColorValue);
                    twoPicsHolder.v0.setLineColor(themeColorValue);
                    twoPicsHolder.v2.setLineColor(themeColorValue);
                    ViewGroup.MarginLayoutParams lp3 = (ViewGroup.MarginLayoutParams) twoPicsHolder.llTop.getLayoutParams();
                    lp3.topMargin = DensityUtils.dp2px(context, 0);
                    twoPicsHolder.llTop.setLayoutParams(lp3);
                    break;
                case typeGrid:// 多张图(3张以上)
                    ViewGridHolder gridHolder = (ViewGridHolder) holder;
                    gridHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
                    gridHolder.gridIvPush.setVisibility(View.VISIBLE);
                    gridHolder.gridIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColorValue)));
                    gridHolder.gridIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColorValue)));
                    gridHolder.v1.setVisibility(View.INVISIBLE);
                    gridHolder.v0.setVisibility(View.INVISIBLE);
                    gridHolder.v1.setLineColor(themeColorValue);
                    gridHolder.v0.setLineColor(themeColorValue);
                    gridHolder.v2.setLineColor(themeColorValue);
                    ViewGroup.MarginLayoutParams lp4 = (ViewGroup.MarginLayoutParams) gridHolder.llTop.getLayoutParams();
                    lp4.topMargin = DensityUtils.dp2px(context, 0);
                    gridHolder.llTop.setLayoutParams(lp4);
                    break;
            }
        } else {// 非第一条
            // Dates are compared as the strings returned by DateUtils.formatDate, so two entries
            // share a group exactly when those strings are equal. The granularity formatDate
            // prints decides the grouping. position - 1 exists because this branch only runs for
            // position 1 or higher.
            String time2 = DateUtils.formatDate(entities.get(position - 1).getPublishTime());
            String time22 = DateUtils.formatDate(entity.getPublishTime());
            if (time22.equals(time2)) {// 日期相同
                switch (type) {
                    case typeNoPic:// 纯文字
                        ViewNoPicHolder noPicHolder = (ViewNoPicHolder) holder;
                        noPicHolder.livingListItemPushtime.setVisibility(View.GONE);
                        noPicHolder.noPicIvPush.setVisibility(View.GONE);
                        noPicHolder.noPicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColorValue)));
                        noPicHolder.noPicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColorValue)));
                        noPicHolder.v1.setVisibility(View.GONE);
                        noPicHolder.v0.setVisibility(View.GONE);
                        noPicHolder.v1.setLineColor(themeColorValue);
                        noPicHolder.v0.setLineColor(themeColorValue);
                        noPicHolder.v2.setLineColor(themeColorValue);
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) noPicHolder.llTop.getLayoutParams();
                        lp.topMargin = DensityUtils.dp2px(context, 3);
                        noPicHolder.llTop.setLayoutParams(lp);
                        break;
                    case typeOnePic:// 一张图
                        ViewOnePicHolder onePicHolder = (ViewOnePicHolder) holder;
                        onePicHolder.livingListItemPushtime.setVisibility(View.GONE);
                        onePicHolder.onePicIvPush.setVisibility(View.GONE);
                        onePicHolder.onePicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColorValue)));
                        onePicHolder.onePicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColorValue)));
                        onePicHolder.v1.setVisibility(View.GONE);
                        onePicHolder.v0.setVisibility(View.GONE);
                        onePicHolder.v1.setLineColor(themeColorValue);
                        onePicHolder.v0.setLineColor(themeColorValue);
                        onePicHolder.v2.setLineColor(themeColorValue);
                        // Reuses the lp variable declared in the typeNoPic case. A local declared
                        // in one case is in scope for the whole switch block, so only this
                        // assignment runs here.
                        lp = (ViewGroup.MarginLayoutParams) onePicHolder.llTop.getLayoutParams();
                        lp.topMargin = DensityUtils.dp2px(context, 3);
                        onePicHolder.llTop.setLayoutParams(lp);
                        break;
                    case typeTwoPics:// 两张图
                        ViewTwoPicsHolder twoPicsHolder = (ViewTwoPicsHolder) holder;
                        twoPicsHolder.livingListItemPushtime.setVisibility(View.GONE);
                        twoPicsHolder.twoPicIvPush.setVisibility(View.GONE);
                        twoPicsHolder.twoPicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColorValue)));
                        twoPicsHolder.twoPicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColorValue)));
                        twoPicsHolder.v1.setVisibility(View.GONE);
                        twoPicsHolder.v0.setVisibility(View.GONE);
                        twoPicsHolder.v1.setLineColor(themeColorValue);
                        twoPicsHolder.v0.setLineColor(themeColorValue);
                        twoPicsHolder.v2.setLineColor(themeColorValue);
                        lp = (ViewGroup.MarginLayoutParams) twoPicsHolder.llTop.getLayoutParams();
                        lp.topMargin = DensityUtils.dp2px(context, 3);
                        twoPicsHolder.llTop.setLayoutParams(lp);
                        break;
                    case typeGrid:// 多张图(3张以上)
                        ViewGridHolder gridHolder = (ViewGridHolder) holder;
                        gridHolder.livingListItemPushtime.setVisibility(View.GONE);
                        gridHolder.gridIvPush.setVisibility(View.GONE);
                        gridHolder.gridIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColorValue)));
                        gridHolder.gridIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColorValue)));
                        gridHolder.v1.setVisibility(View.GONE);
                        gridHolder.v0.setVisibility(View.GONE);
                        gridHolder.v1.setLineColor(themeColorValue);
                        gridHolder.v0.setLineColor(themeColorValue);
                        gridHolder.v2.setLineColor(themeColorValue);
                        lp = (ViewGroup.MarginLayoutParams) gridHolder.llTop.getLayoutParams();
                        lp.topMargin = DensityUtils.dp2px(context, 3);
                        gridHolder.llTop.setLayoutParams(lp);
                        break;
                }
            } else {//日期不同
                // A new date starts a new group, so these settings match the first-entry branch:
                // label and upper dot visible, v0 and v1 invisible, and no top margin.
                switch (type) {
                    case typeNoPic:// 纯文字
                        ViewNoPicHolder noPicHolder = (ViewNoPicHolder) holder;
                        noPicHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
                        noPicHolder.noPicIvPush.setVisibility(View.VISIBLE);
                        noPicHolder.noPicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColorValue)));
                        noPicHolder.noPicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColorValue)));
                        noPicHolder.v1.setVisibility(View.INVISIBLE);
                        noPicHolder.v0.setVisibility(View.INVISIBLE);
                        noPicHolder.v1.setLineColor(themeColorValue);
                        noPicHolder.v0.setLineColor(themeColorValue);
                        noPicHolder.v2.setLineColor(themeColorValue);
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) noPicHolder.llTop.getLayoutParams();
                        lp.topMargin = DensityUtils.dp2px(context, 0);
                        noPicHolder.llTop.setLayoutParams(lp);
                        break;
                    case typeOnePic:// 一张图
                        ViewOnePicHolder onePicHolder = (ViewOnePicHolder) holder;
                        onePicHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
                        onePicHolder.onePicIvPush.setVisibility(View.VISIBLE);
                        onePicHolder.onePicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColorValue)));
                        onePicHolder.onePicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColorValue)));
                        onePicHolder.v1.setVisibility(View.INVISIBLE);
                        onePicHolder.v0.setVisibility(View.INVISIBLE);
                        onePicHolder.v1.setLineColor(themeColorValue);
                        onePicHolder.v0.setLineColor(themeColorValue);
                        onePicHolder.v2.setLineColor(themeColorValue);
                        ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) onePicHolder.llTop.getLayoutParams();
                        lp2.topMargin = DensityUtils.dp2px(context, 0);
                        onePicHolder.llTop.setLayoutParams(lp2);
                        break;
                    case typeTwoPics:// 两张图
                        ViewTwoPicsHolder twoPicsHolder = (ViewTwoPicsHolder) holder;
                        twoPicsHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
                        twoPicsHolder.twoPicIvPush.setVisibility(View.VISIBLE);
                        twoPicsHolder.twoPicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColorValue)));
                        twoPicsHolder.twoPicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColorValue)));
                        twoPicsHolder.v1.setVisibility(View.INVISIBLE);
                        twoPicsHolder.v0.setVisibility(View.INVISIBLE);
                        twoPicsHolder.v1.setLineColor(themeColorValue);
                        twoPicsHolder.v0.setLineColor(themeColorValue);
                        twoPicsHolder.v2.setLineColor(themeColorValue);
                        ViewGroup.MarginLayoutParams lp3 = (ViewGroup.MarginLayoutParams) twoPicsHolder.llTop.getLayoutParams();
                        lp3.topMargin = DensityUtils.dp2px(context, 0);
                        twoPicsHolder.llTop.setLayoutParams(lp3);
                        break;
                    case typeGrid:// 多张图(3张以上)
                        ViewGridHolder gridHolder = (ViewGridHolder) holder;
                        gridHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
                        gridHolder.gridIvPush.setVisibility(View.VISIBLE);
                        gridHolder.gridIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColorValue)));
                        gridHolder.gridIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColorValue)));
                        gridHolder.v1.setVisibility(View.INVISIBLE);
                        gridHolder.v0.setVisibility(View.INVISIBLE);
                        gridHolder.v1.setLineColor(themeColorValue);
                        gridHolder.v0.setLineColor(themeColorValue);
                        gridHolder.v2.setLineColor(themeColorValue);
                        ViewGroup.MarginLayoutParams lp4 = (ViewGroup.MarginLayoutParams) gridHolder.llTop.getLayoutParams();
                        lp4.topMargin = DensityUtils.dp2px(context, 0);
                        gridHolder.llTop.setLayoutParams(lp4);
                        break;
                }
            }
        }
    }

    /**
     * Inflates the layout for the view type with attachToRoot false, because RecyclerView attaches
     * item views itself. A view type outside 0 to 3 would leave holder null, but getItemViewType
     * never returns one.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View convertView = null;
        switch (viewType) {
            case typeNoPic:// 纯文字
                convertView = LayoutInflater.from(context).inflate(R.layout.living_list_item_no_pic, parent, false);
                holder = new ViewNoPicHolder(convertView);
                break;
            case typeOnePic:// 一张图
                convertView = LayoutInflater.from(context).inflate(R.layout.living_list_item_1pic, parent, false);
                holder = new ViewOnePicHolder(convertView);
                break;
            case typeTwoPics:// 两张图
                convertView = LayoutInflater.from(context).inflate(R.layout.living_list_item_2pics, parent, false);
                holder = new ViewTwoPicsHolder(convertView);
                break;
            case typeGrid:// 多张图(3张以上)
                convertView = LayoutInflater.from(context).inflate(R.layout.living_list_item_grid, parent, false);
                holder = new ViewGridHolder(convertView);
                break;
        }
        return holder;
    }

    class ViewNoPicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.living_list_item_pushtime)
        TypefaceTextViewInCircle livingListItemPushtime;
        @BindView(R.id.living_list_item_content)
        TextView livingListItemContent;
        @BindView(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @BindView(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @BindView(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @BindView(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @BindView(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        /**
         * v0, v1 and v2 are the dashed timeline segments. The timeline step hides or collapses v0
         * and v1, while v2 is only recolored.
         */
        @BindView(R.id.v0)
        DashViews v0;
        @BindView(R.id.v1)
        DashViews v1;
        @BindView(R.id.v2)
        DashViews v2;
        /**
         * noPicIv is the dot tinted on every row. noPicIvPush is the dot shown only alongside the
         * date label, and the other holders bind the same two ids.
         */
        @BindView(R.id.living_list_item_no_pic_iv)
        ImageView noPicIv;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.living_list_item_no_pic_iv0)
        ImageView noPicIvPush;

        public ViewNoPicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Adds the single picture view and the link bar below it to the shared set of header, content,
     * video and timeline views.
     */
    class ViewOnePicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.living_list_item_pushtime)
        TypefaceTextViewInCircle livingListItemPushtime;
        @BindView(R.id.living_list_item_content)
        TextView livingListItemContent;
        @BindView(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @BindView(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @BindView(R.id.living_list_item_pic1)
        ImageView livingListItemPic1;
        @BindView(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @BindView(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @BindView(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @BindView(R.id.v0)
        DashViews v0;
        @BindView(R.id.v1)
        DashViews v1;
        @BindView(R.id.v2)
        DashViews v2;
        @BindView(R.id.living_list_item_no_pic_iv)
        ImageView onePicIv;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.living_list_item_no_pic_iv0)
        ImageView onePicIvPush;
        @BindView(R.id.rf_top_living)
        RatioFrameLayout rfTopLiving;
        @BindView(R.id.bottom_link_layout)
        LinearLayout bottom_link_layout;

        ViewOnePicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Adds two picture views, each with its own link bar, whose visibility follows that picture's
     * link.
     */
    class ViewTwoPicsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.living_list_item_pushtime)
        TypefaceTextViewInCircle livingListItemPushtime;
        @BindView(R.id.living_list_item_content)
        TextView livingListItemContent;
        @BindView(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @BindView(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @BindView(R.id.living_list_item_pic1)
        ImageView livingListItemPic1;
        @BindView(R.id.living_list_item_pic2)
        ImageView livingListItemPic2;
        @BindView(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @BindView(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @BindView(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @BindView(R.id.v0)
        DashViews v0;
        @BindView(R.id.v1)
        DashViews v1;
        @BindView(R.id.v2)
        DashViews v2;
        @BindView(R.id.living_list_item_no_pic_iv)
        ImageView twoPicIv;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.living_list_item_no_pic_iv0)
        ImageView twoPicIvPush;
        @BindView(R.id.bottom_link_layout1)
        LinearLayout bottom_link_layout1;

        @BindView(R.id.bottom_link_layout2)
        LinearLayout bottom_link_layout2;

        ViewTwoPicsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Adds a NoScrollGridView that receives a new LivingGridImageAdapter on each bind.
     */
    class ViewGridHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.living_list_item_pushtime)
        TypefaceTextViewInCircle livingListItemPushtime;
        @BindView(R.id.living_list_item_content)
        TextView livingListItemContent;
        @BindView(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @BindView(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @BindView(R.id.living_list_item_comment_gridview)
        NoScrollGridView livingListItemCommentGridview;
        @BindView(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @BindView(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @BindView(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @BindView(R.id.v0)
        DashViews v0;
        @BindView(R.id.v1)
        DashViews v1;
        @BindView(R.id.v2)
        DashViews v2;
        @BindView(R.id.living_list_item_no_pic_iv)
        ImageView gridIv;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.living_list_item_no_pic_iv0)
        ImageView gridIvPush;

        ViewGridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * A clickable span that tagHandler places over an inline image. A tap shows a short toast
     * whatever the stored source is.
     */
    class ImageClickSpan extends ClickableSpan {
        private Context context;
        private String source;

        public ImageClickSpan(Context context, String source) {
            this.context = context;
            this.source = source;
        }

        @Override
        public void onClick(View widget) {
            Toast.makeText(context, "图片点击", Toast.LENGTH_SHORT).show();
        }
    }

    Spanned spannedText = null;

    /**
     * Reacts to a tag named http in any letter case. It takes the ImageSpan covering the last
     * character written so far and lays an ImageClickSpan over that same character. opening is not
     * checked, so it runs for both the opening and the closing tag. It requires an ImageSpan on
     * the final character of output, because index 0 of an empty span array throws.
     */
    Html.TagHandler tagHandler = new Html.TagHandler() {
        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            if (tag.toLowerCase(Locale.getDefault()).equals("http")) {  // 自定义标签 <http></http>
                int len = output.length();
                String imgUrl = output.getSpans(len - 1, len, ImageSpan.class)[0].getSource();
                output.setSpan(new ImageClickSpan(DetailLivingListAdapter.this.context, imgUrl), len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    };

    /**
     * Cleans the markup, then passes it to d_2.g through a call chain ending in d(textView,
     * context). The chain includes a k whose method a routes every string it receives. With the
     * isOpenIntentActivity flag on, strings containing askPlusColumn go to the question detail
     * screen and strings containing topicColumn go to a topic screen. Anything else, or everything
     * when the flag is off, opens in the in-app web view.
     */
    private void renderContent(String Content, TextView textView) {
        // Only this exact block is removed, including its newline and four-space indentation. A
        // style block written any other way is left in.
        String styleStr = "<style>\n" +
                "    * {max-width:100%;}\n" +
                "</style>";
        if (Content.contains(styleStr)) {
            Content = Content.replace(styleStr, "");
        }
        // The closing pattern /font> also matches inside </font>, so both tags are renamed. For
        // example, <font color="red">x</font> becomes <myfont color="red">x</myfont>. span tags
        // are renamed to myspan the same way.
        if (Content.contains("<font")) {
            Content = Content.replaceAll("<font", "<myfont").replaceAll("/font>", "/myfont>");
        }
        if (Content.contains("<span")) {
            Content = Content.replaceAll("<span", "<myspan").replaceAll("/span>", "/myspan>");
        }
        Drawable placeholderDrawable = context.getResources().getDrawable(R.drawable.ic_launcher);
        d_2.g(Content)
                .b(true)
                .c(true)
                .e(ImageHolder.ScaleType.center_inside)
                .f(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .g(new k() {
                    // The routing flag is a boolean resource, so the behavior below is set by
                    // resources rather than by this code. a returns true on every path, including
                    // the fallbacks.
                    @Override
                    public boolean a(String s) {
                        String u = s;
                        //当url含有askPlusColumn时，跳转到问答详情页
                        boolean isOpen = context.getResources().getBoolean(R.bool.isOpenIntentActivity);
                        if (isOpen) {
                            // Example: for x/askPlusColumn?newsid=123_4?version=9, the ?version
                            // suffix is cut first. The part after askPlusColumn? is newsid=123_4.
                            // Removing newsid= and keeping the text before the first underscore
                            // gives 123, which becomes the int news_id extra. A missing
                            // askPlusColumn? part, or an id that is not an integer, throws and is
                            // caught below.
                            if (s.contains("askPlusColumn")) {
                                try {
                                    if (s.contains("?version")) {
                                        u = s.split("\\?version")[0];
                                    }
                                    String newsId = u.split("askPlusColumn\\?")[1].replace("newsid=", "").split("_")[0];
                                    Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("news_id", Integer.parseInt(newsId));
                                    //给新闻标题设置个值
                                    bundle.putString("news_title", "问答");
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Intent it = new Intent(DetailLivingListAdapter.this.context, HomeServiceWebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", s);
                                    bundle.putString("columnName", "");
                                    bundle.putBoolean("isShowShare", false);
                                    it.putExtras(bundle);
                                    context.startActivity(it);
                                }
                            } else if (s.contains("topicColumn")) {
                                String dd = "=====>" + s;
                                // u starts as the tapped link. The checks for "?version" and
                                // "?topicDetailType" run against it before any "?" is removed.
                                u = s;
                                try {
                                    if (s.contains("?version")) {
                                        u = s.split("\\?version")[0];
                                    }
                                    int type = 1;
                                    if (u.contains("?topicDetailType")) {
                                        String[] ts = u.split("\\?topicDetailType=");
                                        u = ts[0];
                                        String ty = ts[1];
                                        if (ty.contains("&version")) {
                                            String[] tys = ty.split("&version");
                                            type = Integer.parseInt(tys[0]);
                                            String aa = "====>" + tys[0];
                                        } else if (StringUtils.isEmpty(ty)) {
                                            type = 1;
                                        } else {
                                            type = Integer.parseInt(ty);
                                        }
                                    }
                                    // Removes any question marks still in u before the path is
                                    // split, so a trailing one does not end up inside a number
                                    // segment.
                                    u = u.replace("?", "");
                                    // The text after the first topicColumn/ is split on slashes,
                                    // so a/12/34 becomes a, 12 and 34. This throws when
                                    // topicColumn is not followed by a slash, and the catch then
                                    // opens the web view. The first segment is never read.
                                    String[] hh = u.split("topicColumn/")[1].replace("topicColumn/", "").split("/");
                                    String mm = "{";
                                    String discussID = "";
                                    String detailID = "";
                                    // Segment 1 is the topic detail id and segment 2 the discuss
                                    // id, and both must parse as integers or the catch takes over.
                                    // Three or more segments build
                                    // {topicDetailID:12,discussID:34}. Exactly two build
                                    // {topicDetailID:12}. A single segment leaves mm as { with an
                                    // empty detail id.
                                    if (hh != null && hh.length >= 3) {
                                        for (int i = 0; i < hh.length; i++) {
                                            String nn = hh[i];
                                            if (i == 1) {
                                                int dis = Integer.parseInt(hh[i]);
                                                detailID = hh[i];
                                                mm += "topicDetailID:" + hh[i];
                                            } else if (i == 2) {
                                                int dex = Integer.parseInt(hh[i]);
                                                discussID = hh[i];
                                                mm += ",discussID:" + hh[i] + "}";
                                            }
                                        }
                                    } else {
                                        for (int i = 0; i < hh.length; i++) {
                                            String nn = hh[i];
                                            if (i == 1) {
                                                int dis = Integer.parseInt(hh[i]);
                                                detailID = hh[i];
                                                mm += "topicDetailID:" + hh[i] + "}";
                                            }
                                        }
                                    }
                                    // keyword is set on every path but only travels, inside the
                                    // column object, in the branch for fewer than three segments.
                                    NewColumn newColumn2 = new NewColumn();
                                    newColumn2.keyword = mm;
                                    // With three or more segments the discussion screen opens,
                                    // with the topic id as a string and the discuss id as an int.
                                    // For the example above these are 12 and 34, with fixed
                                    // titles.
                                    if (hh != null && hh.length >= 3) {
                                        Intent intent2 = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                                        Bundle bundle2 = new Bundle();
                                        bundle2.putString("topicTitle", "话题");
                                        bundle2.putString("topicID", detailID);
                                        bundle2.putInt("discussID", Integer.parseInt(discussID));
                                        bundle2.putString("newsTitle", "话题");
                                        bundle2.putString("columnFullName", "话题");
                                        bundle2.putBoolean("isFromTopicDetail", true);
                                        intent2.putExtras(bundle2);
                                        context.startActivity(intent2);
                                    } else {
                                        // s is still the link exactly as the user tapped it.
                                        newColumn2.linkUrl = s;
                                        newColumn2.columnID = 0;
                                        Intent intent2 = new Intent(context, TopicPlusColumnDetailActivity.class);
                                        Bundle bundle2 = new Bundle();
                                        bundle2.putSerializable("column", newColumn2);
                                        bundle2.putString("topicTitle", "话题");
                                        // Carries the type parsed from the query, or 1 when the
                                        // string had no topicDetailType.
                                        bundle2.putInt("topicDetailType", type);
                                        intent2.putExtras(bundle2);
                                        context.startActivity(intent2);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Intent it = new Intent(DetailLivingListAdapter.this.context, HomeServiceWebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", s);
                                    bundle.putString("columnName", "");
                                    bundle.putBoolean("isShowShare", false);
                                    it.putExtras(bundle);
                                    context.startActivity(it);
                                }
                            } else {
                                // A string with the flag on but with neither marker opens directly
                                // in the web view.
                                Intent it = new Intent(DetailLivingListAdapter.this.context, HomeServiceWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", s);
                                bundle.putString("columnName", "");
                                bundle.putBoolean("isShowShare", false);
                                it.putExtras(bundle);
                                context.startActivity(it);
                            }
                        } else {
                            // With the flag off, every string opens in the web view unchanged.
                            Intent it = new Intent(DetailLivingListAdapter.this.context, HomeServiceWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", s);
                            bundle.putString("columnName", "");
                            bundle.putBoolean("isShowShare", false);
                            it.putExtras(bundle);
                            context.startActivity(it);
                        }
                        return true;
                    }
                })
                .d(textView, context);

        // Copied into a final local because Content was reassigned above, and the anonymous
        // listener below can only capture an effectively final variable.
        final String content = Content;
        // Runs before the next draw of this TextView and then removes itself; it is added again on each bind. It only
        // acts on content that has a "<p" tag and no "rgb". In that case it caps the lines at two
        // fewer than the current layout, so 5 lines become a maximum of 3. Returning true lets the
        // pending draw go ahead.
        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (!content.contains("rgb") && content.contains("<p")) {
                    int lineCount = textView.getLineCount();
                    int lineHeight = textView.getLineHeight();
                    int height = textView.getHeight();
                    if (lineCount > 1) {
                        textView.setMaxLines(lineCount - 2);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Copies the entry's content to the clipboard on a long press, but only while the view reports
     * itself as pressed. Returning false on both paths leaves the long click unconsumed, so the
     * TextView's own long-press handling still runs.
     */
    private class LongPressCopyListener implements View.OnLongClickListener {
        private String content;

        private LongPressCopyListener(String content) {
            this.content = content;
        }

        @Override
        public boolean onLongClick(View v) {
            final boolean isSelectedMode = v.isPressed();
            if (isSelectedMode) {
                StringUtils.copyToClipboard(context.getApplicationContext(), content);
                return false;
            }
            return false;
        }
    }

    /**
     * Maps user type 0, 1 and 2 to three label strings from resources. Any other value returns
     * null.
     */
    private String getUserTypeLabel(int userType) {
        String content = null;
        switch (userType) {
            case 0: // 嘉宾
                content = context.getString(R.string.detail_jiabing);
                break;
            case 1: // 主持人
                content = context.getString(R.string.detail_zhuchiren);
                break;
            case 2: // 网
                content = context.getString(R.string.detail_wang);
                break;
        }
        return content;
    }

    /**
     * 按图片宽高比自适应单图高度
     */
    public class PicSizeLoader implements Runnable {
        private RecyclerView.ViewHolder holder;
        private String url;
        private LivingResponse.MainEntity entity;
        private String link;
        /**
         * Picture width over height, fixed when the runnable is built. A 1600 by 900 picture gives
         * about 1.78.
         */
        float w2HRatio;

        public PicSizeLoader(RecyclerView.ViewHolder holder, String url, LivingResponse.MainEntity entity, String link) {
            super();
            this.holder = holder;
            this.url = url;
            this.entity = entity;
            this.link = link;
            // This is float division. A zero height gives infinity and zero over zero gives NaN;
            // both end in a height of 0, through the > 0 test or through dividing by infinity.
            this.w2HRatio = ((float) entity.getAttachments().getPic1width()) / entity.getAttachments().getPic1height();
        }

        @Override
        public void run() {
            // Runs after the view's layout pass because it was posted to the view. It stores the
            // measured width in the adapter-wide pictureWidth, so later one-picture binds skip
            // this step. It sets a minimum height at once so the row reserves space while loading,
            // then fixes the exact size when the picture is ready. Holders of other classes are
            // ignored.
            int newHg = 0;
            if (holder instanceof ViewOnePicHolder) {
                pictureWidth = ((ViewOnePicHolder) holder).livingListItemPic1.getWidth();
                newHg = w2HRatio > 0 ? (int) (pictureWidth / w2HRatio) : 0;
                ((ViewOnePicHolder) holder).livingListItemPic1.setMinimumHeight(newHg);
                Glide.with(context)
                        .load(url)
                        .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Recomputed from the shared pictureWidth: a width of 720 and a
                                // ratio of 1.5 give 480. The link bar is shown only after this
                                // load succeeds.
                                int newHg = w2HRatio > 0 ? (int) (pictureWidth / w2HRatio) : 0;
                                ((ViewOnePicHolder) holder).livingListItemPic1.setMinimumHeight(newHg);
                                ViewGroup.LayoutParams layoutParams4 = ((ViewOnePicHolder) holder).livingListItemPic1.getLayoutParams();
                                layoutParams4.width = pictureWidth;
                                layoutParams4.height = newHg;
                                ((ViewOnePicHolder) holder).livingListItemPic1.setLayoutParams(layoutParams4);
                                ((ViewOnePicHolder) holder).bottom_link_layout.setVisibility(!StringUtils.isBlank(link) ? View.VISIBLE : View.GONE);
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(((ViewOnePicHolder) holder).livingListItemPic1);
            }
        }
    }


    /**
     * Feeds the grid of a row with three or more pictures from the picture and link pairs built by
     * getPicDetails. getItem returns a pair and getItemId returns the position. getCount reads
     * pics.size(), so pics must not be null; getPicDetails never returns null.
     */
    public class LivingGridImageAdapter extends BaseAdapter {
        private Context context;
        public ArrayList<LivingPicDetailsBean> pics;

        public LivingGridImageAdapter(Context context, ArrayList<LivingPicDetailsBean> pics) {
            super();
            this.context = context;
            this.pics = pics;
        }

        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public Object getItem(int position) {
            return pics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // The first call for a cell inflates item_grid_img and stores its holder as the view's
            // tag. Later calls with a recycled view reuse that holder instead of binding again.
            ViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_grid_img, parent, false);
                viewHolder = new ViewHolder(view);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            String url = pics.get(position).pic;
            // Resolves the 1:1 placeholder for every cell, decoding the themed file each time it
            // exists. The result is stored in the outer adapter's placeholder11Drawable field.
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.imagePath + "/bitmap_md11.png").exists()) {
                placeholder11Drawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imagePath + "/bitmap_md11.png"));
            } else {
                placeholder11Drawable = context.getResources().getDrawable(R.drawable.holder_big_11);
            }
            if (!StringUtils.isEmpty(url)) {
                // Requests a 480 by 480 fill resize. As in the rows, a name ending in .gif or .GIF
                // skips the WebP conversion.
                Glide.with(context)
                        .load(url + (url != null && (url.endsWith(".gif") || url.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeholder11Drawable)
                        .into(viewHolder.rowGridviewImageview);
                if (theme.themeGray == 1) {
                    ImageUtils.applyGrayFilter(viewHolder.rowGridviewImageview);
                }
                // The link bar appears only for a non-blank picLinkUrl and is hidden otherwise.
                // Setting it both ways keeps a recycled cell from showing a previous cell's bar.
                if (!StringUtils.isBlank(pics.get(position).picLinkUrl)) {
                    viewHolder.bottom_link_layout.setVisibility(View.VISIBLE);
                    viewHolder.bottom_link_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is final and captured, so the handler opens the link of the
                            // cell it was set for. Each getView call replaces the previous handler
                            // on a recycled cell.
                            Intent it = new Intent(LivingGridImageAdapter.this.context, HomeServiceWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", pics.get(position).picLinkUrl);
                            bundle.putString("columnName", "");
                            bundle.putBoolean("isShowShare", false);
                            it.putExtras(bundle);
                            context.startActivity(it);
                        }
                    });
                } else {
                    viewHolder.bottom_link_layout.setVisibility(View.GONE);
                }
            } else {
                viewHolder.rowGridviewImageview.setImageDrawable(placeholder11Drawable);
            }
            return view;
        }

        /**
         * Stored in the cell view's tag, so ButterKnife binding happens only when a cell view is
         * first inflated.
         */
        class ViewHolder {
            @BindView(R.id.row_gridview_imageview)
            ImageView rowGridviewImageview;
            @BindView(R.id.row_video)
            ImageView rowVideo;
            @BindView(R.id.bottom_link_layout)
            LinearLayout bottom_link_layout;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
