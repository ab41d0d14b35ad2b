/*
 * Shows a list of activities as image-and-text cards in a RecyclerView. Rows are inflated from one
 * layout, and each `MyViewHolder` gets its views by annotation binding and forwards row clicks to
 * a listener set on the adapter. `onBindViewHolder` reads one bean from the shared list and fills
 * the image, title and optional tag. It hands the status label to `ActivityStatusHelper`, passing
 * this adapter's `layoutType`. It reads `theme` for the Wi-Fi and gray-mode flags on every bind,
 * so flag changes take effect as rows are rebound.
 */
package com.tallalia.webview.activites.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.founder.common.util.ImageUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.bean.ActivitesListBean;
import com.tallalia.webview.activites.status.ActivityStatusHelper;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.RatioFrameLayout;

import java.util.ArrayList;

public class ActivitesListAdapter extends RecyclerView.Adapter<ActivitesListAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<ActivitesListBean> beans;
    private int layoutType;
    private ActivitesOnItemClickListener listener = null;

    private Drawable smallPlaceholder;
    private Drawable bigPlaceholder;

    /**
     * The application context is cast to `ThemeData`, so this field fails at construction if the
     * application object is not a `ThemeData`.
     */
    ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);


    public ActivitesListAdapter(ArrayList<ActivitesListBean> beans,
                                int layoutType,
                                Context context) {
        this.beans = beans;
        this.layoutType = layoutType;
        this.context = context;

        initPlaceholders();

    }


    /**
     * Runs once from the constructor, so every bind reuses the same drawable instances instead of
     * loading them from resources per row.
     */
    private void initPlaceholders() {
        smallPlaceholder = this.context.getResources().getDrawable(R.drawable.holder_31);
        bigPlaceholder = this.context.getResources().getDrawable(R.drawable.holder_big_169);

    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Bind is reached only when `getItemCount` is above zero, so `beans` is non-null here; a
        // null entry skips all view updates for that row.
        ActivitesListBean bean = beans.get(position);
        if (bean != null) {
            String activeListType = bean.getActiveListType() + "";

            String activeType = bean.getActiveType() + "";//：活动类型

            String bigPic = bean.getBigPic() + "";//是否是大幅图

            Drawable placeholder = smallPlaceholder;

           // The ratio is reset on each bind because holders are recycled between positions.
           holder.ratioFrameLayout.setRatioCusCode(3f);


            String pic1 = bean.getPic1();

            String title = bean.getTitle();
            String tag = bean.getTag();
            holder.imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image is loaded only when a URL exists and `theme.isWiFi` is true; an empty URL
            // or no Wi-Fi both fall to the placeholder branch.
            if (!StringUtils.isEmpty(pic1) && theme.isWiFi) {
                RequestBuilder requestBuilder = (RequestBuilder) Glide.with(context).load(pic1).placeholder(placeholder);
                requestBuilder.into(holder.imageview);

                // Gray mode is applied right after the load is started, and only when `themeGray`
                // equals 1.
                if (theme.themeGray == 1) {
                    ImageUtils.applyGray(holder.imageview);
                }

            } else {
                // Clearing first cancels any Glide request still targeting this recycled view, so
                // an earlier row's image cannot land over the placeholder.
                Glide.with(context).clear(holder.imageview);
                holder.imageview.setImageDrawable(placeholder);
            }


            holder.content.setText(StringUtils.formatText(title, context));
            // Both branches set visibility, so a recycled row that showed a tag hides it when the
            // new bean has none.
            if (!StringUtils.isEmpty(tag)) {
               holder.tag.setText(tag);
               holder.tag.setVisibility(View.VISIBLE);
            } else {
               holder.tag.setVisibility(View.GONE);
            }

            String isEnter = bean.getActiveIsEnter() + "";

            // The helper fills `left_type` from the enrollment flag and the enrollment and
            // activity time windows; `layoutType` is passed through unchanged from the
            // constructor.
            ActivityStatusHelper.bindActivityStatus(context, isEnter,
                    bean.getEnterStartTime(), bean.getEnterEndTime(),
                    bean.getActiveStartTime(), bean.getActiveEndTime(),
                    holder.left_type,
                    layoutType);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with `false` gives the row the parent's layout params without
        // attaching it, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.activites_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return beans != null ? beans.size() : 0;
    }


    /**
     * Non-static, so `onClick` reads the adapter's current `listener` field at click time, and a
     * listener set after rows exist still receives clicks.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.ratioFrameLayout)
        RatioFrameLayout ratioFrameLayout;
        @BindView(R.id.imageview)
        ImageView imageview;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.left_type)
        TextView left_type;
        @BindView(R.id.content)
        TextView content;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (listener != null) {
                // `getAdapterPosition` returns `RecyclerView.NO_POSITION` (-1) when the row's item
                // is no longer in the adapter, so receivers get -1 in that case.
                listener.onItemClick(v, getAdapterPosition());
            }
        }


    }


    public void setOnItemClickListener(ActivitesOnItemClickListener listener) {
        this.listener = listener;
    }

    public interface ActivitesOnItemClickListener {
        void onItemClick(View view, int position);
    }

}
