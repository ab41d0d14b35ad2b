/*
 * Builds ListView rows for the user's own questions across ask-bars, filling each row with
 * DetailAskBarPlusQuestionRVListAdapter.bind. A tap on a row whose question has an answer opens
 * AskBarPlusQuestionDetailActivity with that question and the ask-bar it belongs to; a tap on an
 * unanswered row does nothing.
 */
package com.tallalia.webview.askbarPlus.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tallalia.webview.R;
import com.tallalia.webview.askbarPlus.bean.MyAskBarQuestionBean;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusQuestionDetailActivity;
import com.tallalia.webview.util.StringUtils;

import java.util.List;

/**
 * My questions to ask-bars; a tap on an answered one opens its detail, as in the ask-bar's own list.
 */
public class MyAskBarQuestionListAdatper extends BaseAdapter {
    private final Context context;
    private final List<MyAskBarQuestionBean.ListEntity> items;

    public MyAskBarQuestionListAdatper(Context context, List<MyAskBarQuestionBean.ListEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
            // The question-row layout is used so that bind finds the view ids it expects.
            convertView = LayoutInflater.from(context).inflate(R.layout.askbar_plus_question_item, parent, false);
        }
        final MyAskBarQuestionBean.ListEntity item = items.get(position);
        // Works because this entry type extends AskBarPlusQuestListResponse.ListEntity; praise is
        // not wired here, so the praise count is shown but not tappable.
        DetailAskBarPlusQuestionRVListAdapter.bind(context, convertView, item);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null answer means the tap is ignored.
                if (!StringUtils.isEmpty(item.getAnswerContent())) {
                    Bundle bundle = new Bundle();
                    // The ask-bar id and question id are passed as strings, while the whole entry
                    // goes in as a Serializable.
                    bundle.putString("askbar_aid", "" + item.getAid());
                    bundle.putSerializable("askbar_question", item);
                    bundle.putString("askbar_title", item.getTitle());
                    bundle.putString("askbar_question_qid", String.valueOf(item.getQid()));
                    context.startActivity(new Intent(context, AskBarPlusQuestionDetailActivity.class).putExtras(bundle));
                }
            }
        });
        return convertView;
    }
}
