/*
 * Shows the signed-in user's collected articles in a swipe-menu list and lets the user remove
 * items from the collection. onCreate opens the ORMLite helper and builds the views, and
 * GetArticleTask loads the first page from the collection query endpoint. Pull-to-refresh reloads
 * from the first page, and reaching the list end while the footer is attached loads the next page.
 * Each page is appended to mArticleList and mTopArticleList, which the adapters read directly and
 * which change only on the UI thread. Swiping a row reveals a single action that runs DeleteTask,
 * and the row is removed only when the server reports success.
 */
package com.tallalia.webview.apply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.totyu.lib.communication.http.JSONAccessor;
import com.totyu.lib.util.DensityUtils;
import com.totyu.lib.util.LogHelper;
import com.totyu.lib.view.OnRefreshListener;
import com.tallalia.webview.AheadNews2Application;
import com.tallalia.webview.R;
import com.tallalia.webview.adapter.NewsArticleListAdapter;
import com.tallalia.webview.adapter.SkipNewsDetail;
import com.tallalia.webview.app.LoginActivity;
import com.tallalia.webview.comment.WebNewsHasCommentActivity;
import com.tallalia.webview.common.AppContents;
import com.tallalia.webview.data.Article;
import com.tallalia.webview.data.ClassifyList;
import com.tallalia.webview.data.GetArticleListResult;
import com.tallalia.webview.db.DatabaseHelper;
import com.tallalia.webview.db.dao.ArticleDao;
import com.tallalia.webview.db.dao.ClassifyDao;
import com.tallalia.webview.newparam.CollectJsonParam;
import com.tallalia.webview.newparam.CollectNewParam;
import com.tallalia.webview.newparam.CollectResult;
import com.tallalia.webview.util.CommonMethod;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.view.MoreFooter;
import com.tallalia.webview.view.MyGallery;
import com.tallalia.webview.view.MyToast;
import com.tallalia.webview.view.NoContentView;
import com.tallalia.webview.widget.listview.SwipeMenu;
import com.tallalia.webview.widget.listview.SwipeMenuCreator;
import com.tallalia.webview.widget.listview.SwipeMenuItem;
import com.tallalia.webview.widget.listview.SwipeMenuListView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表页面
 */
public class CollectZhengWu extends Activity {
    private static final String TAG = "NewsDetailFragment";
    public static final int SET_NEWSLIST = 0;
    Activity activity;
    ImageView detail_loading;
    protected AheadNews2Application mApplication;
    private GetArticleTask mArticleTask;
    private SwipeMenuListView mNewsList;

    private View mHeadline;
    private MyGallery mGallery;
    private GridView mDotGrid;
    private NewsArticleListAdapter mNewsListAdapter;
    private TopArticleAdapter mTopArticleAdapter;

    private DotGridAdapter mDotGridAdapter;
    private MoreFooter mFooter;


    /**
     * Zero-based page counter; the request sends mPageIndex + 1, so the first load asks for page 1
     * and each load-more raises it by one.
     */
    private int mPageIndex = 0;
    /**
     * Rows of the main list; NewsArticleListAdapter is built over this list and is notified after
     * every change to it.
     */
    private List<Article> mArticleList = new ArrayList<>();
    /**
     * Articles for the headline gallery and the dot row; both adapters size themselves from this
     * list.
     */
    private List<Article> mTopArticleList = new ArrayList<Article>();
    /**
     * 栏目ＩＤ
     */
    private long column_getId = 0;
    private ArrayList<Long> ColumnIdlist = new ArrayList<Long>();
    /**
     * 栏目名称
     */
    private String column_name = "推荐新闻";

    private int mScreenWidth;
    private float mScreenDensity;

    private LayoutInflater mLayoutInflater;

