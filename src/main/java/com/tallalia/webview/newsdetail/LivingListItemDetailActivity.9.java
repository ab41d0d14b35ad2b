package com.tallalia.webview.newsdetail;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.hardware.display.DisplayManager;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.base.CommentBaseActivity;
import com.tallalia.webview.newsdetail.adapter.ChannelAdapter;
import com.tallalia.webview.newsdetail.bean.LivingResponse;
import com.tallalia.webview.newsdetail.view2.LivingView;
import com.tallalia.webview.pay.view.PayCallback;
import com.tallalia.webview.stat.ArticleStatReporter;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * 直播列表型详情
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener
        , PayCallback, LivingView {
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
    @BindView(R.id.ll_live_zoom)
    LinearLayout llLiveZoom;
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.zoom_bg)
    View zoomBg;
    int playerMode = 0;//0大屏 1小屏
    @BindView(R.id.video_play_bg)
    ImageView videoPlayBg;
    ChannelAdapter channelAdapter;
    RecyclerView channelContainer;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    boolean showChannelList = true;
    boolean isPaused = false;
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;//顶部背景
    @BindView(R.id.video_play_full_bg)
    ImageView videoPlayFullBg;
    public boolean currentPlayState;
    boolean isDataLoaded2 = false;
    private boolean hasLoaded = false;
    boolean channelListHidden = false;
    Bitmap coverBitmap2;
    AliyunVodPlayerView playerView;
    @BindView(R.id.live_state_text)
    TextView liveStateText;
    private Drawable drawable;
    private String playUrl;
    private String liveUrl;
    private String playbackUrl;
    private String shareSubtitle;
    private String shareTitle;
    private String shareContent;
    private String reviewText;
    private String extraText;
    private MediaProjectionManager projectionManager;
    private int statusBarHeight;
    private ViewClickListener viewClickListener;
    /**
     * Toggles the player between full size (playerMode 0) and half size (playerMode 1) with a 300
     * ms height animation. The play state is recorded before pausing so the final frame can resume
     * playback only if it was playing.
     */
    public void liveZoom() {
        // The overlay is inflated once and reused; only its click listener is set again on each
        // call.
        if(playOverlayView == null){
            playOverlayView = LayoutInflater.from(context).inflate(R.layout.aliplay_pause,null);
        }
        ImageView playIcon = playOverlayView.findViewById(R.id.play_video);
        playOverlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the overlay is attached, tapping it while playing only switches the icon
                // to the play style and shows the play button. Otherwise it resumes playback and
                // hides the button.
                if (playerView.isPlaying()) { //如果正在播放
                    playerView.setPlayStateIcon(R.drawable.alivc_playstate_play); //将控制界面的播放按钮改为播放样式
                    currentPlayState = false;
                    playIcon.setVisibility(View.VISIBLE);
                } else {
                    playerView.resumePlay(); //重新开始播放
                    currentPlayState = true;
                    playIcon.setVisibility(View.GONE);
                }
            }
        });
        zoomBg.setVisibility(View.GONE);
        player_layout.setVisibility(View.GONE);
        // This must be read before pausePlay below, or currentPlayState would always be false.
        if(playerView!=null){
            if(playerView.isPlaying()){
                currentPlayState = true;
            }else{
                currentPlayState = false;
            }
        }
        if(playerView!=null){
            playerView.pausePlay();//先配置 视频暂停
        }
        int width = DensityUtils.getScreenWidth(context);


        // Integer division truncates before scaling: width 1080 gives 1080 / 16 = 67, then 67 * 9
        // = 603, not 607.
        int height = width / 16 * 9;

        // The line background is sized to half of the full player box, for example 540 x 301 when
        // the screen is 1080 wide.
        ViewGroup.LayoutParams llp = videoLineBg.getLayoutParams();
        llp.height = (int) (height * 0.5);//高为0.5倍
        llp.width = (int) (width * 0.5);//宽为0.5倍
        videoLineBg.setLayoutParams(llp);
        if (0 == playerMode) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(height, (int) (height * 0.5));
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if(showChannelList){
                        if(channelContainer!=null&&!channelListHidden){
                            channelContainer.setVisibility(View.VISIBLE);
                        }
                    }else{
                        channelRecyclerView.setVisibility(View.GONE);
                    }
                    // The animated value is an Integer and is parsed back through its string form.
                    int value = Integer.valueOf("" + valueAnimator.getAnimatedValue());
                    // Within 5 px of the small size, the cover bitmap is swapped in and the
                    // background images are hidden, a few frames before the end.
                    if ((value - (int) (height * 0.5)) < 5) {
                        videoPlayBg.setImageBitmap(coverBitmap2);
                        videoPlayBg.setVisibility(View.GONE);
                        videoPlayFullBg.setVisibility(View.GONE);
                        videoLineBg.setVisibility(View.GONE);
                        videoLineBg.setImageBitmap(null);
                        videoLineBg.setImageBitmap(coverBitmap2);
                    }

                    // ValueAnimator.ofInt delivers exactly the end value on its last frame, so
                    // this block runs when the shrink finishes.
                    if (value <= (int) (height * 0.5)) {
                        videoLineBg.setImageDrawable(context.getResources().getDrawable(R.drawable.livebg));
                        ivLiveHeader.setVisibility(View.GONE);
                        if (playerView != null) {

                            // Removing the overlay before adding it keeps a single copy and places
                            // it above the other custom views.
                            playerView.removeCustomView(playerView.coverView);//删除封面
                            playerView.removeCustomView(playOverlayView);//删除覆盖物
                            playerView.addCustomView(playOverlayView);//添加覆盖物到最后
                            if(playerView.isPlaying()){
                                playIcon.setVisibility(View.VISIBLE);
                            }else {
                                playIcon.setVisibility(View.GONE);
                            }
                            // A paused state forces the play button visible, whatever isPlaying
                            // reported.
                            if(!currentPlayState){
                                playIcon.setVisibility(View.VISIBLE);
                            }
                        }

                        llLiveZoom.setEnabled(false);
                        if(isDataLoaded2||isPaused){
                            zoomBg.setVisibility(View.VISIBLE);
                        }else{
                            zoomBg.setVisibility(View.GONE);
                        }

                        player_layout.setVisibility(View.VISIBLE);
                        videoPlayBg.setVisibility(View.GONE);

                        if (currentPlayState) {
                            playerView.resumePlay();
                        }
                        // The label width follows the height ratio: value 301 of height 603 on a
                        // 1080-wide screen gives about 539 px.
                        int width = DensityUtils.getScreenWidth(context);
                        ViewGroup.LayoutParams lp = liveStateText.getLayoutParams();
                        lp.width = (int) (value / (float) height * width);
                        liveStateText.setLayoutParams(lp);
                    }

                    llLiveZoom.setEnabled(true);
                    String zoom = value + "=================>" + (value / (float) height) * width;
                    // Only the height animates while shrinking; the width is left unchanged.
                    ViewGroup.LayoutParams ll = player_parent_layout.getLayoutParams();
                    ll.height = value;
                    player_parent_layout.setLayoutParams(ll);

                }
            });
            valueAnimator.setTarget(player_parent_layout);
            valueAnimator.setDuration(300);
            valueAnimator.start();
            tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_bottom));
            // The mode flips as soon as the animation starts, so a second call during the 300 ms
            // runs the opposite direction.
            playerMode = 1;
        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofInt((int) (height * 0.5), height);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {

                    int value = Integer.valueOf("" + valueAnimator.getAnimatedValue());

                    if (height - value < 5) {

                        videoPlayBg.setVisibility(View.GONE);
                        videoPlayFullBg.setImageBitmap(coverBitmap2);
                        videoPlayFullBg.setVisibility(View.GONE);
                        videoLineBg.setVisibility(View.GONE);
                        videoLineBg.setImageBitmap(null);
                        videoLineBg.setImageBitmap(coverBitmap2);

                    }


                    // Runs on the final frame of the expand, when value reaches the full height.
                    if (value >= height) {
                        ivLiveHeader.setVisibility(View.GONE);
                        if (playerView != null) {
                            // The cover is re-added, and the overlay is removed with its listener
                            // cleared, so taps on the full-size player no longer reach it.
                            playerView.removeCustomView(playerView.coverView);
                            playerView.addCustomView(playerView.coverView);
                            playerView.removeCustomView(playOverlayView);
                            playOverlayView.setOnClickListener(null);
                            if(playerView.isPlaying()){
                                playIcon.setVisibility(View.VISIBLE);
                            }else {
                                playIcon.setVisibility(View.GONE);
                            }
                        }

                        if(isDataLoaded2||isPaused){
                            zoomBg.setVisibility(View.VISIBLE);
                        }else{
                            zoomBg.setVisibility(View.GONE);
                        }

                        videoLineBg.setImageDrawable(context.getResources().getDrawable(R.drawable.livebg));

                        player_layout.setVisibility(View.VISIBLE);
                        llLiveZoom.setEnabled(false);
                        videoPlayFullBg.setVisibility(View.GONE);

                        if (currentPlayState) {
                            playerView.resumePlay();
                        }
                        int width = DensityUtils.getScreenWidth(context);
                        ViewGroup.LayoutParams lp = liveStateText.getLayoutParams();
                        // At full size the label width is the screen width minus 200 dp.
                        lp.width = width - DensityUtils.dip2px(context, 200.0F);
                        liveStateText.setLayoutParams(lp);

                    }

                    llLiveZoom.setEnabled(true);
                    ViewGroup.LayoutParams ll = player_parent_layout.getLayoutParams();
                    ll.height = value;
                    // Width scales with height to keep the 16:9 box: halfway, value 452 of 603
                    // gives about 809 px on a 1080-wide screen.
                    ll.width = (int) ((value / (float) height) * width);
                    player_parent_layout.setLayoutParams(ll);

                    // A non-empty liveStreamArray means channels exist, so the channel list shows
                    // in either layout.
                    if(liveStreamArray.size()>0){//有直播流频道
                        if(showChannelList){
                            if(channelContainer!=null)channelContainer.setVisibility(View.VISIBLE);
                        }else{
                            channelRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }else{
                        if(showChannelList){
                            if(channelContainer!=null&&!channelListHidden)channelContainer.setVisibility(View.VISIBLE);
                        }else{
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            });
            valueAnimator.setTarget(player_parent_layout);
            valueAnimator.setDuration(300);
            valueAnimator.start();
            playerMode = 0;
            tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_top));
        }

    }
    @BindView(R.id.tran_img)
    ImageView tranImg;
    @BindView(R.id.video_line_bg)
    ImageView videoLineBg;
    @BindView(R.id.player_parent_layout)
    RelativeLayout player_parent_layout;
    View playOverlayView;
    private int commentPage = 0;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the capture permission is refused, the share still goes out, using a bundled icon
        // in place of a screenshot.
        if (requestCode == 221) {
            if (resultCode != RESULT_OK) {
                Logger.log("share", "拒绝了权限,传默认logo");
                Bitmap shareImageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
                // A resource flag picks the alternate share icon.
                if (getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
                    shareImageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.new_share_icon);

                }
                ArticleStatReporter.shareMiniProgram(context, shareTitle, shareSubtitle, playUrl, liveUrl, playbackUrl, BitmapUtils.convertBitmap(shareImageBitmap), shareContent, reviewText);
            } else {

                if (DeviceUtils.canCaptureScreen()) {//以截屏图片分享
                    ToastUtils.showToast(context, "正在截屏分享，请稍后");
                    // The reader holds at most 2 frames at the full screen size; the virtual
                    // display mirrors the screen into its surface.
                    final ImageReader imageReader = ImageReader.newInstance(readApp.screenWidth, readApp.screenHeight, 1, 2);
                    // resultCode and data must be the values returned for this request; the
                    // projection is built from them.
                    MediaProjection mmp = projectionManager.getMediaProjection(resultCode, data);
                    mmp.createVirtualDisplay("ScreenCapture", readApp.screenWidth, readApp.screenHeight, this.getResources().getDisplayMetrics().densityDpi,
                            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);
                    // The 300 ms delay gives the virtual display time to produce a frame. If no
                    // frame is ready by then, the method returns without sharing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Image image = null;

                            if (DeviceUtils.canReadImage()) {
                                image = imageReader.acquireLatestImage();

                            }
                            if (image == null) {
                                return;
                            }
                            if (DeviceUtils.canReadImage()) {
                                int width = image.getWidth();
                                int height = image.getHeight();
                                final Image.Plane[] planes = image.getPlanes();
                                final ByteBuffer buffer = planes[0].getBuffer();
                                int pixelStride = planes[0].getPixelStride();
                                int rowStride = planes[0].getRowStride();
                                // Rows can be padded past the visible pixels. Example: width 1080,
                                // pixelStride 4, rowStride 4352 gives rowPadding 32, which is 8
                                // extra pixels per row.
                                int rowPadding = rowStride - pixelStride * width;
                                // create bitmap
                                Bitmap bmp = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                                bmp.copyPixelsFromBuffer(buffer);
                                // Cropping back to the real width drops the padding columns.
                                Bitmap shareImageBitmap = Bitmap.createBitmap(bmp, 0, 0, width, height);
                                // The image is closed only after its buffer has been copied.
                                image.close();
                                if (shareImageBitmap != null) {
                                    // The screenshot is passed to clipBitmap with height minus the
                                    // status bar height before it is shared.
                                    ArticleStatReporter.shareMiniProgram(context, shareTitle, shareSubtitle, playUrl, liveUrl, playbackUrl, BitmapUtils.convertBitmap(BitmapUtils.clipBitmap(shareImageBitmap, height - statusBarHeight, true)), shareContent, reviewText);
                                }
                            }
                        }
                    }, 300);

                }
            }
        }

    }

}
