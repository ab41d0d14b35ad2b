/*
 * Backs a RecyclerView of short-video rows, where each row is a map of string fields such as
 * title, cover, publish time, related news and the share, praise and comment switches. The owner
 * fills the shared state through setters before binding: the row list, stat counts, per-file
 * delete flags, the related-news cache, the current video's info and the player view.
 * onBindViewHolder turns one map into a row: a screen-fitted cover, formatted time, a title cut to
 * three lines with an expand toggle, a related-news bar, buttons, and praise state. Praise clicks
 * are handed to the player view, and updateStatViews can later refresh one row's counts without a
 * full rebind.
 */
package com.tallalia.webview.smallVideo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.founder.common.util.ImageUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.newsdetail.bean.ArticalStatCountBean;
import com.tallalia.webview.newsdetail.model.PriseModel;
import com.tallalia.webview.smallVideo.bean.SmallRelatedVideoBean;
import com.tallalia.webview.smallVideo.view.AliyunListPlayerView;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.smallVideo.view.CommentDialog;
import com.tallalia.webview.widget.NewShareAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Row state that must survive view recycling, namely the cover request, whether the title is
 * expanded and the praise flag, lives on each holder rather than on the adapter, so each row keeps
 * its own.
 */
public class SmallVideoAdapter2 extends RecyclerView.Adapter<SmallVideoAdapter2.SmallVideoViewHolder> {

    /**
     * Set to the holder most recently created in onCreateViewHolder, not the one most recently
     * bound, so it follows view inflation rather than scrolling.
     */
    public SmallVideoViewHolder lastViewHolder;
    AliyunListPlayerView playerView;
    /**
     * Per-file stat counts keyed by the row's "fileID" string; when this map is null,
     * onBindViewHolder falls back to the locally stored praise state for every row.
     */
    HashMap<String, ArticalStatCountBean> statCounts;
    /**
     * Rebuilt each time a holder is created; it is either a decoded file from the app's root path
     * or the bundled 16:9 placeholder.
     */
    Drawable placeholderDrawable;
    /**
     * Display size in pixels captured once in the constructor; cover scaling measures against it,
     * so it is not updated if the window changes size later.
     */
    private Point screenSize = new Point();
    public ArrayList<HashMap<String, String>> videoList = new ArrayList<>();
    public List<SmallRelatedVideoBean> relatedVideos = new ArrayList<>();
    /**
     * Related-news lists keyed by fileID, read only when parsing a row's "related" field throws.
     */
    HashMap<String, List<SmallRelatedVideoBean>> relatedCache = new HashMap<>();
    public HashMap<String, String> videoInfo = new HashMap<>();
    /**
     * Keyed by fileID; a true value shows that row's delete layout, while false or a missing key
     * hides it.
     */
    public HashMap<String, Boolean> visibilityFlags = new HashMap<>();
    String channelId = "";
    String relatedLabel = "";
    boolean isPraised = false;
    int currentPosition = 0;
    private boolean abstractExpanded = false;
    private ThemeData themeData;
    /**
     * Resolved once in the constructor and used to tint the praised icon and the related-popup
     * header.
     */
    int themeColor;
    CacheManager cacheManager;
    private Context context;

    /**
     * Reads the display metrics, copies a configured theme color into the shared ThemeData when
     * one is present, and then picks the row tint from the gray-mode switch.
     */
    public SmallVideoAdapter2(Context context) {
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        screenSize.x = dm.widthPixels;
        screenSize.y = dm.heightPixels;
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        // Any null along the configuration chain lands in the catch, and ThemeData keeps the theme
        // color it already had.
        try {
            if (ReaderApplication.getInstace().configresponse.theme.themeColor != null)
                themeData.themeColor = ReaderApplication.getInstace().configresponse.theme.themeColor;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // themeGray 1 gives the grey color, 0 parses the theme color string, and any other value
        // uses the bundled theme color. In the 0 case an unparsable string makes Color.parseColor
        // throw here, outside the try.
        if (themeData.themeGray == 1) {
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = context.getResources().getColor(R.color.theme_color);
        }

    }

    @Override
    public SmallVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView can attach the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_list_player_recyclerview_item, parent, false);
        // The custom placeholder file is used only when the theme names a placeholder image and
        // the file exists on disk; otherwise the bundled drawable is used.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg)) {
            String placeholderPath = AppPaths.rootPath + "/bitmap_md169" + ".png";
            if (new File(placeholderPath).exists()) {
                placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(placeholderPath));
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        SmallVideoViewHolder viewHolder = new SmallVideoViewHolder(view);

