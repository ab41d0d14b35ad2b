/*
 * Shows a paged list of the user's participated activities fetched from a remote API, with
 * pull-to-refresh and load-more on scroll. onCreate sets up the adapter and listeners, then
 * instantLoad starts loading. Every load runs an UpdatepartTask: a refresh task resets the page
 * index to 0 and replaces the list on success, while a load-more task appends the next page. The
 * shared mCurrentPageIndex is bumped before each request and rolled back when a load-more fails,
 * so the same page is asked for again. Tapping a row opens a web screen chosen by the activity's
 * type.
 */
package com.tallalia.webview.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.totyu.lib.communication.http.JSONAccessor;
import com.totyu.lib.view.OnRefreshListener;
import com.tallalia.webview.R;
import com.tallalia.webview.app.BaseActivity;
import com.tallalia.webview.app.LoginActivity;
import com.tallalia.webview.app.WebActivity;
import com.tallalia.webview.app.WebLinkstActivity;
import com.tallalia.webview.common.AppContents;
import com.tallalia.webview.newparam.JsonActmResult;
import com.tallalia.webview.newparam.JsonActmResult.Data;
import com.tallalia.webview.newparam.RentTaskParam;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.view.MoreFooter;
import com.tallalia.webview.view.MyRefreshListView;
import com.tallalia.webview.view.MyToast;
import com.tallalia.webview.view.NoContentView;

import java.util.ArrayList;
import java.util.List;

