package com.tallalia.webview.home.ui.newsFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.adv.bean.ColumenAdvBean;
import com.tallalia.webview.adv.bean.FloatingAdvBean;
import com.tallalia.webview.columnAdv.presenter.AdvertManagerHolder;
import com.tallalia.webview.columnAdv.presenter.PushAdvHandler;
import com.tallalia.webview.core.network.ColumnAdvRequest;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.callbacks.ColumnTreeView;
import com.tallalia.webview.digital.ResultCallback;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.home.ui.adapter.CustomAboveColumnAdapter;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.base.BaseFragment;
import com.tallalia.webview.newsdetail.view.AudioView;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts one page per column in vpNews. The same position indexes both columns and the pager, so
 * fragmentList is always rebuilt from columns, as in onDismissClickItem.
 */
public class NewsViewPagerFragment extends AccountFragment implements ColumnTreeView, ViewPager.OnPageChangeListener, CustomAboveColumnAdapter.ColumnChangeListener, SunColumnsView, AudioView {
	@BindView(R.id.vp_news)
	ViewPagerSlide vpNews;
	@BindView(R.id.img_Floating_home_msg)
	ImageView imgFloatingHomeMsg;

	private String initialIndex;
	ColumenAdvBean.ListBean advBean;
	public boolean isAtHomeLocation;
	
	int floatingOffset = 0;

	public int attId = 0;
	private String defaultTitle = "";

	private int currentPosition = 0;

	private ArrayList<NewColumn> columns = new ArrayList<>();
	//订阅栏目信息
	private ArrayList<NewColumn> subColumnList = new ArrayList<>();
	private ArrayList<Fragment> fragmentList = new ArrayList<>();

	public boolean clickItemPending = false;
	boolean columnsParsed = false;

	int lastIndex = 0;
	int columnIndex;

	public void setCurrentPosition(int currentPosition) {
		Logger.d(BaseFragment.tag, BaseFragment.tag + "-setCurrentPosition-" + currentPosition);
		if (vpNews != null) {
			vpNews.setCurrentItem(currentPosition, false);
		}

		// currentPosition must be a valid index into columns, because get throws otherwise. The
		// pager above has already moved before this lookup.
		NewColumn column = columns.get(currentPosition);
		PushAdvHandler advertManager = AdvertManagerHolder.get(context);
		if (!advertManager.isDialogShowing()) {
			// A column's ad is requested only when advMap has no entry for its ID. An entry of
			// either true or false suppresses the request, and so does an open ad dialog.
			Boolean push = ReaderApplication.getInstace().advMap.get(String.valueOf(column.getColumnID()));
			if (column.columnStyle.equals("新闻") || column.columnStyle.equals("读报") || column.columnStyle.equals("外链") || column.columnStyle.equals("直播") || column.columnStyle.equals("本地") || column.columnStyle.equals("生活") || column.columnStyle.equals("政情") || column.columnStyle.equals("新闻icon") || column.columnStyle.equals("问答+") || column.columnStyle.equals("话题+") || column.columnStyle.equals("话题详情") || column.columnStyle.equals("推荐") || column.columnStyle.equals("订阅") || column.columnStyle.equals("视频") || column.columnStyle.equals("小视频") || column.columnStyle.equals("定位栏目") || column.columnStyle.equals("电视")
					|| column.columnStyle.equals("广播") || column.columnStyle.equals("问政") || column.columnStyle.equals("活动") || column.columnStyle.equals("地方") || column.columnStyle.equals("音频") ||column.columnStyle.equals("话题") || column.columnStyle.equals("问答")) {
				if(push == null){
					advertManager.requestAdv(String.valueOf(column.getColumnID()));
				}
			}
		}

		this.currentPosition = currentPosition;
	}



	public void updateCurrentPosition(int pos) {
		this.currentPosition = pos;
	}

	public void setCurrentPositionFromEpaper(boolean isLeft) {
		Logger.info("setCurrentPositionFromEpaper1", currentPosition + "");
		if (isLeft) {
			if (currentPosition <= 0) {
				currentPosition = 0;
			} else {
				currentPosition--;
			}
		} else {
			if (currentPosition >= fragmentList.size()) {
				currentPosition = fragmentList.size() - 1;
			} else {
				currentPosition++;
			}
		}
		if (vpNews != null) {
			vpNews.setCurrentItem(currentPosition, false);
		}
		Logger.info("setCurrentPositionFromEpaper2", currentPosition + "");
	}

