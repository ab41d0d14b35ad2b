/*
 * Activity listing the user's collected events from a paged web API, with pull-to-refresh,
 * load-more on scroll and swipe-to-uncollect. UpdateListTask fetches pages of 15 into mList, and a
 * header refresh clears the list and restarts from page 1. ListAdapter renders mList. DeleteTask
 * calls the remove-collection API and drops the item on success. mCurrentPageIndex is shared by
 * both load directions: it is bumped before each request and rolled back when a load-more fails.
 */
package com.tallalia.webview.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;
import com.totyu.lib.communication.http.JSONAccessor;
import com.totyu.lib.view.OnRefreshListener;
import com.tallalia.webview.R;
import com.tallalia.webview.app.BaseActivity;
import com.tallalia.webview.app.LoginActivity;
import com.tallalia.webview.app.WebActivity;
import com.tallalia.webview.app.WebLinkstActivity;
import com.tallalia.webview.common.AppContents;
import com.tallalia.webview.newparam.CollectJsonParam;
import com.tallalia.webview.newparam.CollectResult;
import com.tallalia.webview.newparam.JsonActmResult;
import com.tallalia.webview.newparam.RentTaskParam;
import com.tallalia.webview.util.CommonMethod;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.view.MoreFooter;
import com.tallalia.webview.view.MyToast;
import com.tallalia.webview.view.NoContentView;
import com.tallalia.webview.widget.listview.BaseSwipListAdapter;
import com.tallalia.webview.widget.listview.SwipeMenu;
import com.tallalia.webview.widget.listview.SwipeMenuCreator;
import com.tallalia.webview.widget.listview.SwipeMenuItem;
import com.tallalia.webview.widget.listview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 注：事件收藏
 */
