package com.tallalia.webview.home.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.mob.moblink.SceneRestorable;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.PermissionActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.AppData;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.epaper.ui.EpaperFragment;
import com.tallalia.webview.digital.epaper.ui.EpaperFragment2;
import com.tallalia.webview.home.ui.adapter.CustomAboveColumnAdapter;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnListFragment;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.callbacks.WxActivityView;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.smallVideo.fragment.SmallVideoFragment;
import com.tallalia.webview.subscribe.ui.SubscribeFragment;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnListFragment;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.CityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.DragGridView;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.widget.ScrollWebViewX5;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen. Hosts the per-column fragments, the home WebView and its file chooser, the location
 * column slot and the toolbar image.
 */
public class HomeActivity extends BaseActivity
        implements View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragGridListener, WxActivityView, SunColumnsView, SceneRestorable {

    public CustomAboveColumnAdapter aboveAdapter;
    /**
     * Column used when neither the located nor the default city gives a location.
     */
    private ColumnClassifyResponse.ColumnsBean defaultLocationColumn;
    private ArrayList<ColumnClassifyResponse.ColumnsBean> columnBeans;
    private boolean isLocationPending;
    public int LocationColumnPos;//栏目位置
    private boolean isHomeLocationChanged;//是否切换了定位栏目
    /**
     * Index of the first column with isHide == 0, used as the fallback location column.
     */
    private int firstVisibleColumnIndex;
    private boolean hasDefaultSwitch;
    private int defaultSwitchIndex;
    private boolean cameraPermissionPending;

    private NewColumn currentColumn;

    /**
     * 拍照图片地址
     */
    private Uri cameraImageUri;
    private ValueCallback<Uri> singleFileCallback;
    private ValueCallback<Uri[]> fileChooserCallbacks;

    private boolean bitmapRetryPending;
    private long lastActionTime;

    public boolean isLoginReturn;

    @BindView(R.id.home_webview)
    ScrollWebViewX5 home_webview;
    public int currentIndex;
    int lastTabIndex;
    ImageView homeToolbarImage;
    private String pendingTitle;
    private boolean isResumeRefreshPending;

    /**
     * Fragment caches keyed by "" + columnID, one per column type.
     */
    private HashMap<String, NewsViewPagerFragment> newsFragmentMap;
    private HashMap<String, EpaperFragment> epaperFragmentCache;
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicDetailFragmentMap;
    private HashMap<String, NewsColumnListFragment> newsListFragments;
    private HashMap<String, HomeScoreMallFragment> scoreMallFragmentMap;
    private HashMap<String, AskBarPlusColumnListFragment> askBarFragmentMap;
    private HashMap<String, TopicPlusColumnListFragment> topicListFragmentMap;
    private HashMap<String, HomeColumnFragment> homeColumnFragmentMap;
    private HashMap<String, SubscribeFragment> subscribeFragmentMap;
    private HashMap<String, NewsColumnListFragment> locationNewsFragments;
    private HashMap<String, SmallVideoFragment> smallVideoFragmentMap;

    /**
     * Opens a chooser that offers gallery pick with a camera capture option, after camera and
     * storage permissions are granted.
     */
    private void openCameraOrGallery() {
        checkPermissions(new PermissionActivity.PermissionCallback() {
                             @Override
                             public void onGranted() {
                                 File imageStorageDir = AppPaths.createFile(DeviceUtils.getStorageDir(context), "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg");

                                 Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                 if (Build.VERSION.SDK_INT > 23) {
                                     // setFlags replaces every flag with the write-URI grant
                                     // (value 2), so the camera app may write into the content
                                     // URI.
                                     takePictureIntent.setFlags(2);
                                     // cameraImageUri is kept so the result handlers can return it
                                     // when the camera sends back no data.
                                     cameraImageUri = FileProvider.getUriForFile(HomeActivity.this, "com.tallalia.webview.fileprovider", imageStorageDir);
                                     takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                                 } else {
                                     cameraImageUri = Uri.fromFile(imageStorageDir);
                                     takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                                 }

                                 Intent selectImage = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                 Intent chooserIntent = Intent.createChooser(selectImage, "Image Chooser");
                                 chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{takePictureIntent});
                                 // The result for request code 1234 goes to the file-chooser
                                 // result handlers.
                                 startActivityForResult(chooserIntent, 1234);
                             }

                             @Override
                             public void onDenied() {
                                 // Each WebView file callback is answered with null and cleared,
                                 // so the page gets exactly one answer for its file request.
                                 if (fileChooserCallbacks != null) {
                                     fileChooserCallbacks.onReceiveValue(null);
                                     fileChooserCallbacks = null;
                                 }
                                 if (singleFileCallback != null) {
                                     singleFileCallback.onReceiveValue(null);
                                     singleFileCallback = null;
                                 }
                                 String hint;
                                 if (getResources().getBoolean(R.bool.isAuthorityDenied)) {
                                     hint = context.getResources().getString(R.string.permission_camera_rationale);
                                 } else {
                                     hint = String.format(context.getResources().getString(R.string.permission_camera_rationale_denied),
                                             getResources().getString(R.string.app_name));
                                 }
                                 onPermissionsGoSetting(hint);
                             }
                         }, getResources().getBoolean(R.bool.isAuthorityDenied) ? context.getResources().getString(R.string.permission_camera_rationale) :
                        String.format(context.getResources().getString(R.string.permission_camera_rationale_denied),
                                getResources().getString(R.string.app_name)),
                new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    /**
     * For each column, looks up its cached fragment by the column ID as a string and refreshes
     * only the visible one. A visible view pager wins over a visible list fragment, which wins
     * over a bottom epaper fragment.
     */
    private void resumeVisibleFragments() {
        ArrayList<NewColumn> columnsList = AppData.getInstance().columns;
        for (NewColumn column : columnsList) {
            NewsViewPagerFragment newsViewPagerFragment = newsFragmentMap.get("" + column.columnID);
            NewsColumnListFragment newsListFragment = newsListFragments.get("" + column.columnID);
            EpaperFragment epaperFragment = epaperFragmentCache.get("" + column.columnID);
            if (newsViewPagerFragment != null && newsViewPagerFragment.isVisible()) {
                Fragment fragment = newsViewPagerFragment.getCurrentFragment();
                if (fragment instanceof NewsColumnListFragment && fragment.isAdded() && fragment.isVisible()) {
                    Logger.d(activityName, activityName + "-onResume-0-" + column.columnName + ",isVisible:" + newsViewPagerFragment.isVisible());
                    NewsColumnListFragment newsFragment = (NewsColumnListFragment) fragment;
                    newsFragment.updateColumnIfNeeded();
                } else if (getResources().getInteger(R.integer.epaper_style) == 1) {
                    if (fragment instanceof EpaperFragment2 && fragment.isAdded() && fragment.isVisible()) {
                        EpaperFragment2 epaperFragment2 = (EpaperFragment2) fragment;
                        if (epaperFragment2.getCurrentEpaperIndex() == 0) {
                            epaperFragment2.resetEditionDialog(true);
                        }
                    }
                } else {
                    if (fragment instanceof EpaperFragment && fragment.isAdded() && fragment.isVisible()) {
                        EpaperFragment epaper = (EpaperFragment) fragment;
                        if (epaper.getEpaperPosition() == 0) {
                            epaper.refreshCurrentPage(true);
                        }
                    }
                }
            } else if (newsListFragment != null && newsListFragment.isVisible()) {
                Logger.d(activityName, activityName + "-onResume-1-" + column.columnName + ",isVisible:" + newsListFragment.isVisible());
                newsListFragment.updateColumnIfNeeded();
            } else {
                // A bottom epaper is refreshed only when isBottomEpaperVerticalLoad is "0".
                if (epaperFragment != null && epaperFragment.isAdded() && epaperFragment.isVisible()
                        && "0".equalsIgnoreCase(getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                    if (epaperFragment.getEpaperPosition() == 0) {
                        Logger.d(activityName, activityName + "-onResume-1-" + column.columnName + ",isVisible:" + epaperFragment.isVisible());
                        epaperFragment.refreshCurrentPage(true);
                    }
                }
            }
        }
    }

    private void scanMediaFile() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(cameraImageUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Replaces the location column slot in AppData columns with the column for the located city,
     * falling back to the default city, the default location column or the first child. It then
     * rebuilds the bottom navigation. Reads and writes ReaderApplication.homeCurrentLocationId.
     */
    private void updateLocationColumn(ColumnClassifyResponse.ColumnBean columnBean, List<ColumnClassifyResponse.ColumnsBean> columns, boolean isDefaultLocation) {
        if (columns.size() > 0) {
            // firstVisibleColumnIndex is recomputed only before a switch. After a switch it keeps
            // its earlier value.
            if (!isHomeLocationChanged) {
                for (int i = 0; i < columns.size(); i++) {
                    ColumnClassifyResponse.ColumnsBean columnsBean = columns.get(i);
                    if (columnsBean.getIsHide() == 0) {
                        firstVisibleColumnIndex = i;
                        break;
                    }
                }
            }
            String locCity = isDefaultLocation ? CityUtils.getDefaultCity() : CityUtils.getLocationCity();
            String keyword = columnBean.getKeyword();
            ArrayList<String> ignoreList = new ArrayList<>();
            // The keyword is parsed only when it mentions ignoreLocation. The value is read as a
            // string and then parsed as a JSON array of city names. Malformed JSON is only
            // printed, and any names added before the error stay in the list.
            if (keyword.contains("ignoreLocation")) {
                try {
                    JSONObject jsonObject = new JSONObject(keyword);
                    String ignoreLocation = jsonObject.getString("ignoreLocation");
                    JSONArray jsonArray = new JSONArray(ignoreLocation);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ignoreList.add(jsonArray.getString(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < columns.size(); i++) {
                ColumnClassifyResponse.ColumnsBean columnsBean = columns.get(i);
                String city;
                if (columnsBean.getColumnName().length() > 2) {
                    city = columnsBean.getColumnName().substring(0, columnsBean.getColumnName().length() - 1);
                } else {
                    city = columnsBean.getColumnName();
                }

                // Column names longer than two characters lose their last character before
                // matching, and the located city always loses its last one, so a five-character
                // name is matched by its first four; names of two characters or fewer are used
                // whole. Once the location column has been switched, the first column matches
                // regardless of city.
                if ((!StringUtils.isEmpty(locCity) && locCity.substring(0, locCity.length() - 1).contains(city)) || isHomeLocationChanged) { // 定位城市与栏目名匹配，或者切换了定位栏目
                    boolean ignoreLocationFlag = false;
                    for (int j = 0; j < ignoreList.size(); j++) {
                        if (ignoreList.get(j).contains(city)) {
                            ignoreLocationFlag = true;
                            break;
                        }
                    }
                    // A hidden match, or one whose shortened name appears in an ignore entry,
                    // falls back to the first visible column. Hidden columns are not skipped after
                    // a switch.
                    if ((!isHomeLocationChanged && columnsBean.getIsHide() == 1) || ignoreLocationFlag) { // 当前栏目隐藏或在忽略定位列表中，改用第一个可见栏目
                        // A negative index means no visible column is known. The method then
                        // returns without replacing the location slot, rebuilding the navigation
                        // or trying the fallbacks below.
                        if (firstVisibleColumnIndex < 0) {
                            return;
                        }
                        columnsBean = columns.get(firstVisibleColumnIndex);
                    }
                    ColumnClassifyResponse.ColumnsBean mColumn = columnsBean;

                    if (!isHomeLocationChanged) {
                        ReaderApplication.homeCurrentLocationId = mColumn.getColumnID();
                    }

                    Logger.info("location", "定位到的栏目：" + mColumn.getColumnName());

                    // Removing and re-inserting at LocationColumnPos keeps the list size and the
                    // slot position, so LocationColumnPos must be a valid index into AppData
                    // columns.
                    AppData.getInstance().columns.remove(LocationColumnPos);
                    // After a switch, the slot gets the parent column built from columnBean, not
                    // the matched child.
                    NewColumn newColumn = isHomeLocationChanged ? ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(columnBean) : ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(mColumn);
                    newColumn.columnStyle = "新闻";
                    AppData.getInstance().columns.add(LocationColumnPos, newColumn);
                    if (isHomeLocationChanged //如果切换了定位栏目，默认选中定位块，
                            || LocationColumnPos == 0 //如果是第一个栏目，默认选中定位块，
                            || (hasDefaultSwitch && defaultSwitchIndex == LocationColumnPos)) { //如果有表示默认定位的栏目，默认选中定位块
                        currentColumn = AppData.getInstance().columns.get(LocationColumnPos);
                        selectColumn(newColumn, currentIndex);
                    }
                    setupBottomNavigation(AppData.getInstance().columns, currentIndex);

                    break;
                }
            }

            // homeCurrentLocationId <= 0 means no column was located. The first retry passes
            // isDefaultLocation = true, so it recurses at most once; inside that call, an
            // unresolved default city ends in the first-child branch below.
            if (!isDefaultLocation && ReaderApplication.homeCurrentLocationId <= 0) { // 当前区域定位失败
                if (!StringUtils.isEmpty(CityUtils.getDefaultCity())) { // 默认区域定位成功
                    updateLocationColumn(columnBean, columns, true);
                } else {
                    if (defaultLocationColumn != null) {
                        Logger.info("location", "locCity为空，定位失败，取接口返回的默认定位区的栏目：" + defaultLocationColumn.toString());
                        if (!isHomeLocationChanged) {
                            ReaderApplication.homeCurrentLocationId = defaultLocationColumn.getColumnID();
                        }
                        AppData.getInstance().columns.remove(LocationColumnPos);
                        NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(defaultLocationColumn);
                        newColumn.columnStyle = "新闻";
                        AppData.getInstance().columns.add(LocationColumnPos, newColumn);
                        if (isHomeLocationChanged //如果切换了定位栏目，默认选中定位块，
                                || LocationColumnPos == 0 //如果是第一个栏目，默认选中定位块，
                                || (hasDefaultSwitch && defaultSwitchIndex == LocationColumnPos)) { //如果有表示默认定位的栏目，默认选中定位块
                            currentColumn = AppData.getInstance().columns.get(LocationColumnPos);
                            selectColumn(newColumn, currentIndex);
                        }
                        setupBottomNavigation(AppData.getInstance().columns, currentIndex);
                    }
                }
            } else if (isDefaultLocation && ReaderApplication.homeCurrentLocationId <= 0) { // 默认区域也没有定位到，取第一个子栏目
                // The default city also failed, so the first child column is used even if it is
                // hidden, and its ID is stored even after a switch.
                ColumnClassifyResponse.ColumnsBean columnsBean = columns.get(0);
                ReaderApplication.homeCurrentLocationId = columnsBean.getColumnID();
                AppData.getInstance().columns.remove(LocationColumnPos);
                NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean);
                newColumn.columnStyle = "新闻";
                AppData.getInstance().columns.add(LocationColumnPos, newColumn);
                if (hasDefaultSwitch && defaultSwitchIndex == LocationColumnPos) {
                    currentColumn = AppData.getInstance().columns.get(LocationColumnPos);
                    selectColumn(newColumn, currentIndex);
                }
                setupBottomNavigation(AppData.getInstance().columns, currentIndex);
            }
        } else {
            AppData.getInstance().columns.remove(LocationColumnPos);
            NewColumn newColumn = ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(columnBean);
            newColumn.columnStyle = "新闻";
            AppData.getInstance().columns.add(LocationColumnPos, newColumn);
            if (isHomeLocationChanged //如果切换了定位栏目，默认选中定位块，
                    || LocationColumnPos == 0 //如果是第一个栏目，默认选中定位块，
                    || (hasDefaultSwitch && defaultSwitchIndex == LocationColumnPos)) { //如果有表示默认定位的栏目，默认选中定位块
                currentColumn = AppData.getInstance().columns.get(LocationColumnPos);
                selectColumn(newColumn, currentIndex);
            }
            setupBottomNavigation(AppData.getInstance().columns, currentIndex);
        }
    }

    /**
     * 当用户已经登录，则发送用户信息给h5页面
     */
    private void postUserInfoToHtml() {
        final Account userData = getAccountInfo();
        if (userData != null) {
            // The page reads userID, so it is filled from the numeric uid before posting.
            userData.userID = "" + userData.getUid();
        }
        if (userData != null) {
            // WebView calls must run on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isLoginReturn = false;
                    String pwd = Account.getAesToMd5Pwd(context);
                    Logger.d("newsdetail runOnUiThread:", "javascript: postUserInfo");
                    if (home_webview != null) {
                        // JSONObject.quote turns the payload into a JavaScript string literal, so
                        // quotes inside the user data cannot end the call early.
                        home_webview.loadUrl("javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(userData, pwd)) + ")", WebViewHelper.buildRefererHeaders(home_webview.getUrl()));
                    }
                }
            });
        }
    }

    /**
     * 检查通知是否开启
     */
    private boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    private String pendingUrl;

    /**
     * 文件选择回调处理
     */
    private void handleFileChooserResult(int resultCode, Intent data) {
        // With EXTRA_OUTPUT set, the camera returns null data, so the saved cameraImageUri is
        // returned. A gallery pick returns its URI in data. Any non-OK result returns null.
        if (RESULT_OK == resultCode) {
            // Runs for every OK result, including gallery picks, and always scans cameraImageUri.
            scanMediaFile();
            Uri[] results = null;
            // Check that the response is a good one
            if (data != null) {
                Uri pictureUri = data.getData();
                if (pictureUri != null) {
                    results = new Uri[]{pictureUri};
                    for (int i = 0; i < results.length; i++) {
                        String message = "系统返回URI：" + results[i].toString();
                    }
                    fileChooserCallbacks.onReceiveValue(results);
                } else {
                    fileChooserCallbacks.onReceiveValue(null);
                }
            } else {
                String message = "自定义结果：" + cameraImageUri.toString();
                fileChooserCallbacks.onReceiveValue(new Uri[]{cameraImageUri});
            }
        } else {
            fileChooserCallbacks.onReceiveValue(null);
        }
        fileChooserCallbacks = null;
    }

    /**
     * 单个文件选择回调处理
     */
    private void handleSingleFileResult(int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            scanMediaFile();

            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    String message = "系统返回URI：" + result.toString();
                    singleFileCallback.onReceiveValue(result);
                } else {
                    singleFileCallback.onReceiveValue(null);
                }
            } else {
                String message = "自定义结果：" + cameraImageUri.toString();
                singleFileCallback.onReceiveValue(cameraImageUri);
            }
        } else {
            singleFileCallback.onReceiveValue(null);
        }
        singleFileCallback = null;
    }

    private void updateSubscribeView() {
        if (getCurrentNewsViewPagerFragment() != null) {
            // The fragment is fetched again when the runnable runs. The 100 ms delay is used only
            // while aboveAdapter has not been created.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCurrentNewsViewPagerFragment().setupColumnViews();
                    getCurrentNewsViewPagerFragment().onDismissClickItem();
                }
            }, aboveAdapter == null ? 100 : 0);


            // While the custom column panel is visible, the mask is shown and the custom column
            // layout is hidden; otherwise the reverse.
            if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                if (columnMaskView != null) {
                    columnMaskView.setVisibility(View.VISIBLE);
                }
                setCustomColumnLayoutHideShow(false);
            } else {
                if (columnMaskView != null) {
                    columnMaskView.setVisibility(View.GONE);
                }
                setCustomColumnLayoutHideShow(true);
            }
        }
    }

    @BindView(R.id.ll_column_custmer)
    public View popViewSubScribe;
    String login;
    View columnMaskView;

    /**
     * 下载顶部栏图片
     */
    private void downloadToolbarBitmap(final String topBitmapUrl, final String filename) {
        if (StringUtils.isEmpty(topBitmapUrl)) {
            return;
        }
        RequestManager.getInstance().downloadToFile(topBitmapUrl, filename, new RequestCallback<Object>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object content) {
                Logger.d(activityName, activityName + "-downLoadBitmap-onSuccess:" + content);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The callback may arrive after the activity has closed, so no views are
                        // touched then.
                        if (!isFinishing() && !isDestroyed()
                        ) {
                            // Only the toolbar image download is handled here. Other filenames are
                            // downloaded without any UI change.
                            if (filename.equals("toolbar_image.jpg")
                            ) {
                                if (content != null) {
                                    Logger.d(activityName, activityName + "-downLoadBitmap-onSuccess-" + "toolbar_img.png" + "-:" + content);

                                    Bitmap b = BitmapUtils.getBitmapFromPath(AppPaths.rootPath + "/" + "toolbar_image.jpg");
                                    // In grey theme mode, the bitmap is greyed before use.
                                    if (themeData26.themeGray == 1) {
                                        b = BitmapUtils.toGray(b, getResources().getColor(R.color.one_key_grey));
                                    }
                                    // The image is applied only while the first tab is current.
                                    if (currentIndex == 0) {
                                        applyToolbarImageBackground(b);
                                    }

                                    if (mCache != null && !StringUtils.isEmpty(themeData26.themTopBg)) {
                                        // hasTopBg becomes false and the cache is updated when the
                                        // cached top background differs from the theme's; an equal
                                        // value sets it true.
                                        if (StringUtils.isEmpty(mCache.getAsString("theme_top_bg"))
                                                || !mCache.getAsString("theme_top_bg").equals(themeData26.themTopBg)) {
                                            hasTopBg = false;
                                            mCache.put("theme_top_bg", themeData26.themTopBg);
                                        } else {
                                            hasTopBg = true;
                                        }
                                    }

                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(Object msg) {
                Logger.d(activityName, activityName + "-downLoadBitmap-onFail:" + msg);
                // A set flag allows one extra attempt. It is cleared after the new request is
                // started, so a later failure does not retry again.
                if (bitmapRetryPending) {
                    downloadToolbarBitmap(topBitmapUrl, filename);
                    bitmapRetryPending = false;
                }
            }
        });
    }

    /**
     * 缓存的主题栏背景是否与当前主题一致
     */
    boolean hasTopBg;
    ThemeData themeData26;

}
