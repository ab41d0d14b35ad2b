/*
 * Fills the question rows of one ask-bar in a RecyclerView and handles praise taps. Each row is
 * filled by the static bind method, which MyAskBarQuestionListAdatper also calls on its own rows.
 * A praise tap is checked against NewsCommentDao by question id; if no record exists, one is
 * stored and then a signed POST is sent. Only the success answer goes back to the PraiseListener,
 * and the shown praise count stays as it is until the data is bound again.
 */
package com.tallalia.webview.askbarPlus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.common.PraiseListener;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.provider.NewsCommentDao;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Questions of one ask-bar (问答+ detail): asker, question, answer, time and a praise count. A tap
 * reports the layout position (it counts the list's two headers); praise goes to
 * api/submitAskPlusQuestionEvent once per question (kept in NewsCommentDao) and its raw answer to
 * the PraiseListener.
 */
public class DetailAskBarPlusQuestionRVListAdapter extends RecyclerView.Adapter<DetailAskBarPlusQuestionRVListAdapter.ViewHolder> {
    /**
     * The position given is the holder's layout position at tap time, as the existing class note
     * describes.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final PraiseListener praiseListener;
    private final ArrayList<AskBarPlusQuestListResponse.ListEntity> items;
    /**
     * Records which questions this device has praised; one is created for each adapter instance.
     */
    private final NewsCommentDao praiseDao;
    /**
     * Null until set; taps on a row then do nothing.
     */
    private ItemClickListener itemClickListener;

    public DetailAskBarPlusQuestionRVListAdapter(Context context, PraiseListener praiseListener, ArrayList<AskBarPlusQuestListResponse.ListEntity> items) {
        this.context = context;
        this.praiseListener = praiseListener;
        this.items = items;
        this.praiseDao = new NewsCommentDao(context);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.askbar_plus_question_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AskBarPlusQuestListResponse.ListEntity item = items.get(position);
        // Row contents come from the shared bind method; only the listeners below are specific to
        // this adapter.
        bind(context, holder.itemView, item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read when the row is tapped, not taken from the bound
                    // position, so it reflects the layout at that moment.
                    itemClickListener.onItemClick(holder.getLayoutPosition());
                }
            }
        });
        holder.praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praise(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; onBindViewHolder is then never called.
        return items == null ? 0 : items.size();
    }

    /** Fills one question row (also used by MyAskBarQuestionListAdatper). */
    static void bind(Context context, View row, AskBarPlusQuestListResponse.ListEntity item) {
        ImageView face = (ImageView) row.findViewById(R.id.askbar_question_face);
        if (!StringUtils.isEmpty(item.getAskFaceUrl())) {
            // The default head image shows while the picture loads; with no face URL it is set
            // directly, so a recycled row does not keep the earlier asker's picture.
            Glide.with(context).load(item.getAskFaceUrl()).placeholder(R.drawable.me_icon_head).into(face);
        } else {
            face.setImageResource(R.drawable.me_icon_head);
        }
        ((TextView) row.findViewById(R.id.askbar_question_name)).setText(item.getAskUserName());
        ((TextView) row.findViewById(R.id.askbar_question_content)).setText(item.getContent());
        TextView answer = (TextView) row.findViewById(R.id.askbar_question_answer);
        // With no answer text the answer line is hidden, whatever the answer name holds.
        answer.setVisibility(StringUtils.isEmpty(item.getAnswerContent()) ? View.GONE : View.VISIBLE);
        // With a name the line reads "name: content", e.g. answerName "Ed" and content "Yes" give
        // "Ed: Yes"; with a null name only the content shows.
        answer.setText(item.getAnswerName() == null ? item.getAnswerContent() : item.getAnswerName() + ": " + item.getAnswerContent());
        ((TextView) row.findViewById(R.id.askbar_question_time)).setText(StringUtils.isEmpty(item.getCreateTime()) ? "" : DateUtils.formatDate(item.getCreateTime()));
        ((TextView) row.findViewById(R.id.askbar_question_praise)).setText(StringUtils.formatCount(item.getPraiseCount()));
    }

    /** Praises a question once: the local record first, then the server, whose answer goes to the listener. */
    private void praise(AskBarPlusQuestListResponse.ListEntity item) {
        // An existing record for this qid ends the call at once, so nothing is sent and the
        // listener is not called.
        if (praiseDao.getComment(item.getQid()) != null) {
            return;
        }
        // The record is stored before the request, so a second tap while the first request is out
        // stops at the check above; onError does not remove it.
        praiseDao.insertComment(item);
        HashMap<String, String> params = new HashMap<>();
        // If building the parameters throws, the exception is logged and the request below is
        // still sent with whatever was put before it.
        try {
            String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
            params.put("sid", sid);
            params.put("qid", "" + item.getQid());
            // The signed text is the sid followed by the question id with no separator, e.g. sid
            // "ab" and qid 12 give "ab12".
            params.put("sign", SignUtil.sign("YOUR_SIGN_KEY", sid + item.getQid()));
        } catch (Exception e) {
            Logger.e("DetailAskBarPlusQuestionRVListAdapter", "praise sign: " + e);
        }
        RequestManager.getInstance().postRequest("https://h5.askbar.example/api/submitAskPlusQuestionEvent", params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                if (praiseListener != null) {
                    // The raw response string is passed on unparsed; the listener decides what it
                    // means.
                    praiseListener.priaseResult(response);
                }
            }

            @Override
            public void onError(String message) {
                // A failure is only logged; the local record stays, so this question cannot be
                // praised again from this device.
                Logger.e("DetailAskBarPlusQuestionRVListAdapter", "praise failed: " + message);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * This is the same praise-count view that bind fills with the count; here it also takes
         * the tap.
         */
        final TextView praise;

        ViewHolder(View itemView) {
            super(itemView);
            praise = (TextView) itemView.findViewById(R.id.askbar_question_praise);
        }
    }
}