public class CollectHuoDeng extends BaseActivity{
	
	
	/**
	 * Footer showing load-more progress. It is added only after a first response, and its presence
	 * is one of the conditions for scroll-triggered loading.
	 */
	private MoreFooter mFooter;
	private SwipeMenuListView listview; 
	private List<JsonActmResult.Data> mList = new ArrayList<JsonActmResult.Data>();
	/**
	 * Last page requested. It is 0 before a fetch and incremented in doInBackground, so the first
	 * request asks for page 1.
	 */
	private int mCurrentPageIndex;
	private int Status_2;
	private ListAdapter adapter;
	/**
	 * Most recent list task, checked so a scroll does not start a second load while one is
	 * running.
	 */
	private UpdateListTask getTask;
	/**
	 * Empty-state header view, kept so a refresh can remove it before reloading.
	 */
	private View noContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect_ment);
		
		listview=(SwipeMenuListView)findViewById(R.id.resh_list);
		
		mFooter = new MoreFooter(this);
		initViews();
		
		
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	private void initViews() {
		// Cleared first so the screen starts with no rows before any page arrives.
		mList.clear();
		initListView();
		adapter=new ListAdapter();
		listview.instantLoad(this);
		listview.setAdapter(adapter);
		CancelCollection();//取消收藏
	}
	
	/**
	 * Only the start of the task is inside the try; the network call runs later on the background
	 * thread.
	 */
	private void delete(JsonActmResult.Data data,int position) {
		try {
			DeleteTask task=new DeleteTask(data,position);
			task.execute();
		}catch(Exception e){
		}

	}
	
	 private void CancelCollection() {
		 
	        // Every row gets the same single menu item, so index 0 in the click listener is always
	        // the uncollect action.
	        SwipeMenuCreator creator=new SwipeMenuCreator() {
				
				@Override
				public void create(SwipeMenu menu) {
					SwipeMenuItem deleteItem=new SwipeMenuItem(
							getApplicationContext());
					
					deleteItem.setBackground(new ColorDrawable(Color.rgb(
							0xF9, 0x3F, 0x25)));
					
					// Converts 90 dp to pixels for this screen's density.
					deleteItem.setWidth(CommonMethod.dp2px(90,CollectHuoDeng.this));
					
					deleteItem.setTitle("取消收藏");

					deleteItem.setTitleSize(18);
					
					deleteItem.setTitleColor(Color.WHITE);
					
					menu.addMenuItem(deleteItem);
				}
			};
	 
		listview.setMenuCreator(creator);
	
	    listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				 // The position indexes mList directly, and the only handled menu index is 0.
				 JsonActmResult.Data data = mList.get(position);
				 switch(index){
				 case 0:
					 delete(data,position);//实现删除功能
					 break;
				 }
				
				return false;
			}
		});
	    
	  //设置滚动很滚动的方向转换时的监听器
	    listview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
			
			@Override
			public void onSwipeStart(int position) {
				
			}
			
			@Override
			public void onSwipeEnd(int position) {
				
			}
		});
	    //设置菜单的状态变化的监听
	    listview.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
			
			@Override
			public void onMenuOpen(int position) {
				
			}
			
			@Override
			public void onMenuClose(int position) {
				
			}
		});
	    
	    listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				return false;
			}
		});
	}
	
	private void initListView(){
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int position,
							long arg3) {
						// The item is read through the AdapterView rather than from mList, so
						// header and footer rows are resolved by the list's own adapter; a null
						// item is ignored.
						JsonActmResult.Data  data=(JsonActmResult.Data) arg0.getItemAtPosition(position);
					
						if (data != null) {
							int type = data.getActivityType();
							
							// Type 1 opens WebActivity with name, Url and Id extras. Type 0 opens
							// WebLinkstActivity with name and INTENT_LINK_URL. Any other type does
							// nothing.
							if(type==1){
								Intent intent= new Intent(CollectHuoDeng.this,WebActivity.class);
								intent.putExtra("name",data.getActivityName());
								intent.putExtra("Url", data.getUrl());
								intent.putExtra("Id", data.getActivityID());
								startActivity(intent);
								
						     }else if(type==0){
								 Intent intent=new Intent(CollectHuoDeng.this,WebLinkstActivity.class);
								 intent.putExtra("name",data.getActivityName());
								 intent.putExtra("INTENT_LINK_URL",data.getUrl());
								 startActivity(intent);
							}

						}
						
					}
				});
				listview.setOnRefreshHeaderListener(new OnRefreshListener() {

					@Override
					public void onRefresh(boolean... isRefresh) {
						// Pull-to-refresh goes through updateList, which reloads from the first
						// page.
						updateList();

					}
				});
				listview.setOnScrollListener(new AbsListView.OnScrollListener() {

					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
						// Load-more starts only when scrolling stops with the last adapter
						// position visible, no list task is running, and the footer has been
						// added. The adapter count includes header and footer views, so the last
						// position is the footer itself.
						if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() + 1 == view.getAdapter().getCount() && getLoadCondition() && listview.getFooterViewsCount() > 0) {
							getTask = new UpdateListTask(false);
							getTask.execute();
						}
					}
					
					private boolean getLoadCondition(){
						return getTask==null||getTask.getStatus()!=AsyncTask.Status.RUNNING;
					}
					

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem,
							int visibleItemCount, int totalItemCount) {
					}
				});
			}
	
	/**
	 * Constructing a header task resets the page counter to 0 and removes the empty-state header
	 * before execute.
	 */
	protected void updateList(){
		getTask=new UpdateListTask(true);
		getTask.execute();
		
	}
	
	class ViewHoler{
		public ImageView image;
    	public TextView textone;
    	public TextView texttwo;
    	public TextView textird;
    	public TextView detele;
	}
	
	/**
	 * Adapter over mList. Every row may swipe, and each item id is its position.
	 */
	public class ListAdapter extends BaseSwipListAdapter{

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public boolean getSwipEnableByPosition(int position) {
			return true;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHoler holer;
			// New rows inflate the layout and cache their views in a ViewHoler tag; recycled rows
			// read the tag back.
			if(convertView==null){
				holer=new ViewHoler();
				convertView=View.inflate(CollectHuoDeng.this, R.layout.createtye_view, null);
				holer.image=(ImageView)convertView.findViewById(R.id.img_re);
				holer.textone=(TextView)convertView.findViewById(R.id.ActType_firstp);
				holer.texttwo=(TextView)convertView.findViewById(R.id.Actame_sep);
				holer.textird=(TextView)convertView.findViewById(R.id.address_arp);
				holer.detele=(TextView)convertView.findViewById(R.id.delete);
				
				convertView.setTag(holer);
			}else{
				holer=(ViewHoler) convertView.getTag();
			}
            JsonActmResult.Data data=(JsonActmResult.Data)getItem(position);
            
            if(data.getActivityName()!=null){
            	 holer.textone.setText(data.getActivityName());
            }
            
            if(data.getRegistActivityType()!=null){
            	holer.texttwo.setText(data.getRegistActivityType());
            }
            
            if(data.getActivityAddress()!=null){
            	holer.textird.setText(data.getActivityAddress());
            }
            
            String Image=data.getImage();
            if(Image!=null&&Image.length()>0){
            	if(Image!=null&&(Image.contains("http://")||Image.contains("https://"))){
            		Glide.with(CollectHuoDeng.this).load(Image).transition(withCrossFade()).into(holer.image);
            	}else{
            		Glide.with(CollectHuoDeng.this).load("http://cmsui.example"+Image).transition(withCrossFade()).into(holer.image);
            	}
            }
            
	      return convertView;
		}
	}
	
