/*
 * Shows one submitted discussion post and its review state, using the post and title that
 * initParams reads from the launching bundle. initViews picks themeColor from the shared
 * ThemeData, and initData uses that color when it styles the edit button. initData then fills the
 * text views and sets the status icon, and for a rejected post it also shows the reason and the
 * edit button. A post with one picture shows it in detailUrlIv, and a post with several shows them
 * in the grid through ImageGridAdapter; tapping any picture hands every URL and the tapped index
 * to TopicDiscussImageShowActivity. Off WiFi, only placeholders are shown instead of network
 * images.
 */
package com.tallalia.webview.topicPlus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.topicPlus.bean.TopicDetailDiscussListResponse;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.MyGridView;

import java.io.File;
import java.util.ArrayList;

/**
 * Screen for one post's review result; the edit button leads to login or to TopicPublishActivity
 * depending on login state.
 */
public class TopicDiscussDetailVerifyActivity extends BaseActivity {
    @BindView(R.id.topic_discuss_detail_change_tv)
    TextView detailChangeTv;//修改
    @BindView(R.id.topic_discuss_detail_state_iv)
    ImageView detailStateIv;//状态标识
    @BindView(R.id.topic_discuss_detail_state_tv)
    TextView detailStateTv;//状态
    @BindView(R.id.topic_discuss_detail_title_tv)
    TextView detailTitleTv;//标题
    @BindView(R.id.topic_discuss_detail_content_tv)
    TextView detailContentTv;//内容
    @BindView(R.id.topic_discuss_detail_url_iv)
    ImageView detailUrlIv;//图片
    @BindView(R.id.topic_discuss_detail_url_gv)
    MyGridView detailUrlGv;//图片容器
    @BindView(R.id.topic_discuss_detail_time_tv)
    TextView detailTimeTv;//时间
    @BindView(R.id.topic_discuss_detail_reason_tv)
    TextView detailReasonTv;//原因



    private String discussTitle;//标题
    private TopicDetailDiscussListResponse.ListEntity discussBean;//讨论贴请求内容
    private int themeColor;//主题色
    private TopicDiscussDetailVerifyActivity.ImageGridAdapter imageGridAdapter;
    /**
     * Shared by initData and every ImageGridAdapter.getView call, and each of them overwrites it
     * before use.
     */
    private Drawable placeholderDrawable;//图片占位符


