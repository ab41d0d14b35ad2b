/*
 * Shows the logged-in user's submissions as a paged list with pull-to-refresh and load-more on
 * scroll. Every resume builds a fresh adapter over the shared mItems list, wires the listeners and
 * starts an instant load. Each getHistoryTask requests page mCurrentPageIndex + 1 of 15 items. Its
 * onPostExecute then appends the items, advances the page counter, shows an empty-state header or
 * the load-more footer, and opens a relogin dialog when the server reports a false state.
 * mCurrentPageIndex, mTotalPage, mItems and historyTask are shared between the listeners and the
 * task.
 */
package com.tallalia.webview.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.totyu.lib.communication.http.JSONAccessor;
import com.totyu.lib.view.OnRefreshListener;
import com.totyu.lib.view.OnSingleClickListener;
import com.tallalia.webview.R;
import com.tallalia.webview.adapter.RebellionHistoryAdapter;
import com.tallalia.webview.common.AppContents;
import com.tallalia.webview.newparam.HistoryBean;
import com.tallalia.webview.newparam.HistoryRequestParam;
import com.tallalia.webview.newparam.HistoryResultParam;
import com.tallalia.webview.result.ServiceSortResult;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.view.MoreFooter;
import com.tallalia.webview.view.MyRefreshListView;
import com.tallalia.webview.view.MyToast;
import com.tallalia.webview.view.NoContentView;

import java.util.ArrayList;
import java.util.List;

/**
 * 稿件
 * 
 *
 */
public class RebellionHistoryActivity extends BaseActivity {
	public static final String TAG ="RebellionHistoryActivity";
	private List<ServiceSortResult.Data> sort = new ArrayList<ServiceSortResult.Data>();
	private ImageView back;
	
	/**
	 * Number of pages already loaded, starting at 0. A header task's constructor resets it, and it
	 * grows by one only when a page brings items.
	 */
	private int mCurrentPageIndex = 0;
	/**
	 * Page count from the last non-empty response. While it is still 0, the first check in
	 * onPostExecute removes the footer.
	 */
	private long mTotalPage;
	private MoreFooter mFooter;
	private MyRefreshListView mItemsView;
	private RebellionHistoryAdapter mAdapter;
	/**
	 * Backing list handed to the adapter. Changes to it need notifyDataSetChanged and happen only
	 * in onPostExecute.
	 */
	private List<HistoryBean> mItems = new ArrayList<HistoryBean>();
	// 在没有评论的情况显示
	private View noContent;
	private Dialog dialog1;
	
