/*
 * Shows a paged, pull-to-refresh list of the user's orders, fetched fifteen per page from a remote
 * order-query endpoint. A pull on the header, or the list coming to rest on its last row, starts a
 * FeedbackTask. That task builds its request from the shared page index in the background, then on
 * the UI thread adds the returned rows to the shared list that DollarAdapter draws. A header load
 * resets the index to zero and clears the list before adding rows; a footer load appends to it.
 * Tapping a row opens a detail screen for that order, and some results coming back under request
 * code 0 start a full reload.
 */
package com.tallalia.webview.tcact;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.totyu.lib.communication.http.JSONAccessor;
import com.totyu.lib.view.OnRefreshListener;
import com.tallalia.webview.AheadNews2Application;
import com.tallalia.webview.R;
import com.tallalia.webview.app.BaseActivity;
import com.tallalia.webview.app.LoginActivity;
import com.tallalia.webview.common.AppContents;
import com.tallalia.webview.data.PayBackPararm;
import com.tallalia.webview.order.NotUseActivityDetail;
import com.tallalia.webview.result.AllOrderJson;
import com.tallalia.webview.result.AllOrderJson.Data.SecondData;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.view.MoreFooter;
import com.tallalia.webview.view.MyRefreshListView;
import com.tallalia.webview.view.MyToast;
import com.tallalia.webview.view.NoContentView;

import java.util.ArrayList;
import java.util.List;

