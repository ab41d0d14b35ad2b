/*
 * Fills a RecyclerView with small-video cards built from a list of string maps. onCreateViewHolder
 * inflates the card and lets the holder bind its views and click handler. onBindViewHolder then
 * sizes the card to half the window width at a 9:16 ratio, switches the side and bottom views by
 * position, sets the title and loads a cover image through Glide. The items list, the click
 * listener and the position-to-ImageView map are shared with the holder and the image callbacks,
 * and callers can read items and imageViews directly.
 */
package com.tallalia.webview.smallVideo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.founder.common.util.ImageUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.view.SelfadaptionImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 小视频item
 */
public class SmallVideoAdapter extends RecyclerView.Adapter<SmallVideoAdapter.SmallViewHolder> {
    /**
     * Filled once in the constructor from the display metrics; the image callback uses half its
     * width as the column width.
     */
    private Point screenSize = new Point();
    Context context;
    Drawable placeholder;
    Drawable defaultImage;
    OnItemClickListener listener;
    public ArrayList<HashMap<String, String>> items;
    /**
     * Holds the cover view last bound at each position, keyed by the position as a string; a
     * recycled holder is stored again under its new position, so one view can sit under several
     * keys.
     */
    public HashMap<String, ImageView> imageViews = new HashMap<>();

    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    public SmallVideoAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.context = context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenSize.x = metrics.widthPixels;
        screenSize.y = metrics.heightPixels;
        this.items = items;

