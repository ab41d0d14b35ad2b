/*
 * Hosts a topic detail list fragment under a toolbar with an empty title. initParams reads the
 * column and detail type from the launch parameters. initData then wraps the column for the
 * fragment, passes the column's id as its topic id, and swaps the fragment into the layout's
 * container.
 */
package com.tallalia.webview.topicPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.tallalia.webview.R;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;

import org.json.JSONObject;

public class TopicPlusColumnDetailActivity extends BaseActivity {

    private NewColumn newColumn;
    private String topicId;
    int detailType = 2;
    private TopicPlusColumnDetailRvFragment detailFragment;

    @Override
    protected void initParams(Bundle parameters) {
        // The detail type defaults to 2 when the caller supplies none.
        detailType = parameters.getInt("topicDetailType", 2);
        newColumn = (NewColumn) parameters.getSerializable("column");
        topicId = parameters.getString("topicID", "0");
        // This overwrites the bundle value read just above. A keyword of {"topicDetailID":"15"}
        // yields "15", a blank keyword or a missing column yields null, and unparseable JSON is
        // caught and also yields null.
        try {
            topicId = newColumn != null && !StringUtils.isBlank(newColumn.keyword) ?
                    new JSONObject(newColumn.keyword).optString("topicDetailID")
                    : null;
        } catch (Exception e) {
            topicId = null;
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected void initViews() {
        tv_title.setText("");
    }

    @Override
    protected void initData() {
        setStatusBarThemeColor();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        detailFragment = new TopicPlusColumnDetailRvFragment();
        // initData needs the column argument, since it reads columnID. The fragment receives that
        // id as its topicID, not the value parsed in initParams.
        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
        bundle.putString("topicID", newColumn.columnID + "");
        bundle.putInt("topicDetailType", detailType);
        detailFragment.setArguments(bundle);
        // Replacing rather than adding keeps a single detail fragment in the container if initData
        // runs again.
        transaction.replace(R.id.topic, detailFragment);
        transaction.commit();
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }
}