public class NoUseActivity extends BaseActivity {
	private SharedPreferences settings;
	private String themeColor;
	private MyRefreshListView mDollarListView;
	private DollarAdapter mDollarAdapter;
	private MoreFooter mFooter;
	/**
	 * Shared by the task and the adapter; it is only changed in onPostExecute, on the UI thread,
	 * followed by notifyDataSetChanged.
	 */
	private List<SecondData> mList = new ArrayList<SecondData>();
	/**
	 * Count of pages already requested. The header task's constructor resets it to 0, and
	 * doInBackground raises it by one before each request.
	 */
	private int mCurrentPageIndex;
	private FeedbackTask getfeedbacktask;
	private View noContent;
	/**
	 * Page total from the last non-empty successful response; it starts at 0, and the footer is
	 * dropped once the page index reaches it.
	 */
	private long mTotalPage;
	private AheadNews2Application application;
	/**
	 * Pay ways from the latest non-empty page; each such page replaces the whole content.
	 */
	private ArrayList<String> temp = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings = getSharedPreferences("PrefsFile", 0);
		themeColor = settings.getString("ThemeColor",
				"#e76414");
		setContentView(R.layout.nouse_act);
		
		
		initViews();
	}
	private IWXAPI api;
	private void initViews() {
		mDollarListView = (MyRefreshListView) findViewById(R.id.ordenouse_list);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");
		application = (AheadNews2Application) getApplication();
		// Created before init, because onPostExecute of any load uses mFooter.
		mFooter = new MoreFooter(this);
		
		
		init();
		mDollarListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> arg0, View view,
					int arg2, long id) {
				 // The position counts header and footer views, which return null here, so the
				 // null check skips taps on them.
				 SecondData Info=(SecondData) arg0.getItemAtPosition(arg2);
				 if(Info !=null){
					 Intent intent_shangquan = new Intent(NoUseActivity.this,
								NotUseActivityDetail.class);
						intent_shangquan.putExtra("OrderID", Info.getOrderID());
						// Request code 0 lets onActivityResult recognise the return from this
						// screen and from the login screen.
						startActivityForResult(intent_shangquan, 0);
				 }
			}
		});
	}

	private void init() {
		mDollarAdapter = new DollarAdapter();
		mDollarListView.setAdapter(mDollarAdapter);
		find();
		mDollarListView.instantLoad(NoUseActivity.this);
	}
	private void find() {
		mDollarListView.setOnRefreshHeaderListener(new OnRefreshListener() {

			@Override
			public void onRefresh(boolean... _isRefresh) {
				updateList();
			}
		});
		mDollarListView
				.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {

					@Override
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {
						// load the next page once the list rests at its last item
						if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
							// Example: with 15 rows and no extra views, the last visible position
							// 14 gives 14 + 1 == 15. A footer present means more pages remain, so
							// only then is another page fetched.
							if (view.getLastVisiblePosition() + 1 == view
									.getAdapter().getCount()
									&& getLoadCondition()
									&& mDollarListView.getFooterViewsCount() > 0) {
								getfeedbacktask = new FeedbackTask(false);
								getfeedbacktask.execute();
							}
						}
					}

					@Override
					public void onScroll(AbsListView view,
							int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {

					}

					private boolean getLoadCondition() {
						// Blocks a second concurrent page load, which would advance
						// mCurrentPageIndex twice and skip a page.
						return getfeedbacktask == null
								|| getfeedbacktask.getStatus() != AsyncTask.Status.RUNNING;
					}
				});
	}
	private void updateList() {
		getfeedbacktask = new FeedbackTask(true);
		getfeedbacktask.execute();
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 6, or a "Result" extra of 10, reloads from page one; the default 101
		// keeps a missing extra from matching.
		if(requestCode == 0 && resultCode ==6){
			updateList();
		}else if(requestCode == 0 && data != null && (data.getIntExtra("Result", 101)==10) ){
			updateList();
		}
	}
	 
	private class FeedbackTask extends AsyncTask<Boolean, Void, AllOrderJson> {
		private boolean isHeader;
		private int backcode;

		/**
		 * Runs on the UI thread before execute, so a header load always requests page 1. It also
		 * removes the empty-state header added by an earlier load.
		 */
		public FeedbackTask(boolean header) {
			
			isHeader = header;
			if (isHeader) {
				mCurrentPageIndex = 0;
				if (noContent != null) {
					mDollarListView.removeHeaderView(noContent);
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
		protected void onPostExecute(AllOrderJson result) {
			super.onPostExecute(result);
			// A null result skips the list update, but the footer and network handling below still
			// run.
			if (result != null) {
				if (isHeader) {
					// Cleared only after a non-null reply, so a failed refresh keeps the old rows
					// on screen.
					mList.clear();
				}
				backcode = result.getCode();
				// result code class 0 is success, class 4 asks for a new login
				if (backcode / 10000 ==0) {
					// An empty page leaves both mTotalPage and the pay ways unchanged.
					if (result.getData().getData().size() > 0) {
						mList.addAll(result.getData().getData());
						mTotalPage = result.getData().getAllPage();
						if(null != temp && temp.size()>0){
							temp.clear();
						}
						List<String> PayWay=result.getData().getPayWays();
						
						temp.addAll(PayWay);
						mDollarAdapter.notifyDataSetChanged();
					}
				}else if(backcode / 10000 ==4){
					Toast.makeText(NoUseActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
					Intent it = new Intent(NoUseActivity.this,
							LoginActivity.class);
					startActivityForResult(it, 0);
					overridePendingTransition(R.anim.push_up_in,R.anim.push_up_out);
				}
				else {
					Toast.makeText(NoUseActivity.this, result.getMessage(),
							Toast.LENGTH_SHORT).show();
					
				}
			}
			// The empty-state view goes in as a list header only when the device is online, so an
			// offline empty list shows just the network toast.
			if (NetworkUtils.isConnected(NoUseActivity.this)
					&& (mList == null || mList.size() == 0)) {
				noContent = NoContentView.getView(NoUseActivity.this);
				mDollarListView.addHeaderView(noContent);
			}  
			if (isHeader) {
				mDollarListView.onRefreshHeaderComplete();
			}
			// Example: with allPage 3, the third load leaves the index at 3 and the footer is
			// removed. If the first load fails, mTotalPage stays 0 against an index of 1, so the
			// footer is removed too.
			if (mCurrentPageIndex >= mTotalPage) {
				mDollarListView.removeFooterView(mFooter);
			} else {
				if (mDollarListView.getFooterViewsCount() == 0) {
					mDollarListView.addFooterView(mFooter);
				}
				mFooter.reset();
			}
			if (!NetworkUtils.isConnected(NoUseActivity.this)) {
				MyToast.showToast(NoUseActivity.this, "网络不给力！").show();
			}
		}

		@Override
		protected AllOrderJson doInBackground(Boolean... params) {
			JSONAccessor mAccessor = new JSONAccessor(NoUseActivity.this, 4);
			PayBackPararm Pararm = new PayBackPararm();
			Pararm.setToken(AppContents.getUserInfo().getSessionId());
			Pararm.setNewspaperGroupIdx("8793");
			// The page sent is the index plus one, and the index advances even if the request then
			// fails.
			Pararm.setPage(mCurrentPageIndex+1);
			Pararm.setPageSize(15);
			mCurrentPageIndex = mCurrentPageIndex+1;
			Pararm.setType(1);
			
			AllOrderJson CountResult = mAccessor.execute(
					"https://api.example/api/Pay/QueryUserOrders", Pararm,
					AllOrderJson.class);
			return CountResult;
		}

	}
	public class DollarAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public SecondData getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Item ids are just row positions and do not identify orders.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHoler holer ;
			// A new row is inflated only when there is no recycled view; its child views are
			// looked up once and kept in the tag for reuse.
			if (convertView == null) {
				holer = new ViewHoler();
				convertView = View.inflate(NoUseActivity.this,
						R.layout.my_neworder_item, null);
				holer.orderimage = (ImageView) convertView
						.findViewById(R.id.tp_orderim);
				holer.ordername = (TextView) convertView
						.findViewById(R.id.ordername_textitem);
				holer.orderprice = (TextView) convertView
						.findViewById(R.id.textorderprice);
				holer.textamount = (TextView) convertView.findViewById(R.id.order_textamount);
				holer.nowdetail = (TextView) convertView.findViewById(R.id.text_nowdetail);
				holer.havause = (TextView)convertView.findViewById(R.id.textview_havause); 
				holer.pingjia = (ImageView)convertView.findViewById(R.id.havapingjia);
				convertView.setTag(holer);
			}else{
				holer = (ViewHoler) convertView.getTag();
			}

			SecondData datause = getItem(position);
			// Image, code and status text are set only for rows whose status is 1; other rows hide
			// them and clear the image, so a reused row keeps nothing of the row before. Name, price
			// and count are set for every row.
			if(datause.getOrderStatus()==1){
				holer.pingjia.setVisibility(View.INVISIBLE);
				holer.havause.setVisibility(View.VISIBLE);
				holer.havause.setText("券号:"+datause.getExtractionCode());
				holer.havause.setTextColor(getResources().getColor(R.color.fontcolor));
				holer.nowdetail.setVisibility(View.VISIBLE);
				holer.nowdetail.setText(getResources().getString(R.string.weishiyong));
				holer.nowdetail.setTextColor(Color.parseColor(themeColor));
				Glide.with(NoUseActivity.this)
				.load(datause.getImage())
				.transition(withCrossFade())
				.into(holer.orderimage);
			} else {
				holer.havause.setVisibility(View.INVISIBLE);
				holer.nowdetail.setVisibility(View.INVISIBLE);
				Glide.with(NoUseActivity.this).clear(holer.orderimage);
			}
			holer.ordername.setText(datause.getOrderName());
			holer.orderprice.setText("￥"+datause.getPrice());
			holer.textamount.setText("数量:"+datause.getCount());
			return convertView;
		}
	}
	/**
	 * Holds one row's child views, so that recycled rows skip repeated findViewById calls.
	 */
	class ViewHoler{
		public ImageView orderimage;
		public TextView ordername;
		public TextView orderprice;
		public TextView textamount;
		public TextView  nowdetail;
		public TextView havause;
		public ImageView pingjia;
	}
}
