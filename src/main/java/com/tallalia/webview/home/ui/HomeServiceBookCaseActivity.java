/*
 * Hosts HomeServiceBookCaseFragment in R.id.topic. It passes on the attachment id and the
 * NewColumn object that arrived in the launch bundle. The title comes from the parent column name.
 */
package com.tallalia.webview.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tallalia.webview.R;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.bookcase.ui.HomeServiceBookCaseFragment;
import com.tallalia.webview.util.NetworkUtils;

public class HomeServiceBookCaseActivity extends BaseActivity {

	int attId;
	String parentColumnName;
	NewColumn column;
	Fragment fragment = null;
	@Override
	protected String getTitleText() {
		return parentColumnName;
	}

	@Override
	protected void initParams(Bundle parms) {
		// The cast is applied to whatever is stored under "column". An absent entry yields null,
		// which the cast accepts and which is then forwarded as is.
		column = (NewColumn) parms.getSerializable("column");
		attId = parms.getInt("thisAttID");
		parentColumnName = parms.getString("theParentColumnName");
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
		setStatusBarThemeColor();
		FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
		Bundle mbundle = new Bundle();
		fragment = new HomeServiceBookCaseFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("thisAttID", attId);
		// The column is forwarded under the key "NewColumn", not under the "column" key it arrived
		// with, so the two keys must not be confused when editing either side.
		bundle.putSerializable("NewColumn", column);
		fragment.setArguments(bundle);
		// replace swaps out any fragment already in R.id.topic, and commit only schedules the
		// change.
		fm.replace(R.id.topic, fragment);
		fm.commit();
	}

	@Override
	protected int getThemeRes() {
		return R.style.MyAppTheme;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_topic_plus_column_detail;
	}

	@Override
	public void onNetConnected(NetworkUtils.NetType type) {

	}

	@Override
	public void onNetDisConnect() {

	}
}
