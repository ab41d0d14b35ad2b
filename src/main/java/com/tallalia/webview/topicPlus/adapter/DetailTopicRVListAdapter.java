/*
 * Shows a topic's discussion entries in a RecyclerView and lets the user praise an entry.
 * onBindViewHolder fills each row with the avatar, name, date, collapsible text, up to three
 * images and the praise and comment counters. A praise is applied at once: the count goes up and
 * is saved to the local PraiseStore, then a signed POST request is sent. If that request fails,
 * the change is undone and the list is rebound. Tapping an image opens the viewer activity with
 * every image URL of the entry, and tapping a row reports its adapter position to the
 * OnItemClickListener.
 */
package com.tallalia.webview.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.common.PraiseListener;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.home.util.SignHelper;
import com.tallalia.webview.provider.PraiseStore;
import com.tallalia.webview.topicPlus.bean.TopicDetailDiscussListResponse;
import com.tallalia.webview.topicPlus.ui.TopicDiscussImageShowActivity;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;
import com.founder.common.util.Logger;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.NewUIRoundImageView;
import com.tallalia.webview.widget.MoreTextView;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The adapter holds a reference to the caller's list, not a copy, so the caller must notify the
 * adapter after changing that list. The local praise record decides how each row's praise button
 * is drawn.
 */
public class DetailTopicRVListAdapter extends RecyclerView.Adapter<DetailTopicRVListAdapter.ViewHolder> {
    /**
     * Row-click receiver set through setListener. While it is null, row taps are ignored.
     */
    public OnItemClickListener listener = null;
    private Activity activity;
    /**
     * 上下文
     */
    private Context context;
    /**
     * The same list object that was passed to the constructor, so changes made by the caller show
     * up here directly.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> items;
    /**
     * Local record of the entries this device has praised, keyed by discussion ID. A count above
     * zero marks the entry as already praised.
     */
    private PraiseStore praiseStore;
    /**
     * Receives the raw JSON body of a successful praise request.
     */
    private PraiseListener praiseCallback;
    /**
     * Pixel width available to the three-image grid, computed once in the constructor.
     */
    private int contentWidth;




    /**
     * context is cast to Activity to read the display size, so it must be an Activity even though
     * a separate activity parameter is also passed.
     */
    public DetailTopicRVListAdapter(Activity activity, Context context, PraiseListener praiseCallback, ArrayList<TopicDetailDiscussListResponse.ListEntity> items) {
        this.activity = activity;
        this.context = context;
        this.praiseCallback = praiseCallback;
        this.items = items;
        this.praiseStore = new PraiseStore(context);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // 可用内容宽度：屏幕宽度减去 42dp
        contentWidth = size.x;
        // For example, a 1080px-wide screen at density 3 gives 42dp = 126px, so contentWidth =
        // 954.
        contentWidth = contentWidth - DensityUtils.dp2px(context, 42.0F);
        Logger.log("displayWithPx","displayWithPx:" + contentWidth);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_topic_detail_discuss_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }


