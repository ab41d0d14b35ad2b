/*
 * Connects the follow buttons of TopicColumnListAdapter rows to TopicFollowPresenter through a
 * Follower, which updates the matching row and toasts the outcome. A tap reaches onFollowChanged,
 * and the presenter's reply comes back to followResult, which edits the items under "topiclist" in
 * the shared map and redraws the adapter.
 */
package com.tallalia.webview.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;

import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.mvp.view.FollowResultListener;
import com.tallalia.webview.topic.presenter.TopicFollowPresenter;
import com.tallalia.webview.topicPlus.bean.TopicListBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * My followed topics: the topic list rows ("topiclist"/"topicconfig" in the map), whose follow
 * button follows or unfollows through TopicFollowPresenter and updates the row.
 */
public class MyTopicFollowListAdatper extends TopicColumnListAdapter {

    public MyTopicFollowListAdatper(Activity activity, Context context, HashMap<String, Object> dataMap, String columnName) {
        // The Follower is built first because this cannot be used in the arguments to super; the
        // private constructor then links it back.
        this(activity, context, dataMap, columnName, new Follower(dataMap));
    }

    private MyTopicFollowListAdatper(Activity activity, Context context, HashMap<String, Object> dataMap, String columnName, Follower follower) {
        super(activity, context, follower, dataMap, columnName, columnName, 2);
        // adapter stays null until this line, so Follower needs it assigned before any follow
        // callback.
        follower.adapter = this;
    }

    private static class Follower implements FollowListener, FollowResultListener {
        private final HashMap<String, Object> dataMap;
        private final TopicFollowPresenter presenter = new TopicFollowPresenter(this);
        MyTopicFollowListAdatper adapter;

        Follower(HashMap<String, Object> dataMap) {
            this.dataMap = dataMap;
        }

        @Override
        public void onFollowChanged(int topicId, int followStatus) {
            Account account = adapter.getLoginAccount();
            // With no logged-in account, the uid sent is -1.
            presenter.toggleFollow((account != null ? account.getUid() : -1) + "", topicId + "", followStatus);
        }

        @Override
        public void followResult(String response, int followStatus) {
            Context context = ReaderApplication.getInstace().getApplicationContext();
            TopicListBean.ConfigBean config = (TopicListBean.ConfigBean) dataMap.get("topicconfig");
            String name = config != null ? config.getAttention() : "";
            try {
                JSONObject json = new JSONObject(response);
                if (!json.getBoolean("success")) {
                    // A false success goes to the catch block, so it shows the same failure toast
                    // as a malformed reply.
                    throw new IllegalStateException(response);
                }
                int topicId = Integer.valueOf(json.getString("topicID"));
                // Only the first row with the replied topicID is updated; interestCount becomes 0
                // when the reply lacks it.
                for (TopicListBean.ListBean item : (ArrayList<TopicListBean.ListBean>) dataMap.get("topiclist")) {
                    if (item.getTopicID() == topicId) {
                        item.setIsFollow(followStatus);
                        item.setInterestCount(json.optInt("interestCount"));
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                // followStatus 1 selects the follow messages and any other value the unfollow
                // ones, both formatted with the config's attention text, or an empty string when
                // no config is stored.
                ToastUtils.showToast(context, context.getString(followStatus == 1 ? R.string.topic_follow_success : R.string.topic_un_follow_success, name));
            } catch (Exception e) {
                ToastUtils.showToast(context, context.getString(followStatus == 1 ? R.string.topic_follow_fail : R.string.topic_un_follow_fail, name));
            }
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showError(String msg) {
        }

        @Override
        public void showNetError() {
        }
    }
}
