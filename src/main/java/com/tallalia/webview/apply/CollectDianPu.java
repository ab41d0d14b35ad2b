/*
 * Shows the signed-in user's favorite merchants as a paged, swipeable list and lets any entry be
 * removed from the favorites. onCreate builds the list, its swipe menu and its listeners. A
 * pull-down refresh runs CollectTask with a reset page index, and scrolling to the footer runs
 * another CollectTask for the next page, 15 entries per page. Both tasks share productlist,
 * mCurrentPageIndex and mTotalPage with the adapter, which renders productlist directly, so each
 * change to the list is followed by notifyDataSetChanged. Tapping a row's swipe menu item runs
 * DeleteTask, and tapping the row itself opens DianPuUrlActivity with the merchant's link, image
 * and name.
 */
package com.tallalia.webview.apply;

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
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;
import com.totyu.lib.communication.http.JSONAccessor;
import com.totyu.lib.view.OnRefreshListener;
import com.tallalia.webview.R;
import com.tallalia.webview.app.BaseActivity;
import com.tallalia.webview.app.LoginActivity;
import com.tallalia.webview.common.AppContents;
import com.tallalia.webview.newparam.CollectJsonParam;
import com.tallalia.webview.newparam.CollectResult;
import com.tallalia.webview.newparam.ShangPinParam;
import com.tallalia.webview.result.ProductResult;
import com.tallalia.webview.result.ProductResult.Data.ProductData;
import com.tallalia.webview.tcact.DianPuUrlActivity;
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

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class CollectDianPu extends BaseActivity {

    /**
     * The most recent page-loading task; the scroll listener checks its status so that scrolling
     * starts only one page load at a time.
     */
    private CollectTask getfeedbacktask;

    private MyProductAdapter adapter;
    /**
     * Backing data for the adapter: a refresh clears it, page loads append to it and successful
     * deletes remove from it, all in onPostExecute on the UI thread.
     */
    private List<ProductData> productlist = new ArrayList<ProductData>();

    /**
     * Number of pages requested so far; a refresh resets it to 0, and each doInBackground requests
     * page index+1 and then increments it.
     */
    private int mCurrentPageIndex;
    /**
     * Page count reported by the server; it is only updated when a page returns at least one item.
     */
    private long mTotalPage;

    private SwipeMenuListView listview;
    private MoreFooter mFooter;

    /**
     * No-content header view, added when the list ends up empty and removed again when a refresh
     * starts.
     */
    private View noContent;

    /**
     * Result code of the last page response; only its ten-thousands part is checked.
     */
    private int Code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ret_dianpu);
        initView();
        find();
    }

    private void initView() {
        listview = (SwipeMenuListView) findViewById(R.id.list_view);
        mFooter = new MoreFooter(this);
    }

    /**
     * The adapter, swipe menu and listeners are all set up before instantLoad, so any load it
     * starts finds them in place.
     */
    private void find() {
        adapter = new MyProductAdapter();
        listview.setAdapter(adapter);
        CancelCollection();
        initListView();
        listview.instantLoad(this);
    }

    private void CancelCollection() {

        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // Each swiped row gets a single menu item, at index 0, which the click listener
                // below treats as the delete action; its width is 90 dp converted to pixels.
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                deleteItem.setWidth(CommonMethod.dp2px(90, CollectDianPu.this));
                deleteItem.setTitle("取消收藏");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        listview.setMenuCreator(creator);

        // step 2. listener item click event
        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // The entry is looked up in productlist by the menu's position before the index is
                // checked.
                ProductData data = productlist.get(position);
                switch (index) {
                    // Index 0 is the only item the creator adds, so it is the delete action; the
                    // entry and its position go to DeleteTask.
                    case 0:
                        final int count = position;
                        delete(data, count);
                        break;
                }
                return false;
            }
        });

        listview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });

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
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false leaves the long press unconsumed.
                Toast.makeText(getApplicationContext(), position + " long click", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
    }
    /**
     * Any exception from starting the task is caught and dropped, so a failed start leaves the
     * list unchanged.
     */
    private void delete(ProductData data, final int count) {
        try {
            new DeleteTask(data, count).execute();
        } catch (Exception e) {

        }
    }

    private void initListView() {

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition goes through the list's wrapped adapter, so header and footer
                // rows such as the no-content view give null and are ignored here.
                ProductData data = (ProductData) parent.getItemAtPosition(position);
                if (data != null) {
                    Intent itens = new Intent(CollectDianPu.this, DianPuUrlActivity.class);
                    itens.putExtra("INTENT_LINK_URL", data.getUrl());
                    itens.putExtra("Image", data.getImage());
                    itens.putExtra("Title", data.getName());
                    startActivity(itens);
                }
            }
        });

        listview.setOnRefreshHeaderListener(new OnRefreshListener() {

            @Override
            public void onRefresh(boolean... _isRefresh) {
                // A pull-down refresh reloads from the first page through updateList.
                updateList();
            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires once scrolling stops with the last adapter row visible. getAdapter counts
                // header and footer rows, so that last row is the loading footer when one is
                // attached.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() + 1 == view.getAdapter().getCount()) {
                    if (getLoadCondition()) {
                        // A footer is attached only while more pages remain, so its presence shows
                        // that another page can be fetched.
                        if (listview.getFooterViewsCount() > 0) {
                            getfeedbacktask = new CollectTask(false);
                            getfeedbacktask.execute();
                        }
                    }
                }
            }

            private boolean getLoadCondition() {
                // True when no task has run yet or the last one is pending or finished, so a
                // running load is never started twice.
                boolean result = getfeedbacktask == null
                        || getfeedbacktask.getStatus() != AsyncTask.Status.RUNNING;
                return result;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });

    }

    // Pull down refresh processing
    protected void updateList() {
        // The true flag makes the task reset the page index and clear the list once results
        // arrive.
        getfeedbacktask = new CollectTask(true);
        getfeedbacktask.execute();
    }

    /**
     * Rounds to one decimal by formatting with pattern 0.0 and parsing the text back; for example,
     * 1.234 gives "1.2" and then 1.2.
     */
    public double changeDouble(Double dou) {
        NumberFormat nf = new DecimalFormat("0.0");
        return Double.valueOf(Double.parseDouble(nf.format(dou)));
    }

    /**
     * Adapter over productlist; item ids are just positions, and every row allows swiping.
     */
    private class MyProductAdapter extends BaseSwipListAdapter {

        @Override
        public int getCount() {
            return productlist.size();
        }

        @Override
        public ProductData getItem(int position) {
            return productlist.get(position);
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
            ViewHolder holder = null;

            // Rows are recycled: a view is inflated and its child views cached in a ViewHolder
            // only when convertView is null; otherwise the holder is read back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = getLayoutInflater().inflate(R.layout.square_shop_item, parent, false);

                holder.icon = (ImageView) convertView.findViewById(R.id.shop_icon);
                holder.name = (TextView) convertView.findViewById(R.id.shop_name);
                holder.score = (RatingBar) convertView.findViewById(R.id.shop_score);
                holder.consumption = (TextView) convertView.findViewById(R.id.shop_consumption);
                holder.dicountFlg = (ImageView) convertView.findViewById(R.id.discount_img);
                holder.recommendFlg = (ImageView) convertView.findViewById(R.id.recommend_img);
                holder.shopaddress =(TextView) convertView.findViewById(R.id.shop_address);
                holder.distance =(TextView) convertView.findViewById(R.id.shop_distance);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ProductData data = getItem(position);

            // The placeholder is set first so that a recycled row does not keep the previous
            // merchant's image while Glide loads the new one.
            holder.icon.setImageResource(R.drawable.default_image);
            Glide.with(CollectDianPu.this).load(data.getImage()).transition(withCrossFade()).into(holder.icon);
            double reDistance = (double) data.getDistance();
            // Distances above 100 are shown in thousands with one decimal: 1234 becomes 1.234,
            // then 1.2, followed by the qianmi string. A distance of 100 or less shows "<" with
            // the baimi string.
            if (reDistance/100 > 1) {
                double getredist = (double) (reDistance/1000);
                holder.distance.setText(changeDouble(getredist) + getResources().getString(R.string.qianmi));
            } else {
                holder.distance.setText("<" + getResources().getString(R.string.baimi));
            }
            holder.shopaddress.setText(data.getAddress());
            holder.name.setText(data.getName());
            // The grade is truncated to an int for the rating bar's progress, so 4.7 becomes 4.
            holder.score.setProgress((int) data.getGrade());
            // A zero or negative average consumption leaves the text empty; otherwise it is
            // rounded to a whole number, so 35.6 shows as 36 after the consumption label.
            if (data.getAvgConsumption() <= 0) {
                holder.consumption.setText("");
            } else {
                holder.consumption.setText(getString(R.string.consumption)+ Math.round(data.getAvgConsumption()));
            }
            if (data.getImageIco().contains(",")){
                holder.dicountFlg.setVisibility(View.VISIBLE);
                holder.recommendFlg.setVisibility(View.VISIBLE);
            }
            // The discount flag depends on whether imageIco contains "1", and the recommend flag
            // on whether it contains "2". Each flag is set to visible or gone in both cases, so
            // recycled rows do not keep stale flags.
            if (data.getImageIco().contains("1")){
                holder.dicountFlg.setVisibility(View.VISIBLE);
            } else {
                holder.dicountFlg.setVisibility(View.GONE);
            }
            if (data.getImageIco().contains("2")){
                holder.recommendFlg.setVisibility(View.VISIBLE);
            } else {
                holder.recommendFlg.setVisibility(View.GONE);
            }

            return convertView;
        }

        class ViewHolder {
            ImageView icon;
            TextView name;
            RatingBar score;
            TextView consumption;
            ImageView dicountFlg;
            ImageView recommendFlg;
            TextView shopaddress;
            public TextView distance;
        }
    }

    /**
     * Loads one page of favorite merchants; isHeader tells a pull-down refresh apart from a
     * next-page load.
     */
    private class CollectTask extends AsyncTask<Boolean, Void, ProductResult> {
        private boolean isHeader;

        /**
         * The constructor runs on the caller's thread before execute, so a refresh resets the page
         * index and drops the no-content header before the request starts.
         */
        public CollectTask(boolean header) {
            isHeader = header;
            if (isHeader) {
                mCurrentPageIndex = 0;
                if (noContent != null) {
                    listview.removeHeaderView(noContent);
                }
            }
        }

        @Override protected void onPreExecute() {
            // Only next-page loads show the footer's loading state; a refresh uses the list's
            // header instead.
            if (!isHeader) {
                mFooter.loading();
            }
        }

        @Override protected void onPostExecute(ProductResult result) {
            super.onPostExecute(result);
            // A null result skips the data handling, but the no-content, footer and network checks
            // below still run.
            if (result != null) {
                // A refresh clears the old entries only once a response has arrived, so a failed
                // refresh keeps showing them.
                if (isHeader) {
                    productlist.clear();
                    adapter.notifyDataSetChanged();
                }
                Code = result.getCode();
                // Integer division keeps the ten-thousands part. Codes whose magnitude is below
                // 10000, such as 0, count as success. Codes from 40000 to 49999 send the user to
                // LoginActivity with request code 100, and any other code shows the server's
                // message.
                if (Code / 10000 == 0) {
                    // An empty page adds nothing and leaves mTotalPage as it was.
                    if (result.getData().getData().size() > 0) {
                        productlist.addAll(result.getData().getData());
                        mTotalPage = result.getData().getAllPage();
                        adapter.notifyDataSetChanged();
                    }
                } else if (Code / 10000 == 4) {

                    Toast.makeText(CollectDianPu.this, "请重新登录", Toast.LENGTH_SHORT).show();
                    Intent it = new Intent(CollectDianPu.this, LoginActivity.class);
                    startActivityForResult(it, 100);
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                } else {
                    Toast.makeText(CollectDianPu.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            // The empty placeholder is shown only when the device is online and no entries are
            // loaded; when offline, a network toast is shown at the end instead.
            if (NetworkUtils.isConnected(CollectDianPu.this)) {
                if (productlist == null || productlist.size() == 0) {
                    noContent = NoContentView.getView(CollectDianPu.this);
                    listview.addHeaderView(noContent);
                }
            }

            if (isHeader) {
                listview.onRefreshHeaderComplete();
            }

            // Once the page index reaches the server's page count, the footer is removed, which
            // also stops further scroll loads. For example, with 3 pages the footer stays after
            // pages 1 and 2 and is removed after page 3. Until then it is attached once and reset
            // from its loading state.
            if (mCurrentPageIndex >= mTotalPage) {
                listview.removeFooterView(mFooter);
            } else {
                if (listview.getFooterViewsCount() == 0) {
                    listview.addFooterView(mFooter);
                }
                mFooter.reset();
            }

            if (!NetworkUtils.isConnected(CollectDianPu.this)) {
                MyToast.showToast(CollectDianPu.this,
                        "网络不给力！").show();
            }
        }

        @Override protected ProductResult doInBackground(Boolean... params) {

            JSONAccessor mAccessor = new JSONAccessor(CollectDianPu.this, 2);
            ShangPinParam Param = new ShangPinParam();

            // The request carries the signed-in user's session id as its token, so AppContents
            // must hold user info before this runs.
            Param.setToken(AppContents.getUserInfo().getSessionId());

            // The page sent is one past the pages already loaded, with 15 entries per page. The
            // index is advanced here so that onPostExecute compares the new count with the page
            // total.
            Param.setPage(mCurrentPageIndex + 1);
            Param.setPageSize(15);
            mCurrentPageIndex++;

            ProductResult Result = mAccessor.execute("https://api.example/api/Merchant/QueryFavoriteMerchants", Param,
                    ProductResult.class);
            return Result;

        }

    }

    /**
     * Removes one merchant from the favorites on the server and, on success, from the list.
     */
    private class DeleteTask extends AsyncTask<Integer, Void, CollectResult> {
        private ProductData data;
        private int position;
        public DeleteTask(ProductData data, int position) {
            this.position = position;
            this.data = data;
        }
        @Override
        protected CollectResult doInBackground(Integer... params) {
            CollectJsonParam param = new CollectJsonParam();
            // The request identifies the favorite by type value 1 and the merchant's idx, along
            // with the user's id, session token and device id.
            param.setTypeValue(1L);
            param.setTypeIndex(String.valueOf(data.getIdx()));
            param.setUserIdx(String.valueOf(AppContents.getUserInfo().getUserId()));
            param.setToken(AppContents.getUserInfo().getSessionId());
            param.setDeviceKey(CommonMethod.getDeviceId(CollectDianPu.this));
            JSONAccessor accessor = new JSONAccessor(CollectDianPu.this, 1);
            CollectResult JsonResult = accessor.execute("https://web.example/api/Article/DeleteCollection", param, CollectResult.class);
            return JsonResult;
        }

        @Override
        protected void onPostExecute(CollectResult result) {
            super.onPostExecute(result);
            if (result != null) {
                // On success the entry is removed by object rather than by position, and the
                // no-content header is added if the list becomes empty. The server's message is
                // shown whether or not the removal succeeded; a null result shows nothing.
                if (result.getResult()) {
                    productlist.remove(data);
                    adapter.notifyDataSetChanged();
                    if (productlist.size() == 0) {
                        noContent = NoContentView.getView(CollectDianPu.this);
                        listview.addHeaderView(noContent);
                    }
                    Toast.makeText(CollectDianPu.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CollectDianPu.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