/**
 * Loads one page of collected events. isHeader marks a refresh, which replaces mList, as opposed
 * to a load-more, which appends to it.
 */
private class UpdateListTask extends AsyncTask<Boolean, Void, JsonActmResult> {
		
		private boolean isHeader;
		
		/**
		 * The reset runs in the constructor on the calling thread, so the counter is 0 before
		 * doInBackground raises it to 1.
		 */
		public UpdateListTask(boolean header){
			isHeader = header;
			if (isHeader) {
				mCurrentPageIndex = 0;
				if(noContent!=null){
					listview.removeHeaderView(noContent);
				}
			}
		}
		
		@Override
		protected void onPreExecute(){
			// Only a load-more switches the footer to its loading state.
			if(!isHeader){
				mFooter.loading();
			}
		}
		
		@Override
		protected void onPostExecute(JsonActmResult result){
			super.onPostExecute(result);
			
			// The offline toast does not stop processing; a non-null result is still applied
			// below.
			if (!NetworkUtils.isConnected(CollectHuoDeng.this)) {
				MyToast.showToast(CollectHuoDeng.this, "网络不给力！").show();
			}
			if(result !=null){
				// Old rows are cleared only once a response arrives, so a refresh that returns
				// null keeps the previous list.
				if(isHeader){
					mList.clear();
					adapter.notifyDataSetChanged();
				}
				  
				    Status_2=result.getCode();
				    
				    // code / 10000: 0 means success, 4 means the login has expired
				    if(Status_2/10000==0){
				    	 // Rows are appended only for a success code with a non-empty data list.
				    	 if(result.getData().size()>0){
							mList.addAll(result.getData());
				            adapter.notifyDataSetChanged();
						  }
				    }else if(Status_2/10000==4){
				    	Toast.makeText(CollectHuoDeng.this, "请重新登录", Toast.LENGTH_SHORT).show();
				    	Intent it=new Intent(CollectHuoDeng.this,LoginActivity.class);
				    	startActivity(it);
				    	overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
				    	
				    }else {
				    	Toast.makeText(CollectHuoDeng.this, result.getMessage(), Toast.LENGTH_SHORT).show();
					}
		  }
			
			// A failed or empty-response load-more rolls the counter back so the next scroll
			// retries the same page. For example, page 3 failing returns the counter to 2, and the
			// next request raises it to 3 again.
			if(!isHeader && (result==null || result.getCode()/10000!=0)){
				mCurrentPageIndex--;
			}
			
			// The empty-state header is shown only when the device is online and no rows are
			// loaded.
			if ( NetworkUtils.isConnected(CollectHuoDeng.this) && (mList==null || mList.size()==0)){
				noContent = NoContentView.getView(CollectHuoDeng.this);
				listview.addHeaderView(noContent);
			}
			
			// Either path adds the footer once if it is missing. A load-more also resets the
			// footer from its loading state.
			if (isHeader) {
				listview.onRefreshHeaderComplete();
				if(listview.getFooterViewsCount()==0){
					listview.addFooterView(mFooter);
				}
			}else{
				if(listview.getFooterViewsCount()==0){
					listview.addFooterView(mFooter);
				}
				mFooter.reset();
			}
		}
		