    //theme
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        // Comes from the "discussTitle" bundle entry, so it is null when the caller did not supply
        // that key.
        return discussTitle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_my_discuss_detail;
    }

    @Override
    protected void initParams(Bundle bundle) {
        // Both keys must match what the caller puts in the bundle; a missing "discussBean" leaves
        // it null, and initData then fills nothing.
        discussTitle = bundle.getString("discussTitle");
        discussBean = (TopicDetailDiscussListResponse.ListEntity) bundle.getSerializable("discussBean");
    }

    @Override
    protected void initViews() {
        // On notch screens the window draws its own system bar backgrounds, which Android requires
        // before a custom status bar color can show.
        if (DeviceUtils.isNotchScreen()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // themeGray 1 is grey mode, 0 takes the color string from ThemeData, any other value uses
        // the bundled theme color; in case 0 Color.parseColor throws IllegalArgumentException if
        // themeColor is neither empty nor a parseable color.
        if (themeData.themeGray == 1) {//是否是灰色模式
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = context.getResources().getColor(R.color.theme_color);
        }
        setStatusBarThemeColor();
    }

    @Override
    protected void initData() {
        // With no post, every view keeps its layout defaults and no pictures are loaded.
        if (discussBean != null) {
            detailTitleTv.setText(discussBean.getTitle());//设置标题
            detailContentTv.setText(discussBean.getContent());//设置内容
            detailStateTv.setVisibility(View.GONE);//审核状态
            // String concatenation turns a null create time into the text "null" after the label;
            // the reason text at the rejected branch behaves the same way.
            detailTimeTv.setText("提交时间：" + discussBean.getCreateTime());//提交时间
            // Only status 2 shows the edit button and reason; 1 and 0 pick their icons, and any
            // other value hides both views and leaves the icon unchanged.
            if (discussBean.getDiscussStatus() == 2) {//审核状态,未通过
                // The button background is built in themeColor, so it follows grey mode or the
                // configured theme.
                GradientDrawable myGrad = new GradientDrawable();
                myGrad.setColor(themeColor);//填充色
                myGrad.setCornerRadius(50);//设置圆角
                if (detailChangeTv != null) {
                    detailChangeTv.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, myGrad, getResources().getDrawable(R.drawable.solid_change_btn_bg_press), getResources().getDrawable(R.drawable.solid_change_btn_bg_press), getResources().getDrawable(R.drawable.solid_change_btn_bg_press)));
                }
                detailChangeTv.setVisibility(View.VISIBLE);//按钮
                detailReasonTv.setVisibility(View.VISIBLE);//失败原因
                detailReasonTv.setText("未通过原因：" + discussBean.getReason());//失败原因
                detailStateIv.setImageResource(R.drawable.icon_wtg);//审核状态图标
            } else {
                detailChangeTv.setVisibility(View.GONE);
                detailReasonTv.setVisibility(View.GONE);
                if (discussBean.getDiscussStatus() == 1) {//已通过
                    detailStateIv.setImageResource(R.drawable.icon_ytg);
                } else if (discussBean.getDiscussStatus() == 0) {//等待审核
                    detailStateIv.setImageResource(R.drawable.icon_dsh);
                }
            }
            if (themeData.themeGray == 1) {//灰色模式设置
                //根据颜色矩阵，实现黑白图效果
                ColorMatrix colorMatrix = new ColorMatrix();
                // Saturation 0 removes all color, so in grey mode the status icon is drawn in
                // greys.
                colorMatrix.setSaturation(0);
                ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
                detailStateIv.setColorFilter(colorMatrixFilter);
            }
            //图片占位符
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(AppPaths.articles + "/bitmap_md32.png").exists()) {
                placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.articles + "/bitmap_md32.png"));
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
            }
            //设置图片相关
            if (discussBean.getAttUrls() != null && discussBean.getAttUrls().getPics() != null) {
                // Exactly one picture uses the single large ImageView; the grid is hidden.
                if (discussBean.getAttUrls().getPics().size() > 0 && discussBean.getAttUrls().getPics().size() == 1) {
                    //单张图片
                    detailUrlGv.setVisibility(View.GONE);
                    detailUrlIv.setVisibility(View.VISIBLE);
                    // Off WiFi only the placeholder is set and nothing is fetched, but tapping
                    // still opens the preview with the real URLs.
                    if (!themeData.isWiFi) {//非WiFi加载占位符图片
                        detailUrlIv.setImageDrawable(placeholderDrawable);
                    } else {
                        // The two suffixes differ only by the trailing "/format,webp" segment,
                        // which is left off when the URL ends in ".gif" or ".GIF"; for example
                        // "a.jpg" gets the webp segment and "a.gif" does not.
                        String urlPosfix = discussBean.getAttUrls().getPics().get(0).getUrl() != null && (discussBean.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || discussBean.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp";
                        // Glide shows the placeholder until the resized image arrives, then
                        // center-crops it into the view, caching both the downloaded data and the
                        // decoded result on disk.
                        Glide.with(context).load(discussBean.getAttUrls().getPics().get(0).getUrl() + urlPosfix).centerCrop().placeholder(placeholderDrawable).diskCacheStrategy(DiskCacheStrategy.ALL).into(detailUrlIv);
                        if (themeData.themeGray == 1) {
                            // Grey mode also desaturates the loaded picture, matching the status
                            // icon.
                            ImageUtils.grayscale(detailUrlIv);
                        }
                    }
                } else if (discussBean.getAttUrls().getPics().size() > 1) {
                    //多张图片，九宫格
                    detailUrlGv.setVisibility(View.VISIBLE);
                    detailUrlIv.setVisibility(View.GONE);
                    // The adapter reads discussBean directly, so nothing is passed in; its count
                    // is the number of pictures.
                    imageGridAdapter = new TopicDiscussDetailVerifyActivity.ImageGridAdapter();
                    detailUrlGv.setAdapter(imageGridAdapter);
                    imageGridAdapter.notifyDataSetChanged();
                }
            } else {
                detailUrlGv.setVisibility(View.GONE);
                detailUrlIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 打开预览图界面
     *
     * @param awards
     * @param imgIndex
     * @param view
     */
    private void openImagePreview(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity awards, int imgIndex, View... view) {
        // Collects every picture URL in list order, so the index passed alongside points into the
        // same order the preview pages use.
        ArrayList<String> imgUrls = new ArrayList<>();

        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity : awards.getPics()) {//图片集合
            imgUrls.add(picsEntity.getUrl());
        }
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        // These keys, including the spelling "current_image_positon", must match what
        // TopicDiscussImageShowActivity.initParams reads.
        bundle.putStringArrayList("topic_discuss_images_list", imgUrls);
        bundle.putInt("current_image_positon", imgIndex);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Butter Knife binds this to both views through the generated binding class, which also
     * filters rapid repeat clicks.
     */
    @OnClick({R.id.topic_discuss_detail_change_tv, R.id.topic_discuss_detail_url_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topic_discuss_detail_change_tv://更改讨论
                // A user who is not logged in is sent to the login screen with a toast, and the
                // post is not opened for editing.
                if (!readApp.isLogins) {
                    Intent intent = new Intent();
                    intent.setClass(TopicDiscussDetailVerifyActivity.this,
                            NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtils.showToast(TopicDiscussDetailVerifyActivity.this, context.getResources().getString(R.string.please_login));
                } else {
                    Intent intent = new Intent(context, TopicPublishActivity.class);
                    Bundle bundle = new Bundle();
                    // The edit screen receives the same post object under the same "discussBean"
                    // key this screen reads.
                    bundle.putSerializable("discussBean", discussBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.topic_discuss_detail_url_iv://图片预览
                // The single-picture view always corresponds to index 0.
                openImagePreview(discussBean.getAttUrls(), 0);
                break;
            default:
                break;
        }
    }

    /**
     * Grid adapter over the post's pictures; getCount returns 0 when there is no post or
     * attachment list.
     */
    class ImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return (discussBean != null && discussBean.getAttUrls() != null) ? discussBean.getAttUrls().getPics().size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the raw picture URL, without the resize suffix added for display.
            return discussBean.getAttUrls().getPics().get(position).getUrl();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TopicDiscussDetailVerifyActivity.ImageViewHolder imageViewHolder;

            // A new cell is inflated only when there is no recycled view, and its views are looked
            // up once and kept in the tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.baoliao_item_grid_img, null);

                imageViewHolder = new TopicDiscussDetailVerifyActivity.ImageViewHolder();

                imageViewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.row_gridview_imageview);

                imageViewHolder.videoMark = (ImageView) convertView.findViewById(R.id.row_video);
                // The video mark in the shared cell layout is hidden, because this grid shows only
                // pictures.
                imageViewHolder.videoMark.setVisibility(View.GONE);

                convertView.setTag(imageViewHolder);
            } else {
                imageViewHolder = (TopicDiscussDetailVerifyActivity.ImageViewHolder) convertView.getTag();
            }
            //图片占位符
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(AppPaths.articles + "/bitmap_md32.png").exists()) {
                placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.articles + "/bitmap_md32.png"));
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
            }
            if (!themeData.isWiFi) {//非WiFi加载占位符图片
                imageViewHolder.thumbnail.setImageDrawable(placeholderDrawable);
            } else {
                String urlPosfix = discussBean.getAttUrls().getPics().get(position).getUrl() != null && (discussBean.getAttUrls().getPics().get(position).getUrl().endsWith(".gif") || discussBean.getAttUrls().getPics().get(position).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp";
                Glide.with(context).load(discussBean.getAttUrls().getPics().get(position).getUrl() + urlPosfix).centerCrop().placeholder(placeholderDrawable).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewHolder.thumbnail);
                if (themeData.themeGray == 1) {
                    ImageUtils.grayscale(imageViewHolder.thumbnail);
                }
            }
            // The listener is reset on every bind so that a recycled cell opens the preview at its
            // current position, not an old one.
            imageViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImagePreview(discussBean.getAttUrls(), position);
                }
            });

            return convertView;
        }

    }

    /**
     * Holds a cell's two image views so recycled cells skip findViewById.
     */
    static class ImageViewHolder {
        ImageView thumbnail;
        ImageView videoMark;
    }
}
