/*
 * Lists a user's submitted political questions, one row per PoliticalListchildBean, showing the
 * title, the region and recipient asked, a date and a status tag outlined in the theme color. A
 * list handed to g replaces the rows and a list handed to h is appended, and both first strip
 * entries whose status is 0, 1 or 6; the constructor's list is shown unfiltered. A row tap opens
 * the question's detail page through NavigationHelper, using sourceType (set with f) and the
 * sourceId from construction.
 */
package com.tallalia.webview.political.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.political.model.PoliticalBean;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.ShapeUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.TypefaceTextView;

import java.util.ArrayList;

public class PoliticalListAdatper extends BaseAdapter{

    private Activity activity;
    private Context context;
    private ArrayList<PoliticalBean.PoliticalListchildBean> beans;
    public CacheManager cache= CacheManager.getInstance(ReaderApplication.applicationContext);
    private ThemeData theme = (ThemeData)ReaderApplication.applicationContext;
    /**
     * Resolved once in the constructor: grey when themeGray is 1, the parsed themeColor string
     * when themeGray is 0 and that string is non-empty, otherwise the theme_color resource.
     */
    private int themeColor;
    private int sourceId;
    /**
     * Stays 0 until f is called; only the value 1 changes the flag passed to the detail page.
     */
    private int sourceType;

    public PoliticalListAdatper(Activity activity, Context context, ArrayList<PoliticalBean.PoliticalListchildBean> beans, int sourceId) {
        this.activity = activity;
        this.context = context;
        this.beans = beans;

        if (this.theme.themeGray == 1) {
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        }else if (this.theme.themeGray == 0 && !StringUtils.isEmpty(this.theme.themeColor)) {
            themeColor = Color.parseColor(this.theme.themeColor);
        }else {
            themeColor = context.getResources().getColor(R.color.theme_color);
        }
        this.sourceId = sourceId;
    }

    /**
     * Empties the current list in place, which is the same object the caller passed in, and does
     * not call notifyDataSetChanged.
     */
    public void d(){
        if (beans != null){
            beans.clear();
        }
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public ArrayList<PoliticalBean.PoliticalListchildBean> e() {
        return beans;
    }

    public void f(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Filters the argument in place and then adopts it as the backing list. Removing at i shifts
     * the next entry into slot i, so i is stepped back to re-examine it: statuses [0, 6, 2] lose
     * index 0, then index 0 again, leaving [2].
     */
    public void g(ArrayList<PoliticalBean.PoliticalListchildBean> beans) {
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getCurrentStatus() == 0 || beans.get(i).getCurrentStatus() == 1 || beans.get(i).getCurrentStatus() == 6) {
                beans.remove(i);
                i--;
            }
        }
        this.beans = beans;
        notifyDataSetChanged();
    }

