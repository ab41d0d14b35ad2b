package com.tallalia.webview.newsdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.tallalia.webview.R;
import com.tallalia.webview.base.CommentBaseActivity;
import com.tallalia.webview.comment.ui.CommentListFragment;
import com.tallalia.webview.comment.ui.PayUserListDialog;
import com.tallalia.webview.newsdetail.adapter.ChannelAdapter;
import com.tallalia.webview.newsdetail.adapter.ChannelBottomAdapter;
import com.tallalia.webview.newsdetail.bean.SeeLiving;
import com.tallalia.webview.newsdetail.view2.LivingView;
import com.tallalia.webview.pay.view.PayCallback;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.view.RatioFrameLayout;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, PayCallback, LivingView {

    @BindView(R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;
    @BindView(R.id.v_living_content)
    View vLivingContent;
    @BindView(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;
    @BindView(R.id.player_parent_layout)
    RelativeLayout player_parent_layout;
    @BindView(R.id.layout_des)
    LinearLayout layout_des;
    @BindView(R.id.rl_live_top_info)
    RelativeLayout rlLiveTopInfo;
    @BindView(R.id.see_list_item_detail_lay)
    LinearLayout see_list_item_detail_lay;
    @BindView(R.id.fl_viewpager_detail_fragment_content)
    FrameLayout flViewpagerDetailFragmentContent;//viewPager容器
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    @BindView(R.id.bottom_img_layout)
    LinearLayout bottomImgLayout;
    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;
    @BindView(R.id.alivc_title_back_small)
    ImageView alivc_title_back_small;
    @BindView(R.id.see_list_item_detail_tv_pay)
    TextView  seeListItemDetailTvPay;

    AliyunVodPlayerView playerView;

    Pattern timePattern;

    @BindView(R.id.see_list_item_detail_footer)
    LinearLayout seeListItemDetailFooter;

    @BindView(R.id.live_state_text)
    TextView liveStateText;

    @BindView(R.id.live_bottom_ll)
    LinearLayout liveBottomLL;

    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;

    RecyclerView channelContainer;

    ChannelAdapter channelAdapter;

    ChannelBottomAdapter bottomChannelAdapter;

    private Bundle argsBundle;

    private int discussClosed;
    //关闭跟贴，

    private int colorIndex;

    private SeeLiving seeLiving = null;

    public String columnFullName;

    private boolean hasLoaded = false;

    //是否是通过推送进去的
    private boolean isFromGetui = false;

    private CommentListFragment commentListFragment;

    /*付费阅读相关*/

    private int payMode;

    private String channelTitle = "";

    private Drawable placeholderDrawable;

    private LayerDrawable layerDrawable;

    private LayerDrawable bufferDrawable;

    Timer refreshTimer;
    TimerTask hideTask;


    private String sharePath;

    /**
     * The page count is the size of fragments, and each position returns the fragment at that
     * index, so pages follow the list order.
     */
    private class LivingPagerAdapter extends FragmentStatePagerAdapter {
        public LivingPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    //频道列表是否横向显示在底部
    boolean showChannelList = true;

    @Override
    protected void initWithBundle(Bundle bundle) {
        argsBundle = bundle;
        seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");

        // A missing extra gives an empty SeeLiving, so later reads such as seeLiving.fileId do not
        // hit a null object.
        if (seeLiving==null)
        {
            seeLiving = new SeeLiving();
        }

        //判断是否是从magic window 过来的。如果是提出来id。
        Intent intent = getIntent();
        try {
            // colorIndex keeps its default of 0 unless column_id is present.
            if (bundle.containsKey("column_id")) {
                colorIndex = bundle.getInt("column_id");
            }
            String magicWindowId = intent.getStringExtra("magic_window_id");
            // The id is ignored when it is null, empty, or the literal text "null" in any case.
            // When accepted, it overwrites both linkID and fileId.
            if (magicWindowId != null && !magicWindowId.equalsIgnoreCase("null") && magicWindowId.length() > 0) {
                seeLiving.linkID = magicWindowId;
                seeLiving.fileId = magicWindowId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        hasLoaded = bundle.getBoolean("isMyComment");
        isFromGetui = bundle.getBoolean("isFromGeTui");

        columnFullName = bundle.getString("columnFullName");
        channelTitle = bundle.getString("liveVidoUrl");
        // This defaults to 0, and only the value 1 is treated as closed at the end of
        // setFullScreen.
        discussClosed = bundle.getInt("discussClosed", 0);

        sharePath = bundle.getString("share_pic", "");
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.special_living);
    }


    int liveFlag;

    /**
     * With showChannelList, the channel strip is inflated as a horizontal list at the top of
     * liveBottomLL. Otherwise channelRecyclerView is used as a vertical list sized under the
     * player.
     */
    private void setupChannelLayout() {
        if (showChannelList) {
            //添加底部channel布局 列表
            View view = LayoutInflater.from(context).inflate(R.layout.live_bottom_recyclerview, null);
            liveBottomLL.addView(view, 0);

            channelContainer = (RecyclerView) view.findViewById(R.id.channel_bottom_recyclerView);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) seeListItemDetailHeader.getLayoutParams();
            params.topMargin = DensityUtils.dip2px(context, 5f);
            seeListItemDetailHeader.setLayoutParams(params);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            channelContainer.setLayoutManager(layoutManager);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) channelContainer.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dip2px(context, 10f);
            channelContainer.setLayoutParams(layoutParams);

            createBottomChannelAdapter();

        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) seeListItemDetailHeader.getLayoutParams();
            params.topMargin = DensityUtils.dip2px(context, 10f);
            seeListItemDetailHeader.setLayoutParams(params);

            if (channelContainer != null) {
                // The container is not re-shown while in full screen, because setFullScreen hides
                // it there.
                if (!channelListHidden) {
                    channelContainer.setVisibility(View.VISIBLE);
                }
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            channelRecyclerView.setLayoutManager(layoutManager);

            ViewGroup.LayoutParams channelParms = channelRecyclerView.getLayoutParams();
            // This is the 16:9 player height minus 90dp. For example, 1080 px wide at density 3
            // gives 603 - 270 = 333 px for the vertical channel list.
            channelParms.height = DensityUtils.getScreenWidth(context) / 16 * 9 - DensityUtils.dip2px(context, 90);
            channelRecyclerView.setLayoutParams(channelParms);

            createChannelAdapter();
        }

    }

    boolean channelListHidden = false;
    boolean isChannelHidden = false;

    /**
     * Tapping the live state shows whichever channel list exists, then hides it again about 5
     * seconds later.
     */
    final void initLiveStateClick() {
        liveStateText.setVisibility(View.VISIBLE);
        liveStateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (channelRecyclerView != null) {
                    channelRecyclerView.setVisibility(View.VISIBLE);
                }
                if (channelContainer != null) {
                    channelContainer.setVisibility(View.VISIBLE);
                }
                // 5 秒后再次隐藏频道列表
                hideTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The hide happens only while isChannelHidden is false. Both lists
                                // are null-checked because only one of them is set up, depending
                                // on showChannelList.
                                if (!isChannelHidden) {
                                    if (channelRecyclerView != null) {
                                        channelRecyclerView.setVisibility(View.GONE);
                                    }
                                    String logText = "============>" + isChannelHidden;
                                    if (channelContainer != null) {
                                        channelContainer.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                        // This runs on the Timer thread after the hide is posted to the UI thread.
                        // Cancelling and nulling here means the 5000 ms repeat never fires, and
                        // the next click can build a fresh Timer.
                        refreshTimer.cancel();
                        refreshTimer = null;
                        hideTask.cancel();
                        hideTask = null;
                    }
                };

                // A new Timer is scheduled only when none is pending. A click during the 5 seconds
                // replaces hideTask but does not restart the countdown.
                if (refreshTimer == null) {
                    refreshTimer = new Timer();
                    refreshTimer.schedule(hideTask, 5000, 5000);
                }
            }
        });
    }

    /**
     * This reads the window style attributes by reflection and asks ActivityInfo whether they
     * describe a translucent or floating window. Any failure is printed and reported as false.
     */
    private boolean isWindowTranslucent() {
        boolean result = false;
        try {
            @SuppressLint("PrivateApi") Class<?> styleableRClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableRClass.getField("Window");
            final int[] windowStyleable = (int[]) windowField.get(null);
            final TypedArray a = this.obtainStyledAttributes(windowStyleable);

            //noinspection JavaReflectionMemberAccess
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            result = (boolean) method.invoke(null, a);
            method.setAccessible(false);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        return result;
    }

    //去网页标签
    public static String delHTMLTag(String htmlStr) {
        // Script and style blocks are removed with their contents before the generic tag strip.
        // Otherwise only their tags would go and the code or CSS text would remain.
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; //定义script的正则表达式
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; //定义style的正则表达式
        String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式
        // This matches every whitespace run, so spaces between words are removed too. For example,
        // "<p>Hello <b>world</b></p>" becomes "Helloworld".
        String regEx_html1 = "\\s*|\t|\r|\n";//定义空格回车换行符

        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); //过滤script标签

        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); //过滤style标签

        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); //过滤html标签

        Pattern p_html1 = Pattern.compile(regEx_html1, Pattern.CASE_INSENSITIVE);
        Matcher m_html1 = p_html1.matcher(htmlStr);
        htmlStr = m_html1.replaceAll(""); //过滤空格回车标签
        // &nbsp; is dropped only after whitespace removal, so it never turns into a space. A null
        // htmlStr throws at the first matcher call.
        htmlStr = htmlStr.replaceAll("&nbsp;", "");

        return htmlStr.trim(); //返回文本字符串
    }

    /*
     * 展示评论框
     */
    private void showCommentDialog() {
        // This blocks further comment panels until the flag is set true again. The dialog height
        // is half the display height, e.g. 960 px on a 1920 px display.
        commentPanelAllowed = false;
        Display display = getWindowManager().getDefaultDisplay();
        int screenHeight = display.getHeight();
        PayUserListDialog.Builder builder = new PayUserListDialog.Builder(this, seeLiving.fileId, screenHeight / 2);
        builder.setCanceledOnTouchOutside(true);
        builder.showDialog();
    }

    private boolean commentPanelAllowed = true;




    //切换全屏与竖屏布局
    private void setFullScreen(boolean flag) {
        // setupChannelLayout reads this flag, so a rebuilt layout does not show the vertical
        // channel list while in full screen.
        channelListHidden = flag;
        if (flag) {
            alivc_title_back_small.setVisibility(View.VISIBLE);
            if (playerView != null) {
                playerView.p.setIsFull(true);
            }
            //设置竖屏margen
            int vW = DensityUtils.getScreenWidth(context);
            int vH = DensityUtils.getScreenHeight(context);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
            // vW / vH is integer division, so the factor is only ever 0 or 1. A 1080x1920 portrait
            // reading gives 0 and a zero margin, while a 1920x1080 landscape reading gives 1 and a
            // margin equal to the full screen width.
            params.topMargin = DensityUtils.getScreenWidth(context) * (vW / vH);
            liveBottomLL.setLayoutParams(params);
            liveBottomLL.setBackgroundColor(Color.BLACK);
            if (showChannelList) {
                if (liveBottomLL != null) {
                    // A view can have only one parent, so channelContainer must leave liveBottomLL
                    // before it is added to bottomImgLayout. Otherwise addView throws
                    // IllegalStateException.
                    liveBottomLL.removeView(channelContainer);
                }
                if (bottomImgLayout != null) {
                    bottomImgLayout.addView(channelContainer);
                }
                channelContainer.setVisibility(View.GONE);

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) channelContainer.getLayoutParams();
                // In full screen, the strip starts 60dp from the left with 40dp between items,
                // compared with 10dp and 10dp in normal mode.
                layoutParams.leftMargin = DensityUtils.dip2px(context, 60);
                bottomChannelAdapter.setItemMargin(DensityUtils.dip2px(context, 40));
                channelContainer.setLayoutParams(layoutParams);

                if (bottomChannelAdapter != null) {
                    bottomChannelAdapter.setFullScreen(true);
                }
                bottomChannelAdapter.notifyDataSetChanged();

                if (playerView != null) {
                    playerView.getmControlView().w(true);
                }
            } else {
                if (channelRecyclerView != null) {
                    int vh = DensityUtils.getScreenHeight(context);
                    ViewGroup.LayoutParams params1 = channelRecyclerView.getLayoutParams();
                    params1.height = vh - DensityUtils.dip2px(context, 60);
                    channelRecyclerView.setLayoutParams(params1);
                }
                if (!isChannelHidden) {
                    channelRecyclerView.setVisibility(View.GONE);
                }
                if (channelAdapter != null) {
                    channelAdapter.setFullScreen(true);
                }
                if (playerView != null) {
                    playerView.getmControlView().w(true);
                }
            }
        } else {
            alivc_error_back_small.setVisibility(View.GONE);
            alivc_title_back_small.setVisibility(View.GONE);
            if (playerView != null) {
                playerView.p.setIsFull(false);
            }

            int vW = DensityUtils.getScreenWidth(context);
            int vH = DensityUtils.getScreenHeight(context);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
            // The division runs before the multiply, so the remainder is dropped. A width of 1080
            // gives 1080 / 16 = 67, then 67 * 9 = 603, not 607.5.
            params.topMargin = DensityUtils.getScreenWidth(context) / 16 * 9;
            liveBottomLL.setLayoutParams(params);

            liveBottomLL.setBackgroundColor(Color.BLACK);
            liveBottomLL.setBackgroundColor(Color.WHITE);
            if (showChannelList) {
                if (bottomImgLayout != null) {
                    // This detaches channelContainer from the full-screen bar before it is put
                    // back at index 0 of liveBottomLL, the same slot setupChannelLayout gave it.
                    bottomImgLayout.removeAllViews();
                }
                if (liveBottomLL != null) {
                    // channelContainer goes back at index 0 so it sits above the other children of
                    // liveBottomLL.
                    liveBottomLL.addView(channelContainer, 0);
                }
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) channelContainer.getLayoutParams();
                layoutParams.leftMargin = DensityUtils.dip2px(context, 10);
                channelContainer.setLayoutParams(layoutParams);

                bottomChannelAdapter.setItemMargin(DensityUtils.dip2px(context, 10));
                channelContainer.setVisibility(View.VISIBLE);

                bottomChannelAdapter.notifyDataSetChanged();

                if (bottomChannelAdapter != null) {
                    bottomChannelAdapter.setFullScreen(false);
                }

                if (playerView != null) {
                    playerView.getmControlView().w(false);
                }
            } else {
                if (channelAdapter != null) {
                    channelAdapter.setFullScreen(false);
                }

                if (playerView != null) {
                    playerView.getmControlView().w(false);
                }

                channelRecyclerView.setVisibility(View.VISIBLE);
            }
            if (channelRecyclerView != null) {
                ViewGroup.LayoutParams params1 = channelRecyclerView.getLayoutParams();
                params1.height = DensityUtils.getScreenWidth(context) / 16 * 9 - DensityUtils.dip2px(context, 90);
                channelRecyclerView.setLayoutParams(params1);
            }
        }
        // The player parent is reset to match_parent by wrap_content in both modes. Its size comes
        // from ratio_framelayout inside it.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        player_parent_layout.setLayoutParams(params);

        // All visibility and ratio changes are skipped when no player view exists. layout_des is
        // hidden in both modes.
        if (playerView != null) {
            seeListItemDetailFooter.setVisibility(flag ? View.GONE : View.VISIBLE);
            seeListItemDetailHeader.setVisibility(flag ? View.GONE : View.VISIBLE);
            vLivingContent.setVisibility(flag ? View.GONE : View.VISIBLE);
            rlLiveTopInfo.setVisibility(flag ? View.GONE : View.VISIBLE);
            layout_des.setVisibility(View.GONE);

            flViewpagerDetailFragmentContent.setVisibility(flag ? View.GONE : View.VISIBLE);
            // Backgrounds go black in full screen and white otherwise. The player's own parent
            // stays black in both modes.
            layoutLivingContent.setBackgroundColor(flag ? 0xff000000 : 0xffffffff);
            see_list_item_detail_lay.setBackgroundColor(flag ? 0xff000000 : 0xffffffff);
            player_parent_layout.setBackgroundColor(0xff000000);
            if (flag) {
                if (payMode == 1) {
                    if (seeListItemDetailTvPay.getVisibility() == View.VISIBLE) {
                        seeListItemDetailTvPay.setVisibility(View.GONE);
                    }
                }
                //横屏
                ratio_framelayout.setRatio((float) readApp.screenHeight / (float) readApp.screenWidth, readApp.screenHeight);
                //全屏的时候，宽要大于长，当90度旋转的时候页面不会排列组动
                ViewGroup.LayoutParams layoutParams = ratio_framelayout.getLayoutParams();
                // Width and height are swapped from the screen size, so a 1080x1920 reading gives
                // a 1920x1080 box that fills the screen once it is rotated.
                layoutParams.height = readApp.screenWidth;
                layoutParams.width = readApp.screenHeight;
                ratio_framelayout.setLayoutParams(layoutParams);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ScreenUtils.hideSystemUI(getWindow().getDecorView());
            } else {
                if (payMode == 1) {
                    if (seeListItemDetailTvPay.getVisibility() == View.GONE) {
                        seeListItemDetailTvPay.setVisibility(View.VISIBLE);

                    }
                }
                // 1.778 is about 16:9. The second argument is the screen width converted to dp,
                // unlike the full-screen branch, which passes raw pixels.
                ratio_framelayout.setRatio((float) 1.778, DensityUtils.px2dip(this, readApp.screenWidth));

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //把它又显示了
                playerView.V(AliyunScreenMode.Small, false);
                UrlUtils.setStatusBarLightMode(this,true);
                ScreenUtils.showSystemUI(this);

            }
            playerView.b1();
        }
        // This runs after the visibility switch above, so a closed discussion on a liveFlag 1
        // stream keeps the footer hidden even when leaving full screen.
        if (discussClosed == 1 && liveFlag == 1) {
            seeListItemDetailFooter.setVisibility(View.GONE);
        }
    }

}
