/*
 * Shows the user's orders one page at a time from a paged query, and lets an unpaid order be paid
 * from a dialog. onCreate leads through initViews to init, which sets the adapter, wires the list
 * listeners and starts the first load. A pull-to-refresh runs FeedbackTask as a header reload, and
 * scrolling to the end runs it for the next page. Each task fills the shared mList (drawn by
 * DollarAdapter) and temp (the pay-way codes). dialogsq reads temp and hold_orderID to decide
 * which pay buttons respond, and the pay screens get the order id through extras and the
 * application fields tabwei and payfrom.
 */
package com.tallalia.webview.tcact;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.tallalia.webview.app.FinalPayActivity;
import com.tallalia.webview.app.LoginActivity;
import com.tallalia.webview.app.ZhiFuBaoPayActivity;
import com.tallalia.webview.common.AppContents;
import com.tallalia.webview.data.PayBackPararm;
import com.tallalia.webview.order.NeedFuKuan;
import com.tallalia.webview.order.OrderClosedDetailActivity;
import com.tallalia.webview.result.AllOrderJson;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.view.MoreFooter;
import com.tallalia.webview.view.MyRefreshListView;
import com.tallalia.webview.view.MyToast;
import com.tallalia.webview.view.NoContentView;

import java.util.ArrayList;
import java.util.List;