		@Override
		protected JsonActmResult doInBackground(Boolean... params) {
	
			 RentTaskParam Param=new RentTaskParam();
			 // Advancing here before building the request makes a refresh ask for page 1 and each
			 // load-more ask for the next page.
			 mCurrentPageIndex++;
			 Param.setNewsPaperGroupId(Integer.parseInt("8793"));
			 Param.setPageIndex(mCurrentPageIndex);
			 Param.setPageSize(15);
			 // The stored user's session id is sent as the token. A session-expired code comes
			 // back in the result and is handled in onPostExecute.
			 Param.setToken(AppContents.getUserInfo().getSessionId());
		  
		      JSONAccessor mAccessor = new JSONAccessor(CollectHuoDeng.this, 2);
		      JsonActmResult commentResult = mAccessor.execute("https://voteapi.example/api/MyColleActivity", Param, JsonActmResult.class);
			return commentResult;
		}
	}

/**
 * Removes one event from the user's collection on the server, then updates the list on the UI
 * thread.
 */
private class DeleteTask extends AsyncTask<Integer, Void, CollectResult>{

	private JsonActmResult.Data data;
	private int position;
	
	public DeleteTask(JsonActmResult.Data data,int position) {
		super();
		this.data = data;
		this.position=position;
	}

	@Override
	protected CollectResult doInBackground(Integer... params) {
		 CollectJsonParam param=new CollectJsonParam();
		 param.setTypeValue((long)12);
		 // The event is identified by its activity id, sent together with the user id, session
		 // token and device key.
		 param.setTypeIndex(String.valueOf(data.getActivityID()));
		 param.setUserIdx(String.valueOf(AppContents.getUserInfo().getUserId()));
		 param.setToken(AppContents.getUserInfo().getSessionId());
		 param.setDeviceKey(CommonMethod.getDeviceId(CollectHuoDeng.this));
		 JSONAccessor accessor=new JSONAccessor(CollectHuoDeng.this, 1);
		 CollectResult JsonResult=accessor.execute("https://cmsweb.example/api/Article/DeleteCollection", param, CollectResult.class);
		 return JsonResult;
	}

	@Override
	protected void onPostExecute(CollectResult result) {
		super.onPostExecute(result);
		// A null result shows no message and changes nothing. A false result only shows the
		// server's message.
		if(result!=null){
			if(result.getResult()){
				// Removal matches the item object with remove(Object) rather than the swiped
				// position.
				mList.remove(data);
				adapter.notifyDataSetChanged();
				// When the last item goes, the empty-state header is added so the screen does not
				// stay blank.
				if(mList.size()==0){
		    		noContent = NoContentView.getView(CollectHuoDeng.this);
		    		listview.addHeaderView(noContent);
				}
				Toast.makeText(CollectHuoDeng.this, result.getMessage(), Toast.LENGTH_SHORT).show();

			}else{
				Toast.makeText(CollectHuoDeng.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	
}
}
