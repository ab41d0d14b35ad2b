/*
 * Builds the rows of a ListView of ask-bars from a list of entries, one row per entry. A tap on
 * the row opens AskBarPlusDetailActivity with the ask-bar's id, title, picture and column name. A
 * tap on the follow button opens the login screen when no one is logged in; otherwise it passes
 * the ask-bar id, the row position and the opposite follow state to the host's FollowListener. The
 * adapter itself never changes isFollow, so a row shows a new state only once the host updates the
 * entry and redraws the list.
 */
package com.tallalia.webview.askbarPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusDetailActivity;
import com.tallalia.webview.home.model.AskBarListResponse;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.util.StringUtils;

import java.util.ArrayList;

/**
 * Rows of the ask-bar list (问答+): picture, title, follower count and a follow button. A tap opens
 * AskBarPlusDetailActivity; follow goes through the FollowListener, or to login when logged out.
 */
public class AskBarPlusAdapter extends BaseAdapter {
    /** Asks the host to follow (1) or unfollow (0) ask-bar aid. */
    public interface FollowListener {
        /**
         * The position is passed back so the host can update the matching entry once its request
         * finishes.
         */
        void loadAskBarPage(int aid, int position, int followFlag);
    }

    private final Activity activity;
    private final Context context;
    /**
     * May be null; a follow tap by a logged-in user then does nothing.
     */
    private final FollowListener listener;
    private final ArrayList<AskBarListResponse.ListEntity> items;
    /**
     * Sent with each row tap as columnFullName; each row of this list carries the same value.
     */
    private final String columnName;

    public AskBarPlusAdapter(Activity activity, Context context, FollowListener listener, ArrayList<AskBarListResponse.ListEntity> items, String columnName) {
        this.activity = activity;
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.columnName = columnName;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled below, and both click listeners are set again, so none of the
        // values from its earlier entry stay.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.askbar_plus_list_item, parent, false);
        }
        // The item and position are final because the click listeners below capture them.
        final AskBarListResponse.ListEntity item = items.get(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.askbar_plus_item_img);
        ((TextView) convertView.findViewById(R.id.askbar_plus_item_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.askbar_plus_item_count)).setText(context.getString(R.string.askbar_follow_flag, String.valueOf(item.getInterestCount())));
        TextView follow = (TextView) convertView.findViewById(R.id.askbar_plus_item_follow);
        // Only isFollow 1 shows the followed text; 0 or any other value shows the follow text.
        follow.setText(item.getIsFollow() == 1 ? R.string.askbar_followed : R.string.askbar_follow);
        if (!StringUtils.isEmpty(item.getImgUrl())) {
            Glide.with(context).load(item.getImgUrl()).into(image);
        }
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login flag is read at tap time, not at bind time, so a user who logs in
                // after the list is drawn can follow without a redraw.
                if (!ReaderApplication.getInstace().isLogins) {
                    context.startActivity(new Intent(context, NewLoginActivity.class));
                } else if (listener != null) {
                    // The requested state is the opposite of the current one: isFollow 1 asks for
                    // 0 (unfollow), and 0 or any other value asks for 1.
                    listener.loadAskBarPage(item.getAid(), position, item.getIsFollow() == 1 ? 0 : 1);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The ask-bar id goes under news_id and its picture under imageTopPathUrl, and
                // isAskPlus is set to 1.
                bundle.putInt("news_id", item.getAid());
                bundle.putString("news_title", item.getTitle());
                bundle.putString("columnFullName", columnName);
                bundle.putString("imageTopPathUrl", item.getImgUrl());
                bundle.putInt("isAskPlus", 1);
                // The Activity starts the detail screen, while the login screen above is started
                // from the Context.
                activity.startActivity(new Intent(context, AskBarPlusDetailActivity.class).putExtras(bundle));
            }
        });
        return convertView;
    }
}
