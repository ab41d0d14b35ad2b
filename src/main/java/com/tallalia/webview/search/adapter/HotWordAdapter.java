/*
 * Fills a RecyclerView with numbered rows built from one of two lists, hot search words or hot
 * topics, depending on which constructor ran. Each row shows its 1-based rank and title. Ranks 1
 * to 3 take an accent colour worked out once at construction, and the rest are gray. A tap on a
 * word row goes to the registered listener, while a tap on a topic row starts TopicDetailActivity
 * directly. Only the word constructor can cap the row count.
 */
package com.tallalia.webview.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.search.bean.SearchHotBean.TopicListBean;
import com.tallalia.webview.search.bean.SearchHotBean.WordListBean;
import com.tallalia.webview.topicPlus.ui.TopicDetailActivity;

import java.util.List;

/**
 * Ranked hot words (a tap hands the word to the listener) or hot topics (a tap opens the topic, as in
 * SearchTopicAdapter). The search page shows the first ten words, the "all" page every one.
 */
public class HotWordAdapter extends RecyclerView.Adapter<HotWordAdapter.WordHolder> {

    public interface OnWordClickListener {
        void onWordClick(int position, WordListBean item, boolean showAll);
    }

    /**
     * This is the row cap used when showAll is false. For example, 25 words report 10 items.
     */
    private static final int SHORT_LIST = 10;
    /**
     * Each constructor sets only one of words and topics and leaves the other null. Binding and
     * clicks test words first to tell which mode is active.
     */
    private List<WordListBean> words;
    private List<TopicListBean> topics;
    private final Context context;
    /**
     * The topic constructor forces this to true, so topic lists are never capped.
     */
    private final boolean showAll;
    private final int rankColor;
    private OnWordClickListener listener;

    public HotWordAdapter(List<WordListBean> words, Context context, boolean showAll, boolean isGray) {
        this.words = words;
        this.context = context;
        this.showAll = showAll;
        this.rankColor = rankColor(context, isGray);
    }

    public HotWordAdapter(List<TopicListBean> topics, Context context, boolean isGray) {
        this.topics = topics;
        this.context = context;
        this.showAll = true;
        this.rankColor = rankColor(context, isGray);
    }

    /**
     * Works out the accent colour for the top three ranks. It is the gray resource when isGray is
     * set; otherwise it is the theme's themeColor string parsed as a colour when themeGray is 0,
     * and the theme_color resource for any other themeGray value.
     */
    private static int rankColor(Context context, boolean isGray) {
        ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
        if (isGray) {
            return context.getResources().getColor(R.color.one_key_grey);
        }
        return theme.themeGray == 0 ? Color.parseColor(theme.themeColor) : context.getResources().getColor(R.color.theme_color);
    }

    public void setOnWordClickListener(OnWordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public WordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WordHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_word, parent, false));
    }

    @Override
    public void onBindViewHolder(final WordHolder holder, int position) {
        holder.rank.setText(String.valueOf(position + 1));
        holder.rank.setTextColor(position < 3 ? rankColor : Color.GRAY);
        holder.title.setText(words != null ? words.get(position).getTitle() : topics.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, so it stays
                // correct after rows move. A negative value means the row has left the adapter,
                // and the tap is ignored.
                int p = holder.getAdapterPosition();
                if (p < 0) {
                    return;
                }
                // Word rows only report the tap, and do nothing more when no listener is set.
                // Topic rows open the detail page themselves.
                if (words != null) {
                    if (listener != null) {
                        listener.onWordClick(p, words.get(p), showAll);
                    }
                    return;
                }
                TopicListBean topic = topics.get(p);
                Intent intent = new Intent(context, TopicDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("news_title", topic.getTitle());
                bundle.putInt("isAskPlus", 1);
                // The same topic id is sent under both news_id and discussID.
                bundle.putInt("news_id", Integer.valueOf(topic.getTopicId()));
                bundle.putInt("discussID", Integer.valueOf(topic.getTopicId()));
                bundle.putString("article_type", String.valueOf(103));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // When neither list is set the count is 0. For example, 25 words give 10 rows when showAll
        // is false and 25 when it is true.
        int n = words != null ? words.size() : topics == null ? 0 : topics.size();
        return showAll ? n : Math.min(n, SHORT_LIST);
    }

    static class WordHolder extends RecyclerView.ViewHolder {
        TextView rank, title;

        WordHolder(View itemView) {
            super(itemView);
            rank = (TextView) itemView.findViewById(R.id.hot_rank);
            title = (TextView) itemView.findViewById(R.id.hot_title);
        }
    }
}
