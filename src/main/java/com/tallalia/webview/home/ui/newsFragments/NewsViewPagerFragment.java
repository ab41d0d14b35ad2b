package com.tallalia.webview.home.ui.newsFragments;

import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.adv.bean.ColumenAdvBean;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.callbacks.ColumnTreeView;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.crypto.SunColumnPresenter;
import com.tallalia.webview.common.AppData;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.home.ui.adapter.CustomAboveColumnAdapter;
import com.tallalia.webview.home.ui.adapter.LocationAdapter;
import com.tallalia.webview.home.ui.adapter.NewsAdapter;
import com.tallalia.webview.home.ui.adapter.NewsPagerAdapter;
import com.tallalia.webview.newsdetail.service.AudioService;
import com.tallalia.webview.newsdetail.view.AudioView;
import com.tallalia.webview.subscribe.adapter.SubAdapter;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.welcome.presenter.BasePresenter;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.CustomDialog;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Screen that holds the column pager and the voice bar. It also opens the dialog for choosing
 * which column sits at the home location.
 */
public class NewsViewPagerFragment extends AccountFragment implements ColumnTreeView, ViewPager.OnPageChangeListener, CustomAboveColumnAdapter.ColumnChangeListener, SunColumnsView, AudioView {

    /**
     * Static, so this flag is shared by every instance of the fragment and outlives any single one
     * within the process.
     */
    private static boolean localTabTracked = false;
    public static boolean autoRefreshEnabled = false;

    private ServiceConnection audioConnection;

    private SunColumnPresenter columnPresenter;

    private AudioService.LocalBinder audioBinder;

    private Intent audioIntent;

    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    AnimationDrawable loadingAnimation;
    boolean hasAudioList;

    @BindView(R.id.icon_iv_voice)
    ImageView voiceImage;
    @BindView(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;
    @BindView(R.id.voice_tv_acticletitle)
    TypefaceTextView tvTitle;
    @BindView(R.id.audioProgressBar)
    ProgressBar audioProgressBar;
    Drawable backgroundDrawable;

    public NewsAdapter newsAdapter;
    boolean hasLocalColumn;
    public SubAdapter subAdapter;
    public boolean isAtHomeLocation;
    private String initialIndex;

    ColumenAdvBean.ListBean advBean;
    boolean showNiceTab;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    int columnIndex;
    View headerSecondView;
    View headerThirdView;
    int floatingOffset = 0;
    public int currentPosition = 0;

    @BindView(R.id.btn_check_home_location)
    Button btn_check_home_location;
    private NewsPagerAdapter pagerAdapter;
    private String defaultTitle = "";

    private String extras = "";
    private int lastPosition = 0;
    FrameLayout frameContainer;
    NewColumn currentColumn;
    private NewColumn column;
    private ArrayList<String> columnNames = new ArrayList<>();
    private ArrayList<String> uncheckedImgUrls = new ArrayList<>();
    private ArrayList<String> checkedImgUrls = new ArrayList<>();
    private ArrayList<NewColumn> columns = new ArrayList<>();
    private ArrayList<NewColumn> subColumnList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    public boolean clickItemPending = false;

    private boolean defaultSwitchApplied = false;

    private BasePresenter presenter = null;
    ClientInfoPresenter clientInfoPresenter;
    boolean hasMatchedNewsColumn = false;

    LinearLayout headerLayout;
    Toolbar toolbar;
    boolean hasNewsColumnSelected = false;
    boolean columnsParsed = false;
    private boolean isPlaying = true;
    int tabOffset = 0;
    private Column childColumn = new Column();
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private boolean hasLoaded = false;
    private boolean firstTabSelect = true;
    private boolean isPoliticsColumn = false;

    // 音频要播报内容数据列表
    public ArrayList<HashMap<String, String>> audioList = new ArrayList<>();

    private boolean isLocationButtonShown = true;
    private String timeKey = "提问开始时间";

    LinearLayout bottomLayout;

    View contentView;

    public NewsViewPagerFragment() {}

    private void showHomeLocationDialog() {
        // Ignores a rapid second tap so a double click cannot stack two dialogs.
        if (ClickGuard.isFastClick()) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.view_home_location_layout, null);

        final CustomDialog dialog = new CustomDialog(context, 0, 0, view, R.style.DialogTheme);
        // Cancelable, so the back key closes the dialog as well as the close icon.
        dialog.setCancelable(true);
        dialog.show();
        TypefaceTextView tvTitle = (TypefaceTextView) view.findViewById(R.id.dialog_title_name);
        GridView LocationGridView = (GridView) view.findViewById(R.id.LocationGridView);
        // The adapter, sizing, title and handlers are set only when hosted by HomeActivity, since
        // the column data comes from it.
        if (activity instanceof HomeActivity) {
            // 获取精选的栏目
            final ArrayList<ColumnClassifyResponse.ColumnsBean> homeColumns = ((HomeActivity) activity).getHomeLocationColumns();
            // 获取当前是精选位置的栏目ID
            int homeColumnID = AppData.getInstance().columns.get(((HomeActivity) activity).currentIndex).columnID;

            LocationAdapter adapter = new LocationAdapter(context, homeColumns, homeColumnID);
            LocationGridView.setAdapter(adapter);
            int lineSpacing = DensityUtils.dip2px(context, 1F);
            LocationGridView.setScrollBarSize(lineSpacing);

            ViewGroup.LayoutParams layoutParams = LocationGridView.getLayoutParams();
            // An empty list is counted as one item, so the grid keeps the height of one row.
            int size = homeColumns.size() == 0 ? 1 : homeColumns.size();
            // Three items per row. For example, 7 columns give 7 / 3.0 = 2.33, which rounds up to
            // 3 rows.
            float rowCount = (float) (size / 3.0);
            double ceil = Math.ceil(rowCount);
            int i = new Double(ceil).intValue();

            int high = rowCount <= 0 ? 1 : i;//最小只有1行的高度

            // Each row is 50dp, so 3 rows give 150dp. Up to 12 columns (4 rows, 200dp) the grid
            // shows everything. Beyond that the height stays at 200dp and the grid scrolls.
            layoutParams.height = DensityUtils.dip2px(context, size <= 12 ? high * 50 : 200F);
            LocationGridView.setLayoutParams(layoutParams);

            LocationGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Same guard as when opening, so a double tap on an item applies only one
                    // update.
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // Picking the column already at the home location skips the update and just
                    // closes the dialog.
                    if (homeColumns.get(position).getColumnID() != homeColumnID) {
                        ColumnClassifyResponse.ColumnsBean columnsBean = homeColumns.get(position);
                        ((HomeActivity) activity).updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean));
                    }
                    dialog.dismiss();
                }
            });

            ImageView closeImg = (ImageView) view.findViewById(R.id.btn_close);

            String from = getResources().getString(R.string.HomeLocationButtonName);
            // The title is built from the resource button name so it matches the label of the home
            // location button.
            tvTitle.setText("点击" + from);
            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }

    }
}
