package com.tallalia.webview.newsdetail;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.tallalia.webview.R;
import com.tallalia.webview.base.CommentBaseActivity;
import com.tallalia.webview.comment.ui.CommentListFragment;
import com.tallalia.webview.common.reminder.ReminderManager;
import com.tallalia.webview.newsdetail.adapter.ChannelAdapter;
import com.tallalia.webview.newsdetail.adapter.ChannelBottomAdapter;
import com.tallalia.webview.newsdetail.bean.LivingResponse;
import com.tallalia.webview.newsdetail.bean.SeeLiving;
import com.tallalia.webview.newsdetail.fragments.DetailLivingFragment;
import com.tallalia.webview.newsdetail.fragments.IntroductionFragment;
import com.tallalia.webview.newsdetail.model.EventModel;
import com.tallalia.webview.newsdetail.model.LivingResponseEvent;
import com.tallalia.webview.newsdetail.view2.LivingView;
import com.tallalia.webview.pay.view.PayCallback;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import java.util.ArrayList;

/**
 * Screen for one live item. The tabs and their fragments are rebuilt from the server's display
 * order each time getLivingData runs. A discussion that is closed (discussClosed == 1) gets no
 * fragment and its tab label is hidden.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, PayCallback, LivingView {

    public String columnFullName;
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
    /**
     * Starts true. A liveLineStyle outside "0".."3" leaves whatever value the last response set.
     */
    boolean showChannelList = true;
    private int discussClosed;
    private String alertUrl;
    private boolean hasLiveStarted = false;
    private ActivityClickListener clickHandler;
    private String savedText;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    String columnId;


    String channelId;

    @BindView(R.id.blank_view)
    View blank_view;
    @BindView(R.id.blank_view1)
    View blank_view1;

    @BindView(R.id.discuss_view)
    View discussView;
    ChannelAdapter channelAdapter;
    ChannelBottomAdapter bottomChannelAdapter;
    @BindView(R.id.layout_living)
    public LinearLayout layoutLiving;
    @BindView(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;
    @BindView(R.id.btn_startAlert)
    TextView btn_startAlert;

    @BindView(R.id.progress_bar)
    RelativeLayout progress_barLayout;
    @BindView(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @BindView(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;

    @BindView(R.id.see_list_item_detail__living_fragment__header_title)
    TextView tvLiveDescription;

    @BindView(R.id.see_list_item_Introduction_btn_living)
    TextView seeListItemIntroductionBtnLiving;
    @BindView(R.id.img_live_desc_show)
    ImageView img_live_desc_show;
    @BindView(R.id.ll_live_order)
    LinearLayout llLiveOrder;

    private Bitmap coverBitmap;

    private int accentColor;


    private Bundle argsBundle;
    private SeeLiving seeLiving;
    private DetailLivingFragment livingFragment;
    private CommentListFragment commentListFragment;
    IntroductionFragment introductionFragment;
    private LivingResponse livingResponse;

    @Override
    public void getLivingData(final LivingResponse livingResponse) {
        layoutLivingContent.setVisibility(View.VISIBLE);
        //直播结构
        layoutLiving.setVisibility(View.VISIBLE);
        progress_barLayout.setVisibility(View.GONE);

        if (!(livingResponse == null)) {
            if (livingResponse.getMain() != null) {
                if (livingResponse.getMain().articleInfo != null) {
                    channelId = livingResponse.getMain().articleInfo.liveLineStyle;
                    // Styles "0" and "2" notify channelAdapter further down, while "1" and "3"
                    // notify bottomChannelAdapter.
                    if (channelId.equals("0")) {
                        showChannelList = false;
                    }
                    else if (channelId.equals("1")) {
                        showChannelList = true;
                    }
                    else if (channelId.equals("2")) {
                        showChannelList = false;
                    }else if (channelId.equals("3")) {
                        showChannelList = true;
                    }
                    // Runs after showChannelList is settled, so the layout matches the style just
                    // read.
                    setupChannelLayout();

                    columnId = livingResponse.getMain().articleInfo.liveSetDisplayOrder;
                    if (!TextUtils.isEmpty(columnId)) {
                        // The order string is comma separated. For example, "2,1,3" yields the
                        // fragments [live, introduction, discussion], and its labels go to the
                        // first, second and third tab buttons.
                        String[] columnIds = columnId.split("\\,");
                        // Cleared before rebuilding so a repeated response does not append a
                        // second set of fragments.
                        fragments.clear();
                        for (int i = 0; i < columnIds.length; i++) {
                            if (columnIds[i].equals("1")) {
                                introductionFragment = new IntroductionFragment();
                                fragments.add(introductionFragment);

                            } else if (columnIds[i].equals("2")) {
                                livingFragment = new DetailLivingFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("seeLiving", seeLiving);
                                bundle.putSerializable("livingResponse", livingResponse);
                                bundle.putString("aid", seeLiving.fileId);
                                // Integer.valueOf throws NumberFormatException unless linkID is a
                                // decimal integer string. The same holds for fileId in initData.
                                argsBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                                argsBundle.putInt("sourceType", 1);
                                argsBundle.putInt("articleType", 6);
                                argsBundle.putString("topic", seeLiving.title);
                                livingFragment.setArguments(bundle);
                                fragments.add(livingFragment);
                            } else if (columnIds[i].equals("3")) {
                                // With discussion closed, no fragment is added, but index i still
                                // advances. The tab button at that position is therefore hidden
                                // below instead of being reused.
                                if (!(discussClosed == 1)) {
                                    commentListFragment = new CommentListFragment();
                                    argsBundle.putBoolean("showSubmitFrame", true);
                                    argsBundle.putBoolean("isLivingPage", true);
                                    argsBundle.putBoolean("canReply", false);
                                    argsBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                                    argsBundle.putString("livingaid", seeLiving.fileId);
                                    argsBundle.putInt("sourceType", 1);
                                    argsBundle.putInt("articleType", 6);
                                    argsBundle.putString("topic", seeLiving.title);
                                    argsBundle.putString("columnFullName", columnFullName);
                                    argsBundle.putBoolean("isLive", true);
                                    // argsBundle collects every value written to it here and in
                                    // the live branch above, and all of them reach the comment
                                    // list.
                                    commentListFragment.setArguments(argsBundle);
                                    fragments.add(commentListFragment);
                                }

                            }
                            // Only positions 0, 1 and 2 get a tab label. Any entries past the
                            // third still add a fragment but show no button.
                            if (i == 0) {
                                blank_view.setVisibility(View.VISIBLE);
                                seeListItemIntroductionBtnLiving.setVisibility(View.VISIBLE);
                                // The live order row stays visible only when the live tab is
                                // first.
                                llLiveOrder.setVisibility(View.GONE);
                                if (columnIds[i].equals("1")) {
                                    seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.now_introduction));
                                    // 45dp when introduction or live is first. When discussion is
                                    // first, both the first button and discussView are widened to
                                    // 70dp instead.
                                    ViewGroup.LayoutParams para = discussView.getLayoutParams();
                                    para.width = DensityUtils.dip2px(context, 45);
                                    discussView.setLayoutParams(para);

                                } else if (columnIds[i].equals("2")) {
                                    //今日直播
                                    seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.now_living));
                                    llLiveOrder.setVisibility(View.VISIBLE);
                                    ViewGroup.LayoutParams para = discussView.getLayoutParams();
                                    para.width = DensityUtils.dip2px(context, 45);
                                    discussView.setLayoutParams(para);
                                } else if (columnIds[i].equals("3")) {
                                    ViewGroup.LayoutParams para = seeListItemIntroductionBtnLiving.getLayoutParams();
                                    para.width = DensityUtils.dip2px(context, 70);
                                    seeListItemIntroductionBtnLiving.setLayoutParams(para);

                                    ViewGroup.LayoutParams para1 = discussView.getLayoutParams();
                                    para1.width = DensityUtils.dip2px(context, 70);
                                    discussView.setLayoutParams(para1);
                                    //直播讨论
                                    if (!(discussClosed == 1)) {
                                        seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.discuss_str));
                                    } else {
                                        //直播讨论关闭
                                        blank_view.setVisibility(View.GONE);
                                        seeListItemIntroductionBtnLiving.setVisibility(View.GONE);
                                    }
                                }
                                // discussView is shown in the accent color whenever the first
                                // entry exists, even if that first tab was just hidden.
                                discussView.setVisibility(View.VISIBLE);
                                discussView.setBackgroundColor(accentColor);

                            } else if (i == 1) {
                                blank_view1.setVisibility(View.VISIBLE);
                                seeListItemDetailBtnLiving.setVisibility(View.VISIBLE);
                                if (columnIds[i].equals("1")) {
                                    seeListItemDetailBtnLiving.setText(getResources().getString(R.string.now_introduction));
                                } else if (columnIds[i].equals("2")) {
                                    seeListItemDetailBtnLiving.setText(getResources().getString(R.string.now_living));
                                } else if (columnIds[i].equals("3")) {
                                    if (!(discussClosed == 1)) {
                                        seeListItemDetailBtnLiving.setText(getResources().getString(R.string.discuss_str));
                                    } else {
                                        blank_view1.setVisibility(View.GONE);
                                        seeListItemDetailBtnLiving.setVisibility(View.GONE);
                                    }
                                }
                            } else if (i == 2) {
                                seeListItemDetailBtnDiscussing.setVisibility(View.VISIBLE);
                                if (columnIds[i].equals("1")) {
                                    seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.now_introduction));
                                } else if (columnIds[i].equals("2")) {
                                    seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.now_living));
                                } else if (columnIds[i].equals("3")) {
                                    if (!(discussClosed == 1)) {
                                        seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.discuss_str));
                                    } else {
                                        seeListItemDetailBtnDiscussing.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Stored only after the tabs are built, and only for a non-null response.
            this.livingResponse = livingResponse;

            LivingResponseEvent livingResponseEvent = new LivingResponseEvent();

            if (livingResponse.getMain() != null) {
                // flag 0 marks a response with main data, and -1 (set further down) marks one
                // without.
                livingResponseEvent.flag = 0;
                livingResponseEvent.liveStatus = livingResponse.getMain().getLiveStatus();
                livingResponseEvent.isRefresh = false;
                if (livingResponse.getMain() != null) {

                    livingResponseEvent.liveStream = livingResponse.getMain().getLiveStream();
                    livingResponseEvent.articleInfo = livingResponse.getMain().articleInfo;
                    livingResponseEvent.liveStreamArray = livingResponse.getMain().liveStreamArray;

                    // clear and addAll keep the same ArrayList instance, so anything holding this
                    // list sees the new streams. A null stream array leaves the list empty.
                    liveStreamArray.clear();
                    if (livingResponse.getMain().liveStreamArray != null) {
                        liveStreamArray.addAll(livingResponse.getMain().liveStreamArray);
                    }


                    // Only one adapter is notified, chosen by the style read above.
                    if (!showChannelList) {
                        if (channelAdapter != null) {
                            channelAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (bottomChannelAdapter != null) {
                            bottomChannelAdapter.notifyDataSetChanged();
                        }
                    }
                }

                livingResponseEvent.liveTitle = livingResponse.getMain().getContent();
                // Unlike the block at the top of this method, this line reads articleInfo without
                // a null check.
                livingResponseEvent.abstractX = livingResponse.getMain().articleInfo.abstractX;

                // headerImgUrl is set only when at least one picture exists. A null or empty first
                // picture becomes "", and no pictures leaves the field unset.
                if (livingResponse.getMain().getAttachments() != null && livingResponse.getMain().getAttachments().getPics() != null && livingResponse.getMain().getAttachments().getPics().size() >= 1) {
                    String firstPic = (String) livingResponse.getMain().getAttachments().getPics().get(0);
                    if (firstPic != null && !firstPic.equals("")) {
                        livingResponseEvent.headerImgUrl = firstPic;
                    } else {
                        livingResponseEvent.headerImgUrl = "";
                    }
                }
            } else {
                // A response without main data still produces an event, titled with the "not
                // submitted" string and with publish set to 0.
                livingResponseEvent.liveTitle = getResources().getString(R.string.live_no_submit);
                livingResponseEvent.publish = 0;
                livingResponseEvent.isRefresh = false;
                livingResponseEvent.flag = -1;
            }

            // requestPay runs before setHeaderInfo for both kinds of event.
            requestPay();
            setHeaderInfo(livingResponseEvent);
        }
    }

    AlphaAnimation fadeInAnimation;
    AlphaAnimation fadeOutAnimation;
    @Override
    protected void initData() {
        // Both fades last 500 ms. Only the fade-out has a listener, so the description is hidden
        // only when that animation finishes.
        fadeInAnimation = new AlphaAnimation(0.0f,1.0f);
        fadeInAnimation.setDuration(500);
        fadeOutAnimation = new AlphaAnimation(1.0f,0.0f);
        fadeOutAnimation.setDuration(500);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //最后一帧的时候回调该方法
                img_live_desc_show.setSelected(false);
                tvLiveDescription.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //稿件打开的统计接口
        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
        //数据表标记稿件为已读
        markReadStatus(Integer.valueOf(seeLiving.fileId));
        // fileId is concatenated with "" so the event receives a String.
        EventModel.getInstance().postEvent(seeLiving.fileId + "", "0", "0", "0", null);

        //点击分析
        commitDataShowAnalysis(columnFullName,seeLiving.fileId);

        // alertUrl is passed as a value at this point. Assigning a new alertUrl afterwards does
        // not change the handler.
        clickHandler = new ActivityClickListener(btn_startAlert, alertUrl, seeLiving.fileId, seeLiving.linkID, seeLiving.title);

        btn_startAlert.setOnClickListener(clickHandler);

        // Posted to the decor view, so the button style is applied after the current pass on the
        // main thread, with whatever accentColor holds at that time.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // An existing reminder for this fileId and linkID shows the "started alert" text
                // on a gray background. Otherwise the button uses the accent color.
                if (ReminderManager.isReminderSet(context, Integer.valueOf(seeLiving.fileId))) {
                    btn_startAlert.setText(getResources().getString(R.string.live_started_alert));
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(context.getResources().getColor(R.color.text_color_999));
                    // setCornerRadius takes pixels, so the roundness varies with screen density.
                    drawable.setCornerRadius(36.0f);
                    btn_startAlert.setBackgroundDrawable(BitmapUtils.newSelector(context, drawable, getResources().getDrawable(R.drawable.shape_live_alert_gray),
                            getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray)));
                } else {
                    btn_startAlert.setText(getResources().getString(R.string.live_start_alert));
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(accentColor);
                    drawable.setCornerRadius(36.0f);
                    btn_startAlert.setBackgroundDrawable(BitmapUtils.newSelector(context, drawable, getResources().getDrawable(R.drawable.shape_live_alert_gray),
                            getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray)));
                }
            }
        });
    }

}