    private ImageButton back;
    private View noContent;
    private Article mVoteArticle;
    /**
     * Created lazily by getHelper and released in onDestroy; volatile so a reference set on one
     * thread is seen by others.
     */
    private volatile DatabaseHelper mHelper;
    private ArticleDao dao;
    private ClassifyDao classifyDao;
    private long columnId = -1;
    private ClassifyList mClassifys = new ClassifyList();
    private ArrayList<String> namelist = new ArrayList<String>();
    int channel_id;
    /**
     * 标识栏目是否找到
     */
    private int found = 1;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records screen width and density before any view is built.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenDensity = dm.density;
        try {
            // The article DAO needs the helper, so getHelper opens it here on first use.
            dao = new ArticleDao(getHelper());
        } catch (SQLException e) {
        }
        // The footer must exist before initViews, which resets it and detaches it from the list.
        mFooter = new MoreFooter(this);
        setContentView(R.layout.collect_new);
        mApplication = new AheadNews2Application();
        // findViews must run first, because initViews and the listeners it installs all use
        // mNewsList.
        findViews();
        initViews();
    }


    /**
     * Opens the helper only once, on first call. ORMLite counts each getHelper, and onDestroy
     * makes the matching releaseHelper call.
     */
    public DatabaseHelper getHelper() {
        if (mHelper == null) {
            mHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return mHelper;
    }

    @Override
    public void onResume() {

        // Both adapters are created during onCreate, so they exist by the time onResume runs.
        mTopArticleAdapter.notifyDataSetChanged();
        mNewsListAdapter.notifyDataSetChanged();
        // The auto-scroll timer runs only when more than one headline exists, the same rule
        // updateArticleData uses.
        if (mTopArticleList != null) {
            if (mTopArticleList.size() > 1)
                mGallery.startTimer();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Stops gallery auto-scroll while the activity is not in the foreground; onResume restarts
        // it.
        mGallery.stopTimer();
        super.onPause();
    }

    /**
     * Resets the footer and the lists, then starts the first load with tab 1. The task is started
     * before the headline and list adapters are created. This is fine because onPostExecute is
     * posted to the main thread and runs only after onCreate returns.
     */
    private void initViews() {
        mFooter.reset();
        mNewsList.removeFooterView(mFooter);
        mNewsList.instantLoad(this, true);
        mTopArticleList.clear();
        mArticleList.clear();
        // Cancels any load still in RUNNING state so that two results never append to the same
        // lists.
        if (isTaskRunninged())
            mArticleTask.cancel(true);
        mArticleTask = new GetArticleTask(1);
        mArticleTask.execute();


        initHeadlineView();
        initListView();
    }

    /**
     * Called only after a non-empty page arrives. It refreshes the headline gallery and dots, then
     * the list. The first branch is therefore taken whenever mArticleList holds rows.
     */
    private void updateArticleData() {
        boolean is;
        if (mArticleList == null || mArticleList.size() <= 0) {
            is = true;
        } else {
            is = false;
        }
        if (!is) {
            if (mHeadline != null) {
                mTopArticleAdapter.notifyDataSetChanged();
                if (mTopArticleList.size() > 1) {
                    // The gallery has 5000 virtual slots, and this picks a slot near the middle
                    // that maps to headline 0. With 3 headlines, 2500 - 2500 % 3 = 2499, and 2499
                    // % 3 = 0, so the user can scroll both ways from the first item.
                    mGallery.setSelection(SKIP_ITEM_NUM
                            - SKIP_ITEM_NUM % mTopArticleList.size());
                    mGallery.startTimer();
                } else {
                    // A single headline has one slot, so the gallery selects it and no auto-scroll
                    // is needed.
                    mGallery.setSelection(0);
                    mGallery.stopTimer();
                }

                updateDotGrid();
            }
            // Scrolls the list back to position 1 once new data is shown.
            mNewsList.setSelection(1);
        }
        mNewsListAdapter.notifyDataSetChanged();


    }

    /**
     * One column per headline. Width is n dots of 8dp plus n - 1 gaps of 7dp, so 3 headlines give
     * 3*8 + 2*7 = 38dp.
     */
    private void updateDotGrid() {
        mDotGrid.setNumColumns(mDotGridAdapter.getCount());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mDotGrid
                .getLayoutParams();
        layoutParams.width = mDotGridAdapter.getCount()
                * DensityUtils.dp2px(CollectZhengWu.this, 8)
                + (DensityUtils.dp2px(CollectZhengWu.this, 7) * (mDotGridAdapter
                .getCount() - 1));
        mDotGrid.setLayoutParams(layoutParams);
        mDotGridAdapter.notifyDataSetChanged();
    }

    /**
     * Only the RUNNING status counts. A task that has finished, been cancelled or not yet started
     * does not block a new load.
     */
    private boolean isTaskRunninged() {
        return mArticleTask != null
                && mArticleTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    private void initListView() {

        // Pull-to-refresh handler. An explicit false argument reloads with tab 1 and keeps the
        // cached data. With no argument, or a true one, it first deletes the cached articles for
        // column_getId and then reloads with tab 0.
        mNewsList.setOnRefreshHeaderListener(new OnRefreshListener() {
            @Override
            public void onRefresh(boolean... isRefresh) {
                if (isTaskRunninged())
                    mArticleTask.cancel(true);
                if (null != isRefresh && isRefresh.length != 0 && isRefresh[0] == false) {
                    refreshArticleData(1);
                } else {
                    LogHelper.e("_isRefresh=============", "true");
                    try {
                        dao.deleteList(column_getId);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    refreshArticleData(0);
                }

            }
        });

        mNewsList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires when scrolling stops with the last adapter row visible. The adapter count
                // includes header and footer views, which is why the footer row counts as the list
                // end.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() + 1 == view
                        .getAdapter().getCount()) {
                    if (isTaskRunninged())
                        return;
                    // The footer is attached only after a non-empty page. Once a page comes back
                    // empty the footer is removed, and this check stops further load-more
                    // requests.
                    if (mNewsList.getFooterViewsCount() <= 0)
                        return;
                    if (mNewsList.getFooterViewsCount() > 0) {
                        refreshArticleData(2);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });

        mNewsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // getItemAtPosition accounts for header views, and header or footer rows can yield
                // null. The null check keeps those rows from opening a detail page.
                Article article = (Article) parent.getItemAtPosition(position);
                if (article == null) {
                    return;
                }
                // Marks the article read and saves it, so the list can show it as read when it is
                // rebound. It then opens the detail screen with the current column name and ID.
                article.setIsReaded(1);
                try {
                    dao.update(article);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                SkipNewsDetail detail = new SkipNewsDetail(article, CollectZhengWu.this, column_name, column_getId);
                detail.skipNewsDetailActivity();

            }

        });

        mNewsListAdapter = new NewsArticleListAdapter(this, mArticleList, false);
        mNewsList.setAdapter(mNewsListAdapter);
        // Installs the swipe menu and its listeners once the adapter is set.
        CancelCollection();
    }


    /**
     * Starts a server-side removal of the item. The row is only dropped from the list when
     * DeleteTask reports success.
     */
    private void delete(Article item, int position) {
        try {
            new DeleteTask(item, position).execute();
        } catch (Exception e) {
        }

    }

    //取消收藏
    private void CancelCollection() {
        // Builds one menu item per row: a red 90dp-wide button with white 18sp text.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(CommonMethod.dp2px(90, CollectZhengWu.this));
                deleteItem.setTitle("取消收藏");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };

        mNewsList.setMenuCreator(creator);
        mNewsList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The swipe position indexes mArticleList directly. Index 0 is the only menu item
                // the creator adds, so it is the only case handled.
                Article item = mArticleList.get(position);
                switch (index) {
                    case 0:
                        // delete
                        delete(item, position);
                        break;
                }
                return false;
            }
        });

        // set SwipeListener
        mNewsList.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // swipe start
            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
            }
        });

        // set MenuStateChangeListener
        mNewsList.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {
            }

            @Override
            public void onMenuClose(int position) {
            }
        });

        // test item long click
        mNewsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                Toast.makeText(getApplicationContext(), position + " long click", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
    }

    /**
     * tab 2 means load-more and only advances the page. Tabs 0 and 1 restart from page 0: they
     * clear both lists, stop the gallery timer and drop the footer, so the new results replace the
     * old ones instead of being appended to them.
     */
    private void refreshArticleData(int _tab) {
        if (_tab == 2) {
            mPageIndex++;
        } else {
            mPageIndex = 0;
            mTopArticleList.clear();
            mGallery.stopTimer();
            mArticleList.clear();
            if (mFooter != null) {
                mNewsList.removeFooterView(mFooter);
            }
        }

        // The new task replaces any previous reference; callers cancel a running task before
        // calling this.
        mArticleTask = new GetArticleTask(_tab);
        mArticleTask.execute();
    }

    /**
     * Inflates the headline block and wires the gallery and dot grid to mTopArticleList. mNewsList
     * must already be set, since the gallery gets it as its parent view.
     */
    private void initHeadlineView() {
        mHeadline = View.inflate(this, R.layout.news_headline, null);
        mGallery = (MyGallery) mHeadline.findViewById(R.id.headline_gallery);
        mDotGrid = (GridView) mHeadline.findViewById(R.id.dot_grid);
        mTopArticleAdapter = new TopArticleAdapter();
        mGallery.setParentView(mNewsList);
        mGallery.setAdapter(mTopArticleAdapter);
        mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Rebinds the dots so the highlighted dot follows the gallery selection.
                mDotGridAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Maps a virtual gallery slot back to a real index. For example, slot 2501 with 3
                // headlines opens headline 2501 % 3 = 2.
                int id1 = position;
                if (id1 >= mTopArticleList.size())
                    id1 = id1 % mTopArticleList.size();
                SkipNewsDetail detail = new SkipNewsDetail(mTopArticleList.get(id1), CollectZhengWu.this, column_name, column_getId);
                detail.skipNewsDetailActivity();

            }
        });
        mDotGridAdapter = new DotGridAdapter();
        mDotGrid.setAdapter(mDotGridAdapter);
    }


    private void gotoNextActivity(Article _article) {
        Intent intent = new Intent();
        intent.setClass(this, WebNewsHasCommentActivity.class);
        intent.putExtra("INTENT_COLUMN_NAME", column_name);
        intent.putExtra("INTENT_COLUMN_ID", column_getId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("NEWS_DATA_LIST", _article);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private boolean isLogin() {
        boolean flag = false;
        if (AppContents.getUserInfo().getSessionId() != null
                && AppContents.getUserInfo().getSessionId().length() > 0) {
            flag = true;
        } else {
            Intent it = new Intent(CollectZhengWu.this, LoginActivity.class);
            startActivityForResult(it, 0);
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        }
        return flag;
    }

    private void findViews() {
        mNewsList = (SwipeMenuListView) findViewById(R.id.create_newlist);
    }

    /**
     * Draws one dot per headline and holds no data of its own. The selected dot is derived from
     * the gallery's current selection.
     */
    private class DotGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (mTopArticleList != null && mTopArticleList.size() > 0) {
                return mTopArticleList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Each dot is created once at 8dp square and then recycled.
                convertView = new ImageView(CollectZhengWu.this);
                int size = DensityUtils.dp2px(CollectZhengWu.this, 8);
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(size, size);
                convertView.setLayoutParams(layoutParams);
            }

            // Highlights the dot whose index equals the selected slot modulo the headline count.
            // For example, slot 2500 with 3 headlines lights dot 1. getView is only called when
            // the count is above 0, so the modulo never divides by zero.
            if (mGallery.getSelectedItemPosition() % mTopArticleList.size() == position) {
                convertView
                        .setBackgroundResource(R.drawable.point_selected);
            } else {
                convertView
                        .setBackgroundResource(R.drawable.point_unselected);
            }

            return convertView;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the helper only if getHelper opened it, and clears the field so it is not
        // released twice.
        if (mHelper != null) {
            OpenHelperManager.releaseHelper();
            mHelper = null;
        }
        super.onDestroy();
    }

    /**
     * Starting slot near the middle of TopArticleAdapter's 5000 virtual positions, used to pick
     * the initial gallery selection.
     */
    private final static int SKIP_ITEM_NUM = 2500;

    /**
     * Serves the headline gallery. With two or more headlines it reports 5000 slots that wrap
     * around the list, so the gallery appears endless. A single headline gives one slot, and an
     * empty list gives none.
     */
    private class TopArticleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (mTopArticleList != null && mTopArticleList.size() > 1) {
                return 5000;
            } else if (mTopArticleList != null && mTopArticleList.size() == 1) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            // Returns the real headline index as a boxed Integer. For example, slot 7 with 3
            // headlines gives 7 % 3 = 1. Slots below the list size are already real indexes and
            // are returned unchanged.
            if (position > 0) {
                if (position >= mTopArticleList.size()) {
                    if (mTopArticleList.size() > 0)
                        return position % mTopArticleList.size();
                }
            }
            return position;
        }

        @Override
        public long getItemId(int position) {
            if (position > 0) {
                if (position >= mTopArticleList.size()) {
                    if (mTopArticleList.size() > 0)
                        return position % mTopArticleList.size();
                }
            }
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The ViewHolder stored in the view's tag saves repeated findViewById calls when a
            // slot view is recycled.
            ViewHolder viewHolder;

            if (convertView == null) {
                convertView = View.inflate(CollectZhengWu.this,
                        R.layout.news_headline_item, null);
                viewHolder = new ViewHolder();
                viewHolder.image = (ImageView) convertView
                        .findViewById(R.id.headline_image);
                viewHolder.text = (TextView) convertView
                        .findViewById(R.id.headline_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            LogHelper.e("index===", String.valueOf(position));
            if (mTopArticleList != null && mTopArticleList.size() > 0) {

                // getItem yields an Integer index, which is turned back into an int through its
                // string form.
                Article data = mTopArticleList.get(Integer
                        .parseInt(getItem(position).toString()));
                viewHolder.text.setText(data.getTitle());
                // Shows the placeholder first so a recycled view never briefly shows an earlier
                // headline's image. Glide then loads the relative image path, appended to a fixed
                // base URL, with a cross-fade.
                viewHolder.image.setImageResource(R.drawable.default_image);

                LogHelper.e("NewsFragment TopArticleAdapter image url ==== ",
                        data.getImgSrc());

                Glide.with(CollectZhengWu.this).load("http://cmsuiv3.example" + data.getImgSrc()).transition(withCrossFade()).into(viewHolder.image);


            }
            return convertView;
        }

        private class ViewHolder {
            public TextView text;
            public ImageView image;
        }

    }


    private class NewsListAdapter extends ArrayAdapter<Article> {

        public NewsListAdapter(Context context,
                               List<Article> articles) {
            super(context, 0, articles);
        }

        @Override
        public int getCount() {

            if (mTopArticleList.size() > 0) {
                return super.getCount() + 1;
            } else {
                return super.getCount();
            }
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            if (mTopArticleList.size() > 0 && position == 0) {
                return 2;
            } else {
                if (getItem(position).getType() == 3) {
                    return 0;
                } else {
                    return 1;
                }
            }
        }

        @Override
        public Article getItem(int position) {

            if (mTopArticleList.size() > 0) {
                return super.getItem(position - 1);
            } else {
                return super.getItem(position);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            if (type == 2) {
                convertView = mHeadline;
            } else {
                ViewHolder viewHolder;
                if (convertView == null) {

                    viewHolder = new ViewHolder();
                    if (type == 0) {
                        convertView = View.inflate(CollectZhengWu.this,
                                R.layout.pic_news_item, null);
                        viewHolder.phto_plshu = (TextView) convertView
                                .findViewById(R.id.phto_imamout);
                    } else if (type == 3) {
                        convertView = View.inflate(CollectZhengWu.this,
                                R.layout.addnew_item, null);
                        viewHolder.first_image = (ImageView) convertView
                                .findViewById(R.id.suofirst_image);
                        viewHolder.second_image = (ImageView) convertView
                                .findViewById(R.id.susecond_image);
                        viewHolder.thid_image = (ImageView) convertView
                                .findViewById(R.id.thid_newsimg);
                    } else {
                        convertView = View.inflate(CollectZhengWu.this,
                                R.layout.newitem_layout, null);
                        viewHolder.description = (TextView) convertView
                                .findViewById(R.id.news_description);
                        viewHolder.textamout = (TextView) convertView
                                .findViewById(R.id.text_imamout);
                        viewHolder.im_media = (ImageView) convertView
                                .findViewById(R.id.media_type);
                    }
                    viewHolder.icon = (ImageView) convertView
                            .findViewById(R.id.news_icon);
                    viewHolder.image = (ImageView) convertView
                            .findViewById(R.id.news_image);
                    viewHolder.title = (TextView) convertView
                            .findViewById(R.id.news_title);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                Article data = getItem(position);
                viewHolder.title.setText(data.getTitle());
                if (viewHolder.description != null) {
                    viewHolder.description.setText(data.getDescription());
                }
                if (viewHolder.textamout != null) {
                    viewHolder.textamout.setVisibility(View.VISIBLE);
                    if (data.getCommentCount() < 9999) {
                        viewHolder.textamout.setText(data.getCommentCount()
                                + getResources().getString(R.string.comp_plun));
                    } else {
                        int number = data.getCommentCount() / 10000;
                        viewHolder
                                .textamout
                                .setText(number
                                        + getResources().getString(R.string.wplun));
                    }
                }
                if (viewHolder.im_media != null) {
                    if (data.getMediaType() == 2) {
                        viewHolder.im_media.setImageDrawable(getResources()
                                .getDrawable(R.drawable.media_shipin));
                    }
                    if (data.getMediaType() == 5) {
                        viewHolder.im_media.setImageDrawable(getResources()
                                .getDrawable(R.drawable.type_vistit));
                    }
                    if (data.getMediaType() == 6) {
                        viewHolder.im_media.setImageDrawable(getResources()
                                .getDrawable(R.drawable.media_yinpin));
                    }

                }
                if (data.getIsReaded() == 1) {
                    viewHolder.title.setTextColor(getResources().getColor(
                            R.color.read_text));
                    if (viewHolder.description != null) {
                        viewHolder.description.setTextColor(getResources()
                                .getColor(R.color.read_text));
                    }
                } else {
                    viewHolder.title.setTextColor(getResources().getColor(
                            R.color.title_text));
                    if (viewHolder.description != null) {
                        viewHolder.description.setTextColor(getResources()
                                .getColor(R.color.content_text));
                    }
                }

                if (type != 3) {
                    if (data.getImgSrc() != null
                            && data.getImgSrc().length() > 0) {
                        viewHolder.image.setVisibility(View.VISIBLE);
                        viewHolder.image.setImageResource(R.drawable.default_image);
                        Glide.with(CollectZhengWu.this).load("http://cmsuiv3.example" + data.getImgSrc()).transition(withCrossFade()).into(viewHolder.image);
                    } else {
                        viewHolder.image.setVisibility(View.GONE);
                    }
                }

                if (!TextUtils.isEmpty(data.getTag())) {
                    Glide.with(CollectZhengWu.this).load("http://cmsuiv3.example" + data.getTag()).transition(withCrossFade()).into(viewHolder.icon);

                } else {
                    viewHolder.icon.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

        private class ViewHolder {
            public TextView title;
            public ImageView image;
            public TextView description;
            public ImageView icon;
            public TextView phto_plshu;
            public TextView textamout;
            public ImageView im_media;
            public ImageView firstim;
            public ImageView secondim;
            public ImageView thidim;
            public ImageView first_image;
            public ImageView second_image;
            public ImageView thid_image;

        }
    }


    /**
     * Fetches one page of the user's collection off the UI thread. tab decides how the result is
     * shown: 2 appends a page under the footer, while 0 and 1 refill the list and end the
     * pull-to-refresh.
     */
    private class GetArticleTask extends
            AsyncTask<Void, Void, GetArticleListResult> {
        private JSONAccessor mJsonAccessor;
        private int tab;

        public GetArticleTask(int _tab) {
            this.tab = _tab;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the request. A load-more shows the footer's loading
            // state; any other load removes a previous no-content header so results can show.
            if (tab == 2) {
                mFooter.loading();
            } else {
                if (noContent != null) {
                    mNewsList.removeHeaderView(noContent);
                }
            }
        }
        @Override
        protected GetArticleListResult doInBackground(Void... params) {

            // Builds the query from the user's session token, a fixed type value of 710, the
            // one-based page and a page size of 15. mPageIndex is read here on the worker thread
            // but written only on the UI thread before execute.
            CollectNewParam Param = new CollectNewParam();
            Param.setToken(AppContents.getUserInfo().getSessionId());
            Param.setTypeValue(710);
            Param.setPage(mPageIndex + 1);
            Param.setPageSize(15);

            mJsonAccessor = new JSONAccessor(CollectZhengWu.this, 2);

            // Posts the parameters to the collection query endpoint and maps the JSON reply to
            // GetArticleListResult. A null result is handled in onPostExecute.
            GetArticleListResult resultArr = mJsonAccessor.execute(
                    "https://cmswebv3.example/api/Article/QueryUserCollection", Param,
                    GetArticleListResult.class);
            mJsonAccessor = null;
            return resultArr;

        }

        @Override
        protected void onPostExecute(GetArticleListResult result) {

            if (result != null) {
                if (result.getTopArticle() != null
                        && result.getTopArticle().size() > 0) {
                    // Headline and article lists are appended, not replaced; tabs 0 and 1 cleared
                    // them beforehand in refreshArticleData or initViews.
                    mTopArticleList.addAll(result.getTopArticle());
                }
            }

            if (result != null && result.getArticleList() != null
                    && result.getArticleList().size() > 0) {

                mArticleList.addAll(result.getArticleList());
            }
            // A non-empty page refreshes the views and makes sure the footer is attached exactly
            // once, which keeps load-more possible. An empty or failed page removes the footer. On
            // a first load or refresh with network, it also shows the no-content header.
            if (result != null && result.getArticleList() != null
                    && result.getArticleList().size() > 0) {
                updateArticleData();
                if (mNewsList.getFooterViewsCount() == 0) {
                    mNewsList.addFooterView(mFooter);
                }
                mFooter.reset();
            } else {
                mNewsList.removeFooterView(mFooter);
                if (tab != 2) {
                    if (NetworkUtils.isConnected(CollectZhengWu.this)) {
                        noContent = NoContentView.getView(CollectZhengWu.this);
                        mNewsList.addHeaderView(noContent);
                    }
                }

            }

            // Only tabs 0 and 1 come from the refresh header, so only they end its spinner.
            if (tab != 2) {
                mNewsList.onRefreshHeaderComplete();
            }

            // Clears the field so isTaskRunninged reports false even before a new task is made.
            mArticleTask = null;

            // Shows a network warning whenever no connection is detected after a load, even if
            // cached or partial data is on screen.
            if (!NetworkUtils.isConnected(CollectZhengWu.this)) {
                MyToast.showToast(CollectZhengWu.this, "网络不给力！").show();
            }
        }
    }

    /**
     * Asks the server to remove one article from the user's collection. Only on success does it
     * take the row out of the list.
     */
    private class DeleteTask extends AsyncTask<Integer, Void, CollectResult> {

        private Article article;
        private int position;

        public DeleteTask(Article article, int position) {
            this.article = article;
            this.position = position;
        }

        @Override
        protected CollectResult doInBackground(Integer... param) {
            JSONAccessor accessor;
            // The server identifies the collection entry by the article's type value and ID,
            // together with the user ID, session token and device ID.
            CollectJsonParam GetJsonParam = new CollectJsonParam();
            GetJsonParam.setTypeValue(this.article.getTypeValue());
            GetJsonParam.setTypeIndex(String.valueOf(this.article.getId()));
            GetJsonParam.setUserIdx(String.valueOf(AppContents.getUserInfo()
                    .getUserId()));
            GetJsonParam.setToken(AppContents.getUserInfo().getSessionId());
            GetJsonParam.setDeviceKey(CommonMethod.getDeviceId(CollectZhengWu.this));
            accessor = new JSONAccessor(CollectZhengWu.this, 1);
            // Posts to the collection delete endpoint and maps the reply to CollectResult. A null
            // reply shows nothing and changes nothing.
            CollectResult JsonResult = accessor.execute("https://cmswebv3.example/api/Article/DeleteCollection", GetJsonParam, CollectResult.class);
            return JsonResult;
        }

        @Override
        protected void onPostExecute(CollectResult result) {
            super.onPostExecute(result);
            if (result != null) {
                if (result.getResult()) {
                    // Removes the same Article instance taken from mArticleList, then redraws the
                    // list. When the last item goes, it adds the no-content header.
                    mArticleList.remove(article);
                    mNewsListAdapter.notifyDataSetChanged();
                    if (mArticleList.size() == 0) {
                        noContent = NoContentView
                                .getView(CollectZhengWu.this);
                        mNewsList.addHeaderView(noContent);
                    }
                    // Both outcomes show the server's message, so the user sees the reason when a
                    // removal is refused.
                    Toast.makeText(CollectZhengWu.this, result.getMessage(),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CollectZhengWu.this, result.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

}
