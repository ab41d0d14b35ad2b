/*
 * Runs the app's launch sequence: once the three requested permissions are granted, it records
 * screen sizes and storage folders in Settings and starts the push service. It also reports device
 * details and refreshes the cached category list on a background thread. When that thread ends it
 * posts to the main-thread handler, which chains the login-settings request, then the token check,
 * then either LoginActivity or GotoMain. GotoMain opens the guide screen when guide articles can
 * be fetched, otherwise the main tab screen, and passes a notification's article along. Fields
 * such as settings, logcode, isPush and mArticle are filled early in this chain and read by later
 * steps.
 */
package com.tallalia.webview.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.totyu.lib.communication.http.JSONAccessor;
import com.totyu.lib.util.LogHelper;
import com.tallalia.webview.R;
import com.tallalia.webview.comment.WebNewsHasCommentActivity;
import com.tallalia.webview.common.AppContents;
import com.tallalia.webview.common.GTPushMsgIntentService;
import com.tallalia.webview.common.GTPushService;
import com.tallalia.webview.common.Settings;
import com.tallalia.webview.data.Article;
import com.tallalia.webview.data.ClassifyInfo;
import com.tallalia.webview.data.ClassifyList;
import com.tallalia.webview.data.ClassifyRelation;
import com.tallalia.webview.db.DatabaseHelper;
import com.tallalia.webview.db.dao.ArticleDao;
import com.tallalia.webview.db.dao.ClassifyDao;
import com.tallalia.webview.db.dao.ClassifyRelationDao;
import com.tallalia.webview.net.data.ClassifyParam;
import com.tallalia.webview.net.data.CommonResults;
import com.tallalia.webview.net.data.FacilityParam;
import com.tallalia.webview.net.data.GetTouchNewsParam;
import com.tallalia.webview.newparam.UpdateDateJson;
import com.tallalia.webview.newparam.UpdateDateParam;
import com.tallalia.webview.page.TransactionMainTabAct;
import com.tallalia.webview.result.GuidArtResult;
import com.tallalia.webview.result.LoginMessjson;
import com.tallalia.webview.util.CommonMethod;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.RequestPermissionUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.sql.SQLException;

public class LoadingActivity extends BaseActivity {
    public static final String TAG = LoadingActivity.class.getSimpleName();
    private TelephonyManager tm;