	public void onDismissClickItem() {
		if (clickItemPending) {
			clickItemPending = false;
			Logger.d(BaseFragment.tag, BaseFragment.tag + "-onDismiss-click_item-" + columns);
			Logger.d(BaseFragment.tag, BaseFragment.tag + "-onDismiss-click_item--0");
			try {
				FragmentManager fm = getChildFragmentManager();
				if (fm != null) {
					List<Fragment> fragments = fm.getFragments();
					FragmentTransaction ft = fm.beginTransaction();
					for (int i = 0; i < fragments.size(); i++) {
						// Every current child fragment goes into one transaction before the page
						// list is rebuilt. An exception here is only printed, and the rebuild
						// below still runs.
						ft.remove(fragments.get(i));
					}
					ft.commitAllowingStateLoss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			fragmentList.clear();
			fragmentList = getColumnListBuilder(columns);
			fillColumnLists(columns);
			setupViewPager(fragmentList);
			Logger.d(BaseFragment.tag, BaseFragment.tag + "-onDismiss-click_item--1");
		}
		// The editing flag is cleared on every dismiss, whether or not a column click was pending.
		CustomAboveColumnAdapter.isEditing = false;
	}

	public void loadColumnAdvData() {
		// This bounds check makes the method a no-op when currentPosition is past the end of
		// columns, for example before columns are loaded.
		if (columns != null && columns.size() > currentPosition) {
			NewColumn column = columns.get(currentPosition);
			PushAdvHandler advertManager = AdvertManagerHolder.get(context);
			if (!advertManager.isDialogShowing()) {
				Boolean push = ReaderApplication.getInstace().advMap.get(String.valueOf(column.getColumnID()));
				if (column.columnStyle.equals("新闻") || column.columnStyle.equals("读报") || column.columnStyle.equals("外链") || column.columnStyle.equals("直播") || column.columnStyle.equals("本地") || column.columnStyle.equals("生活") || column.columnStyle.equals("政情") || column.columnStyle.equals("新闻icon") || column.columnStyle.equals("问答+") || column.columnStyle.equals("话题+") || column.columnStyle.equals("话题详情") || column.columnStyle.equals("推荐") || column.columnStyle.equals("订阅") || column.columnStyle.equals("视频") || column.columnStyle.equals("小视频") || column.columnStyle.equals("定位栏目") || column.columnStyle.equals("电视")
						|| column.columnStyle.equals("广播") || column.columnStyle.equals("问政") || column.columnStyle.equals("活动") || column.columnStyle.equals("地方") || column.columnStyle.equals("音频") ||column.columnStyle.equals("话题") || column.columnStyle.equals("问答")) {
					if(push == null){
						advertManager.requestAdv(String.valueOf(column.getColumnID()));
					}
				}
				///浮动广告加载
				if (column.columnStyle.equals("新闻") || column.columnStyle.equals("新闻icon")
						|| column.columnStyle.equals("直播") || column.columnStyle.equals("地方") || column.columnStyle.equals("视频") || column.columnStyle.equals("活动")) {
					if (advBean!= null) {
						imgFloatingHomeMsg.setVisibility(View.VISIBLE);
					}
				} else {
					imgFloatingHomeMsg.setVisibility(View.GONE);
				}
				// The floating ad is looked up by attId, not by the current column's ID. A null
				// response and errors are ignored.
				new ColumnAdvRequest().requestColumnAdv(""+attId, new ResultCallback<String>() {
					@Override
					public void onSuccess(String data, String postTime) {
						if(data != null) {
							ColumenAdvBean bean = ColumenAdvBean.objectFromData(data);
							showFloatingAdv(bean);
						}
					}

					@Override
					public void onError(String error, String postTime) {

					}
				});
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void FloatingAdv(FloatingAdvBean bean) {
		if(bean.isStart()) {
			if(imgFloatingHomeMsg == null) {
				return;
			}
			String mess="==============yyyyyyyyyyy====>"+ bean.isStart();
			// The animation is posted to the view, so it runs after the view's pending layout.
			imgFloatingHomeMsg.post(new Runnable() {

				@Override
				public void run() {
					ObjectAnimator
							ta = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", 0, floatingOffset/2+ScreenUtils.dp2px(context, 10.0F));
					ta.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
						}
					});
					ta.setDuration(500);
					ta.start();
					ta.setInterpolator(AnimationUtils.loadInterpolator(context, android.R.interpolator.linear));
				}
			});
		} else {
			String mess="==============yyyyyyyyyyy====>"+ bean.isStart();
			imgFloatingHomeMsg.post(new Runnable() {

				@Override
				public void run() {
					ObjectAnimator
							ta = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", floatingOffset/2+ScreenUtils.dp2px(context, 10.0F), 0);
					ta.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
						}
					});
					ta.setDuration(500);
					ta.start();
					ta.setInterpolator(AnimationUtils.loadInterpolator(context, android.R.interpolator.linear));
				}
			});
		}
	}

	public void updateTabVisibility() {
		// Skipped once the fragment or its activity is going away. The casts assume the host is
		// HomeActivity.
		if(!isDetached() && !isRemoving() && !activity.isDestroyed() && !activity.isFinishing()) {
			if(fragmentList.size()<=0||columns.size()<=0){
				((HomeActivity)activity).setIsShowSubScribe(false);
			}else if(fragmentList.size() == 1 && columns.size()>=1){
				if(subColumnList != null&&subColumnList.size()>0){
					((HomeActivity)activity).setIsShowSubScribe(true);
					((HomeActivity)activity).setShowTabLayout(true);
					((HomeActivity)activity).getTabSlideLayout(""+attId,columnIndex).t(columnIndex);
				}else{
					((HomeActivity)activity).setIsShowSubScribe(false);
				}
			}else {
				if (subColumnList !=null && subColumnList.size() > 0){
					((HomeActivity)activity).setIsShowSubScribe(true);
				}else {
					((HomeActivity)activity).setIsShowSubScribe(fragmentList.size() > 3);
				}
				((HomeActivity)activity).setIsShowNiceTab(true, fragmentList.size() > 1, null);
			}
		}
	}

	public void setSlideEnabled(boolean slideEnabled) {
		vpNews.setSlide(slideEnabled);
	}

	@Override
	protected void handleArguments(Bundle bundle) {
		// Reads getArguments() directly, so the bundle parameter is not used. Missing int keys
		// give 0 and missing strings give null.
		attId = getArguments().getInt("thisAttID");
		defaultTitle = getArguments().getString("theParentColumnName");
		initialIndex = getArguments().getString("isShowIcon");
		columnIndex = getArguments().getInt("currentIndex");
		isAtHomeLocation =  getArguments().getBoolean("isHomeLocation");
	}

}
