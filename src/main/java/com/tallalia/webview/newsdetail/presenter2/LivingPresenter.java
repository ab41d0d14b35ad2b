/*
 * Presenter for a live-stream detail screen. requestLivingList fetches an app token,
 * SignedLivingCallback signs the list request and stores it in livingCall, and
 * TokenRetryResponseHandler passes a good body to handleLivingResponse. handleLivingResponse sizes
 * the single-image items before it gives the list to the view. startPolling separately runs
 * ExtParamsTimerTask every 10 seconds to refresh extra live parameters through extCall. The helper
 * classes in this package read and write view, livingCall, extCall, timer, timerTask and
 * retryCount directly. detachView cancels all of these and drops the view, so callbacks that check
 * for a null view stop there.
 */
package com.tallalia.webview.newsdetail.presenter2;

import android.graphics.Point;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.OssImageInfoCommon.OssImageInfoBean;
import com.tallalia.webview.common.OssImageInfoCommon.OssImageInfoCallback;
import com.tallalia.webview.common.OssImageInfoCommon.OssImageInfoLoader;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.newsdetail.bean.LivingResponse;
import com.tallalia.webview.newsdetail.view2.LivingView;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;
import com.founder.common.util.Logger;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;

public class LivingPresenter implements BasePresenter, RequestCallback<String> {

    /**
     * Package-private so the helper callbacks can null-check and call it; it is null after
     * detachView.
     */
    LivingView view;

    /**
     * The newest list request. Image callbacks compare against it to notice that the request was
     * cancelled or replaced.
     */
    Call livingCall;
    /**
     * Set by SignedExtParamsCallback and cancelled at every polling tick and in detachView.
     */
    Call extCall;

    /**
     * timer and timerTask are both non-null only while polling runs, and SignedExtParamsCallback
     * sends a request only in that state.
     */
    public TimerTask timerTask;
    public Timer timer;
    /**
     * Used as both the initial delay and the period, so the first poll happens 10 s after
     * startPolling.
     */
    private final int refreshIntervalMs = 10000;
    /**
     * Counts appToken retries across every list request of this presenter;
     * TokenRetryResponseHandler stops retrying once it reaches 3.
     */
    public int retryCount = 0;

    /**
     * Must be set through setScreenSize before any image size is computed, because
     * computeImageSize dereferences it.
     */
    private Point screenSize;

    public LivingPresenter(LivingView view){
        this.view = view;
    }