    /**
     * Push service class handed to PushManager.initialize in PermissionSuccessEvent.
     */
    private Class userPushService = GTPushService.class;
    /**
     * Category timestamp returned by the server in LoadClassifyTask; it is stored under "uptime"
     * only after a successful cache save, and set to 0 when the request fails on a first run.
     */
    private int getDate;
    /**
     * Preferences file "PrefsFile", assigned in PermissionSuccessEvent; every task that edits it
     * runs after that assignment.
     */
    private SharedPreferences settings;
    // 主题色
    private String themeColor;
    /**
     * True when the launching intent carries INTENT_ISPUSH; then mArticle holds the article to
     * open after the main screen.
     */
    private boolean isPush;
    private Article mArticle;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            new LoginMessTask().execute();
        }
    };
    private String username;
    private String password;
    /**
     * Read from preferences with default 1; LoginMessTask overwrites the stored value with the
     * server's setting.
     */
    private int IsOpenWechatLogin;
    /**
     * IsLoginFirst value from LoginMessTask; when it is 1 a failed token check opens LoginActivity
     * instead of going to the main screen.
     */
    private int logcode;
    /**
     * Timestamp of the last saved category cache, 0 when nothing has been saved yet.
     */
    private int saveuptime;
    private DatabaseHelper helper;
    /**
     * Stored "feedcode", default 1, so device details are sent on first launch and on every launch
     * until the server answers with code 0.
     */
    private int code;
    private ArticleDao dao;
    /**
     * Used both as the permission request code and as the request code for LoginActivity, so
     * onActivityResult and onRequestPermissionsResult both match it.
     */
    private static final int REQUEST_PERMISSION_LOADING = 0;
    private ClassifyDao classifyDao;
    private ClassifyRelationDao classifyRelationDao;
    /**
     * Set by the worker thread in getclu and read by that same thread in LoadClassifyTask, so it
     * only gates the "uptime" write.
     */
    private boolean classifySaved;

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the LoginActivity result with result code 6 continues the launch; any other result
        // leaves the loading screen showing.
        if (requestCode == REQUEST_PERMISSION_LOADING) {
            if (resultCode == 6) {
                GotoMain();
            }
        }
    }

    /**
     * Prepares shared settings before any task runs: screen size, status bar height and an app
     * folder tree under external storage when mounted, otherwise under the data directory.
     */
    public void start() {
        //获得设备管理器
        tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        Settings.DISPLAY_HEIGHT = this.getResources().getDisplayMetrics().heightPixels;
        Settings.DISPLAY_WIDTH = this.getResources().getDisplayMetrics().widthPixels;
        Settings.STATUS_BAR_HEIGHT = getStatusBarHeight();
       String rootPath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            rootPath = Environment.getExternalStorageDirectory().getPath() + File.separator + this.getPackageName();
        } else {
            rootPath = Environment.getDataDirectory().getPath() + "/data/" + this.getPackageName();
        }
        // With external storage mounted, TEMP_PATH becomes the external root plus "/" + package
        // name + "/tmp", and the other four folders follow the same pattern.
        Settings.TEMP_PATH = rootPath + "/tmp";
        Settings.CACHE_PATH = rootPath + "/cache";
        Settings.RESERVE_PATH = rootPath + "/pic";
        Settings.APK_SAVE = rootPath + "/upd";
        Settings.DOWNLOAD_PATH = rootPath + "/download";

        new File(Settings.TEMP_PATH).mkdirs();
        new File(Settings.CACHE_PATH).mkdirs();
        // The .nomedia marker keeps the Android media scanner from indexing cached and saved
        // pictures.
        new File(Settings.CACHE_PATH, ".nomedia").mkdir();
        new File(Settings.RESERVE_PATH).mkdirs();
        new File(Settings.RESERVE_PATH, ".nomedia").mkdir();
        new File(Settings.APK_SAVE).mkdirs();
        // A plain mkdir is enough here because the earlier mkdirs calls already created rootPath.
        new File(Settings.DOWNLOAD_PATH).mkdir();

        // Must precede SubmitCommentTask, which reads AppContents.getUserInfo().
        AppContents.init(this);

    }

    /**
     * Reads the framework's internal status_bar_height resource id by reflection and converts it
     * to pixels; any failure along the way returns 0.
     */
    private int getStatusBarHeight() {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loadstate_layout);
        helper = getHelper();
        // Opens or creates the database up front so the DAOs built later work on an open helper.
        helper.getReadableDatabase();
        // The listener's callBack leads to PermissionSuccessEvent; onRequestPermissionsResult is
        // the other route to it.
        RequestPermissionUtil.request(this, REQUEST_PERMISSION_LOADING, new RequestPermissionUtil.RequestListener() {
            @Override
            public void callBack() {
                PermissionSuccessEvent();
            }
        }, RequestPermissionUtil.WRITE_EXTERNAL_STORAGE, RequestPermissionUtil.READ_PHONE_STATE,
                RequestPermissionUtil.ACCESS_COARSE_LOCATION);
    }

    /**
     * Continues the launch after permissions: settings first, then push setup, then preference
     * reads, then the device report and the category thread.
     */
    private void PermissionSuccessEvent() {
        start();
        PushManager.getInstance().initialize(getApplicationContext(), userPushService);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(),
                GTPushMsgIntentService.class);
        isPush = getIntent().getBooleanExtra("INTENT_ISPUSH", false);
        if (isPush) {
            // When isPush is true the extra must be present, because the log line below
            // dereferences mArticle.
            mArticle = (Article) getIntent()
                    .getSerializableExtra("NEWS_DATA_LIST");
            LogHelper.i("PushActivity", "LoadingActivity里面的article.getId()" + mArticle.getId() + "article.getTypeValue()=" + mArticle.getTypeValue());
        }
        tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        mApplication.stepMain = true;
        PushManager.getInstance().turnOnPush(getApplicationContext());
        // Mode 0 is Context.MODE_PRIVATE.
        settings = getSharedPreferences("PrefsFile", 0);
        saveuptime = settings.getInt("uptime", 0);
        themeColor = settings.getString("ThemeColor", "#00ffff");
        IsOpenWechatLogin = settings.getInt("IsOpenWechatLogin", 1);
        code = settings.getInt("feedcode", 1);
        if (code != 0) {
            new SubmitCommentTask().execute();
        }
        // If the DAO cannot be built, dao stays null and launch continues.
        try {
            dao = new ArticleDao(helper);
        } catch (SQLException e) {

        }
        // LoadClassifyTask makes blocking network calls, so it runs on its own thread; its handler
        // message starts the rest of the chain.
        Thread thread = new Thread(new LoadClassifyTask());
        thread.start();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_LOADING) {
            // Indexes 0 to 2 follow the order of the three permissions requested in onCreate, and
            // all must be granted; otherwise a toast is shown and the activity stays on the
            // loading screen.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                PermissionSuccessEvent();
            } else {
                Toast.makeText(this, "您未赋予权限，app不能启动，请赋予权限", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //跳转到下个
    public void GotoMain() {
        // Offline, the main tab screen opens directly, without the update-check flag and without
        // the pushed article.
        if (NetworkUtils.isConnected(this)) {
            new LoadingNewsTaskNew().execute();
        } else {
            Intent intent = new Intent(this, TransactionMainTabAct.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Opens the main tab screen with an update check, stacks the pushed article page on top when
     * launched from a notification, then closes this screen.
     */
    private void gotoMainActivity() {
        Intent intent = new Intent(this, TransactionMainTabAct.class);
        intent.putExtra("INTENT_CHECK_UPDATE", true);
        startActivity(intent);
        if (isPush) {
            gotoNextActivity();
        }
        finish();
    }

    /**
     * 如果通过通知条目进入软件，则打开指定的文章页面
     */
    private void gotoNextActivity() {
        Intent it = new Intent(this, WebNewsHasCommentActivity.class);
        it.putExtra("INTENT_COLUMN_NAME", "");
        it.putExtra("INTENT_COLUMN_ID", 0L);
        it.putExtra("EXTRA_MODULE_ID", -1);
        LogHelper.i("GuideActivity", "我有推送并且并且跳转了");
        Bundle bundle = new Bundle();
        bundle.putSerializable("NEWS_DATA_LIST", mArticle);
        it.putExtras(bundle);
        startActivity(it);
    }

    /**
     * 缓存分类、分类资讯
     */
    public void getclu() {
        JSONAccessor Accessor = new JSONAccessor(this, 2);
        ClassifyParam mClassifyParam = new ClassifyParam();
        mClassifyParam.setNid("8793");
        mClassifyParam.setTypeId(String.valueOf(4L));
        ClassifyList collectArticleJson = Accessor
                .execute("http://cmsweb.example/api/Article/Classify", mClassifyParam, ClassifyList.class);
        if (null != collectArticleJson
                && collectArticleJson.size() > 0) {
            try {
                classifyDao = new ClassifyDao(helper);
                classifyRelationDao = new ClassifyRelationDao(helper);
                try {
                    classifyRelationDao.delete(4L);
                    insertOrUpdate(collectArticleJson);
                    classifySaved = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Each category is inserted or updated by id, then linked to type 4 with parent -1; an
     * exception mid-loop leaves the categories processed so far in place and stops the loop.
     */
    private void insertOrUpdate(ClassifyList collectArticleJson)
            throws SQLException {
        for (int i = 0; i < collectArticleJson.size(); i++) {
            ClassifyInfo classify = collectArticleJson
                    .get(i);
            classifyDao.createOrUpdate(classify);
            classifyRelationDao.create(new ClassifyRelation(classify,
                    4L, -1L));
        }
    }

    private String getLine1Number() {
        // A null or empty device id makes the phone number null, which SubmitCommentTask then
        // sends as-is.
        if (tm.getDeviceId() == null || tm.getDeviceId().equals("")) {
            return null;
        }
        return tm.getLine1Number();
    }

    // 提交设备信息
    private class SubmitCommentTask extends AsyncTask<URL, Void, CommonResults> {
        @Override
        protected CommonResults doInBackground(URL... params) {
            JSONAccessor Accessor = new JSONAccessor(LoadingActivity.this,
                    1);
            FacilityParam mFeedbacksParam = new FacilityParam();
            mFeedbacksParam.setKey("YOUR_API_KEY");
            mFeedbacksParam
                    .setDeviceToken(CommonMethod
                            .getDeviceId(LoadingActivity.this));
            mFeedbacksParam.setTelNumber(getLine1Number());
            mFeedbacksParam.setMobileplat(android.os.Build.BRAND + "*"
                    + android.os.Build.MODEL);
            mFeedbacksParam.setOsVer(android.os.Build.VERSION.RELEASE);
            mFeedbacksParam.setGPS(" ");
            mFeedbacksParam.setMobileType("2");
            mFeedbacksParam.setNewspaperGroupIdx("8793");
            mFeedbacksParam.setScreenPoint(Settings.DISPLAY_WIDTH + "*"
                    + Settings.DISPLAY_HEIGHT);
            mFeedbacksParam.setKeyType("3");
            // Depends on AppContents.init from start() having run first.
            mFeedbacksParam.setUid(String.valueOf(AppContents
                    .getUserInfo().getUserId()));
            CommonResults collectArticleJson = Accessor.execute(
                    "http://cmsapi.example/api/Device/SaveDetailInfo", mFeedbacksParam,
                    CommonResults.class);
            return collectArticleJson;
        }

        @Override
        protected void onPostExecute(CommonResults mCommonResults) {
            if (mCommonResults != null) {
                if (mCommonResults.getCode() == 0) {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("feedcode", mCommonResults.getCode());
                    editor.commit();
                }
            }
        }
    }


    /**
     * Fetches the guide article list; doInBackground yields true only when the response and its
     * list exist and the list has at least one item.
     */
    private class LoadingNewsTaskNew extends AsyncTask<Void, Void, Boolean> {
        private GuidArtResult guidresult;
        private int time;
        @Override
        protected Boolean doInBackground(Void... params) {
            JSONAccessor Accessor = new JSONAccessor(
                    LoadingActivity.this,
                    2);
            GetTouchNewsParam mGetTouchNewsParam = new GetTouchNewsParam();
            mGetTouchNewsParam.setNid("8793");
            guidresult = Accessor.execute(
                    "http://cmsweb.example/api/Article/TouchNewsList", mGetTouchNewsParam,
                    GuidArtResult.class);
            return guidresult != null && guidresult.getTouchArticleList() != null
                    && guidresult.getTouchArticleList().size() > 0;
        }
        @Override
        protected void onPostExecute(Boolean result) {

            // A non-empty list opens GuideActivity with the list, plus the push flag and article
            // when launched from a notification, so the guide screen can forward them.
            if (result != null && result.booleanValue() == true) {
                Intent guidintent = new Intent(LoadingActivity.this,
                        GuideActivity.class);
                Bundle bundlelist = new Bundle();
                bundlelist.putSerializable("GUID_NEWS_LIST",
                        guidresult);
                guidintent.putExtras(bundlelist);
                if (isPush) {
                    Bundle bundle = new Bundle();
                    guidintent.putExtra("INTENT_ISPUSH", isPush);
                    bundle.putSerializable("NEWS_DATA_LIST",
                            mArticle);
                    guidintent.putExtras(bundle);
                }
                startActivity(guidintent);
                finish();

            } else {
                gotoMainActivity();
            }

        }
    }

    /**
     * 根据token获取用户信息
     */
    private class GetUserTokenTask extends
            AsyncTask<URL, Void, GetUserInfoResult> {
        @Override
        protected GetUserInfoResult doInBackground(URL... params) {
            GetUserInfoResult result = null;
            if (AppContents.getUserInfo().getSessionId() != null
                    && AppContents.getUserInfo().getSessionId().length() > 0) {
                JSONAccessor mAccessor = new JSONAccessor(LoadingActivity.this,
                        2);
                result =
                        mAccessor.execute(
                                "https://cmsapi.example/api/User/GetUserinfoByToken?Token="
                                        + AppContents.getUserInfo().getSessionId(), null,
                                GetUserInfoResult.class);
            }
            return result;

        }

        @Override
        protected void onPostExecute(GetUserInfoResult result) {
            super.onPostExecute(result);
            if (result != null) {
                int Code = result.getCode();
                if (Code == 0) {
                    if (result.getData() != null) {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("IsBindQQ",
                                result.getData().getIsBindQQ());
                        editor.putInt("IsBindWeChat", result.getData()
                                .getIsBindWeChat());
                        editor.putInt("IsBindWeiBo",
                                result.getData().getIsBindWeiBo());
                        editor.putInt("IsTemp", result.getData().getIsTemp());
                        editor.commit();
                        // A missing token is saved as an empty string so setLoginInfo never
                        // receives null.
                        String token = result.getToken();
                        if (token == null) {
                            token = "";
                        }
                        AppContents.getUserInfo().setLoginInfo(
                                result.getData().getUser_Name(), "", result.getData()
                                        .getID(), token, result.getData()
                                        .getMobilePhone());
                        GotoMain();
                    } else {
                        GotoMain();
                    }

                } else {
                    if (logcode == 1) {
                        Intent it = new Intent(LoadingActivity.this,
                                LoginActivity.class);
                        startActivityForResult(it, REQUEST_PERMISSION_LOADING);
                        overridePendingTransition(R.anim.push_up_in,
                                R.anim.push_up_out);
                    } else {
                        AppContents.getUserInfo().clearLoginInfo();
                        GotoMain();
                    }
                }
            } else {
                if (logcode == 1) {
                    Intent it = new Intent(LoadingActivity.this,
                            LoginActivity.class);
                    startActivityForResult(it, REQUEST_PERMISSION_LOADING);
                    overridePendingTransition(R.anim.push_up_in,
                            R.anim.push_up_out);
                } else {
                    GotoMain();
                }
            }
        }

    }

    /**
     * 判断是否使用登陆
     */
    private class LoginMessTask extends AsyncTask<URL, Void, LoginMessjson> {
        @Override
        protected LoginMessjson doInBackground(URL... params) {
            JSONAccessor mAccessor = new JSONAccessor(LoadingActivity.this,
                    2);
            LoginMessjson messJson = mAccessor.execute(
                    "http://cmsapi.example/api/Newspaper/GetNewspaperGroup?Id=8793",
                    null, LoginMessjson.class);
            return messJson;
        }

        @Override
        protected void onPostExecute(LoginMessjson result) {
            super.onPostExecute(result);
            if (result != null) {

                if (result.getCode() == 0) {
                    if (result.getData() != null) {

                        logcode = result.getData().getIsLoginFirst();
                        themeColor = result.getData().getThemeColor();
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("ThemeColor", themeColor);
                        editor.putInt("IsOpenWechatLogin", result.getData()
                                .getIsOpenWechatLogin());
                        editor.putInt("IsSendRegistSMS", result.getData()
                                .getIsSendRegistSMS());
                        editor.commit();
                        mApplication.logcode = logcode;
                    }
                } else {
                    logcode = 0;
                }

                new GetUserTokenTask().execute();
            } else {
                GotoMain();
            }
        }
    }


    /**
     * Decides whether to refresh the category cache from the server timestamp. Example: saved 0
     * means always fetch. Saved 1700 with server 1700 skips the fetch and keeps "uptime". Saved
     * 1700 with server 1800 refetches, and on success stores 1800.
     */
    private class LoadClassifyTask implements Runnable {
        @Override
        public void run() {
            JSONAccessor access = new JSONAccessor(LoadingActivity.this,
                    2);
            UpdateDateParam DateParam = new UpdateDateParam();
            DateParam.setNewspaperIdx(Integer.parseInt("8793"));
            DateParam.setType(4);
            UpdateDateJson DateJson = access.execute(
                    "http://cmsweb.example/api/Article/GetClassifyLastUpdateDate", DateParam,
                    UpdateDateJson.class);
            if (DateJson != null) {
                getDate = DateJson.getTimeStamp();
                if (saveuptime == 0) {
                    getclu();
                } else if (saveuptime != getDate) {
                    //更新缓存
                    getclu();
                }
            } else {
                // With no server answer and no cache yet, categories are still fetched and 0 is
                // stored, so the next launch fetches again.
                if (saveuptime == 0) {
                    getclu();
                    getDate = 0;
                }
            }
            if (classifySaved) {
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("uptime", getDate);
                editor.commit();
            }
            // Sent in every case, so the login chain continues whether or not the cache was
            // refreshed.
            handler.sendEmptyMessage(0);
        }
    }
}