    /**
     * Same in-place filter as g, but the surviving entries are appended to the existing list,
     * which must therefore be non-null.
     */
    public void h(ArrayList<PoliticalBean.PoliticalListchildBean> beans) {
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getCurrentStatus() == 0 || beans.get(i).getCurrentStatus() == 1 || beans.get(i).getCurrentStatus() == 6) {
                beans.remove(i);
                i--;
            }
        }
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.beans.size();
    }

    @Override
    public Object getItem(int i) {
        return this.beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoliticalBean.PoliticalListchildBean bean = this.beans.get(position);
        // Every view type falls into the shared branch, so all rows inflate political_list_layout.
        switch (getItemViewType(position)) {
            case 0:
            default:
                convertView = LayoutInflater.from(context).inflate(R.layout.political_list_layout, parent, false);
                break;
        }
        // A new holder binds the freshly inflated row on each call.
        final ViewHolder holder = new ViewHolder(convertView);

        holder.political_item_title.setText(bean.getTitle());

        ViewGroup.LayoutParams params = holder.political_item_group.getLayoutParams();
        // Group label width is half the screen minus 50dp: on a 1080px-wide screen at density 3
        // that is 540 - 150 = 390px.
        params.width = DensityUtils.getScreenWidth(ReaderApplication.getInstace()) / 2 - DensityUtils.dp2px(ReaderApplication.getInstace(),50);
        holder.political_item_group.setLayoutParams(params);
        // The label reads "问" (ask) followed by region and recipient run together.
        holder.political_item_group.setText("问 "+bean.getRegion()+bean.getAskTo());

        // Status codes map to tag text: 0 pending acceptance, 1 rejected, 2 to 4 accepted, 5
        // replied or evaluated, 6 submitted; a code outside 0 to 6 leaves tag text and date unset.
        // Each branch checks createTime for emptiness before writing a date.
        switch (bean.getCurrentStatus()) {
            case 0:
                if (!StringUtils.isEmpty(bean.getCreateTime())) {
                    holder.political_item_time.setText(DateUtils.formatDate(bean.getCreateTime(), "yyyy-MM-dd"));
                }
                holder.political_item_status.setText("待受理");
                break;
            case 1:
                if (!StringUtils.isEmpty(bean.getCreateTime())) {
                    holder.political_item_time.setText(DateUtils.formatDate(bean.getCreateTime(), "yyyy-MM-dd"));
                }
                holder.political_item_status.setText("未通过");
                break;
            case 2:
                if (!StringUtils.isEmpty(bean.getCreateTime())) {
                    // For statuses 2 to 4 the date shown is the acceptance time.
                    holder.political_item_time.setText(DateUtils.formatDate(bean.getAcceptTime(), "yyyy-MM-dd"));
                }
                holder.political_item_status.setText("已受理");
                break;
            case 3:
                if (!StringUtils.isEmpty(bean.getCreateTime())) {
                    holder.political_item_time.setText(DateUtils.formatDate(bean.getAcceptTime(), "yyyy-MM-dd"));
                }
                holder.political_item_status.setText("已受理");
                break;
            case 4:
                if (!StringUtils.isEmpty(bean.getCreateTime())) {
                    holder.political_item_time.setText(DateUtils.formatDate(bean.getAcceptTime(), "yyyy-MM-dd"));
                }
                holder.political_item_status.setText("已受理");
                break;
            case 5:
                if (!StringUtils.isEmpty(bean.getCreateTime())) {
                    // Evaluation 0 shows the answer time and "replied"; any other value shows the
                    // evaluation time and "evaluated".
                    holder.political_item_time.setText(DateUtils.formatDate(bean.getEvaluation() == 0 ? bean.getAnswerTime() : bean.getEvaluateTime(), "yyyy-MM-dd"));
                }
                holder.political_item_status.setText(bean.getEvaluation() == 0 ? "已回复" : "已评价");
                break;
            case 6:
                if (!StringUtils.isEmpty(bean.getCreateTime())) {
                    // Submitted entries also show hour and minute.
                    holder.political_item_time.setText(DateUtils.formatDate(bean.getCreateTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.political_item_status.setText("已提交");
                break;
            default:
                break;
        }
        // Tag styling is applied for every status, including codes that set no text.
        holder.political_item_status.setBackgroundDrawable(ShapeUtils.createShapeDrawable(4, themeColor, false, 1));
        int padding = DensityUtils.dp2px(context, 2);
        holder.political_item_status.setPadding(padding, padding, padding, padding);
        holder.political_item_status.setTextColor(themeColor);

        // Long labels hide the date: a 6-character region plus a 9-character recipient gives 15,
        // over 14, so the date is GONE; 14 or fewer shows it.
        if (bean.getRegion().length() + bean.getAskTo().length() > 14) {
            holder.political_item_time.setVisibility(View.GONE);
        } else {
            holder.political_item_time.setVisibility(View.VISIBLE);
        }

        convertView.setOnClickListener(new ItemClickListener(bean));
        return convertView;
    }


    class ViewHolder {

        @BindView(R.id.political_item_title)
        TypefaceTextView political_item_title;

        @BindView(R.id.political_item_group)
        TypefaceTextView political_item_group;
        @BindView(R.id.political_item_time)
        TypefaceTextView political_item_time;
        @BindView(R.id.political_item_status)
        TypefaceTextView political_item_status;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the bean captured when the row was bound, and opens that entry's detail on tap.
     */
    public class ItemClickListener implements View.OnClickListener{
        PoliticalBean.PoliticalListchildBean bean;

        public ItemClickListener(PoliticalBean.PoliticalListchildBean bean){
            this.bean = bean;
        }
        @Override
        public void onClick(View v) {
            // Returns without navigating when ClickGuard.isFastClick reports a rapid repeat tap.
            if (ClickGuard.isFastClick()) {
                return;
            }
            // sourceType 1 passes 0 as the detail page's flag and any other value passes 1; the
            // empty string and false are the same for every item.
            NavigationHelper.openPoliticalDetail(context,"",bean.getFileID(),sourceType == 1 ? 0 : 1,bean.getTitle(),bean.getContent(),sourceId,false);
        }
    }
}
