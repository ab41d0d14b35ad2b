/*
 * Shows the picked picture paths for a discussion post, each with a close icon, plus an optional
 * add-picture entry marked by the sentinel path "show_add_new_image_btn". onBindViewHolder picks a
 * placeholder and then loads either the add icon or the picture. On pads it decodes the file
 * itself at reduced size and turns it upright from its EXIF orientation via loadRotatedBitmap; on
 * other devices it hands the path to Glide. Taps on an item and on its close icon go to the two
 * listener interfaces by position. The list belongs to the caller and is replaced through
 * setImagePaths, after which the caller must refresh the adapter.
 */
package com.tallalia.webview.topicPlus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.founder.common.util.DeviceUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TopicDiscussCommitImagesAdapter extends RecyclerView.Adapter<TopicDiscussCommitImagesAdapter.ViewHolder> {
    private Context context;
    /**
     * Holds the caller's list itself, not a copy: the constructor and setImagePaths both keep the
     * reference they are given, so the rows are whatever the caller puts there, including the
     * sentinel add entry.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public OnDeleteListener deleteListener;
    public OnItemClickListener itemClickListener = null;
    /**
     * Recomputed on every bind, so a cache file that appears or disappears is picked up the next
     * time a row is bound.
     */
    private Drawable placeholderDrawable;
    /**
     * Theme settings are read from the application object, which this cast requires to be a
     * ThemeData.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean pendingRefresh = false;
    /**
     * imagePaths must be non-null, because getItemCount and onBindViewHolder read it directly.
     */
    public TopicDiscussCommitImagesAdapter(Context context, ArrayList<String> imagePaths, OnItemClickListener onItemClickListener, OnDeleteListener deleteListener) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.deleteListener = deleteListener;
        this.itemClickListener = onItemClickListener;
    }
    /**
     * Receives the tapped row's adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    /**
     * Receives the position of the row whose close icon was tapped; this adapter does not remove
     * the entry itself.
     */
    public interface OnDeleteListener {
        void onDiscussDelete(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_discuss_commit_images_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }
    /**
     * ButterKnife binds both ImageView fields in the constructor, so they are set before
     * onBindViewHolder runs.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_topic_dicuss_image)
        ImageView imgTopicDicussImage;
        @BindView(R.id.img_topic_discuss_image_close)
        ImageView imgTopicDicussImageClose;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() is read at click time, so it reflects moves since binding; it
            // is RecyclerView.NO_POSITION (-1) while the holder has no position.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Both branches pick the placeholder the same way and handle the add entry the same way; they
     * differ only in how a real picture is loaded.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String addImageStr = "show_add_new_image_btn";
        Integer addImageIcon = R.drawable.topic_discuss_cotent_add_pics;
        // On pads the file is decoded and rotated here before Glide sees it; on other devices the
        // path string goes to Glide as is.
        if (DeviceUtils.isPad()){
            String imgUrl = imagePaths.get(position);
            Logger.d("imgUrl","imgUrl--Q--"+imgUrl);
            //===底图配置
            if(themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.cacheDir + "/bitmap_md11.png").exists()){
                // "该文件存在"
                placeholderDrawable = new BitmapDrawable(BitmapUtils.getBitmap(AppPaths.cacheDir+ "/bitmap_md11.png"));
            }else{
                // "该文件不存在"
                placeholderDrawable  = context.getResources().getDrawable(R.drawable.holder_big_11);
            }
            // The sentinel entry shows the add icon with no close icon, because there is nothing
            // to delete.
            if (imgUrl.equals(addImageStr)) {
                holder.imgTopicDicussImageClose.setVisibility(View.GONE);
                Glide.with(context).load(addImageIcon).centerCrop().placeholder(placeholderDrawable).into(holder.imgTopicDicussImage);
                // A themeGray of 1 turns the image grey; any other value leaves its colours
                // unchanged.
                if(themeData.themeGray == 1){ ImageUtils.setGray(holder.imgTopicDicussImage); }
            } else {
                holder.imgTopicDicussImageClose.setVisibility(View.VISIBLE);
                // loadRotatedBitmap uses only the path value of the first entry, so the "JPG" key
                // is never read.
                HashMap<String, Object> urlsMap = new HashMap<>();
                urlsMap.put("JPG",imgUrl);
                // Null when the file cannot be decoded (after a toast), in which case Glide is
                // given null.
                Bitmap bitmap = loadRotatedBitmap(urlsMap);
                // The custom target sets the finished drawable on the holder's image view, and a
                // failed load goes to Glide's own handling.
                Glide.with(context).load(bitmap).centerCrop().placeholder(placeholderDrawable).into(new DrawableImageViewTarget(holder.imgTopicDicussImage) {
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation)
                    {
                        holder.imgTopicDicussImage.setImageDrawable(resource);
                    }
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }
                });
                if(themeData.themeGray == 1){ ImageUtils.setGray(holder.imgTopicDicussImage); }
            }
        }else {
            String imgUrl = imagePaths.get(position);
            Logger.d("imgUrl","imgUrl----"+imgUrl);
            //===底图配置
            if(themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.cacheDir + "/bitmap_md11.png").exists()){
                // "该文件存在"
                placeholderDrawable = new BitmapDrawable(BitmapUtils.getBitmap(AppPaths.cacheDir+ "/bitmap_md11.png"));
            }else{
                // "该文件不存在"
                placeholderDrawable  = context.getResources().getDrawable(R.drawable.holder_big_11);
            }
            if (imgUrl.equals(addImageStr)) {
                holder.imgTopicDicussImageClose.setVisibility(View.GONE);
                Glide.with(context).load(addImageIcon).centerCrop().placeholder(placeholderDrawable).into(holder.imgTopicDicussImage);
                if(themeData.themeGray == 1){ ImageUtils.setGray(holder.imgTopicDicussImage); }
            } else {
                holder.imgTopicDicussImageClose.setVisibility(View.VISIBLE);
                // Here Glide decodes the path itself, so this adapter applies no reduced-size
                // decode and no EXIF turn.
                Glide.with(context).load(imgUrl).centerCrop().placeholder(placeholderDrawable).into(new DrawableImageViewTarget(holder.imgTopicDicussImage) {
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation)
                    {
                        holder.imgTopicDicussImage.setImageDrawable(resource);
                    }
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }
                });
                if(themeData.themeGray == 1){ ImageUtils.setGray(holder.imgTopicDicussImage); }
            }
        }
        // The listener captures the position passed to this bind, not getAdapterPosition(), so if
        // rows shift without a rebind it reports the index from bind time.
        holder.imgTopicDicussImageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.onDiscussDelete(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including the add sentinel.
        return imagePaths.size();
    }

    /**
     * Swaps the list reference without notifying RecyclerView; call a notify method afterwards so
     * the rows match the new list.
     */
    public void setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    /**
     * Returns null for a null or empty map and when decoding fails; otherwise returns the decoded
     * bitmap, rotated if its EXIF tag asks for it.
     */
    private Bitmap loadRotatedBitmap(HashMap<String,Object> urlsMaps) {
        if (urlsMaps == null || urlsMaps.size() <= 0) { return null; }
        Bitmap returnBm = null;
        // 根据图片的filepath获取到一个ExifInterface的对象
        ExifInterface exif = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 keeps a quarter of each side, so a 4000x3000 photo decodes to
        // 1000x750, one sixteenth of the pixels. ARGB_4444 uses 2 bytes per pixel, which gives
        // 1,500,000 bytes.
        options.inSampleSize = 4;
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        options.inPurgeable=true;
        options.inInputShareable=true;
        Set entrySet = urlsMaps.entrySet();
        if(entrySet == null){ return returnBm; }
        Iterator it = entrySet.iterator();
        // Only the first entry is read, and a HashMap has no fixed order, so callers pass a single
        // entry.
        if(it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            System.out.println(entry.getKey() + ":" + entry.getValue() + ":" + entry.hashCode());
            String urlKey = (String) entry.getKey();
            String picturePath = (String) entry.getValue();
            Logger.d("log",("picturePath==="+picturePath));
            // decodeFile returns null when the file is missing or is not a decodable image.
            Bitmap returnBitmap = BitmapFactory.decodeFile(picturePath, options);
            if(returnBitmap == null){
                ToastUtils.show(context,context.getResources().getString(R.string.login_updateinfo_imgerror));
                return returnBm;
            }
                // A failed EXIF read is only printed, and the bitmap is then returned without
                // rotation.
                try {
                    exif = new ExifInterface(picturePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (exif != null) {
                    // 读取图片中相机方向信息
                    int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED);
                    int digree =0;
                    // Orientation values other than the three rotations, such as the mirrored
                    // ones, leave digree at 0, so no transform is applied.
                    switch (ori) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            digree = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            digree = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            digree = 270;
                            break;
                        case ExifInterface.ORIENTATION_UNDEFINED:
                            digree =0;
                            break;
                    }
                    if (digree != 0) {
                        // 旋转图片
                        Matrix scv = new Matrix();
                        scv.postRotate(digree);
                        // Example: a 90-degree tag turns the 1000x750 bitmap into a 750x1000 one;
                        // the true flag filters the resampled pixels.
                        returnBitmap = Bitmap.createBitmap(returnBitmap,0,0,returnBitmap.getWidth(),returnBitmap.getHeight(),scv,true);
                    }
                }
            returnBm = returnBitmap;
        }
        return returnBm;
    }
}