    /**
     * Holders are recycled, so every branch below sets both the shown and the hidden state of each
     * view, and re-registers the click listeners with this position's entity. A null entry leaves
     * the recycled row as it was.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final TopicDetailDiscussListResponse.ListEntity entity = items.get(position);
        if (entity != null) {
            // A new, empty state map on each bind, so the expanded or collapsed state of the text
            // is not kept when a row is rebound.
            final SparseBooleanArray collapsedStatus = new SparseBooleanArray();
            int picCount = 0;
            holder.tvTopicDiscussContent.setVisibility(View.VISIBLE);
            holder.tvTopicDicussName.setText(entity.getNickName());
            // picCount stays 0 when attachments or the picture list are null or empty.
            if (entity.getAttUrls() != null && entity.getAttUrls().getPics() != null && entity.getAttUrls().getPics().size() > 0) {
                picCount = entity.getAttUrls().getPics().size();
            }
            // With more than three pictures, the text collapses to 2 lines and the more-badge is
            // shown. Otherwise it collapses to 4 lines. For example, 5 pictures give 2 lines with
            // the badge, and 3 pictures give 4 lines without it.
            holder.tvTopicDiscussContent.setContent(entity.getContent(), collapsedStatus, position, picCount > 3 ? true : false);
            holder.tvTopicDiscussContent.setMaxCollapsedLines(picCount > 3 ? 2 : 4);
            Logger.log("DetailTopicRVListAdapter","DetailTopicRVListAdapter:picCount:" + picCount);
            if (picCount > 3) {
                holder.tvTopicContentMore.setVisibility(View.VISIBLE);
            } else {
                holder.tvTopicContentMore.setVisibility(View.GONE);
            }
            // The avatar is requested as a 160x160 filled webp. Only the source data is
            // disk-cached, and the default head icon shows while loading or when no URL is given.
            if (!StringUtils.isEmpty(entity.getFaceUrl())) {
                Glide.with(context).asBitmap().load(entity.getFaceUrl() +
                        "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp").diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.me_icon_head).into(holder.imgTopicDiscussFace);
            } else {
                holder.imgTopicDiscussFace.setImageResource(R.drawable.me_icon_head);
            }
            // An empty create time clears the date so a recycled row does not show the previous
            // entry's date.
            if (!StringUtils.isEmpty(entity.getCreateTime())) {
                holder.tvTopicDiscussDate.setText(DateUtils.formatDate(entity.getCreateTime()));
            } else {
                holder.tvTopicDiscussDate.setText("");
            }
            // Exactly one of the three image layouts is made visible, chosen by the picture count.
            // With no pictures, the whole image area is hidden.
            if (entity.getAttUrls() != null && entity.getAttUrls().getPics() != null && entity.getAttUrls().getPics().size() > 0) {
                int picSize = entity.getAttUrls().getPics().size();
                if (picSize == 1) {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);


                    // A single picture is fitted to 480px wide while keeping its aspect ratio. The
                    // custom target only adds a log of the loaded bitmap's size before the normal
                    // display.
                    Glide.with(context).asBitmap().load(entity.getAttUrls().getPics().get(0).getUrl() +
                            "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0/format,webp").dontAnimate().placeholder(R.drawable.ic_topic_discuss_image21).diskCacheStrategy(DiskCacheStrategy.DATA).into(new BitmapImageViewTarget(holder.imgTopicDiscussOnePic) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            super.onResourceReady(resource, transition);
                            Logger.log("imgTopicDiscussOnePic", "imgTopicDiscussOnePic-Heigh:" + resource.getHeight() + "," + "Width:" + resource.getWidth());
                        }
                    });
                    holder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each thumbnail opens the viewer at its own index within the entry's
                            // full picture list.
                            showImageViewer(entity.getAttUrls(), 0, holder.imgTopicDiscussOnePic);
                        }
                    });
                } else if (picSize == 2) {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.VISIBLE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);

                    // Two pictures are each requested as 480x480 filled crops, placed side by
                    // side.
                    Glide.with(context).asBitmap().load(entity.getAttUrls().getPics().get(0).getUrl() +
                            "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp").dontAnimate().placeholder(R.drawable.ic_topic_discuss_image11).diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.imgTopicDiscussTow1Pic);
                    Glide.with(context).asBitmap().load(entity.getAttUrls().getPics().get(1).getUrl() +
                            "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp").dontAnimate().placeholder(R.drawable.ic_topic_discuss_image11).diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.imgTopicDiscussTow2Pic);
                    holder.imgTopicDiscussTow1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showImageViewer(entity.getAttUrls(), 0, holder.imgTopicDiscussTow1Pic);
                        }
                    });
                    holder.imgTopicDiscussTow2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showImageViewer(entity.getAttUrls(), 1, holder.imgTopicDiscussTow2Pic);
                        }
                    });
                } else if (picSize >= 3) {
                    // With three or more pictures, only the first three are shown. The more-badge
                    // set earlier tells the user there are others.
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.VISIBLE);
                    // The grid is contentWidth wide and half as tall. For example, 954 gives a
                    // 954x477 container.
                    LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(contentWidth, contentWidth / 2);
                    holder.llTopicDiscussThree.setLayoutParams(rl);
                    // The unit is (contentWidth - 16) / 8 using integer division, with 16px left
                    // as the gap. For contentWidth 954 the unit is 117, so the large image is 585
                    // wide and 484 tall.
                    LinearLayout.LayoutParams rl1 = new LinearLayout.LayoutParams((contentWidth - 16) / 8 * 5, (contentWidth - 16) / 8 * 4 + 16);
                    holder.imgTopicDiscussThree1Pic.setLayoutParams(rl1);
                    // Each small image is 3 by 2 units (351x234 in the example). Two of them
                    // stacked (468) plus the 16px gap give 484, the same height as the large
                    // image.
                    LinearLayout.LayoutParams rl2 = new LinearLayout.LayoutParams((contentWidth - 16) / 8 * 3, (contentWidth - 16) / 8 * 2);
                    holder.imgTopicDiscussThree2Pic.setLayoutParams(rl2);
                    LinearLayout.LayoutParams rl3 = new LinearLayout.LayoutParams((contentWidth - 16) / 8 * 3, (contentWidth - 16) / 8 * 2);
                    holder.imgTopicDiscussThree3Pic.setLayoutParams(rl3);


                    // The grid images load as drawables with centerCrop so they fill the fixed
                    // sizes set above. The first, larger one is requested at 400x320 with quality
                    // 90.
                    Glide.with(context).load(entity.getAttUrls().getPics().get(0).getUrl() +
                            "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp").centerCrop().dontAnimate().placeholder(R.drawable.ic_topic_discuss_image54).diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.imgTopicDiscussThree1Pic);
                    Glide.with(context).load(entity.getAttUrls().getPics().get(1).getUrl() +
                            "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp").centerCrop().dontAnimate().placeholder(R.drawable.ic_topic_discuss_image32).diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.imgTopicDiscussThree2Pic);
                    Glide.with(context).load(entity.getAttUrls().getPics().get(2).getUrl() +
                            "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp").centerCrop().dontAnimate().placeholder(R.drawable.ic_topic_discuss_image32).diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.imgTopicDiscussThree3Pic);
                    holder.imgTopicDiscussThree1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showImageViewer(entity.getAttUrls(), 0, holder.imgTopicDiscussThree1Pic);
                        }
                    });
                    holder.imgTopicDiscussThree2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showImageViewer(entity.getAttUrls(), 1, holder.imgTopicDiscussThree2Pic);
                        }
                    });
                    holder.imgTopicDiscussThree3Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showImageViewer(entity.getAttUrls(), 2, holder.imgTopicDiscussThree3Pic);
                        }
                    });
                } else {
                    holder.llTopicDiscussImages.setVisibility(View.GONE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);
                }
            } else {
                holder.llTopicDiscussImages.setVisibility(View.GONE);
                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.llTopicDiscussThree.setVisibility(View.GONE);
            }
            // The local praise record, not the server data, decides whether the row shows the
            // praised icon and blue count, or the default icon and grey count.
            if (praiseStore.getCount(entity.getDiscussID()) > 0) {
                holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
            } else {
                holder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                holder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            }
            // The count comes from the entity, which the click handler below changes in memory.
            holder.tvTopicDiscussGreatCount.setText(String.valueOf(entity.getPraiseCount()));
            // A comment count above zero switches to the theme colour and the pressed comment
            // icon.
            if (entity.getCommentCount() > 0) {
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.theme_color));
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));
            } else {
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
            }
            holder.tvTopicDiscussCommentCount.setText(String.valueOf(entity.getCommentCount()));
            // Hides any animated label left on a recycled row from a praise animation that had not
            // finished.
            holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
            holder.llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler only runs while the view reports itself pressed.
                    if (v.isPressed()) {
                        // The visible cancel icon is used as the "already praised" state, which
                        // bind sets from PraiseStore. A second tap only shows a toast, where 0 is
                        // Toast.LENGTH_SHORT.
                        if (holder.imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE) {
                            Toast.makeText(DetailTopicRVListAdapter.this.context, DetailTopicRVListAdapter.this.context.getString(R.string.comment_dianzan_des), 0).show();
                        } else {
                            if (holder.tvTopicDiscussGreatCount != null) {
                                // The icons swap at once, before the request is sent, so a quick
                                // second tap hits the toast branch above.
                                holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                                holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
                                Animation animation = AnimationUtils.loadAnimation(DetailTopicRVListAdapter.this.context, R.anim.dianzan);
                                animation.setAnimationListener(new Animation.AnimationListener() {

                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        // The animation starts on a later frame, after
                                        // setPraiseCount below has already run. So the text shows
                                        // the increased count, for example 5 becomes 6.
                                        holder.tvTopicDiscussGreatCount.setText("" + entity.getPraiseCount());
                                        holder.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        // Hides the label when the animation ends, so it does not
                                        // stay on screen.
                                        holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
                                        holder.tvTopicDiscussDianzan1.clearAnimation();
                                    }
                                });
                                holder.tvTopicDiscussDianzan1.startAnimation(animation);
                            }
                            // The count is recoloured blue, matching the colour that bind uses for
                            // a praised entry.
                            holder.tvTopicDiscussGreatCount.setTextColor(DetailTopicRVListAdapter.this.context.getResources().getColor(R.color.jhd_theme_blue));
                            // The count is changed before the network call so the UI responds at
                            // once. onPraiseFail reverses this step and the save below it.
                            entity.setPraiseCount(entity.getPraiseCount() + 1);
                            DetailTopicRVListAdapter.this.praiseStore.save(entity.getDiscussID(), entity.getPraiseCount());
                            // Params may be null if signing throws, and that null is passed as is.
                            // Both callbacks cast the payload to String, so RequestManager must
                            // deliver a String.
                            RequestManager.getInstance().postRequest(getPraiseUrl(), buildPraiseParams(entity.getDiscussID() + ""), new RequestCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    onPraiseSuccess((String) o);
                                }

                                @Override
                                public void onError(Object o) {
                                    onPraiseFail((String) o);
                                }

                                @Override
                                public void onStart() {
                                }

                                public void onPraiseSuccess(String jsonResult) {
                                    Logger.log("AAA", "prise-onSuccess:" + jsonResult);
                                    // An empty success body is logged but not passed on to
                                    // praiseCallback.
                                    if (!StringUtils.isEmpty(jsonResult)) {
                                        praiseCallback.priaseResult(jsonResult);
                                    }
                                }

                                public void onPraiseFail(String resultJson) {
                                    Logger.log("AAA", "prise-onFail-0:" + resultJson);
                                    // Undoes the change: lowers the count and removes the local
                                    // praise record. notifyDataSetChanged then rebinds every row,
                                    // so this row returns to the unpraised icons and grey count.
                                    entity.setPraiseCount(entity.getPraiseCount() - 1);
                                    DetailTopicRVListAdapter.this.praiseStore.delete(entity.getDiscussID());
                                    notifyDataSetChanged();
                                    Toast.makeText(DetailTopicRVListAdapter.this.context, DetailTopicRVListAdapter.this.context.getString(R.string.base_operator_fail), 0).show();
                                }
                            });
                        }
                    }
                }
            });
        }

    }

    /**
     * Builds the viewer's image list from the raw picture URLs, without the resize queries used
     * for thumbnails, in attachment order. position is the index of the tapped image, and the
     * views argument is not read here.
     */
    private void showImageViewer(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity AttUrlsEntity, int position, View... views) {
        ArrayList<String> mImgs = new ArrayList<String>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity : AttUrlsEntity.getPics()) {
            mImgs.add(picsEntity.getUrl());
        }
        // Started from the adapter's context, which the constructor already requires to be an
        // Activity.
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", mImgs);
        bundle.putInt("current_image_positon", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Replaces any earlier listener. Passing null turns off row-click reporting.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of throwing.
        return (items != null) ? items.size() : 0;
    }


