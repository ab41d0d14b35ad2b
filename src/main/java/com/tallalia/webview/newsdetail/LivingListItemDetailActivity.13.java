package com.tallalia.webview.newsdetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.CommentBaseActivity;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.newsdetail.adapter.ChannelAdapter;
import com.tallalia.webview.newsdetail.bean.SeeLiving;
import com.tallalia.webview.newsdetail.fragments.DetailLivingFragment;
import com.tallalia.webview.newsdetail.view2.LivingView;
import com.tallalia.webview.pay.view.PayCallback;
import com.tallalia.webview.stat.ArticleStatReporter;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.share.ShareCallback;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.CustomToast;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;
import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 直播详情
 */

public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, PayCallback, LivingView {
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    public String columnFullName;
    private Bitmap coverBitmap;//要分享的图片（bitmap）
    /**
     * This amount text backs the pay dialog and starts at "0.66".
     */
    private String aspectRatio = "0.66";
    private View cacheView;//要截屏的图层
    private MediaProjectionManager projectionManager;
    private String sharePath;//分享的附带图片地址

    private SeeLiving seeLiving;
    private DetailLivingFragment livingFragment;

    AliyunVodPlayerView playerView;
    View playOverlayView;

    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    ChannelAdapter channelAdapter;
    RecyclerView channelContainer;

    boolean showChannelList = true;

    Pattern timePattern;
    private int accentColor;


    public void setPlaySources(String url, String title) {
        UrlSource uv = new UrlSource();
        uv.setUri(url);
        if(playerView!=null) {
            // The config is read, changed and written back before the source is set, so the 30000
            // timeout and 5 retries apply to this play.
            PlayerConfig playerConfig = playerView.getPlayerConfig();
            playerConfig.mNetworkTimeout = 30 * 1000;
            playerConfig.mNetworkRetryCount = 5;
            playerView.setPlayerConfig(playerConfig);
            uv.setTitle(title);
            playerView.I0(uv, false);
            playerView.getmControlView().A(true);
            playerView.getmControlView().setTitleTxt(title);
        }
    }

    public void setPlaySource(String url) {
        UrlSource uv = new UrlSource();
        uv.setUri(url);
        if(playerView!=null) {
            PlayerConfig playerConfig = playerView.getPlayerConfig();
            playerConfig.mNetworkTimeout = 30 * 1000;
            playerConfig.mNetworkRetryCount = 5;
            playerView.setPlayerConfig(playerConfig);

            uv.setTitle("");
            playerView.I0(uv, false);
        }
        // Without the player, its surface or its control view there is nothing to hide, so the
        // method stops here.
        if(playerView == null || playerView.getPlayerView() == null || playerView.getmControlView() == null){
            return;
        }
        // The player surface and its controls are hidden after the source is set.
        playerView.getPlayerView().setVisibility(View.GONE);
        playerView.getmControlView().s(ViewAction.HideType.Normal);
        // When the channel list is turned off, the recycler is hidden unless isChannelHidden is
        // set, and the container is left alone.
        if(!showChannelList){
            if(!isChannelHidden) {
                channelRecyclerView.setVisibility(View.GONE);
            }
            return;
        }
        // The container reappears only if channelListHidden has not been set.
        if(channelContainer!=null&&!channelListHidden) {
            channelContainer.setVisibility(View.VISIBLE);
        }
    }

    public void setProgressVisible(int visible) {
        // Without theme data or a theme color this call changes neither tint nor visibility.
        if(themeData!=null){
            if(themeData.themeColor!=null){
                if(themeData.themeGray==1){
                    contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
                }else{
                    contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
                }
                contentInitProgressbar.setVisibility(visible);
            }
        }
    }

    boolean isChannelHidden = false;
    private String playUrl, liveUrl, playbackUrl, shareContent, reviewText, shareTitle, shareSubtitle, referrerName;
    private String contentHtml = "";

    public void showPayDialog() {
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.home_pay_view2, false)
                .cancelable(false)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
        }
        View view = dialog.getCustomView();
        if (view != null) {
            ImageView iv = (ImageView) view.findViewById(R.id.pay_view_iv);
            EditText type_tv = (EditText) view.findViewById(R.id.pay_view_amount_tv2);
            final EditText amountTv = (EditText) view.findViewById(R.id.pay_view_amount_tv);
            // aspectRatio holds the amount text, and parseDouble throws if it is not numeric.
            // After a confirm it holds the entered amount, so the next dialog opens with that
            // value.
            Double pay = Double.parseDouble(aspectRatio);
            //显示2位小数
            BigDecimal data2 = new BigDecimal(pay);
            // Rounding mode 4 is HALF_UP at two decimal places; for example 0.66 shows as "0.66".
            amountTv.setText(data2.setScale(2, 4) + "");
            amountTv.setFilters(new InputFilter[]{//限制输入长度和大小
                    new InputFilter() {

                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            String input = source.toString();
                            String mInput = dest.toString();
                            if (TextUtils.isEmpty(input)) {
                                return "";
                            }
                            // Only digits and decimal points pass this pattern, and it must match
                            // the whole typed text; for example "12" passes and "1a" does not.
                            timePattern = Pattern.compile("([0-9]|\\.)*");
                            Matcher matcher = timePattern.matcher(source);
                            if (mInput.contains(".")) {
                                if (!matcher.matches()) {
                                    return "";
                                }
                                if (".".equals(source)) {
                                    return "";
                                }
                                // The limit is checked as if the new text were added at the end.
                                // Returning the replaced span unchanged cancels the edit.
                                double mMoney = Double.parseDouble(mInput + input);
                                if (mMoney > 10000) {
                                    return dest.subSequence(dstart, dend);
                                }
                                if (dest.toString() == null || dest.toString().length() <= 0) {
                                } else if (dest.toString().contains(".")) {
                                    String[] split = dest.toString().split("\\.");
                                    if (dstart <= dest.toString().indexOf(".")) {
                                        if (dend > 0) {
                                            // This rebuilds the integer part with the typed text
                                            // inserted and refuses the edit when it goes over
                                            // 10000.
                                            double dataMoney = Double.parseDouble(split[0].substring(0, dend - 1) + input + split[0].substring(dend - 1, split[0].length()));
                                            if (dataMoney > 10000) {
                                                return "";
                                            }
                                        }
                                    } else {
                                        // When the cursor is after the point, at most two decimal
                                        // digits are allowed; in "12.34" any further digit is
                                        // refused.
                                        if (split.length > 1) {
                                            if (split[split.length - 1].length() >= 2)
                                                return "";
                                        }
                                    }
                                }

                                // This counts the characters between the point and the end of the
                                // edit; more than 10 cancels it.
                                int poi = mInput.indexOf(".");
                                int cha = dend - poi;
                                if (cha > 10) {
                                    return dest.subSequence(dstart, dend);
                                }
                            } else {
                                // A point typed into an empty field becomes "0.", so the text
                                // never starts with ".".
                                if (source.equals(".") && dest.toString().length() == 0) {
                                    return "0.";
                                }
                                if (dest.toString() == null || dest.toString().length() <= 0) {
                                } else {
                                    double dataMoney = Double.parseDouble(dest.toString());
                                    if (dataMoney > 10000) {
                                        return "";
                                    }
                                }
                                String[] split = dest.toString().split("\\.");
                                if (dstart <= dest.toString().indexOf(".")) {
                                    if (dest.toString() == null || dest.toString().length() <= 0) {

                                    } else {
                                        double dataMoney = Double.parseDouble(dest.toString());
                                        if (dataMoney > 10000) {
                                            return dest.subSequence(dstart, dend);
                                        }
                                    }
                                } else {
                                    if (split.length > 1) {
                                        if (split[split.length - 1].length() >= 2) {
                                            return "";
                                        }
                                    }
                                    // A point may not leave more than two digits after it. In
                                    // "12345" with the cursor at 1, typing "." would give
                                    // "1.2345", so it is refused.
                                    if (source.equals(".") && dest.toString().length() - dstart > 2) {
                                        return "";
                                    }
                                }
                            }
                            // The whole text is capped at 10 characters and at a value of 10000,
                            // both measured with the input appended at the end.
                            if ((mInput + input).length() > 10) {//限制输入数据
                                return dest.subSequence(dstart, dend);
                            } else {
                                double mMoney = Double.parseDouble(mInput + input);
                                if (mMoney > 10000) {
                                    return dest.subSequence(dstart, dend);
                                }
                            }
                            // For a plain insertion dstart equals dend, so the result is just the
                            // typed text.
                            return dest.subSequence(dstart, dend) + input;
                        }
                    }
            });

            ImageView close_iv = (ImageView) view.findViewById(R.id.pay_view_close_iv);
            close_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            final TextView confirmTV = (TextView) view.findViewById(R.id.pay_view_sure_tv);

            confirmTV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    aspectRatio = amountTv.getText().toString().trim();
                    if (!StringUtils.isEmpty(aspectRatio)) {
                        if (aspectRatio.contains(",")) {//删除千分符
                            aspectRatio.replaceAll("\\,", "");
                            // Thousands separators are removed by splitting on commas and joining
                            // the parts, so "1,234.50" becomes "1234.50".
                            String[] split = aspectRatio.split("\\,");
                            String aspectRatioNo = "";
                            for (String s : split) {
                                aspectRatioNo += s;
                            }
                            aspectRatio = aspectRatioNo;
                        }
                        double amount = Double.valueOf(aspectRatio);
                        // Only amounts in the range (0, 9999.99] close the dialog. Larger amounts
                        // do nothing and show no message.
                        if (amount <= 0) {
                            CustomToast.show(context, context.getResources().getString(R.string.pay_no_amount_tip));
                        } else if (amount > 0 && amount <= 9999.99) {
                            dialog.dismiss();
                            // The login screen opens only when there is no account; a logged-in
                            // user just sees the dialog close.
                            if (getAccountInfo() == null) {
                                Intent login = new Intent(context, NewLoginActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                bundle.putBoolean("isRedirectLogin", true);
                                login.putExtras(bundle);
                                startActivity(login);
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                            }
                        }
                    } else {
                        CustomToast.show(context, context.getResources().getString(R.string.pay_no_amount_tip));
                    }

                }
            });

            TextView cancel_tv = (TextView) view.findViewById(R.id.pay_view_cancel_tv);
            cancel_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // In the gray theme the icon is desaturated and all texts turn grey. Otherwise only
            // the two buttons take the theme color.
            if (themeData.themeGray == 1) {
                iv.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix() {{
                    setSaturation(0);
                }}));
                amountTv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                type_tv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                cancel_tv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                confirmTV.setTextColor(context.getResources().getColor(R.color.one_key_grey));
            } else {
                cancel_tv.setTextColor(Color.parseColor(themeData.themeColor));
                confirmTV.setTextColor(Color.parseColor(themeData.themeColor));
            }
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    event.getRepeatCount();
                }
                // Returning false leaves the key to the dialog, which was built non-cancelable.
                return false;
            }
        });


    }

    boolean channelListHidden = false;

    @BindView(R.id.img_live_order)
    ImageView imgLiveOrder;
    @BindView(R.id.tv_live_order)
    TextView tvLiveOrder;
    @BindView(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;
    @BindView(R.id.layout_error)
    public LinearLayout layoutError;

    public void shareShow() {//全文分享
        // Example link: base URL + "/live_detail?newsid=" + fileId + "_" + post_sid.
        referrerName = ServerConfig.getInstance().getBaseUrl() +"/live_detail?newsid="+seeLiving.fileId+"_"+getResources().getString(R.string.post_sid);
        String text;
        if (livingFragment != null) {
            text = livingFragment.getContent2();
        } else {
            text = seeLiving.content;
        }
        String delHTMLTag = delHTMLTag(contentHtml);
        String imgUrl = "";
        // The share image is chosen in this order: sharePath, then the fragment header image, then
        // seeLiving.content.
        if (!StringUtils.isEmpty(sharePath)) {
            imgUrl = sharePath;
        } else {
            if (livingFragment != null)
                imgUrl = livingFragment.getHeaderImgUrl();
            else
                imgUrl = seeLiving.content;
        }
        // The dialog is built once and reused. Later calls keep the title, text and image from the
        // first build.
        if (shareAlertDialog == null) {
            NewShareAlertDialog newShareDialog = new NewShareAlertDialog(context, columnFullName,this,seeLiving.title, delHTMLTag, "0", "10",
                    seeLiving.fileId, seeLiving.linkID, imgUrl, null,referrerName,
                    new ShareCallback() {
                @Override
                public void shareMiniProgram(String shareTitle, String shareSubtitle, String playUrl, String liveUrl, String
                        playbackUrl, String shareContent, String reviewText) {
                    // The share fields are stored first because on API 21+ the capture finishes
                    // later, under request code 221. These fields are the only values that carry
                    // over.
                    LivingListItemDetailActivity.this.shareTitle = shareTitle;
                    LivingListItemDetailActivity.this.shareSubtitle = shareSubtitle;
                    LivingListItemDetailActivity.this.playUrl = playUrl;
                    LivingListItemDetailActivity.this.liveUrl = liveUrl;
                    LivingListItemDetailActivity.this.playbackUrl = playbackUrl;
                    LivingListItemDetailActivity.this.shareContent = shareContent;
                    LivingListItemDetailActivity.this.reviewText = reviewText;
                    // On API 21+ the screen is captured through MediaProjection, which needs the
                    // user's consent.
                    if(Build.VERSION.SDK_INT >= 21){
                        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                        startActivityForResult(projectionManager.createScreenCaptureIntent(), 221);
                    }else {
                        distroyWxBitmap(new EventMessages.SuccessMessageEvent(false, ""));
                        int widthPixels = getWindow().getDecorView().getRootView().getWidth();
                        int heightPixels = getWindow().getDecorView().getRootView().getHeight();
                        coverBitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
                        // 获取根视图并截屏
                        cacheView = getWindow().getDecorView().getRootView();
                        cacheView.setDrawingCacheEnabled(true);
                        cacheView.buildDrawingCache();
                        coverBitmap = cacheView.getDrawingCache();
                        ArticleStatReporter.shareMiniProgram(context, LivingListItemDetailActivity.this.shareTitle,
                                LivingListItemDetailActivity.this.shareSubtitle,
                                LivingListItemDetailActivity.this.playUrl, LivingListItemDetailActivity.this.liveUrl,
                                LivingListItemDetailActivity.this.playbackUrl,
                                coverBitmap, LivingListItemDetailActivity.this.shareContent,
                                LivingListItemDetailActivity.this.reviewText);
                    }
                }
            });
            shareAlertDialog = newShareDialog;
            newShareDialog.setShowPoster(context.getResources().getBoolean(R.bool.isShowNewsPoster));
            shareAlertDialog.show();
        } else {
            shareAlertDialog.show();
        }
    }


    @Override
    public void showError(String s) {
        Logger.info("living", "showError"+s);
        layoutLivingContent.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }

    public void updateLiveOrderInfo(int isDesc) {
        // isDesc 0 uses the ic_live_order icon. Any other value uses ic_live_order_flashbook.
        this.isDesc = isDesc;
        // The order label is cleared and only its color is set here.
        tvLiveOrder.setText("");
        if (isDesc == 0) {
            imgLiveOrder.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_order));

        } else {
            imgLiveOrder.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_order_flashbook));

        }
        tvLiveOrder.setTextColor(BitmapUtils.blendColor(getResources().getColor(R.color.text_color_999), accentColor, accentColor, accentColor));
    }

    public int isDesc = 0;
    /**
     * This field is set when the activity object is created. The cast holds only if the
     * application context object is a ThemeData; otherwise construction throws ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
}
