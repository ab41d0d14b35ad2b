/*
 * Hosts one of two service fragments in R.id.topic and reports viewing time to StatisticsReporter.
 * initParams reads the launch bundle. initData then picks HomeServiceFragment or
 * HomeServiceFragment2 by columnStyle and passes attId to it. onResume ends timing for
 * StatisticsReporter.currentColumn. onDestroy resumes timing for "服务" only when
 * StatisticsReporter.TrackState has a restart pending for this same attId.
 */
package com.tallalia.webview.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tallalia.webview.R;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.home.ui.service.HomeServiceFragment;
import com.tallalia.webview.home.ui.service.HomeServiceFragment2;
import com.tallalia.webview.util.NetworkUtils;

public class HomeServiceActivity extends BaseActivity {

	int attId;
	String parentColumnName;
	Fragment fragment = null;
	String columnStyle;


	@Override
	protected String getTitleText() {
		return parentColumnName;
	}

	/**
	 * Bundle.getInt returns 0 when "thisAttID" is absent, and getString returns null for a missing
	 * title or style. A missing title gives getTitleText a null result.
	 */
	@Override
	protected void initParams(Bundle parms) {
		attId = parms.getInt("thisAttID");
		parentColumnName = parms.getString("theParentColumnName");
		columnStyle = parms.getString("columnStyle");
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
		setStatusBarThemeColor();
		FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
		Bundle mbundle = new Bundle();
		// Calling equals on the literal keeps a null columnStyle from throwing. Null and every
		// other value fall through to HomeServiceFragment2.
		if("服务".equals(columnStyle)){
			fragment = new HomeServiceFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("thisAttID", attId);
			fragment.setArguments(bundle);
		} else {
			fragment = new HomeServiceFragment2();
			Bundle bundle = new Bundle();
			bundle.putInt("thisAttID", attId);
			fragment.setArguments(bundle);
		}
		// replace removes whatever fragment already sits in R.id.topic. commit only schedules the
		// transaction, so the fragment is attached after initData returns.
		fm.replace(R.id.topic, fragment);
		fm.commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Timing resumes only if both conditions hold. For example, with serviceId 12, closing
			// the screen opened with attId 12 resumes timing, but closing one with attId 7 does
			// not.
			if (StatisticsReporter.TrackState.restartPending
					&& StatisticsReporter.TrackState.serviceId == attId) {
				StatisticsReporter.getInstance(readApp).resumeTiming("服务");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatisticsReporter.getInstance(readApp).endTiming(true,
				StatisticsReporter.currentColumn);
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