	private TextView title;
	// 获取系统栏颜色
	private SharedPreferences settings;
	private String themeColor;
	private RelativeLayout titleBg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_history); 
	
		settings = getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
		// The fallback color is used when no theme color has been stored.
		themeColor = settings.getString("ThemeColor", "#e76414");
		
		View layoutAll = findViewById(R.id.layout_All);
        ScreenUtils.setTranslucentStatus(this, layoutAll, themeColor );
        
		
		initview();
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading in onResume refreshes the list each time the screen returns to the foreground,
		// such as after the login screen closes.
		initData();
	}

	private void initListView() {
		mItemsView.setOnRefreshHeaderListener(new OnRefreshListener() {

			@Override
			public void onRefresh(boolean... _isRefresh) {
				if (!NetworkUtils.isConnected(RebellionHistoryActivity.this)) {
					MyToast.showToast(RebellionHistoryActivity.this, "网络不给力！").show();
					return;
				}
				updateList();
			}

		});

		mItemsView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {
					// Loads more only when the last row is visible, no fetch is running and the
					// footer is attached. The footer is attached only while pages remain.
					if (view.getLastVisiblePosition() + 1 == view.getAdapter().getCount()
							&& getLoadCondition() && mItemsView.getFooterViewsCount() > 0) {	
							historyTask = new getHistoryTask(false);
							historyTask.execute();
					}
				}
			}

			private boolean getLoadCondition() {
				// Keeps a scroll from starting a second fetch while one is still running.
				return historyTask == null || historyTask.getStatus() != AsyncTask.Status.RUNNING;
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}
	private void initData() {
		mAdapter = new RebellionHistoryAdapter(mItems,RebellionHistoryActivity.this,themeColor);
		mItemsView.setAdapter(mAdapter);
		initListView();
		// 即时加载
		mItemsView.instantLoad(this);
		
	}
	private void initview() {
		

		titleBg = (RelativeLayout)findViewById(R.id.title_bg);
		titleBg.setBackgroundColor(Color.parseColor(themeColor));

		title = (TextView) findViewById(R.id.title_baoliao_history);
		int temp = 8793;
		if(("" + temp).equals("8002")){
		 	title.setText("我的稿件");	
        } else {
        	title.setText(getResources().getString(R.string.baoliaohistory));
		}

		mItemsView = (MyRefreshListView) this.findViewById(R.id.listview);
		// The footer is created here but attached only by onPostExecute once more pages are known
		// to exist.
		mFooter = new MoreFooter(this);
		//调用返回主页事件
		back = (ImageView) findViewById(R.id.imgback);
		back.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				RebellionHistoryActivity.this.finish();
				
			}
		});
		
		
	}
	protected void updateList() {
		// The constructor runs right away on this thread, so the page index resets and the empty
		// view goes before the fetch starts.
		historyTask = new getHistoryTask(true);
		historyTask.execute();
	}
	
	private class getHistoryTask extends AsyncTask<Boolean, Void, Boolean> {
		private boolean isHeader;
		/**
		 * Starts true, so a null response never opens the relogin dialog; only a state of false
		 * sent by the server does.
		 */
		private boolean state = true;
		private int backcode;
		/**
		 * Set only when a refresh gets a non-null response, so a failed refresh keeps the old
		 * list.
		 */
		private boolean clearItems;
		private List<HistoryBean> newItems;
		public getHistoryTask(boolean header) {
			isHeader = header;
			if (isHeader) {
				// 当是header的时候恢复当前页码
				mCurrentPageIndex = 0;
				if(noContent != null){
					// Removing the old empty view stops a second one from stacking up when the
					// list is empty again.
					mItemsView.removeHeaderView(noContent);
				}
			 
			}
		}

		@Override
		protected void onPreExecute() {
			if (!isHeader) {
				mFooter.loading();
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (!state) {
				imdia();
			}
			// Clearing before the append makes a refresh replace the list instead of extending it.
			if (clearItems) {
				mItems.clear();
				mAdapter.notifyDataSetChanged();
			}
			if (result) {
				mItems.addAll(newItems);
				mCurrentPageIndex ++;
				mAdapter.notifyDataSetChanged();
			} else {
				if (NetworkUtils.isConnected(RebellionHistoryActivity.this)) {
					// The empty-state header appears only when nothing has loaded yet and the
					// device is online. An offline failure leaves the list as it is.
					if(mCurrentPageIndex == 0){
						noContent = NoContentView.getView(RebellionHistoryActivity.this);
						mItemsView.addHeaderView(noContent);
					}
					
				}
			}
			if (isHeader) {
				mItemsView.onRefreshHeaderComplete();
			}

			// For example, with allPage 3, the third successful page brings the index to 3, 3 >= 3
			// holds, and the footer is removed.
			if (mCurrentPageIndex >= mTotalPage) {
				mItemsView.removeFooterView(mFooter);
			} else {
				if (mItemsView.getFooterViewsCount() == 0) {
					mItemsView.addFooterView(mFooter);
				}
				mFooter.reset();
				// An empty list never shows a load-more footer.
				if (mItems.size() == 0) {
					 mItemsView.removeFooterView(mFooter);
				}
			}

		}

		@Override
		protected Boolean doInBackground(Boolean... params) {
			Boolean b = false;
			JSONAccessor mAccessor = new JSONAccessor(RebellionHistoryActivity.this,2);
			HistoryRequestParam param = new HistoryRequestParam();
			param.setNewspaperGroupIdx(Integer.parseInt("8793"));
			// Server pages start at 1, so a page index of 0 asks for page 1.
			param.setPage(mCurrentPageIndex + 1);
			param.setPageSize(15);
			param.setToken(AppContents.getUserInfo().getSessionId());
			HistoryResultParam commentResult = mAccessor.execute("http://cmswebv3.newsapp.example/api/Article/GetMyApplyList", param,
					HistoryResultParam.class);
			if (commentResult != null) {
				if (isHeader) {
					clearItems = true;

				}
				state = commentResult.isState();
				// An empty page counts as failure and leaves mTotalPage unchanged.
				if (commentResult.getModel().getData() != null && commentResult.getModel().getData().size() > 0) {
					newItems = commentResult.getModel().getData();
					mTotalPage = commentResult.getModel().getAllPage();
					b = true;
				}

			}
			return b;
		}
	}
	/**
	 * The task started most recently, checked by the scroll listener before it starts another.
	 */
	private getHistoryTask historyTask;
	
	/**
	 * Builds the relogin dialog at 80% of the display width and 20% of its height, for example 864
	 * by 384 on a 1080 by 1920 display.
	 */
	private void imdia(){

		dialog1 = new Dialog(this, R.style.dia);
		dialog1.setContentView(R.layout.device_warn);
		dialog1.setCancelable(true);
		
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = dialog1.getWindow().getAttributes();
		p.height = (int) (d.getHeight() * 0.2);
		p.width = (int) (d.getWidth() * 0.8);
		dialog1.getWindow().setAttributes(p);
		dialog1.show();
		TextView tv = (TextView)dialog1.findViewById(R.id.device_up);
		tv.setText(R.string.relogin);
		Button cell = (Button) dialog1.findViewById(R.id.warn_cell);
		cell.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog1.dismiss();
				// The cancel button opens login only when the application's logcode is 1, but it
				// clears the session id in every case.
				if (RebellionHistoryActivity.this.mApplication.logcode == 1) {
					Intent it = new Intent(RebellionHistoryActivity.this, LoginActivity.class);
					RebellionHistoryActivity.this.startActivityForResult(it, 0);
					RebellionHistoryActivity.this.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
				}
				AppContents.getUserInfo().setSessionId("");
			}
		});
		Button sure = (Button) dialog1.findViewById(R.id.warn_sure);
		sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog1.dismiss();
				Intent it = new Intent(RebellionHistoryActivity.this, LoginActivity.class);
				// The confirm button always opens login and keeps the current session id.
				RebellionHistoryActivity.this.startActivityForResult(it, 0);
				RebellionHistoryActivity.this.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			}

		});
	}

	
}