    @Override
    public void onStart() {
        if (this.view != null) {
            this.view.showLoading();
        }
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Nulling timerTask and timer makes SignedExtParamsCallback skip its request when a token
     * arrives after detach.
     */
    public void detachView() {
        if (livingCall != null) {
            livingCall.cancel();
        }
        if (this.view != null) {
            this.view = null;
        }
        
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (extCall != null) {
            extCall.cancel();
        }
    }


    /**
     * Cancels the earlier list call. The new call exists only after the token arrives and
     * SignedLivingCallback assigns livingCall.
     */
    public void requestLivingList(String id, int lastFileId, int rowNum, String aid, int isAsc) {
        if (livingCall != null){
            livingCall.cancel();
        }
        
        RequestCallback<String> callback = new SignedLivingCallback(this, aid, id, rowNum, lastFileId, isAsc);
        RequestManager.getInstance().fetchAppToken(callback);
    }

    /**
     * The site id string follows the ? directly, and every value is concatenated without URL
     * encoding.
     */
    final String buildLivingListUrl(String id, int lastFileId, int rowNumber, String aid, int isAsc, String deviceId, String source, String signature) {
        String siteId = ReaderApplication.getInstace().getResources().getString(R.string.sid);
        return "https://h5.news-platform.example/api/getLiveListDy?" + siteId + "&id=" + id + "&lastFileID=" + lastFileId + "&rowNumber=" + rowNumber + "&aid=" + aid + "&isAsc=" + isAsc + "&deviceID=" + deviceId + "&source=" + source + "&isFormatAbstract=0&ctype=1&sign=" + signature;
    }

    /**
     * uid, deviceID and source come from CommonParams.getUserParams(aid) rather than being passed
     * in as they are for the list URL.
     */
    final String buildExtParamsUrl(String liveId, String aid, String signature) {
        HashMap<String, String> params = CommonParams.getUserParams(aid);
        String siteId = ReaderApplication.getInstace().getResources().getString(R.string.sid);
        return "https://h5.news-platform.example/api/getLiveExtParamsDy?" + siteId + "&uid=" + params.get("uid") + "&liveID=" + liveId + "&aid=" + aid + "&deviceID=" + params.get("deviceID") + "&source=" + params.get("source") + "&ctype=1&sign=" + signature;
    }

    /**
     * The view always shows the check_net_error resource text; str is only logged. Nothing happens
     * once the view is detached.
     */
    final void handleFailure(String str) {
        if (this.view != null) {
            Logger.d("DetailLivingPl", "-DetailLivingPl-onFail-" + str);
            String error = ReaderApplication.getInstace().getResources().getString(R.string.check_net_error);
            this.view.showError(error);
            this.view.hideLoading();
        }
    }

    @Override
    public void onError(String str) {
        handleFailure(str);
    }

    @Override
    public void onSuccess(String str) {
        Logger.log("DetailLivingResult", str);
        handleLivingResponse(str);
    }

    /**
     * Parses the list body, then either delivers it at once or after one image-size lookup per
     * single-picture item. It hides the loading indicator in every case where the view is
     * attached.
     */
    final void handleLivingResponse(String str) {
        int picCount = 0;
    
        if (this.view == null) return;
        
        if (!StringUtils.isEmpty(str)) {
            final LivingResponse responseObj = LivingResponse.objectFromData(str);
            
            // The list call may have been cancelled or replaced since this body arrived; the data
            // is then dropped and only the spinner is hidden.
            if (this.livingCall == null || this.livingCall.isCanceled()) {
                this.view.hideLoading();
                return;
            }
            
            // 统计需要单独处理的图片数量
            if (responseObj != null && responseObj.getList() != null && responseObj.getList().size() > 0) {
                // picCount counts items that have exactly one non-empty picture URL. For example,
                // items with 1, 0, 3 and 1 such pictures give 2.
                for (LivingResponse.MainEntity item : responseObj.getList()) {
                    if (item == null || item.getAttachments() == null || item.getAttachments().getPics() == null) {
                        continue;
                    }
                    
                    if (item.getAttachments().getPics().size() == 1 && !StringUtils.isEmpty(item.getAttachments().getPics().get(0))) {
                        picCount++;
                    }
                }
                
                OssImageInfoLoader.requestCount = 0;
                
                // 请求图片尺寸信息
                final Call listCall = this.livingCall;
                // listCall snapshots the request this body belongs to. doneCount counts finished
                // lookups atomically, so concurrent increments are not lost. Only the lookup that
                // brings it to picCount delivers the list. With picCount 2, the first callback
                // sees 1 and returns, and the second sees 2 and delivers.
                final AtomicInteger doneCount = new AtomicInteger();
                for (final LivingResponse.MainEntity item : responseObj.getList()) {
                    if (item == null || item.getAttachments() == null || item.getAttachments().getPics() == null) {
                        continue;
                    }
                    
                    String imageUrl = null;
                    // These skip rules match the counting loop, so exactly picCount loaders are
                    // started.
                    if (item.getAttachments().getPics().size() == 1) {
                        imageUrl = item.getAttachments().getPics().get(0);
                        if (StringUtils.isEmpty(imageUrl)) {
                            continue;
                        }
                    } else {
                        continue;
                    }
                    
                    // The anonymous class needs an effectively final copy, because picCount is
                    // still changing in the loop above.
                    final int finalPicCount = picCount;
                    OssImageInfoLoader loader = new OssImageInfoLoader(new OssImageInfoCallback() {
                        @Override
                        public void getOssImageInfo(OssImageInfoBean imageInfo, int requestCount) {
                            HashMap<String, Integer> sizeMap = new HashMap<>();
                            
                            // A missing image info falls back to computeImageSize("0","0"), which
                            // gives the default box.
                            if (imageInfo != null) {
                                sizeMap = computeImageSize(
                                        imageInfo.getImageWidth().getValue(),
                                        imageInfo.getImageHeight().getValue()
                                );
                            } else {
                                sizeMap = computeImageSize("0", "0");
                            }
                            
                            item.getAttachments().setPic1width(sizeMap.get("width"));
                            item.getAttachments().setPic1height(sizeMap.get("height"));
                            Logger.d("dev", "width: " + sizeMap.get("width") + " height: " + sizeMap.get("height"));
                            
                            if (doneCount.incrementAndGet() < finalPicCount) {
                                return;
                            }
                            
                            if (livingCall == null || livingCall != listCall || livingCall.isCanceled()) {
                                return;
                            }
                            
                            if (view != null && responseObj != null) {
                                view.getLivingData(responseObj);
                                OssImageInfoLoader.requestCount = 0;
                            }
                        }
                    });
                    loader.requestImageInfo(imageUrl);
                }
            }
            
            // Without single-image items the list is delivered at once. Otherwise delivery waits
            // for the loaders, while the indicator below is hidden straight away.
            if (picCount == 0) {
                this.view.getLivingData(responseObj);
            }
        }
        
        this.view.hideLoading();
    }
    /**
     * Scales a picture box from the screen height alone. For a height of 1920, 600x800 (ratio
     * 0.75) gets width 1920/4 = 480 by integer division and height 480/0.75 = 640. 800x600 (ratio
     * 1.33) gets height 1920/3.5 = 548.57 and width 731.43, returned as 731x548.
     */
    private HashMap<String, Integer> computeImageSize(String widthStr, String heightStr) {
        Point screenSize = this.screenSize;
        int screenWidth = screenSize.x;
        int screenHeight = screenSize.y;
        
        double targetWidth = 0;
        double targetHeight = 0;
        
        int width = 0;
        int height = 0;
        
        try {
            // If parsing fails, the value stays 0 and the default branch is taken.
            width = Integer.valueOf(widthStr);
            height = Integer.valueOf(heightStr);
        } catch (Exception e) {
            // 尺寸无法解析时使用默认尺寸
        }
        
        // Zero, negative or unparsable sizes get the same box as very narrow images: 480 wide and
        // 480*1.78 = 854.4, truncated to 854, tall on a 1920-high screen.
        if (width > 0 && height > 0) {
            float ratio = (float) width / (float) height;
            
            if (ratio > 0 && ratio < 0.56) {
                targetWidth = screenHeight / 4;
                targetHeight = targetWidth * 1.78;
            } else if (ratio >= 0.56 && ratio < 1.0f) {
                targetWidth = screenHeight / 4;
                targetHeight = targetWidth / ratio;
            } else if (ratio == 1.0f) {
                // Reached only on exact float equality, as for a 500x500 image.
                targetWidth = screenHeight / 4;
                targetHeight = targetWidth;
            } else if (ratio > 1.0f && ratio <= 1.78) {
                targetHeight = screenHeight / 3.5;
                targetWidth = targetHeight * ratio;
            } else if (ratio > 1.78) {
                targetHeight = screenHeight / 3.5;
                targetWidth = targetHeight * 1.78;
            }
        } else {
            targetWidth = screenHeight / 4;
            targetHeight = targetWidth * 1.78;
        }
        
        HashMap<String, Integer> result = new HashMap<>();
        // The casts truncate toward zero.
        result.put("width", (int) targetWidth);
        result.put("height", (int) targetHeight);
        return result;
    }

    public void setScreenSize(Point size) {
        this.screenSize = size;
    }

    /**
     * Creates the task and timer only once, so repeated calls while polling do nothing. After
     * detachView both are null, and polling can start again with a fresh task. java.util.Timer
     * runs the task on its own background thread.
     */
    public void startPolling(String liveId, String aid) {
        if (timer == null) {
            timerTask = new ExtParamsTimerTask(this, liveId, aid);
        }
        if (timer == null) {
            timer = new Timer();
            timer.schedule(timerTask, refreshIntervalMs, refreshIntervalMs);
        }
    }
}
