/*
 * Shows a list of HomeTabItem rows, each drawn as an icon and a title in the user_center_item
 * layout. Row views are recycled through a ViewHolder stored in the view's tag.
 */
package com.tallalia.webview.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallalia.webview.R;
import com.tallalia.webview.home.ui.HomeTabItem;

import java.util.ArrayList;

public class UserCenterAdapter extends BaseAdapter {

    private Activity activity;
    private Context context;
    /**
     * The constructor replaces this with its argument, which may be null; getCount treats null as
     * an empty list.
     */
    private ArrayList<HomeTabItem> items = new ArrayList<>();

    public UserCenterAdapter(Activity activity, Context context, ArrayList<HomeTabItem> items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes items directly, so position must be below getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row is reused only if it carries a holder tag. Otherwise a fresh row is
        // inflated without attaching it to parent, since the list view adds rows itself.
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.user_center_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // getIconResId must name an existing drawable, or getDrawable throws.
        viewHolder.userCenterLeftIv.setImageDrawable(convertView.getResources().getDrawable(items.get(position).getIconResId()));
        viewHolder.userCenterMiddleTv.setText(items.get(position).getTitle());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.user_center_item_left_iv)
        ImageView userCenterLeftIv;
        @BindView(R.id.user_center_item_middle_tv)
        TextView userCenterMiddleTv;
        @BindView(R.id.user_center_item_right_iv)
        ImageView userCenterRightIv;

        ViewHolder(View view) {
            // Fills the three fields from the row's views by their ids; binding fails if the
            // layout lacks any of them.
            ButterKnife.bind(this, view);
        }
    }
}