    /**
     * Binds all row views through ButterKnife and acts as the click handler for the whole row. The
     * image views and the praise area set their own listeners in onBindViewHolder, so taps on them
     * do not reach this handler.
     */
    public class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder
            implements android.view.View.OnClickListener {
        @BindView(R.id.img_topic_discuss_face)
        NewUIRoundImageView imgTopicDiscussFace;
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
        uk.co.senab.photoview.PhotoView imgTopicDiscussThree1Pic;
        @BindView(R.id.img_topic_discuss_three_2_pic)
        uk.co.senab.photoview.PhotoView imgTopicDiscussThree2Pic;
        @BindView(R.id.img_topic_discuss_three_3_pic)
        uk.co.senab.photoview.PhotoView imgTopicDiscussThree3Pic;
        @BindView(R.id.tv_topic_content_more)
        TypefaceTextViewInCircle tvTopicContentMore;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (DetailTopicRVListAdapter.this.listener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update is
                // waiting for layout, and that value is passed on unchanged.
                DetailTopicRVListAdapter.this.listener.onItemClick(getAdapterPosition());
            }
        }
    }

    private String getPraiseUrl() {
        // Removes the "api/" segment from the base address, then appends the praise path.
        String moreUrl = "https://h5.topicserver.example/api/".replace("api/", "") + "topicApi/discussPraise";
        return moreUrl;
    }

    /**
     * Returns a map with the post_sid value, the discussion ID and a signature built from post_sid
     * followed by the ID. If any step throws, it returns null instead.
     */
    private HashMap buildPraiseParams(String discussID) {
        HashMap map = null;
        try {
            map = new HashMap<String, String>();
            String recIds = discussID;
            // The signature input is the post_sid string followed by the discussion ID, for
            // example post_sid + "123" for ID 123.
            String pwd = SignHelper.sign("", ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + recIds);
            map.put("", context.getResources().getString(R.string.post_sid));
            map.put("discussID", recIds);
            map.put("sign", pwd);
        } catch (Exception e) {
            // Any earlier partial map is dropped, so the caller sees either a full map or null.
            map = null;
        }
        return map;
    }

    /**
     * 条目点击回调接口
     */
    public interface OnItemClickListener {

        /**
         * 被点击条目的位置
         */
        void onItemClick(int position);

    }
}
