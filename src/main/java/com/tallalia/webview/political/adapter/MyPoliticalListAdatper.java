/*
 * Feeds a list of the user's political submissions: each PoliticalListchildBean becomes a row with
 * a status label, a status-dependent timestamp, a title, the content and a status message. The
 * label and the message are tinted with one theme color chosen in the constructor. Callers set the
 * data with replaceItems or extend it with appendItems, and both ask the list to redraw. Tapping a
 * row opens the detail screen through NavigationHelper, passing the item's file id, title and
 * content, the sourceType given at construction and a flag taken from the last value passed to
 * setType.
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
import com.tallalia.webview.political.model.PoliticalBean;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.TypefaceTextViewNoPadding;

import java.util.ArrayList;

public class MyPoliticalListAdatper extends BaseAdapter {
    private Activity activity;
    private Context context;
    private ArrayList<PoliticalBean.PoliticalListchildBean> items;
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * The application context is cast to ThemeData, so construction throws ClassCastException if
     * the application object is not a ThemeData.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private int themeColor;
    /**
     * Read only by ItemClickListener: 1 is sent to the detail screen as 0, and any other value,
     * including the default 0, is sent as 1.
     */
    private int type;
    private int sourceType;

    public MyPoliticalListAdatper(Activity activity, Context context, ArrayList<PoliticalBean.PoliticalListchildBean> items,int sourceType) {
        this.activity = activity;
        this.context = context;
        this.items = items;
        // Color precedence: themeGray 1 forces the grey color. themeGray 0 with a non-empty
        // themeColor uses that string through Color.parseColor, which throws on a format it cannot
        // parse; "#FF0000", for example, gives opaque red. Every other case, such as themeGray 2
        // or an empty color, falls back to theme_color.
        if (theme.themeGray == 1) {
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor)) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = context.getResources().getColor(R.color.theme_color);
        }
        this.sourceType = sourceType;
    }

    public ArrayList<PoliticalBean.PoliticalListchildBean> getItems() {
        return items;
    }

    public void setType(int type) {
        this.type = type;
    }

    //刷新数据
    public void replaceItems(ArrayList<PoliticalBean.PoliticalListchildBean> items) {
        // Keeps the caller's list object itself, so a later appendItems adds into that same list.
        this.items = items;
        notifyDataSetChanged();
    }

    //加载更多
    public void appendItems(ArrayList<PoliticalBean.PoliticalListchildBean> items) {
        // Needs a non-null, mutable current list from the constructor or replaceItems;
        // ArrayList.addAll also throws NullPointerException if the argument is null.
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when items are replaced or reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoliticalBean.PoliticalListchildBean item = items.get(position);
        getItemViewType(position);
        ViewHolder holder = null;
        // A recycled view is reused only if it carries a tag, which is set to its holder just
        // below; otherwise a new row is inflated, using parent for layout params without attaching
        // to it.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_political_list_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The time line is cleared first and only written when the checked timestamp is non-empty.
        // Dates are shown as "yyyy-MM-dd HH:mm".
        holder.my_political_time.setText("");
        // Statuses 2, 3 and 4 render identically. A status outside 0 to 6 matches no case, so the
        // label and message keep whatever text the recycled row showed last, while the time line
        // stays blank.
        switch (item.getCurrentStatus()){
            case 0:
                if (!StringUtils.isEmpty(item.getCreateTime())){
                    holder.my_political_time.setText("提交时间："+ DateUtils.formatDate(item.getCreateTime(),"yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText("已提交");
                holder.my_political_official_content.setText("我们已经收到您的问政，请耐心等待回复！");
                break;
            case 1:
                if (!StringUtils.isEmpty(item.getCreateTime())){
                    holder.my_political_time.setText("提交时间："+ DateUtils.formatDate(item.getCreateTime(),"yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText("未通过");
                // When the refuse log is present it is shown as the reason for rejection;
                // otherwise the waiting message is shown.
                holder.my_political_official_content.setText(!StringUtils.isEmpty(item.getRefuse_log())?"不通过理由："+item.getRefuse_log():"我们已收到您的问政，请耐心等待回复！");
                break;
            case 2:
                if (!StringUtils.isEmpty(item.getAcceptTime())){
                    holder.my_political_time.setText("受理时间："+ DateUtils.formatDate(item.getAcceptTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText("已受理");
                holder.my_political_official_content.setText("您的问政已受理，请耐心等待相关部门回复！");
                break;
            case 3:
                if (!StringUtils.isEmpty(item.getAcceptTime())){
                    holder.my_political_time.setText("受理时间："+ DateUtils.formatDate(item.getAcceptTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText("已受理");
                holder.my_political_official_content.setText("您的问政已受理，请耐心等待相关部门回复！");
                break;
            case 4:
                if (!StringUtils.isEmpty(item.getAcceptTime())){
                    holder.my_political_time.setText("受理时间："+ DateUtils.formatDate(item.getAcceptTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText("已受理");
                holder.my_political_official_content.setText("您的问政已受理，请耐心等待相关部门回复！");
                break;
            case 5:
                if (!StringUtils.isEmpty(item.getAnswerTime())){
                    // Evaluation 0 gives the reply wording and answer time; any other value gives
                    // the evaluation wording and evaluate time. The emptiness check looks only at
                    // answer time in both cases.
                    holder.my_political_time.setText((item.getEvaluation()==0?"回复":"评价")+"时间："+ DateUtils.formatDate(item.getEvaluation()==0?item.getAnswerTime():item.getEvaluateTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText(item.getEvaluation()==0?"已回复":"已评价");
                // In the replied case the message joins the region and askTo values directly in
                // front of the fixed text.
                holder.my_political_official_content.setText(item.getEvaluation()==0?item.getRegion()+item.getAskTo()+"已回复，请点击查看问政详情！":"您已完成评价。点击查看问政详情，可一键分享哦！");
                break;
            case 6:
                if (!StringUtils.isEmpty(item.getCreateTime())){
                    holder.my_political_time.setText("提交时间："+ DateUtils.formatDate(item.getCreateTime(),"yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText("已转交");
                holder.my_political_official_content.setText("我们已收到您的问政，请耐心等待回复！");
                break;
        }
        // The tint is applied on every bind, so recycled rows always take the adapter's color.
        holder.my_political_plan_tv.setTextColor(themeColor);
        holder.my_political_official_content.setTextColor(themeColor);
        holder.my_political_title.setText(item.getTitle());
        holder.my_political_content.setText(item.getContent());

        // Each bind installs a new listener that captures this item, replacing the one left from
        // the row's previous item.
        convertView.setOnClickListener(new ItemClickListener(item));

        return convertView;
    }

    /**
     * Its fields are package-private so that ButterKnife.bind can fill them through the matching
     * ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.my_political_plan_tv)
        TypefaceTextView my_political_plan_tv;
        
        @BindView(R.id.my_political_time)
        TypefaceTextView my_political_time;

        @BindView(R.id.my_political_title)
        TypefaceTextView my_political_title;

        @BindView(R.id.my_political_content)
        TypefaceTextViewNoPadding my_political_content;

        @BindView(R.id.my_political_official_content)
        TypefaceTextView my_political_official_content;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public class ItemClickListener implements View.OnClickListener {

        PoliticalBean.PoliticalListchildBean bean;

        public ItemClickListener(PoliticalBean.PoliticalListchildBean object) {
            this.bean = object;
        }

        @Override
        public void onClick(View view) {
           // Uses the adapter's context and the current type, so a setType call made after binding
           // still affects later taps. It passes an empty string as the second argument and true
           // as the last.
           NavigationHelper.openPoliticalDetail(context, "",bean.getFileID(), type==1?0:1,bean.getTitle(),bean.getContent(),sourceType,true);
        }
    }
}
