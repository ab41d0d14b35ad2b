/*
 * Builds a titled, horizontal strip of subscribable columns, where each item shows an image, a
 * name, a description and a subscribe button. The constructor stores its arguments, then initViews
 * inflates the layouts, colours them and wires the item clicks, and bindData sets the title and
 * the "more" click. A subscribe click checks login and phone binding before toggleSubscribe asks
 * SubFollowPresenter to flip the state; on success it restyles the button, updates the matching
 * subColumns entry and posts events. Sticky OptionEvents from EventBus apply the same styling to
 * the item whose column id matches. That lookup relies on child i of columnContainer belonging to
 * subColumns entry i.
 */
package com.tallalia.webview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.igexin.sdk.PushManager;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.subscribe.presenter.SubFollowPresenter;
import com.tallalia.webview.scroll.SubscribeBaseView;
import com.tallalia.webview.subscribe.bean.FolSubscribeBean;
import com.tallalia.webview.subscribe.ui.NewSubDetailActivityK;
import com.tallalia.webview.subscribe.ui.SubDetailActivityK;
import com.tallalia.webview.subscribe.ui.SubMoreActivity;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.DeviceUtil;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//订阅栏目列表组件
public class SubHorizotalList extends LinearLayout implements SubscribeBaseView {
    /**
     * Used for inflation, resources and starting every activity opened from this view.
     */
    private Context context;
    private Activity activity;

    /**
     * Holds the serialized account under the key "login", which getAccountInfo parses.
     */
    private CacheManager cacheManager = CacheManager.get(ReaderApplication.applicationContext);
    private LinearLayout homeLayout;//外层
    // 标题组件布局
    private RelativeLayout titleLayout;
    private LinearLayout contentLayout;

    private TextView titleView;
    private TextView moreView;
    /**
     * Resolved once in initViews from theme.themeGray. It colours the tag label or accent strip,
     * unsubscribed buttons and the ripple.
     */
    private int themeColor;
    /**
     * Replaced by the constructor's list, which may be null; initViews checks for null before
     * building items.
     */
    private List<RecSubColumn.RecSubsBean> subColumns = new ArrayList<>();
    private String title = "";
    private String columnId = "";
    private SubFollowPresenter subscribeService = null;
    /**
     * Last requested state: "1" asks to subscribe, "0" asks to unsubscribe.
     */
    private String subscribeState = "0";
    private int showType = 1;
    private String tag;
    private int layoutStyle;
    /**
     * "0" hides the more view, and an empty or any other value shows it. "1" with a non-empty
     * moreColumnId also redirects the more screen to that id.
     */
    private String showMoreFlag;
    private String moreColumnId;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private int lastClickedIndex;
    // 内容线性布局
    private LinearLayout columnContainer;

