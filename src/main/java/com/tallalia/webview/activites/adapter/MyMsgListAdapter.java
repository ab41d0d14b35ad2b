package com.tallalia.webview.activites.adapter;

import android.content.Context;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.founder.common.util.ImageUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.bean.MsgListBean;

import java.util.ArrayList;

/**
 * Adapter for message rows. Each row shows a title, time, content, an unread dot and a left icon
 * that is grayed in the gray theme.
 */
public class MyMsgListAdapter extends RecyclerView.Adapter<MyMsgListAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<MsgListBean> messages;
    private MsgOnItemClickListener listener = null;
    private int accentColor;

    ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);

    public MyMsgListAdapter(ArrayList<MsgListBean> messages,
                            int accentColor,
                            Context context) {
        this.messages = messages;
        this.accentColor = accentColor;
        this.context = context;


    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        MsgListBean bean = messages.get(position);
        if (bean != null) {
            String title = bean.getTitle();
            holder.title.setText(title);

            // Above 15 characters, ellipsizing can only be checked after layout, so a one-shot
            // listener waits for it. Shorter titles get weight 0 directly.
            if (title.length() > 15) {
                // Let the title take the remaining width only when its last line is ellipsized
                holder.title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so it runs once per bind. Left registered, it would rerun
                        // on every layout pass and stack up on reused rows.
                        holder.title.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        Layout layout = holder.title.getLayout();
                        int lineCount = holder.title.getLineCount();

                        // getLineCount is 0 when the TextView has no Layout yet, so this guards
                        // the use of layout below.
                        if (lineCount > 0) {
                            int index = lineCount - 1;
                            // A non-zero ellipsis count on the last line means the text was cut.
                            int columns = layout.getEllipsisCount(index);
                            if (columns > 0) {
                                LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) holder.title.getLayoutParams());
                                // Weight 1 lets the title fill the space the other views leave.
                                // The cast requires the parent to be a LinearLayout.
                                params.weight = 1f;
                                holder.title.setLayoutParams(params);
                            }

                        }

                    }
                });
            } else {
                // Reset to 0 so a recycled row does not keep the weight set for a long title.
                LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) holder.title.getLayoutParams());
                params.weight = 0f;
                holder.title.setLayoutParams(params);
            }

            String time = bean.getTime();
            holder.time.setText(time);

            String content = bean.getContent();
            holder.content.setText(content);

            // Only status "3" shows the dot. Calling on the literal means a null status just hides
            // it.
            if ("3".equalsIgnoreCase(bean.getMsgStatus())) {
                holder.red_dot.setVisibility(View.VISIBLE);

                if (theme.themeGray == 1) {
                    // In the gray theme the dot is tinted with accentColor.
                    holder.red_dot.setColorFilter(accentColor);
                }
            } else {
                holder.red_dot.setVisibility(View.GONE);
            }


            if (theme.themeGray == 1) {
                ImageUtils.applyGray(holder.system_left_icon);
            }


        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(this.context).inflate(R.layout.my_msg_list_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return messages != null ? messages.size() : 0;
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.red_dot)
        ImageView red_dot;
        @BindView(R.id.system_left_icon)
        ImageView system_left_icon;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // The position may be RecyclerView.NO_POSITION (-1) while an adapter change is
            // pending, and it is passed on unchecked.
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }


    }


    public void setOnItemClickListener(MsgOnItemClickListener listener) {
        this.listener = listener;
    }

    public interface MsgOnItemClickListener {
        void onItemClick(View view, int position);
    }

}