        // The holder is recorded before it is returned, so callers can reach the newest row view
        // even before it is bound.
        this.lastViewHolder = viewHolder;
        return viewHolder;
    }

    /**
     * 加载Cover图片
     */
    private void loadCoverImage(final SmallVideoViewHolder holder, String coverPath, final ImageView thumImage) {
        // The snapshot URL built here is not the one handed to Glide below; the load uses
        // coverPath as given.
        String path = coverPath + "?x-oss-process=video/snapshot,t_500";
        // Clearing the previous target stops a recycled row from showing a late bitmap that was
        // requested for the item it held before.
        if (holder.coverTarget != null) {
            Glide.with(context).clear(holder.coverTarget);
        }
        // The loaded drawable goes into a SimpleTarget instead of the ImageView, so the view size
        // can be set from the bitmap's aspect ratio before the image is shown.
        holder.coverTarget = Glide.with(context).load(coverPath).centerCrop().dontAnimate().into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);

                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                int screenWidth = screenSize.x;
                int screenHeight = screenSize.y;

                // For a landscape cover the width fills the screen: on a 1080-pixel-wide screen a
                // 1280x720 image becomes 1080 x (1080*720/1280) = 607.
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    float width = (float) screenSize.x;
                    ViewGroup.LayoutParams params = thumImage.getLayoutParams();
                    float height = width * (float) bitmap.getHeight() / (float) bitmap.getWidth();
                    params.width = (int) width;
                    params.height = (int) height;
                    thumImage.setLayoutParams(params);
                    thumImage.setImageBitmap(bitmap);
                } else {
                    // For a portrait or square cover the height fills the screen first. For
                    // example, 720x1280 on a 1080x1920 screen gives a width of 1920*720/1280 =
                    // 1080, which fits, so the view is 1080x1920.
                    float height = (float) screenSize.y;
                    ViewGroup.LayoutParams params = thumImage.getLayoutParams();
                    float width = height * (float) bitmap.getWidth() / (float) bitmap.getHeight();
                    // When the height-first width is too wide, the width is clamped to the screen
                    // and the height recomputed. For example, 900x1000 on 1080x1920 gives 1728
                    // wide, which is clamped to 1080, and the height becomes 1080*1000/900 = 1200.
                    if (width > screenSize.x) {
                        width = (float) screenSize.x;
                        params = thumImage.getLayoutParams();
                        height = width * (float) bitmap.getHeight() / (float) bitmap.getWidth();
                        params.width = (int) width;
                        params.height = (int) height;
                        thumImage.setLayoutParams(params);
                        thumImage.setImageBitmap(bitmap);
                    } else {
                        params.width = (int) width;
                        params.height = (int) height;
                        thumImage.setLayoutParams(params);
                        thumImage.setImageBitmap(bitmap);
                    }
                }
            }
        });
    }

    /**
     * The map is stored by reference, so later changes the caller makes to it show up at the next
     * bind.
     */
    public void setVisibilityFlags(HashMap<String, Boolean> visibilityFlags) {
        this.visibilityFlags = visibilityFlags;
    }

    /**
     * Shows the related-news list in a bottom popup over the current activity. The context must be
     * an AppCompatActivity, because the cast below is unchecked.
     */
    private void showRelatedPopup(List<SmallRelatedVideoBean> beanList) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.small_video_relate_video, null);
        ImageView img_bj = (ImageView) popupView.findViewById(R.id.img_bj);
        img_bj.setBackgroundColor(themeColor);
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.relate_news_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The popup list receives the current videoInfo and relatedLabel, so both should be set
        // before any related bar is clicked.
        RelateNewsAdapter relateNewsAdapter = new RelateNewsAdapter(context, beanList, videoInfo, relatedLabel);
        recyclerView.setAdapter(relateNewsAdapter);
        Display display = ((AppCompatActivity) context).getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // The popup fills the width and 82% of the display height; for example, a 1920-pixel
        // display gives (int)(1920*0.82) = 1574.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (height * 0.82));
        popupWindow.setFocusable(true);
        // With a background drawable set, the outside-touchable and focusable settings let a tap
        // outside or the back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // The anchor is the popup's own inflated view; showAtLocation only uses it to find a
        // window token.
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        ImageView img_close = (ImageView) popupView.findViewById(R.id.btn_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setVideoList(null) shows no rows instead of crashing
        // here.
        return videoList == null ? 0 : videoList.size();
    }

    /**
     * bind Data
     */
    @Override
    public void onBindViewHolder(SmallVideoViewHolder holder, int position) {

        // Cover source priority is pic1, then videoImgUrl, then a snapshot query appended to
        // videoUrl. If all three are missing, the fallback is the text "null" plus that query.
        final HashMap<String, String> itemMap = videoList.get(position);
        String coverUrlPath = "";
        if (!TextUtils.isEmpty(itemMap.get("pic1"))) {
            coverUrlPath = itemMap.get("pic1");
        } else if (!TextUtils.isEmpty(itemMap.get("videoImgUrl"))) {
            coverUrlPath = itemMap.get("videoImgUrl");
        } else {
            coverUrlPath = itemMap.get("videoUrl") + "?x-oss-process=video/snapshot,t_0";
        }
        String log = String.valueOf(position);
        log = log + "=================coverUrlPath>" + coverUrlPath;

        ImageView coverImage = holder.getThumbImage();
        // The cover is loaded only when the context is an Activity; any other context leaves the
        // image as it was.
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            // Activity.isDestroyed exists only from API 17, so older devices test isFinishing
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isFinishing() && activity.isDestroyed()) {
                    // activity is destroyed, do not perform action.
                } else {
                    loadCoverImage(holder, coverUrlPath, coverImage);
                }
            } else {
                if (!activity.isFinishing()) {
                    loadCoverImage(holder, coverUrlPath, coverImage);
                }
            }
        }

        // Publish times that contain "T" and end with "Z" are parsed as UTC; other non-empty
        // values go through the plain formatter, and null or empty shows no time.
        String publishTimeStr = itemMap.get("publishTime");
        String pattern = context.getResources().getString(R.string.unifyPatternFormat);
        String time = "";
        if (publishTimeStr == null || publishTimeStr.equals("")) {
            time = "";
        } else if (publishTimeStr.contains("T") && publishTimeStr.endsWith("Z")) {
            time = DateUtils.formatUtcTime(publishTimeStr, pattern);
        } else {
            time = DateUtils.formatTime(publishTimeStr, pattern);
        }

        holder.timeView.setText(time);
        holder.editorText.setText(itemMap.get("source"));
        // Both branches show the title container, so an empty title still leaves an empty, visible
        // abstract area.
        String title = itemMap.get("title");
        if (title == null || title.equals("")) {
            title = "";
            holder.abstractVideoLayout.setVisibility(View.VISIBLE);
        } else {
            holder.abstractVideoLayout.setVisibility(View.VISIBLE);
        }

        holder.abstractText.setVisibility(View.VISIBLE);
        final String fullTitle = title;
        // 超过三行时截断并显示"展开"
        holder.abstractText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The text is set only after layout, because getLineCount and getLayout need a
                // measured TextView. The listener removes itself on its first call, so it runs
                // once for each bind.
                holder.abstractText.setText(fullTitle);
                holder.abstractText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // A title of more than three lines is cut at the end of the third line, minus four
                // characters, and followed by "..."; for example, if line three ends at index 60,
                // characters 0 to 55 are kept.
                if (holder.abstractText.getLineCount() > 3) {
                    int endpos = holder.abstractText.getLayout().getLineEnd(2);
                    // Titles shorter than four characters skip the cut, because endpos - 4 could
                    // be negative there and subSequence would throw.
                    if (fullTitle.length() >= 4) {
                        String newtitle = fullTitle.subSequence(0, endpos - 4) + "...";
                        holder.abstractText.setText(newtitle);
                        holder.abstractText.setVisibility(View.VISIBLE);
                        holder.abstractShowText.setText(context.getResources().getString(R.string.special_abstract_show));
                        holder.abstractShowText.setVisibility(View.VISIBLE);
                    } else {
                        holder.abstractText.setText(fullTitle);
                        holder.abstractText.setVisibility(View.VISIBLE);
                        holder.abstractShowText.setVisibility(View.GONE);
                    }

                } else {
                    holder.abstractText.setText(fullTitle);
                    holder.abstractText.setVisibility(View.VISIBLE);
                    holder.abstractShowText.setVisibility(View.GONE);
                }

            }
        });

        // The flag is reset on every bind, because the holder may have been expanded while it
        // showed another item.
        holder.abstractExpanded = false;
        holder.abstractShowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickGuard drops a tap that comes too soon after the previous one, so one double
                // tap cannot toggle twice.
                if (ClickGuard.isFastClick()) {
                    return;
                } else {
                    // Expanding measures the title with two extra characters added. If the plain
                    // title uses fewer lines, its last line is nearly full, and a trailing newline
                    // reserves a line so the toggle label keeps its room.
                    if (!holder.abstractExpanded) {
                        String title = itemMap.get("title");
                        String testTitle = title + "你好";
                        holder.abstractText.setText(testTitle);
                        int linecount = holder.abstractText.getLineCount();
                        holder.abstractText.setText(title);
                        if (holder.abstractText.getLineCount() < linecount) {
                            holder.abstractText.setText(title + "\n");
                        } else {
                            holder.abstractText.setText(title);
                        }
                        holder.abstractShowText.setText(context.getResources().getString(R.string.special_abstract_hide));

                    } else {
                        // Collapsing cuts at the end of the third line of the layout currently
                        // shown, the same way as the initial cut.
                        int endpos = holder.abstractText.getLayout().getLineEnd(2);
                        String newtitle = fullTitle.subSequence(0, endpos - 4) + "...";
                        holder.abstractText.setText(newtitle);
                        holder.abstractShowText.setText(context.getResources().getString(R.string.special_abstract_show));
                    }
                    // abstractExpanded is kept per row, so toggling one item leaves the other rows
                    // as they are.
                    holder.abstractExpanded = !holder.abstractExpanded;// 取反
                }
            }
        });

        // fileID passes through String.valueOf, so a missing ID becomes the text "null" and is
        // used that way as the key for the cache, the flags and the stats.
        List<SmallRelatedVideoBean> bean = new ArrayList<>();
        final String fileId = String.valueOf(itemMap.get("fileID"));
        try {
            // A missing "related" key throws on toString, and so does unparsable data. Both land
            // in the catch, which falls back to the cached list for this file or leaves the list
            // empty.
            bean = SmallRelatedVideoBean.arraySmallRelatedBeanFromData(String.valueOf(itemMap.get("related").toString()));
        } catch (Exception ex) {
            ex.printStackTrace();
            if (relatedCache != null && relatedCache.get(fileId) != null) {
                bean = relatedCache.get(fileId);
            }
        }
        // The explicit null check keeps a missing key from unboxing to a NullPointerException.
        if (visibilityFlags.get(fileId) != null && visibilityFlags.get(fileId)) {
            holder.deleteLayout.setVisibility(View.VISIBLE);
        } else {
            holder.deleteLayout.setVisibility(View.GONE);
        }
        // When there is related news, the abstract and button layouts are lifted 43dp to clear the
        // related bar. Without it they return to 0, so a recycled row never keeps the other row's
        // margin.
        if (bean.size() > 0) {
            holder.relatedLayout.setVisibility(View.VISIBLE);
            holder.relatedText.setText("相关新闻：" + bean.get(0).getTitle());
            ViewGroup.MarginLayoutParams topMargin = (ViewGroup.MarginLayoutParams) holder.abstractLayout.getLayoutParams();
            topMargin.bottomMargin = DensityUtils.dp2px(context, 43);
            holder.abstractLayout.setLayoutParams(topMargin);
            ViewGroup.MarginLayoutParams topMargin2 = (ViewGroup.MarginLayoutParams) holder.operatingLayout.getLayoutParams();
            topMargin2.bottomMargin = DensityUtils.dp2px(context, 43);
            holder.operatingLayout.setLayoutParams(topMargin2);
        } else {
            holder.relatedLayout.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams topMargin = (ViewGroup.MarginLayoutParams) holder.abstractLayout.getLayoutParams();
            topMargin.bottomMargin = DensityUtils.dp2px(context, 0);
            holder.abstractLayout.setLayoutParams(topMargin);
            ViewGroup.MarginLayoutParams topMargin2 = (ViewGroup.MarginLayoutParams) holder.operatingLayout.getLayoutParams();
            topMargin2.bottomMargin = DensityUtils.dp2px(context, 0);
            holder.operatingLayout.setLayoutParams(topMargin2);
        }
        String source = itemMap.get("source");
        holder.sourceText.setText(source);
        // String.valueOf turns a missing flag into "null", which is not "0", so share, praise and
        // comment are shown only when their flag is exactly "0".
        String shareClosed = String.valueOf(itemMap.get("shareClosed"));
        if (shareClosed.equals("0")) {
            holder.shareLayout.setVisibility(View.VISIBLE);
        } else {
            holder.shareLayout.setVisibility(View.GONE);
        }
        String praiseClosed = String.valueOf(itemMap.get("thumbsClosed"));
        if (praiseClosed.equals("0")) {
            holder.priseLayout.setVisibility(View.VISIBLE);
        } else {
            holder.priseLayout.setVisibility(View.GONE);
        }
        String discussClosed = String.valueOf(itemMap.get("discussClosed"));
        if (discussClosed.equals("0")) {
            holder.commentLayout.setVisibility(View.VISIBLE);
        } else {
            holder.commentLayout.setVisibility(View.GONE);
        }
        // The praise state comes from three sources in order: the server's isPraise when a stat
        // bean exists and a user is logged in; the local PriseModel record when there is a bean
        // but no login; and the local record alone when there is no bean or no map.
        if (statCounts != null) {
            ArticalStatCountBean statCountBean = statCounts.get(fileId);
            if (statCountBean != null) {
                int discussCount = statCountBean.getCountDiscuss();
                if (discussCount == 0) {
                    holder.commentNum.setText("评论");
                } else {
                    holder.commentNum.setText(StringUtils.formatCount(discussCount));
                }
                // The login is read from the cache on every bind, so a login or logout shows up at
                // the next bind or refresh.
                Account account = getLoginAccount();
                int praiseCount = statCountBean.getCountPraise();
                if (praiseCount == 0) {
                    holder.praiseCount.setText("点赞");
                } else {
                    holder.praiseCount.setText(StringUtils.formatCount(praiseCount));
                }
                if (account != null) {
                    int praiseState = statCountBean.getIsPraise();
                    // isPraised is kept per row. The bind or refresh of this row sets it, and this
                    // row's praise click reads it.
                    holder.isPraised = praiseState == 1 ? true : false;
                    if (praiseState == 1) {
                        Drawable drawable = BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.prise), ColorStateList.valueOf(themeColor));
                        holder.praiseImage.setImageDrawable(drawable);
                    } else {
                        holder.praiseImage.setImageDrawable(context.getResources().getDrawable(R.drawable.un_praise));
                    }
                } else {
                    // A guest's local praise of an item whose server count is still 0 is shown as
                    // "1", so the icon and the count agree.
                    boolean isPrise = PriseModel.getInstance().isPrised(fileId);
                    if (isPrise) {
                        Drawable drawable = BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.prise), ColorStateList.valueOf(themeColor));
                        holder.praiseImage.setImageDrawable(drawable);
                        holder.isPraised = true;
                        if (praiseCount == 0) {
                            holder.praiseCount.setText("1");
                        } else {
                            holder.praiseCount.setText(StringUtils.formatCount(praiseCount));
                        }
                    } else {
                        holder.praiseImage.setImageDrawable(context.getResources().getDrawable(R.drawable.un_praise));
                        holder.isPraised = false;
                        if (praiseCount == 0) {
                            holder.praiseCount.setText("点赞");
                        } else {
                            holder.praiseCount.setText(StringUtils.formatCount(praiseCount));
                        }
                    }
                }
            } else {
                // With no stat bean there is no count to show, so only a local praise is shown, as
                // "1".
                holder.commentNum.setText("评论");
                boolean isPrise = PriseModel.getInstance().isPrised(fileId);
                holder.isPraised = isPrise;
                if (isPrise) {
                    Drawable drawable = BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.prise), ColorStateList.valueOf(themeColor));
                    holder.praiseImage.setImageDrawable(drawable);
                    holder.praiseCount.setText("1");
                } else {
                    holder.praiseImage.setImageDrawable(context.getResources().getDrawable(R.drawable.un_praise));
                }
            }
        } else {
            holder.commentNum.setText("评论");
            boolean isPrise = PriseModel.getInstance().isPrised(fileId);
            holder.isPraised = isPrise;
            if (isPrise) {
                Drawable drawable = BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.prise), ColorStateList.valueOf(themeColor));
                holder.praiseImage.setImageDrawable(drawable);
                holder.praiseCount.setText("1");
            } else {
                holder.praiseCount.setText("点赞");
                holder.praiseImage.setImageDrawable(context.getResources().getDrawable(R.drawable.un_praise));
            }
        }
        holder.priseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速点击
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Asks the player view for the opposite of this row's isPraised state.
                // setPlayerView must have been called before any click, because playerView is used
                // without a null check.
                playerView.doPraise(!holder.isPraised, fileId);
            }
        });
        // The related list is parsed again at click time with the same fallback as at bind, so the
        // popup uses the row's current data.
        holder.relatedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SmallRelatedVideoBean> bean1 = new ArrayList<>();
                try {
                    bean1 = SmallRelatedVideoBean.arraySmallRelatedBeanFromData(String.valueOf(itemMap.get("related").toString()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (relatedCache != null && relatedCache.get(fileId) != null) {
                        bean1 = relatedCache.get(fileId);
                    }
                }
                showRelatedPopup(bean1);
            }
        });
        // Share reads the adapter-wide videoInfo, not this row's map, so it shares whatever video
        // was last set through setVideoInfo.
        holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        // The comment dialog needs an AppCompatActivity context, and fileID must parse as an
        // integer; a missing or non-numeric ID makes parseInt throw when the button is tapped.
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                CommentDialog dialog = CommentDialog.newInstance();
                dialog.setFileId(Integer.parseInt(String.valueOf(itemMap.get("fileID"))));
                dialog.setTitle(itemMap.get("title"));
                dialog.show(fm, "commentdialog");
            }
        });
        // Gray mode desaturates the cover and praise icon last, after every drawable for the row
        // has been set.
        if (themeData.themeGray == 1) {//灰色模式
            ImageUtils.setGrayscale(holder.getThumbImage());
            ImageUtils.setGrayscale(holder.praiseImage);
        }
    }

    /**
     * Returns null when no non-blank "login" string is cached; otherwise it parses that cached
     * string into an Account.
     */
    public Account getLoginAccount() {
        String login = cacheManager.getString("login");
        if (login == null || login.trim().equals("")) {
            return null;
        }
        Account account = Account.objectFromData(login);
        return account;
    }

    /**
     * The reference is stored as given; no notify call is made here, so the caller must refresh
     * the adapter after changing the list.
     */
    public void setVideoList(ArrayList<HashMap<String, String>> list) {
        this.videoList = list;
    }

    /**
     * Replacing the map drops any editor stored earlier through setEditorData, so setEditorData
     * should be called after this.
     */
    public void setVideoInfo(HashMap<String, String> videoInfo) {
        this.videoInfo = videoInfo;
    }

    /** Keeps the article's editor with the video info handed to the related list. */
    public void setEditorData(String editor) {
        videoInfo.put("editor", editor);
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Repeats the stat section of onBindViewHolder so counts and praise state can be refreshed on
     * one holder without a full rebind. It also updates the holder's isPraised flag.
     */
    public void updateStatViews(SmallVideoViewHolder holder, String fileId) {
        // The branches match the bind path, except that the two local-only fallbacks here read the
        // praise record without writing holder.isPraised.
        if (statCounts != null) {
            ArticalStatCountBean statCountBean = statCounts.get(fileId);
            if (statCountBean != null) {
                int discussCount = statCountBean.getCountDiscuss();
                if (discussCount == 0) {
                    holder.commentNum.setText("评论");
                } else {
                    holder.commentNum.setText(StringUtils.formatCount(discussCount));
                }
                Account account = getLoginAccount();
                int praiseCount = statCountBean.getCountPraise();
                if (praiseCount == 0) {
                    holder.praiseCount.setText("点赞");
                } else {
                    holder.praiseCount.setText(StringUtils.formatCount(praiseCount));
                }
                // A logged-in user's praise state is taken from the server's isPraise, where 1
                // means praised.
                if (account != null) {
                    int praiseState = statCountBean.getIsPraise();
                    holder.isPraised = praiseState == 1 ? true : false;
                    if (praiseState == 1) {
                        Drawable drawable = BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.prise), ColorStateList.valueOf(themeColor));
                        holder.praiseImage.setImageDrawable(drawable);
                    } else {
                        holder.praiseImage.setImageDrawable(context.getResources().getDrawable(R.drawable.un_praise));
                    }
                } else {
                    boolean isPrise = PriseModel.getInstance().isPrised(fileId);
                    if (isPrise) {
                        Drawable drawable = BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.prise), ColorStateList.valueOf(themeColor));
                        holder.praiseImage.setImageDrawable(drawable);
                        holder.isPraised = true;
                        if (praiseCount == 0) {
                            holder.praiseCount.setText("1");
                        } else {
                            holder.praiseCount.setText(StringUtils.formatCount(praiseCount));
                        }
                    } else {
                        holder.praiseImage.setImageDrawable(context.getResources().getDrawable(R.drawable.un_praise));
                        holder.isPraised = false;
                        if (praiseCount == 0) {
                            holder.praiseCount.setText("点赞");
                        } else {
                            holder.praiseCount.setText(StringUtils.formatCount(praiseCount));
                        }
                    }
                }
            } else {
                holder.commentNum.setText("评论");
                boolean isPrise = PriseModel.getInstance().isPrised(fileId);
                if (isPrise) {
                    Drawable drawable = BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.prise), ColorStateList.valueOf(themeColor));
                    holder.praiseImage.setImageDrawable(drawable);
                    holder.praiseCount.setText("1");
                } else {
                    holder.praiseImage.setImageDrawable(context.getResources().getDrawable(R.drawable.un_praise));
                }
            }
        } else {
            holder.commentNum.setText("评论");
            boolean isPrise = PriseModel.getInstance().isPrised(fileId);
            if (isPrise) {
                Drawable drawable = BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.prise), ColorStateList.valueOf(themeColor));
                holder.praiseImage.setImageDrawable(drawable);
                holder.praiseCount.setText("1");
            } else {
                holder.praiseCount.setText("点赞");
                holder.praiseImage.setImageDrawable(context.getResources().getDrawable(R.drawable.un_praise));
            }
        }
    }

    /**
     * Empty; callers may invoke it for visibility changes, but it changes no adapter state.
     */
    public void onVisibilityChanged(boolean isVisibleToUser) {
    }


    /**
     * Stored only; no shown code reads currentPosition.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * New counts show up only when rows are rebound or updateStatViews is called for a holder.
     */
    public void setStatCounts(HashMap<String, ArticalStatCountBean> statCounts) {
        this.statCounts = statCounts;
    }

    /**
     * Must be set before any praise tap, because the praise click calls the player view directly.
     */
    public void setPlayerView(AliyunListPlayerView playerView) {
        this.playerView = playerView;
    }

    public void setRelatedVideos(List<SmallRelatedVideoBean> relatedVideos) {
        this.relatedVideos = relatedVideos;
    }

    public void setRelatedLabel(String relatedLabel) {
        this.relatedLabel = relatedLabel;
    }

    /**
     * Replaces the fallback map used whenever a row's "related" field cannot be parsed.
     */
    public void setRelatedCache(HashMap<String, List<SmallRelatedVideoBean>> relatedCache) {
        this.relatedCache = relatedCache;
    }

    /**
     * Builds the share dialog from videoInfo alone. The activity context must be an
     * AppCompatActivity for the cast passed to the dialog.
     */
    public void showShareDialog() {

        // The mini-program flag is read but not passed to the dialog built below.
        boolean isShowMinProgram = context.getResources().getBoolean(R.bool.isShowWxMinProgram); // 微信小程序
        // 设置分享内容
        String fileId = String.valueOf(videoInfo.get("fileID"));
        String columnName = videoInfo.get("columnName");
        String title = videoInfo.get("title");
        String brief = videoInfo.get("abstract");
        // The share image is sharePic when it is non-blank, and pic1 otherwise.
        String img = !StringUtils.isBlank(videoInfo.get("sharePic")) ? videoInfo.get("sharePic") : videoInfo.get("pic1");

        String columnId = String.valueOf(videoInfo.get("columnID"));

        // The share link is the base URL plus "/detailsvd/", fileID, "_", columnID, "_", the
        // post_sid string and ".html"; for example, file 123 in column 45 gives
        // .../detailsvd/123_45_<sid>.html.
        String url = ServerConfig.getInstance().getBaseUrl() + "/detailsvd/" + fileId + "_" + columnId + "_" + context.getResources()
                .getString(R.string.post_sid) + ".html";
        NewShareAlertDialog mShareAlertDialog = new NewShareAlertDialog(context, columnName, (AppCompatActivity) context, title,
                brief, "0", "0",
                "" + fileId, "" + fileId, img, null, url, null);
        boolean isShowNewsPoster = context.getResources().getBoolean(R.bool.isShowNewsPoster);
        mShareAlertDialog.setShowPoster(isShowNewsPoster);
        mShareAlertDialog.setColumnId(columnId);
        mShareAlertDialog.setTargetType("21");
        mShareAlertDialog.show();
    }

    /**
     * Looks up every row view once at creation and carries the per-row state the adapter's
     * listeners read: the pending cover request, the title-expanded flag and the praise flag.
     */
    public static class SmallVideoViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public TextView timeView;
        public ImageView thumbImage;

        public TextView editorText;
        public TextView abstractText;

        public TextView abstractShowText;
        public TextView sourceText;
        public LinearLayout operatingLayout;
        public LinearLayout abstractLayout;
        public TextView relatedText;
        //点赞相关
        public LinearLayout priseLayout;
        public TextView praiseCount;
        public ImageView praiseImage;
        //评论相关
        public LinearLayout commentLayout;
        public TextView commentNum;
        //分享相关
        public LinearLayout shareLayout;
        RelativeLayout relatedLayout;
        public ImageView playIcon;
        public ProgressBar loadingBar;
        public TextView netSpeedText;
        private ViewGroup rootView;
        private FrameLayout playerRoot;
        private FrameLayout abstractVideoLayout;
        public LinearLayout deleteLayout;
        /**
         * The Glide target last started for this row, kept so the next bind can clear it before a
         * new load.
         */
        SimpleTarget<Drawable> coverTarget;
        /**
         * Written at each bind and flipped by the expand toggle; it drives whether a tap expands
         * or collapses the title.
         */
        boolean abstractExpanded;
        /**
         * Written by bind and by updateStatViews, and read by the praise click to ask for the
         * opposite state.
         */
        boolean isPraised;

        /**
         * Each view is looked up once by id here, so binding never has to search the view tree
         * again.
         */
        public SmallVideoViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            timeView = (TextView) itemView.findViewById(R.id.time);
            thumbImage = (ImageView) itemView.findViewById(R.id.img_thumb);
            playIcon = (ImageView) itemView.findViewById(R.id.iv_play_icon);
            playerRoot = (FrameLayout) itemView.findViewById(R.id.list_player_root);
            rootView = (ViewGroup) itemView.findViewById(R.id.root_view);
            abstractText = (TextView) itemView.findViewById(R.id.tv_video_abstract);
            abstractShowText = (TextView) itemView.findViewById(R.id.tv_video_abstract_show);
            operatingLayout = (LinearLayout) itemView.findViewById(R.id.operating_layout);
            abstractLayout = (LinearLayout) itemView.findViewById(R.id.abstract_layout);
            relatedLayout = (RelativeLayout) itemView.findViewById(R.id.related_layout);
            shareLayout = (LinearLayout) itemView.findViewById(R.id.video_share);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.comment_layout);
            relatedText = (TextView) itemView.findViewById(R.id.related_context);
            editorText = (TextView) itemView.findViewById(R.id.editor);
            abstractVideoLayout = (FrameLayout) itemView.findViewById(R.id.video_abstract_layout);
            commentNum = (TextView) itemView.findViewById(R.id.comment_num);
            praiseImage = (ImageView) itemView.findViewById(R.id.praise_img);
            priseLayout = (LinearLayout) itemView.findViewById(R.id.prise_layout);
            praiseCount = (TextView) itemView.findViewById(R.id.praise_count);
            sourceText = (TextView) itemView.findViewById(R.id.tv_source);
            loadingBar = (ProgressBar) itemView.findViewById(R.id.loading_pbar);
            netSpeedText = (TextView) itemView.findViewById(R.id.net_speed);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.aritle_delete);
        }

        public LinearLayout getDeleteLayout() {
            return deleteLayout;
        }

        public ViewGroup getRootView() {
            return rootView;
        }

        public ImageView getThumbImage() {
            return thumbImage;
        }

        public ImageView getPlayIcon() {
            return playIcon;
        }

    }
}