    /**
     * Fields must be set before initViews, which reads tag, subColumns and theme. bindData must
     * come after it, because it uses titleView, moreView and titleLayout created there.
     */
    public SubHorizotalList(Activity activity, Context context, String title, String columnId, List<RecSubColumn.RecSubsBean> cols,
                            int showType, String tag, int layoutStyle, String showMoreFlag, String moreColumnId) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.title = title;
        this.columnId = columnId;
        this.subColumns = cols;
        this.showType = showType;
        this.tag = tag;
        this.layoutStyle = layoutStyle;
        this.showMoreFlag = showMoreFlag;
        this.moreColumnId = moreColumnId;
        initViews();
        bindData();

    }

    /**
     * The XML constructors skip initViews, so columnContainer stays null. onAttachedToWindow then
     * never registers this view, and changeItemState returns at once.
     */
    public SubHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the title and decides whether the title row opens the "more" list.
     */
    private void bindData() {
        titleView.setText(!StringUtils.isEmpty(title) ? title : "");
        if (StringUtils.isEmpty(showMoreFlag)) {
            moreView.setVisibility(VISIBLE);
        } else {
            if ("0".equalsIgnoreCase(showMoreFlag)) {
                moreView.setVisibility(View.GONE);
            } else {
                moreView.setVisibility(VISIBLE);
            }
        }
        titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }

                // Visibility set above doubles as the switch, so showMoreFlag "0" makes the whole
                // title row ignore clicks.
                if (moreView.getVisibility() != VISIBLE) return;
                Intent in = new Intent();
                in.setClass(context, SubMoreActivity.class);
                //列表栏目是否展示更多标识（0 不显示，1 显示），如果是1，使用接口返回的栏目id，反之则使用自己的栏目ID
                String moreId = columnId;
                // Example: flag "1" with moreColumnId "88" sends cid "88". Flag "1" with an empty
                // moreColumnId, or an empty flag, sends this view's own columnId.
                in.putExtra("cid", !StringUtils.isEmpty(showMoreFlag) && "1".equalsIgnoreCase(showMoreFlag) && !StringUtils.isEmpty(moreColumnId) ? moreColumnId : moreId);
                in.putExtra("isList", true);
                context.startActivity(in);
            }
        });
    }

    /**
     * Inflates the header, colours the tag or strip, appends one item view per column to
     * contentLayout in list order, then registers with EventBus.
     */
    private void initViews() {
        View layout;
        // Inflated without a parent; it joins this view through addView further down.
        layout = LayoutInflater.from(context).inflate(R.layout.news_list_sub_item, null);
        homeLayout = (LinearLayout) layout.findViewById(R.id.news_sub_item_home_lay);
        titleLayout = (RelativeLayout) layout.findViewById(R.id.news_sub_item_title_lay);
        contentLayout = layout.findViewById(R.id.news_sub_context_lay);
        titleView = layout.findViewById(R.id.news_sub_item_title_tv);
        moreView = layout.findViewById(R.id.news_sub_item_more_tv);

        TextView typeView = (TextView) layout.findViewById(R.id.news_list_item_sub_type);
        View view = layout.findViewById(R.id.news_list_item_sub_view);

        // themeGray 1 gives the grey resource and 0 parses theme.themeColor. Any other value falls
        // back to the theme_color resource.
        if (this.theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (this.theme.themeGray == 0) {
            // Color.parseColor throws IllegalArgumentException if theme.themeColor is not a
            // parseable colour string.
            themeColor = Color.parseColor(this.theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        // A non-empty tag shows a rounded label filled with the theme colour and hides the plain
        // strip. Otherwise the strip is shown in the theme colour.
        if (this.tag != null && !this.tag.equals("")) {
            typeView.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
            typeView.setText(this.tag);
            typeView.setTextColor(context.getResources().getColor(R.color.white));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(5);
            drawable.setColor(themeColor);
            typeView.setBackgroundDrawable(drawable);
        } else {
            view.setVisibility(View.VISIBLE);
            typeView.setVisibility(View.GONE);
            view.setBackgroundColor(themeColor);
        }

        addView(layout);

        // 内容布局
        columnContainer = contentLayout;
        columnContainer.setOrientation(LinearLayout.HORIZONTAL);
        // 动态添加栏目项
        if (this.subColumns != null && this.subColumns.size() > 0) {
            for (int i = 0; i < this.subColumns.size(); i++) {
                // Each item is added before its listeners are set, so its index in the container
                // matches i; changeItemState depends on that order.
                View view0 = View.inflate(context, R.layout.news_list_sub_col_item, null);
                columnContainer.addView(view0);
                final CircleImageView imageView = (CircleImageView) view0.findViewById(R.id.sub_col_item_iv);
                TextView colName = (TextView) view0.findViewById(R.id.sub_col_item_name_iv);
                TextView colDes = (TextView) view0.findViewById(R.id.sub_col_item_des_iv);
                // colLay is the clickable item body. With exactly two columns it gets a fixed
                // width of (screen width − 31dp) × 0.5, e.g. 1080px at density 3: (1080 − 93) ×
                // 0.5 = 493.5, truncated to 493.
                LinearLayout colLay = (LinearLayout) view0.findViewById(R.id.sub_col_item_lay);
                // 如果左右
                if (subColumns.size() == 2) {
                    // 宽度等比分配 0.5
                    int mm = (int) ((getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(context, 31)) * 0.5);
                    // 获取当前布局的LayoutParams参数
                    ViewGroup.LayoutParams params = colLay.getLayoutParams();
                    // 修改宽度
                    params.width = mm;
                    // 修改后重新设置回去
                    colLay.setLayoutParams(params); ;
                }
                LinearLayout ll_home = (LinearLayout) view0.findViewById(R.id.sub_col_item_home_lay);
                TextView dyBtn = (TextView) view0.findViewById(R.id.sub_col_item_dy_iv);
                RippleView ripVi = (RippleView) view0.findViewById(R.id.sub_col_item_dy_rv);
                // A missing name becomes "". The description is only set when non-empty, so the
                // layout's default text stays otherwise.
                colName.setText(!StringUtils.isEmpty(subColumns.get(i).getColumnName()) ? subColumns.get(i).getColumnName() : "");
                if (!StringUtils.isEmpty(subColumns.get(i).getDescription())) {
                    colDes.setText(subColumns.get(i).getDescription());
                }
                // 修改背景颜色
                GradientDrawable bgShapeDrawable = (GradientDrawable) dyBtn.getBackground();
                // Subscribed items show sub_ydy in grey with a light grey stroke, others show
                // sub_dy in the theme colour. The background is cast to GradientDrawable, so the
                // layout must give the button a shape drawable.
                if (subColumns.get(i).isIsSubscribed()) {
                    dyBtn.setText(getResources().getString(R.string.sub_ydy));
                    dyBtn.setTextColor(getResources().getColor(R.color.text_color_999));

                    bgShapeDrawable.setStroke(1, getResources().getColor(R.color.text_color_ddd));
                    dyBtn.setBackgroundDrawable(bgShapeDrawable);
                } else {
                    dyBtn.setText(getResources().getString(R.string.sub_dy));
                    dyBtn.setTextColor(themeColor);

                    bgShapeDrawable.setStroke(1, themeColor);
                    dyBtn.setBackgroundDrawable(bgShapeDrawable);
                }
                ripVi.setRippleColor(themeColor, 0);
                ImageLoader loader = new ImageLoader();
                // The callback carries themeGray for desaturation; whether the image is shown at
                // all is decided inside it.
                GrayscaleImageCallback mCallback = new GrayscaleImageCallback(imageView, this.theme.themeGray);
                loader.load(this.subColumns.get(i).getImgUrl(), mCallback);

                // 赋值内容视图
                Logger.logData("initData", subColumns.get(i).getColumnID() + subColumns.get(i).getColumnName());
                // The transition name is the column id as a string, e.g. "12".
                ViewCompat.setTransitionName(imageView, "" + subColumns.get(i).getColumnID());
                // The integer resource picks the detail screen: 0 opens SubDetailActivityK, any
                // other value NewSubDetailActivityK.
                final int subscribeStyle = getResources().getInteger(R.integer.Subscribe_style);
                // Final copy of i so each listener reads its own column.
                final int position = i;
                colLay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        Intent in = new Intent();
                        in.putExtra("cid", "" + subColumns.get(position).getColumnID());
                        in.putExtra("news_title", "" + subColumns.get(position).getColumnName());
                        in.putExtra("columnFullName", "" + subColumns.get(position).getColumnName());
                        // A null image URL sends "". Otherwise the URL gets an image-processing
                        // query; URLs ending in ".gif" or ".GIF" get it without the final
                        // "/format,webp" step, e.g. "a.jpg" ends with
                        // "…auto-orient,0/format,webp".
                        in.putExtra("logourl", null == subColumns.get(position).getImgUrl() ? "" : (subColumns.get(position).getImgUrl().toString()) + (null != subColumns.get(position).getImgUrl()
                                && (subColumns.get(position).getImgUrl().toString().endsWith(".gif")
                                || subColumns.get(position).getImgUrl().toString().endsWith(".GIF")) ?
                                "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                        if (subscribeStyle == 0) {
                            // 详情页
                            in.setClass(context, SubDetailActivityK.class);
                        } else {
                            in.setClass(context, NewSubDetailActivityK.class);
                        }
                        if (DeviceUtils.checkDevice()) {
                            context.startActivity(in);
                        } else {
                            context.startActivity(in);
                        }
                    }
                });

                lastClickedIndex = i;
                // Not logged in opens NewLoginActivity with a toast. Logged in with uType > 0, an
                // empty mobile and isMustBingPhone "1" opens NewRegisterActivity2 in bind-phone
                // mode. Every other case subscribes or unsubscribes.
                dyBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // 是否登录 根据配置判断是否需要绑定手机号
                        Intent in = new Intent();
                        if (ReaderApplication.getInstace().isLogins) {
                            // A null account skips the phone check and goes straight to the
                            // subscribe call.
                            Account mUserInfo = getAccountInfo();
                            if (mUserInfo != null
                                    && mUserInfo.getuType() > 0
                                    && StringUtils.isEmpty(mUserInfo.getMobile())
                                    && context.getResources().getString(R.string.isMustBingPhone).equals("1")
                            ) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBingPhone", true);
                                bundle.putBoolean("isChangePhone", false);
                                in.putExtras(bundle);
                                in.setClass(context, NewRegisterActivity2.class);
                                context.startActivity(in);
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));

                            } else {
                                //执行订阅操作
                                // 初始化订阅服务
                                initSubscribeService();
                                // The same dyBtn and position are passed so the response restyles
                                // this item and its list entry.
                                toggleSubscribe(subColumns.get(position), dyBtn, position);
                            }
                        } else {
                            in.setClass(context, NewLoginActivity.class);
                            context.startActivity(in);
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));

                        }
                    }
                });
                // Only the last item gets 30px of right padding, giving the end of the strip a
                // gap.
                if (subColumns.size() == i + 1) {
                    ll_home.setPadding(0, 0, 30, 0);
                } else {
                    ll_home.setPadding(0, 0, 0, 0);
                }
            }
        }
        // Registration is the last step, after columnContainer is assigned and every item view is
        // added, so a sticky OptionEvent delivered during register() on the main thread is applied.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Lazily creates the presenter with this view as its callback target; toggleSubscribe repeats
     * the same check.
     */
    public void initSubscribeService() {
        if (subscribeService == null) {
            subscribeService = new SubFollowPresenter(this);
        }
    }

    /**
     * Re-registers after a detach and reattach. The columnContainer check keeps XML-built
     * instances, which never built items, off the bus.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (columnContainer != null && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters before super so no event reaches a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Being sticky, it also receives the last posted OptionEvent at registration. It matches
     * messageEvent.text against column ids case-insensitively and stops after the first match.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void changeItemState(EventMessages.OptionEvent messageEvent) {
        if (columnContainer == null) {
            return;
        }
        for (int i = 0; i < subColumns.size(); i++) {
            if (("" + subColumns.get(i).getColumnID()).equalsIgnoreCase(messageEvent.text)) {
                View view0 = columnContainer.getChildAt(i);
                // The button is cast to TypefaceTextView, so the item layout must declare it with
                // that type.
                TypefaceTextView dyBtn = (TypefaceTextView) view0.findViewById(R.id.sub_col_item_dy_iv);
                if (dyBtn != null) {
                    // The model flag is changed only when the button is found, keeping list and
                    // view in step.
                    subColumns.get(i).setIsSubscribed(messageEvent.flag);
                    // 修改背景颜色
                    GradientDrawable bgShapeDrawable = (GradientDrawable) dyBtn.getBackground();
                    if (messageEvent.flag) {
                        dyBtn.setText(getResources().getString(R.string.sub_ydy));
                        dyBtn.setTextColor(getResources().getColor(R.color.text_color_999));

                        bgShapeDrawable.setStroke(1, getResources().getColor(R.color.text_color_ddd));
                        dyBtn.setBackgroundDrawable(bgShapeDrawable);
                    } else {
                        dyBtn.setText(getResources().getString(R.string.sub_dy));
                        dyBtn.setTextColor(themeColor);

                        bgShapeDrawable.setStroke(1, themeColor);
                        dyBtn.setBackgroundDrawable(bgShapeDrawable);
                    }
                }
                return;
            }
        }
    }

    /**
     * Applies a loaded image. With grayMode 1 it adds a saturation-0 colour filter, and it ignores
     * a null drawable.
     */
    private static class GrayscaleImageCallback implements ImageLoader.ImageLoadCallback {

        ImageView imageView;
        int grayMode = 0;

        public GrayscaleImageCallback(CircleImageView imageView, int grayMode) {
            this.imageView = imageView;
            this.grayMode = grayMode;
        }

        @Override
        public void onLoaded(Drawable drawable, String url) {
            if (drawable != null) {
                if (this.grayMode == 1) {
                    //黑白显示
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                    this.imageView.setColorFilter(filter);
                }

                // When the application's isWiFi flag is false the drawable is not set, and the
                // view keeps its current image.
                if (((ThemeData) ReaderApplication.applicationContext).isWiFi) {
                    this.imageView.setImageDrawable(drawable);
                }
            }
        }

    }

    /**
     * Returns null when the cached "login" string is missing or blank; otherwise it parses it with
     * Account.objectFromData.
     */
    public Account getAccountInfo() {
        String temp = cacheManager.getAsString("login");
        return (temp == null || temp.trim().equals("")) ? null : Account.objectFromData(temp);
    }

    /**
     * Requests the opposite of the entry's current flag: subscribed sends "0", unsubscribed sends
     * "1". The device id is the push SDK's client id when non-empty, else DeviceUtil's id, and uid
     * stays "" without an account.
     */
    public void toggleSubscribe(RecSubColumn.RecSubsBean sub_col, final TextView textView, final int position) {
        if (subscribeService == null) {
            subscribeService = new SubFollowPresenter(this);
        }
        //登录接口返回
        String uid = "";
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid() + "";
        }
        boolean subscribe = sub_col.isIsSubscribed();
        final String requestState = !subscribe ? "1" : "0";
        subscribeState = requestState;
        String devicesid = DeviceUtil.getDeviceId();
        if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.applicationContext))) {
            devicesid = PushManager.getInstance().getClientid(ReaderApplication.applicationContext);
        }
        subscribeService.subscribe(uid, sub_col.getColumnID() + "", requestState, devicesid, new RequestCallback<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String t) {
                // An empty body, unparsable JSON or null cids leave the view untouched.
                if (StringUtils.isEmpty(t)) return;
                Logger.logResponse("=========SubHorizotalList-==", t);
                FolSubscribeBean bean = FolSubscribeBean.objectFromData(t);
                if (bean == null || bean.getCids() == null) {
                    return;
                }
                // For each cid reported as successful, the response type picks the styling, not
                // requestState: "0" restores the unsubscribed look, any other value the subscribed
                // one. A toast with that cid's message follows.
                for (int i = 0; i < bean.getCids().size(); i++) {
                    if (bean.getCids().get(i).isSuccess()) {
                        if (bean.getType().equals("0")) {
                            textView.setText(getResources().getString(R.string.sub_dy));
                            textView.setTextColor(themeColor);

                            GradientDrawable bgShapeDrawable = (GradientDrawable) textView.getBackground();
                            bgShapeDrawable.setStroke(1, themeColor);
                            textView.setBackgroundDrawable(bgShapeDrawable);
                            subColumns.get(position).setIsSubscribed(false);
                        } else {
                            textView.setText(getResources().getString(R.string.sub_ydy));
                            textView.setTextColor(getResources().getColor(R.color.text_color_999));
                            GradientDrawable bgShapeDrawable = (GradientDrawable) textView.getBackground();
                            bgShapeDrawable.setStroke(1, getResources().getColor(R.color.text_color_ddd));
                            textView.setBackgroundDrawable(bgShapeDrawable);
                            subColumns.get(position).setIsSubscribed(true);
                        }
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), bean.getCids().get(i).getMsg() + "");
                        // TextFlagEvent carries the requested state; StatusTextEvent carries the
                        // cid and response type for other listeners.
                        EventBus.getDefault().post(new EventMessages.TextFlagEvent(requestState, true));
                        EventBus.getDefault().post(new EventMessages.StatusTextEvent(true, bean.getCids().get(i).getCid(), bean.getType()));

                    }
                }
            }

            @Override
            public void onError(String msg) {
                // On failure only a toast is shown; the button and list keep their previous state.
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.sub_dy_fail));

            }
        });
    }

    /**
     * SubscribeBaseView callbacks have no effect here; results are handled in toggleSubscribe's
     * callback.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String string) {

    }

}
