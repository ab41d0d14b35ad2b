/*
 * Fills a ListView row for each of the user's own topic posts from the shared items list, and
 * opens the post's detail on tap. getView reuses convertView when given one, looks its views up
 * again on each call, and replaces the click listener, so a reused row opens its current item.
 */
package com.tallalia.webview.topicPlus.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.topicPlus.bean.TopicDetailDiscussListResponse;
import com.tallalia.webview.topicPlus.ui.TopicDiscussDetailVerifyActivity;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.StringUtils;

import java.util.ArrayList;

/**
 * My posts to topics: topic title (left out when the page is one topic's own), text, date and
 * review status; a tap opens the post with its review status (and the edit button when rejected).
 */
public class MyTopicDiscussListAdatper extends BaseAdapter {
    private final Context context;
    private final ArrayList<TopicDetailDiscussListResponse.ListEntity> items;
    /**
     * When true, the row title is always hidden.
     */
    private final boolean hasTopicDetail;
    private TopicDetailDiscussListResponse.ConfigEntity config;

    public MyTopicDiscussListAdatper(Context context, ArrayList<TopicDetailDiscussListResponse.ListEntity> items, Account account, boolean hasTopicDetail) {
        this.context = context;
        this.items = items;
        this.hasTopicDetail = hasTopicDetail;
    }

    public void setConfig(TopicDetailDiscussListResponse.ConfigEntity config) {
        this.config = config;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_post_list_item, parent, false);
        }
        // item is final, so the click listener below captures this position's post.
        final TopicDetailDiscussListResponse.ListEntity item = items.get(position);
        TextView title = (TextView) convertView.findViewById(R.id.my_post_title);
        // Hidden when hasTopicDetail is true or the title is empty; the text is still set, wrapped
        // as #title#.
        title.setVisibility(hasTopicDetail || StringUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
        title.setText("#" + item.getTitle() + "#");
        ((TextView) convertView.findViewById(R.id.my_post_content)).setText(item.getContent());
        ((TextView) convertView.findViewById(R.id.my_post_date)).setText(StringUtils.isEmpty(item.getCreateTime()) ? "" : DateUtils.formatDate(item.getCreateTime()));
        // status picks an entry of the topic_discuss_status array; with three entries, status 1
        // shows the second and status 3 or -1 shows an empty string.
        String[] states = context.getResources().getStringArray(R.array.topic_discuss_status);
        int status = item.getDiscussStatus();
        ((TextView) convertView.findViewById(R.id.my_post_status)).setText(status >= 0 && status < states.length ? states[status] : "");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("discussTitle", item.getTitle());
                // The post travels as a Serializable under discussBean and its title under
                // discussTitle; the started activity must read these keys.
                bundle.putSerializable("discussBean", item);
                context.startActivity(new Intent(context, TopicDiscussDetailVerifyActivity.class).putExtras(bundle));
            }
        });
        return convertView;
    }
}