public class PartactFrag extends BaseActivity {
    private MyRefreshListView listview;
    private LayoutInflater mLayoutInflater;
    /**
     * Backs the adapter; a successful refresh clears it, and each successful page adds its rows to
     * the end.
     */
    private List<Data> mList = new ArrayList<Data>();
    /**
     * Most recently started task, kept so a load-more is not started while another one is still
     * running.
     */
    private UpdatepartTask getTask;
    private MoreFooter mFooter;
    /**
     * Number of the last page requested; 0 means none yet, and the first request sends page 1.
     */
    private int mCurrentPageIndex;
    /**
     * Placeholder header kept as a field so the next refresh can remove it from the list again.
     */
    private View noContent;
    private ListAdapter adapter;
    /**
     * Holds the code of the most recent response, read in onPostExecute to choose between success,
     * re-login and error.
     */
    private int Status_2;// 判断requestCode

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.partact);
        listview = (MyRefreshListView) findViewById(R.id.part_list);
        mFooter = new MoreFooter(this);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        adapter = new ListAdapter();
        listview.setAdapter(adapter);
        initListView();
        listview.instantLoad(this);
    }

    private void initListView() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Data feedData = (Data) parent
                        .getItemAtPosition(position);
                if (feedData != null) {
                    // Type 1 opens WebActivity with name, URL and ID; type 0 opens
                    // WebLinkstActivity with name and URL under a different extra key; any other
                    // type does nothing.
                    int type = feedData.getActivityType();
                    if (type == 1) {
                        Intent intent = new Intent(PartactFrag.this,
                                WebActivity.class);
                        intent.putExtra("name",feedData.getActivityName());
                        intent.putExtra("Url", feedData.getUrl());
                        intent.putExtra("Id", feedData.getActivityID());
                        startActivity(intent);

                    } else if (type == 0) {
                        //处理Type_0跳转
                        Intent intent = new Intent(PartactFrag.this,
                                WebLinkstActivity.class);
                        intent.putExtra("name",feedData.getActivityName());
                        intent.putExtra("INTENT_LINK_URL",feedData.getUrl());
                        startActivity(intent);
                    }
                }
            }
        });

        // header 刷新接口
        listview.setOnRefreshHeaderListener(new OnRefreshListener() {
            @Override
            public void onRefresh(boolean... _isRefresh) {
                updateList();
            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only when scrolling stops with the last adapter position visible, no
                // task is running, and the footer is attached, which happens once a load has
                // finished.
                if (scrollState == SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() + 1 == view
                        .getAdapter().getCount()
                        && getLoadCondition()
                        && listview.getFooterViewsCount() > 0) {
                    // false marks a load-more: the page index is kept and the footer shows its
                    // loading state.
                    getTask = new UpdatepartTask(false);
                    getTask.execute();

                }
            }

            // Allows a new task when none has been created yet or the last one is no longer
            // RUNNING.
            private boolean getLoadCondition() {
                return getTask == null
                        || getTask.getStatus() != AsyncTask.Status.RUNNING;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }

        });
    }

    protected void updateList() {
        // The constructor of a refresh task resets the page index before execute, so this request
        // always asks for page 1.
        getTask = new UpdatepartTask(true);
        getTask.execute();
    }

    public class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row position doubles as the item ID; no stable IDs come from the data.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoler holer;
            // Inflates and caches child views only for new rows; recycled rows reuse the holder
            // stored in the tag.
            if (convertView == null) {
                holer = new ViewHoler();
                convertView = View.inflate(PartactFrag.this,R.layout.artlisty_view, null);
                holer.image = (ImageView) convertView
                        .findViewById(R.id.img_re);
                holer.textone = (TextView) convertView
                        .findViewById(R.id.ActivityType);
                holer.texttwo = (TextView) convertView
                        .findViewById(R.id.Activityname);
                holer.textird = (TextView) convertView
                        .findViewById(R.id.address_activ);
                convertView.setTag(holer);

            } else {
                holer = (ViewHoler) convertView.getTag();
            }
            Data data = (Data) getItem(position);
            String Image = data.getImage();
            // A null or empty image path starts no Glide load for this row.
            if (Image != null && Image.length() > 0) {
                // Absolute http or https URLs load as given; any other path, such as "/a.jpg", is
                // appended to a fixed host.
                if (Image != null && (Image.contains("http://") || Image.contains("https://"))) {
                    Glide.with(getApplicationContext())
                            .load(Image).transition(withCrossFade())
                            .into(holer.image);
                } else {
                    Glide.with(getApplicationContext()).load("http://cmsuiv3.news.example" + Image).transition(withCrossFade())
                            .into(holer.image);
                }
            }

            // Row text shows the activity name, its registration type and its address, in that
            // order.
            holer.textone.setText(data.getActivityName());
            holer.texttwo.setText(data.getRegistActivityType());
            holer.textird.setText(data.getActivityAddress());

            return convertView;
        }

    }

    class ViewHoler {
        public ImageView image;
        public TextView textone;
        public TextView texttwo;
        public TextView textird; // 活动地址

    }

    private class UpdatepartTask extends AsyncTask<Boolean, Void, JsonActmResult> {

        private boolean isHeader;

        /**
         * Runs on the calling thread before doInBackground, so for a refresh the index is 0 and
         * then becomes 1 in the request.
         */
        public UpdatepartTask(boolean header) {
            isHeader = header;
            if (isHeader) {
                mCurrentPageIndex = 0;
                if (noContent != null) {
                    listview.removeHeaderView(noContent);
                }

            }
        }

        @Override
        protected void onPreExecute() {
            // Only load-more shows the footer's loading state; a refresh relies on the list
            // header's own indicator.
            if (!isHeader) {
                mFooter.loading();
            }
        }

        @Override
        protected void onPostExecute(JsonActmResult result) {
            super.onPostExecute(result);

            // Connectivity is checked only after the request ends, and only to show a toast; the
            // result is still processed.
            if (!NetworkUtils.isConnected(PartactFrag.this)) {
                MyToast.showToast(PartactFrag.this, "网络不给力！").show();
            }

            if (result != null) {
                // The list is cleared only when a response arrived, so a failed refresh leaves the
                // old rows showing.
                if (isHeader) {
                    mList.clear();
                    adapter.notifyDataSetChanged();
                }

                Status_2 = result.getCode();
                // Integer division groups codes by ten-thousands: 200 gives 0 and counts as
                // success, 40001 gives 4 and sends the user to log in, 50000 shows the server
                // message.
                if (Status_2 / 10000 == 0) {
                    if (result.getData().size() > 0) {
                        mList.addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else if (Status_2 / 10000 == 4) {
                    Toast.makeText(PartactFrag.this, "请重新登录",
                            Toast.LENGTH_SHORT).show();
                    Intent it = new Intent(PartactFrag.this, LoginActivity.class);
                    startActivity(it);
                    overridePendingTransition(R.anim.push_up_in,
                            R.anim.push_up_out);
                } else {
                    Toast.makeText(PartactFrag.this, result.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            }

            // A failed load-more undoes the increment from doInBackground: index 3 was sent, drops
            // back to 2, and the next scroll asks for page 3 again.
            if (!isHeader && (result == null || result.getCode() / 10000 != 0)) {
                mCurrentPageIndex--;
            }

            // With a connection and an empty list, a placeholder header is added; the next refresh
            // task removes it in its constructor.
            if (NetworkUtils.isConnected(PartactFrag.this) && (mList == null || mList.size() == 0)) {
                noContent = NoContentView.getView(PartactFrag.this);
                listview.addHeaderView(noContent);
            }

            // After either kind of load the footer is attached if missing, which also enables
            // load-more on scroll; load-more then returns the footer to its idle state.
            if (isHeader) {
                listview.onRefreshHeaderComplete();
                if (listview.getFooterViewsCount() == 0) {
                    listview.addFooterView(mFooter);
                }
            } else {
                if (listview.getFooterViewsCount() == 0) {
                    listview.addFooterView(mFooter);
                }
                mFooter.reset();
            }
        }

        @Override
        protected JsonActmResult doInBackground(Boolean... params) {
            RentTaskParam Param = new RentTaskParam();
            // Every request uses a fixed group ID and a page size of 15, with the page number from
            // the shared index.
            Param.setNewsPaperGroupId(Integer.parseInt("8793"));
            mCurrentPageIndex++;
            Param.setPageIndex(mCurrentPageIndex);
            Param.setPageSize(15);
            // Token comes from the stored user info's session ID.
            Param.setToken(AppContents.getUserInfo().getSessionId());
            JSONAccessor mAccessor = new JSONAccessor(PartactFrag.this,
                    2);
            JsonActmResult commentResult = mAccessor.execute(
                    "https://voteapiv3.news.example/api/MyParActivity",
                    Param, JsonActmResult.class);
            return commentResult;

        }
    }

}