        placeholder = context.getResources().getDrawable(R.drawable.holder_big_916);
        defaultImage = context.getResources().getDrawable(
                R.drawable.list_image_default_header_viewpage_image);
    }

    /**
     * Tests the remainder of dividing by 2, e.g. 5 gives true and 6 gives false.
     */
    public boolean isOdd(int number) {
        boolean isTrue;//是真，是奇数 ，false,是偶数
        if (number % 2 == 1) {
            isTrue = true;
        } else {
            isTrue = false;
        }
        return isTrue;
    }

    @Override
    public void onBindViewHolder(final SmallViewHolder holder, final int position) {
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        float width = wm.getDefaultDisplay().getWidth();
        imageViews.put(position + "", holder.smallVideoImg);
        // Even positions show rootRightView and hide rootLeftView, and odd positions do the
        // reverse, so position 0 shows the right view and position 1 the left.
        if (position % 2 == 0) {
            holder.rootLeftView.setVisibility(View.GONE);
            holder.rootRightView.setVisibility(View.VISIBLE);
        } else {
            holder.rootLeftView.setVisibility(View.VISIBLE);
            holder.rootRightView.setVisibility(View.GONE);
        }
        ViewGroup.MarginLayoutParams rootLayoutParams = (ViewGroup.MarginLayoutParams) holder.mRootView.getLayoutParams();
        // The card is half the window width less 0.5 dp, and its height is 16/9 of that width;
        // with a 1080 px window and a 0.5 dp conversion of 1 px this gives 539 × 958 px.
        float childWidth = (width / 2 - DensityUtils.dip2px(context, 0.5f));
        float childHeight = (childWidth / 9) * 16;
        rootLayoutParams.width = (int) (width / 2) - DensityUtils.dip2px(context, 0.5f);
        rootLayoutParams.height = (int) childHeight;
        holder.getRootView().setLayoutParams(rootLayoutParams);
        // rootBackView is hidden on the final one or two items: with 5 items only position 4 hides
        // it, and with 6 items positions 4 and 5 both do.
        if (isOdd(items.size())) {
            if (position == items.size() - 1) {
                holder.rootBackView.setVisibility(View.GONE);
            } else {
                holder.rootBackView.setVisibility(View.VISIBLE);
            }
        } else {
            if (position == (items.size() - 1) || (position == items.size() - 2)) {
                holder.rootBackView.setVisibility(View.GONE);
            } else {
                holder.rootBackView.setVisibility(View.VISIBLE);
            }
        }

        HashMap<String, String> item = items.get(position);
        String title = item.get("title");
        holder.videoContent.setText(title);
        String publishTime = item.get("publishTime");
        holder.videoTime.setText(publishTime);
        // The time text is filled in, but the view is then hidden, so it does not appear on the
        // card.
        holder.videoTime.setVisibility(View.GONE);
        final String imageUrl;
        // The cover source is chosen in order: pic1, then videoImgUrl, and only when both are
        // empty a snapshot query appended to videoUrl.
        if (!TextUtils.isEmpty(item.get("pic1"))) {
            imageUrl = item.get("pic1");
        } else if (!TextUtils.isEmpty(item.get("videoImgUrl"))) {
            imageUrl = item.get("videoImgUrl");
        } else {
            imageUrl = item.get("videoUrl") + "?x-oss-process=video/snapshot,t_0";
        }
        // Storing the position in the tag lets onResourceReady tell whether this holder has since
        // been bound to another item.
        holder.smallVideoImg.setTag(R.id.imageloader_uri, position);
        // Clearing first cancels any load still running for this view from an earlier binding, so
        // a late result from an old item cannot land here.
        Glide.with(this.context).clear(holder.smallVideoImg);
        Glide.with(this.context).load(imageUrl).centerCrop().dontAnimate().placeholder(placeholder).into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(Drawable placeholder) {
                super.onLoadFailed(placeholder);
                holder.smallVideoImg.setBackgroundColor(Color.BLACK);
            }

            @Override
            public void onLoadStarted(Drawable errorDrawable) {
                super.onLoadStarted(errorDrawable);
                holder.smallVideoImg.setImageDrawable(placeholder);
            }

            @Override
            public void onResourceReady(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                // 图片已被复用到其他位置时不再处理
                if (position != (int) holder.smallVideoImg.getTag(R.id.imageloader_uri)) {
                    holder.smallVideoImg.setBackgroundColor(Color.BLACK);
                    return;
                }
                holder.smallVideoImg.setBackgroundColor(Color.BLACK);
                Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
                holder.smallVideoImg.setImageDrawable(drawable);

                ImageView imageView = imageViews.get(position + "");
                float width = (screenSize.x / 2);
                ViewGroup.LayoutParams lp = holder.smallVideoImg.getLayoutParams();

                // Scales the bitmap height to the column width and compares it with that width,
                // which is true when the image is wider than it is tall. A 1280×720 frame in a 540
                // px column gives 303.75 < 540 and is reloaded with centerInside so it shows
                // whole. A 720×1280 frame gives 960 and is reloaded with centerCrop so it fills
                // the view. Both branches show smallVideoImg and hide smallVideo_img169.
                if (bitmap.getHeight() * width / bitmap.getWidth() < width) {
                    holder.smallVideoImg.setVisibility(View.VISIBLE);
                    holder.smallVideo_img169.setVisibility(View.GONE);
                    Glide.with(context)
                            .load(imageUrl).centerInside().dontAnimate().
                            into(holder.smallVideoImg);
                } else {
                    holder.smallVideoImg.setVisibility(View.VISIBLE);
                    holder.smallVideo_img169.setVisibility(View.GONE);
                    Glide.with(context)
                            .load(imageUrl).centerCrop().dontAnimate().
                            into(holder.smallVideoImg);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                holder.smallVideoImg.setBackgroundColor(Color.BLACK);
            }
        });
        // When the application's themeGray flag is 1, the cover view is drawn in gray.
        if (theme.themeGray == 1) {
            ImageUtils.applyGray(holder.smallVideoImg);
        }
    }

    @Override
    public SmallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.small_video_item, parent, false);
        SmallViewHolder holder = new SmallViewHolder(root);
        return holder;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    class SmallViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.smallVideo_img)
        SelfadaptionImageView smallVideoImg;
        @BindView(R.id.smallVideo_img169)
        SelfadaptionImageView smallVideo_img169;
        @BindView(R.id.rootView)
        RelativeLayout mRootView;
        @BindView(R.id.root_back_view)
        View rootBackView;
        @BindView(R.id.video_content)
        TextView videoContent;
        @BindView(R.id.root_right_view)
        View rootRightView;
        @BindView(R.id.root_left_view)
        View rootLeftView;
        @BindView(R.id.video_time)
        TextView videoTime;

        /**
         * ButterKnife.bind fills the view fields, so it has to run before the click handler is
         * attached and before any bind.
         */
        public SmallViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            bindClickListener();
        }

        public ViewGroup getRootView() {
            return mRootView;
        }

        /**
         * A click reports the holder's current adapter position, not the position it was bound at,
         * and it is dropped while no listener is set.
         */
        public void bindClickListener() {
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (outerAdapter().listener != null) {
                        int position = getAdapterPosition();
                        listener.onItemClick(position);
                    }
                }
            });
        }

        final SmallVideoAdapter outerAdapter() {
            return SmallVideoAdapter.this;
        }
    }

    /**
     * The field is read at click time, so setting a new listener replaces the old one for every
     * existing holder.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
