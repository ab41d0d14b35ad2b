/*
 * Wires a drawer fragment's fields to views in its layout and sends clicks on five of them to the
 * fragment's single onClick. The constructor looks up each view by id and casts it. For the
 * clickable views it also keeps its own reference, so unbind can detach the listener after the
 * fragment's fields are gone. unbind nulls the fragment's fields first, then removes the listeners
 * and drops the kept references; a second unbind throws.
 */
package com.tallalia.webview.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.view.CircleImageView;

public class NavigationDrawerFragment_ViewBinding implements Unbinder {
    private NavigationDrawerFragment target;
    /**
     * These five references exist only so unbind can call setOnClickListener(null) on the
     * clickable views.
     */
    private View loginHeadLeftView;
    private View titleNicknameLeftView;
    private View tvUserScoreView;
    private View tvShareToFriendView;
    private View tvShareToFriendNewView;

    public NavigationDrawerFragment_ViewBinding(final NavigationDrawerFragment target, View source) {
        this.target = target;
        // For clickable views the lookup and the cast are separate steps, so the same View object
        // can be stored and given a listener; the description names both the field and the method,
        // so a missing id reports both.
        View view = Utils.findRequiredView(source, R.id.login_head_left, "field 'loginHeadLeft' and method 'onClick'");
        target.loginHeadLeft = Utils.castView(view, R.id.login_head_left, "field 'loginHeadLeft'", CircleImageView.class);
        this.loginHeadLeftView = view;
        // DebouncingOnClickListener passes the clicked view to doClick, so onClick receives it and
        // can branch on its id; all five listeners forward to the same method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views use one lookup-and-cast call and get no listener.
        target.loginHeadLeftBg = Utils.findRequiredViewAsType(source, R.id.login_head_left_bg, "field 'loginHeadLeftBg'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.title_nickname_left, "field 'titleNicknameLeft' and method 'onClick'");
        target.titleNicknameLeft = Utils.castView(view, R.id.title_nickname_left, "field 'titleNicknameLeft'", TextView.class);
        this.titleNicknameLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_score, "field 'tvUserScore' and method 'onClick'");
        target.tvUserScore = Utils.castView(view, R.id.tv_user_score, "field 'tvUserScore'", TextView.class);
        this.tvUserScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.listLeftDrawer = Utils.findRequiredViewAsType(source, R.id.list_left_drawer, "field 'listLeftDrawer'", ListView.class);
        // Only this LinearLayout receives clicks; the tvShareToFriend TextView and ivShareToFriend
        // ImageView bound further down have no listener.
        view = Utils.findRequiredView(source, R.id.tv_shareto_friend, "field 'tv_shareto_friend' and method 'onClick'");
        target.tv_shareto_friend = Utils.castView(view, R.id.tv_shareto_friend, "field 'tv_shareto_friend'", LinearLayout.class);
        this.tvShareToFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shareto_friend_new, "field 'tv_shareto_friend_new' and method 'onClick'");
        target.tv_shareto_friend_new = Utils.castView(view, R.id.tv_shareto_friend_new, "field 'tv_shareto_friend_new'", ImageView.class);
        this.tvShareToFriendNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvShareToFriend = Utils.findRequiredViewAsType(source, R.id.left_tv_shareto_friend, "field 'tvShareToFriend'", TextView.class);
        target.ivShareToFriend = Utils.findRequiredViewAsType(source, R.id.left_my_comment_icon, "field 'ivShareToFriend'", ImageView.class);
        target.name_audit_tv = Utils.findRequiredViewAsType(source, R.id.name_audit_tv, "field 'name_audit_tv'", ImageView.class);
        target.header_shadow_tv = Utils.findRequiredViewAsType(source, R.id.header_shadow_tv, "field 'header_shadow_tv'", TextView.class);
        target.header_shadow_img = Utils.findRequiredViewAsType(source, R.id.header_shadow_img, "field 'header_shadow_img'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local before nulling the field lets the remaining lines still reach
        // the fragment, and the null check makes a repeated unbind fail at once.
        NavigationDrawerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.loginHeadLeft = null;
            target.loginHeadLeftBg = null;
            target.titleNicknameLeft = null;
            target.tvUserScore = null;
            target.listLeftDrawer = null;
            target.tv_shareto_friend = null;
            target.tv_shareto_friend_new = null;
            target.tvShareToFriend = null;
            target.ivShareToFriend = null;
            target.name_audit_tv = null;
            target.header_shadow_tv = null;
            target.header_shadow_img = null;
            // Listeners are removed through the kept references because the fragment's fields were
            // already set to null above; this releases the anonymous listeners, which hold the
            // fragment.
            this.loginHeadLeftView.setOnClickListener(null);
            this.loginHeadLeftView = null;
            this.titleNicknameLeftView.setOnClickListener(null);
            this.titleNicknameLeftView = null;
            this.tvUserScoreView.setOnClickListener(null);
            this.tvUserScoreView = null;
            this.tvShareToFriendView.setOnClickListener(null);
            this.tvShareToFriendView = null;
            this.tvShareToFriendNewView.setOnClickListener(null);
            this.tvShareToFriendNewView = null;
        }
    }
}