public class WeiFuActivity  extends BaseActivity {
	private String themeColor;
	private SharedPreferences settings;
	private MyRefreshListView mDollarListView;
	private DollarAdapter mDollarAdapter;
	/**
	 * Backing list of DollarAdapter. Only a header task that gets a response clears it, and every
	 * successful non-empty page is appended to it.
	 */
	private List<AllOrderJson.Data.SecondData> mList = new ArrayList<AllOrderJson.Data.SecondData>();
	private MoreFooter mFooter;
	/**
	 * allPage from the last successful non-empty response, compared with mCurrentPageIndex to
	 * decide whether the footer stays.
	 */
	private long mTotalPage;
	/**
	 * Number of pages loaded so far. The header task's constructor sets it to 0, doInBackground
	 * raises it and onPostExecute lowers it again on failure.
	 */
	private int mCurrentPageIndex;
	/**
	 * Placeholder header shown when the list is empty. It is removed when the next header task is
	 * constructed, so placeholders do not pile up.
	 */
	private View noContent;
	private Dialog dialog;
	/**
	 * Order id that the pay dialog's buttons send to the pay screens.
	 */
	private String hold_orderID;
	/**
	 * Most recent task. The scroll listener checks its status so that a second page request is not
	 * started while one is running.
	 */
	private FeedbackTask getfeedbacktask;
	/**
	 * Pay-way codes from the last successful non-empty page. They are passed to NeedFuKuan, and
	 * the dialogs branch on their count and values.
	 */
	private ArrayList<String> temp=new ArrayList<String>();
	private AheadNews2Application application;
	private IWXAPI api;//微信
	/**
	 * Set by the dialogs from temp. When temp matches none of the dialog's cases, these keep their
	 * values from the previous dialog.
	 */
	private boolean single_zfb;
	private boolean single_wx;
	private boolean all_pay;
	/**
	 * Set to true by the wx button and to false by the zfb button.
	 */
	private boolean fag=false;

	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weifu_act);
		settings = getSharedPreferences("PrefsFile", 0);
		// Hex color used to tint the pay icon in each unpaid row, read once per activity creation.
		themeColor = settings.getString("ThemeColor", "#e76414");
		initViews();
	}
	private void initViews() {
		mDollarListView = (MyRefreshListView) findViewById(R.id.orderwei_list);
		// The client is created and registered here so the wx button can later check the installed
		// app and its supported API level.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");
		application= (AheadNews2Application) getApplication();
		mFooter = new MoreFooter(this);
		// The footer exists before any task runs, because onPostExecute adds it to the list or
		// removes it.
		init();
	}
	
	private void init() {
		mDollarAdapter = new DollarAdapter();
		mDollarListView.setAdapter(mDollarAdapter);
		find();
		mDollarListView.instantLoad(this);
	    }

	private void find() {
		// Pull-to-refresh always reloads from the first page through updateList.
		mDollarListView.setOnRefreshHeaderListener(new OnRefreshListener() {
					@Override
					public void onRefresh(boolean... isRefresh) {
						updateList();
					}
				});
		mDollarListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						// The parent's adapter is used rather than mList because positions count
						// header and footer rows. Rows added with addHeaderView or addFooterView
						// return null here and are skipped.
						AllOrderJson.Data.SecondData Info3 = (AllOrderJson.Data.SecondData) parent.getItemAtPosition(position);
						if (Info3 != null) {
							int Order= Info3.getOrderStatus();
							// Status 0 opens the payment screen with the order id and current pay
							// ways, and status -1 opens the closed-order detail. Any other status
							// does nothing.
							if(Order==0){
								Intent intent_nopayment=new Intent(WeiFuActivity.this,NeedFuKuan.class);
								// The same application fields the dialog pay buttons set, filled
								// in before the screen starts.
								application.tabwei=Info3.getOrderID();
								application.payfrom=3;
								intent_nopayment.putStringArrayListExtra("PayWay",temp);
								intent_nopayment.putExtra("OrderID",Info3.getOrderID());
								startActivity(intent_nopayment);
							}
							else if(Order==-1){
								Intent intent_sqclosed=new Intent(WeiFuActivity.this,OrderClosedDetailActivity.class);
								intent_sqclosed.putExtra("OrderID",Info3.getOrderID());
								startActivity(intent_sqclosed);
							}
						}
					}
				});
		mDollarListView.setOnScrollListener(new AbsListView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
						// Pages only when scrolling stops, the last adapter row is visible, no
						// task is running and the footer is still attached. For example, with 17
						// adapter rows the last visible position must be 16.
						if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
							if (view.getLastVisiblePosition()+1 == view.getAdapter().getCount()
									&& getLoadCondition()&&mDollarListView.getFooterViewsCount()>0) {
								getfeedbacktask = new FeedbackTask(false);
								getfeedbacktask.execute();
							}
						}
					}
					@Override
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					}

					// True when no task has been made yet or the last one has finished.
					private boolean getLoadCondition() {
						return getfeedbacktask == null
                                || getfeedbacktask.getStatus() != AsyncTask.Status.RUNNING;
					}
				});
	    }
	
	/**
	 * Loads one page of orders and merges it into the list. The header flag chooses a reload from
	 * the first page instead of an append.
	 */
	private class FeedbackTask extends AsyncTask<Boolean, Void, AllOrderJson> {
		private int backcode;
		private boolean isHeader;

		/**
		 * The constructor runs on the caller's thread, so a header task resets the page index
		 * before doInBackground reads it.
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
			// Only page loads show the footer's loading state, because a refresh has its own
			// header indicator.
			if (!isHeader) {
				mFooter.loading();
			}
		}

		@Override
		protected AllOrderJson doInBackground(Boolean... params) {
			JSONAccessor mAccessor = new JSONAccessor(WeiFuActivity.this, 4);
			PayBackPararm Pararm = new PayBackPararm();
			// Each request sends the user's session token and a fixed group value, and asks for 15
			// orders per page.
			Pararm.setToken(AppContents.getUserInfo().getSessionId());
			Pararm.setNewspaperGroupIdx("8793");
			Pararm.setPage(mCurrentPageIndex + 1);
			Pararm.setPageSize(15);
			// The index moves forward here, before the response arrives, and onPostExecute steps
			// it back when the request fails. onPostExecute compares the advanced value with
			// mTotalPage. For example, a refresh starts at 0, requests page 1 and leaves 1, so an
			// allPage of 1 removes the footer.
			mCurrentPageIndex = mCurrentPageIndex + 1;
			Pararm.setType(-1);
			AllOrderJson CountResult = mAccessor.execute("https://cmsapi.example/api/Pay/QueryUserOrders", Pararm,AllOrderJson.class);
			return CountResult;
		}

		@Override
		protected void onPostExecute(AllOrderJson result) {
			super.onPostExecute(result);
			// The code divided by 10000 picks a band: 0 means success and 4 means the login has
			// expired. For example, 40001 / 10000 is 4. Anything other than success moves the
			// index back, so the next scroll asks for the same page again.
			if (result == null || result.getCode() / 10000 != 0) {
				mCurrentPageIndex = mCurrentPageIndex - 1;
			}
			if (result != null) {
				// The list is cleared only when a response arrived, so a failed refresh keeps the
				// rows already shown.
				if (isHeader) {
					mList.clear();
				}
				backcode = result.getCode();
				if (backcode / 10000 == 0) {
					// An empty data list leaves mList, mTotalPage and temp as they were.
					if (result.getData().getData().size() > 0) {
						mList.addAll(result.getData().getData());
						mTotalPage = result.getData().getAllPage();
						if(temp!=null && temp.size()>0){
							temp.clear();
						}
						List<String> PayWay=result.getData().getPayWays();
						temp.addAll(PayWay);
						mDollarAdapter.notifyDataSetChanged();
					}
				} else if (backcode / 10000 == 4) {
					Toast.makeText(WeiFuActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
					Intent it = new Intent(WeiFuActivity.this, LoginActivity.class);
					startActivityForResult(it, 0);
					overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
				}
				else {
					Toast.makeText(WeiFuActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
			// The placeholder appears only when the device is online and nothing is loaded.
			// Offline, the toast below is shown instead.
			if (NetworkUtils.isConnected(WeiFuActivity.this)&& (mList == null || mList.size() == 0)) {
				noContent = NoContentView.getView(WeiFuActivity.this);
				mDollarListView.addHeaderView(noContent);
			}
			if (isHeader) {
				mDollarListView.onRefreshHeaderComplete();
			}
			// With allPage 3, the index reaches 3 after the third page and the footer is removed.
			// Before any success mTotalPage is 0, so a failed first load (index back at 0) also
			// removes it.
			if (mCurrentPageIndex >= mTotalPage) {
				mDollarListView.removeFooterView(mFooter);
			} else {
				// The footer is added only if it is absent, so it is never attached twice. reset
				// returns it to its idle state.
				if (mDollarListView.getFooterViewsCount() == 0) {
					mDollarListView.addFooterView(mFooter);
				}
				mFooter.reset();
			}
			if (!NetworkUtils.isConnected(WeiFuActivity.this)) {
				MyToast.showToast(WeiFuActivity.this, "网络不给力！").show();
			}
		}
	}

	/**
	 * Holds one row's views, stored in the row's tag so recycled rows skip the findViewById calls.
	 */
	class ViewHoler {
		public ImageView orderimage;
		public TextView ordername;
		public TextView orderprice;
		public TextView textamount;
		public TextView nowdetail;
		public TextView havause;
		public ImageView pingjia;

	}

	/**
	 * Reads mList directly, so changes appear after notifyDataSetChanged in onPostExecute.
	 */
	public class DollarAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public AllOrderJson.Data.SecondData getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView,ViewGroup parent) {

			ViewHoler holer;
			// A row is inflated only when there is no view to reuse, and afterwards its holder
			// comes back from the tag.
			if (convertView == null) {
				holer = new ViewHoler();
				convertView = View.inflate(WeiFuActivity.this, R.layout.my_neworder_item, null);
				holer.orderimage = (ImageView) convertView.findViewById(R.id.tp_orderim);
				holer.ordername = (TextView) convertView.findViewById(R.id.ordername_textitem);
				holer.orderprice = (TextView) convertView.findViewById(R.id.textorderprice);
				holer.textamount = (TextView) convertView.findViewById(R.id.order_textamount);
				holer.nowdetail = (TextView) convertView.findViewById(R.id.text_nowdetail);
				holer.havause = (TextView) convertView.findViewById(R.id.textview_havause);
				holer.pingjia = (ImageView) convertView.findViewById(R.id.havapingjia);
				convertView.setTag(holer);
			} else {
				holer = (ViewHoler) convertView.getTag();
			}
			AllOrderJson.Data.SecondData datapay = getItem(position);
			int OrderStatus_pay=datapay.getOrderStatus();
			// Rows are recycled, so visibility, tint and the pay listener are reset for every bind
			// rather than inherited from the previous order.
			holer.havause.setVisibility(View.INVISIBLE);
			holer.pingjia.setVisibility(View.VISIBLE);
			holer.pingjia.clearColorFilter();
			holer.pingjia.setOnClickListener(null);
			holer.pingjia.setClickable(false);
			//待付款
			if(OrderStatus_pay==0){
				// The field takes the id of each unpaid row as it is bound. The final copy lets
				// the click handler restore this row's id.
				hold_orderID=datapay.getOrderID();
				final String orderID=datapay.getOrderID();
				holer.nowdetail.setVisibility(View.INVISIBLE);
				holer.pingjia.setImageDrawable(getResources().getDrawable(R.drawable.certfukuang));
				// The theme tint marks the icon as payable, and the next bind clears it again
				// through clearColorFilter.
				holer.pingjia.setColorFilter(Color.parseColor(themeColor));
				holer.pingjia.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// pay the order of the clicked row
						hold_orderID=orderID;
						dialogsq();
					}
				});
			}
			//已关闭
			if(OrderStatus_pay==-1){
				// Closed orders show the closed text and the close icon, with no click listener.
				holer.nowdetail.setVisibility(View.VISIBLE);
				holer.nowdetail.setText(getResources().getString(R.string.hasclosed));
				holer.pingjia.setImageDrawable(getResources().getDrawable(R.drawable.closefukuang));
			}
			// Glide loads into the reused ImageView, replacing any earlier request for that view.
			Glide.with(WeiFuActivity.this).load(datapay.getImage()).transition(withCrossFade()).into(holer.orderimage);
			holer.ordername.setText(datapay.getOrderName());
			holer.orderprice.setText("￥"+datapay.getPrice());
			holer.textamount.setText("数量:"+datapay.getCount());
			return convertView;
		}
	}

	/**
	 * Builds the pay dialog at 90% of the display width and 45% of its height. For example, a
	 * 1080x1920 display gives 972x864. Only the buttons allowed by temp are wired.
	 */
	private void dialogsq() {
		dialog=new Dialog(this,R.style.dia);
		dialog.setContentView(R.layout.activity_paydialog);
		dialog.setCancelable(true);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); //获取屏幕宽高
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
		p.height = (int) (d.getHeight() * 0.45); //高度设置为屏幕的0.45
		p.width = (int) (d.getWidth() * 0.9);
		dialog.getWindow().setAttributes(p);
		dialog.show();
		ImageView bao_pay= (ImageView) dialog.findViewById(R.id.zfb_pay);
		ImageView sure= (ImageView) dialog.findViewById(R.id.WXPay);
		// One "zfb" code enables only zfb and one "wx" code enables only wx. Two codes enable both
		// whatever their values, and zero codes grey out both and enable neither.
		if(temp!=null){
			int way_size=temp.size();
			if(way_size==1){
				String payresult=temp.get(0);
				if(payresult!=null){
					if(payresult.equals("zfb")){
						bao_pay.setImageDrawable(getResources().getDrawable(R.drawable.zhifubao));
						sure.setImageDrawable(getResources().getDrawable(R.drawable.weixinhuise));
						single_zfb=true;
						single_wx=false;
						all_pay=false;
					}
					else if(payresult.equals("wx")){
						sure.setImageDrawable(getResources().getDrawable(R.drawable.weixin));
						bao_pay.setImageDrawable(getResources().getDrawable(R.drawable.zhifubaohuise));
						single_wx=true;
						single_zfb=false;
						all_pay=false;
					}
				}
			}
			else if(way_size==2){
				bao_pay.setImageDrawable(getResources().getDrawable(R.drawable.zhifubao));
				sure.setImageDrawable(getResources().getDrawable(R.drawable.weixin));
				all_pay=true;
				single_wx=true;
				single_zfb=true;
			}
			else if(way_size==0){
				sure.setImageDrawable(getResources().getDrawable(R.drawable.weixinhuise));
				bao_pay.setImageDrawable(getResources().getDrawable(R.drawable.zhifubaohuise));
				all_pay=false;
				single_wx=false;
				single_zfb=false;
			}
		}
		// Without this listener the zfb button does nothing when tapped, because a new dialog with
		// fresh views is built on each call.
		if(single_zfb||all_pay) {
			bao_pay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fag=false;
					dialog.dismiss();
					// The zfb pay screen gets signflag 2 and the order id, and the application
					// fields are filled in first.
					Intent intent_hold = new Intent(WeiFuActivity.this, ZhiFuBaoPayActivity.class);
					intent_hold.putExtra("signflag", 2);
					application.tabwei=hold_orderID;
					application.payfrom=3;
					intent_hold.putExtra("wfkorderID", hold_orderID);
					startActivity(intent_hold);
				}
			});
		}

		// The query button only closes the dialog.
		ImageView query=(ImageView)dialog.findViewById(R.id.query);
		query.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		if(single_wx||all_pay) {
			sure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fag=true;
					dialog.dismiss();
					// The dialog is dismissed first. The wx pay screen opens only if the app is
					// installed and its API level supports payment; otherwise a toast explains
					// why.
					if (!(api.isWXAppInstalled())) {  //判断是否安装微信客户端
						Toast.makeText(WeiFuActivity.this, "请检查是否安装微信", Toast.LENGTH_SHORT).show();
					} else if (!(api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT)) {     //判断当前微信的版本是否支持支付功能
						Toast.makeText(WeiFuActivity.this, "当前版本不支持支付功能", Toast.LENGTH_SHORT).show();
					} else {
						Intent intent_hold = new Intent(WeiFuActivity.this, FinalPayActivity.class);
						intent_hold.putExtra("signflag", 2);
						application.tabwei=hold_orderID;
						application.payfrom=3;
						intent_hold.putExtra("wfkorderID", hold_orderID);
						startActivity(intent_hold);
					}
				}
			});
		}
	}

	/**
	 * Builds the same sized dialog as dialogsq from the share-dialog layout with the same enabling
	 * rules. Its zfb button starts the pay screen for a result with request code 100.
	 */
	private void dialog() {
		dialog=new Dialog(this,R.style.dia);
		dialog.setContentView(R.layout.activity_sharedialog);
		dialog.setCancelable(true);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); //获取屏幕宽高
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
		p.height = (int) (d.getHeight() * 0.45); //高度设置为屏幕的0.45
		p.width = (int) (d.getWidth() * 0.9);
		dialog.getWindow().setAttributes(p);
		dialog.show();
		ImageView zhifubao_pay= (ImageView) dialog.findViewById(R.id.zfb_pay);
		ImageView sure= (ImageView) dialog.findViewById(R.id.WXPay);
		if(temp!=null){
			int way_size=temp.size();
			if(way_size==1){
				String payresult=temp.get(0);
				if(payresult!=null){
					if(payresult.equals("zfb")){
						zhifubao_pay.setImageDrawable(getResources().getDrawable(R.drawable.zhifubao));
						sure.setImageDrawable(getResources().getDrawable(R.drawable.weixinhuise));
						single_zfb=true;
						single_wx=false;
						all_pay=false;
					}
					else if(payresult.equals("wx")){
						sure.setImageDrawable(getResources().getDrawable(R.drawable.weixin));
						zhifubao_pay.setImageDrawable(getResources().getDrawable(R.drawable.zhifubaohuise));
						single_wx=true;
						single_zfb=false;
						all_pay=false;
					}
				}
			}
			else if(way_size==2){
				zhifubao_pay.setImageDrawable(getResources().getDrawable(R.drawable.zhifubao));
				sure.setImageDrawable(getResources().getDrawable(R.drawable.weixin));
				all_pay=true;
				single_wx=true;
				single_zfb=true;
			}
			else if(way_size==0){
				sure.setImageDrawable(getResources().getDrawable(R.drawable.weixinhuise));
				zhifubao_pay.setImageDrawable(getResources().getDrawable(R.drawable.zhifubaohuise));
				all_pay=false;
				single_wx=false;
				single_zfb=false;
			}
		}
		if(single_zfb||all_pay){
		zhifubao_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fag=false;
				dialog.dismiss();
				Intent intent_hold = new Intent(WeiFuActivity.this, ZhiFuBaoPayActivity.class);
				intent_hold.putExtra("signflag", 2);
				application.tabwei=hold_orderID;
				application.payfrom=3;
				intent_hold.putExtra("wfkorderID", hold_orderID);
				// onActivityResult below acts only on request code 0, so this result leads to no
				// reload here.
				startActivityForResult(intent_hold,100);
			}
		});
		}

		ImageView query=(ImageView)dialog.findViewById(R.id.query);
		query.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		if(single_wx||all_pay){
			sure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fag=true;
					dialog.dismiss();
					if (!(api.isWXAppInstalled())) {  //判断是否安装微信客户端
						Toast.makeText(WeiFuActivity.this, "请检查是否安装微信", Toast.LENGTH_SHORT).show();
					} else if (!(api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT)) {     //判断当前微信的版本是否支持支付功能
						Toast.makeText(WeiFuActivity.this, "当前版本不支持支付功能", Toast.LENGTH_SHORT).show();
					} else {
						Intent intent_hold = new Intent(WeiFuActivity.this, FinalPayActivity.class);
						intent_hold.putExtra("signflag", 2);
						application.tabwei=hold_orderID;
						application.payfrom=3;
						intent_hold.putExtra("wfkorderID", hold_orderID);
						startActivity(intent_hold);
					}
				}
			});
		}
	}

	@Override
	public void onActivityResult(int requestcode, int resultCode, Intent data) {
		super.onActivityResult(requestcode, resultCode, data);
		if (requestcode == 0) {
			if (resultCode == 6) {
				updateList();
			}
		}
	}

	/**
	 * Starts a header task and stores it where the scroll check reads it.
	 */
	private void updateList() {
		getfeedbacktask = new FeedbackTask(true);
		getfeedbacktask.execute();
	}
}
