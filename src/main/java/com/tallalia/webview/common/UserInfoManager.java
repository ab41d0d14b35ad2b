/*
 * Keeps one shared manager that commits user behaviour for points and reloads the user's profile.
 * commitBehavior fetches an app token, JiFenCommitCallback signs and posts the commit, and
 * JiFenResultCallback calls loadUserInfo after a scored success. loadUserInfo fetches the base
 * info and writes the approved and pending-audit name and picture into ReaderApplication. It then
 * posts a UserInfoEvent on the EventBus, or an AccountEvent or ResultMessageEvent when it fails.
 */
package com.tallalia.webview.common;

import com.founder.common.util.Logger;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.memberCenter.beans.AccountBaseInfo;
import com.tallalia.webview.newsdetail.model.EventModel;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class UserInfoManager {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile UserInfoManager instance;

    private UserInfoManager() {

    }
    public static UserInfoManager getInstance() {
        if (instance == null) {
            // Locks on EventModel.class rather than on this class, so any other code that locks
            // EventModel.class shares this lock. The second null check stops two threads that both
            // saw null from each creating an instance.
            synchronized (EventModel.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    public int pendingCount = 0;
    /**
     * Package-visible so JiFenResultCallback can set the score mall refresh flag through it.
     */
    CacheManager cache = CacheManager.getInstance(ReaderApplication.getInstace());

    /**
     * Builds the body of the commit request; sign may be null when signing failed in
     * JiFenCommitCallback.
     */
    final HashMap buildParams(String sid, String id, String uid, String uType, String deviceID, String source, String sign)
    {
        HashMap params = new HashMap();
        params.put("sid", sid);
        params.put("id", id);
        params.put("uid", uid);
        params.put("uType", uType);
        params.put("source", source);
        params.put("deviceID", deviceID);
        params.put("sign", sign);
        return params;
    }
    private String buildUserInfoUrl(String uid) {
        String baseDyUrl = "https://h5.portal.example/api/getUserBaseInfoDy";
        // The uid is appended as is, so uid 1001 gives getUserBaseInfoDy?uid=1001.
        return baseDyUrl + "?uid=" + uid;
    }

    /**
     * synchronized covers only starting the token fetch; the commit itself runs in the callbacks.
     */
    public synchronized void commitBehavior(String uType, String id)
    {
       RequestManager.getInstance().fetchAppToken(new JiFenCommitCallback(this, id, uType));
    }

    public void loadUserInfo(String uid)
    {
        // Resets the shared retry counter on RequestManager before each new load.
        RequestManager.getInstance().retryCount = 0;
        String startUrl = this.buildUserInfoUrl(uid);
        RequestManager.getInstance().getUserInfo(startUrl,uid,new RequestCallback<String>() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String response) {
                AccountBaseInfo accountBaseInfo = AccountBaseInfo.objectFromData(response);
                if (accountBaseInfo != null) {
                    Logger.d(AnalyticsReporter.TAG, AnalyticsReporter.TAG + "-getUserBaseInfo-0-" + response);
                    // The approved name and picture are saved here, before any audit entry
                    // replaces them on accountBaseInfo.
                    ReaderApplication.getInstace().originName = accountBaseInfo.getNickName();
                    ReaderApplication.getInstace().originPic = accountBaseInfo.getFaceUrl();
                    boolean isAuditPic = false;
                    boolean isAuditName = false;
                    if (accountBaseInfo.getAuditStatusList()!=null && accountBaseInfo.getAuditStatusList().size()>0)
                    {
                        for (int i=0; i<accountBaseInfo.getAuditStatusList().size();i++) {
                            // Type 1 entries supply a pending face URL and type 2 entries a
                            // pending nickname, and each replaces the approved value in the posted
                            // event. When several entries share a type, the last one wins.
                            if (accountBaseInfo.getAuditStatusList().get(i).type==1) {
                                ReaderApplication.getInstace().AuditingPic =
                                        accountBaseInfo.getAuditStatusList().get(i).auditFaceUrl ;
                                ReaderApplication.getInstace().isAuditingPic = true;
                                accountBaseInfo.setFaceUrl(accountBaseInfo.getAuditStatusList().get(i).auditFaceUrl);
                                isAuditPic = true;
                            }
                            if (accountBaseInfo.getAuditStatusList().get(i).type==2) {
                                ReaderApplication.getInstace().AuditingName =
                                        accountBaseInfo.getAuditStatusList().get(i).auditNickName ;
                                ReaderApplication.getInstace().isAuditingName = true;
                                accountBaseInfo.setNickName(accountBaseInfo.getAuditStatusList().get(i).auditNickName);
                                isAuditName = true;
                            }
                        }
                        // With no type 1 entry, the pending picture state is cleared and the face
                        // URL is set back to its own value, unchanged.
                        if (!isAuditPic) {
                            ReaderApplication.getInstace().AuditingPic = "";
                            ReaderApplication.getInstace().isAuditingPic = false;
                            accountBaseInfo.setFaceUrl(accountBaseInfo.getFaceUrl());
                        }
                        if (!isAuditName) {
                            ReaderApplication.getInstace().AuditingName = "";
                            ReaderApplication.getInstace().isAuditingName = false;
                            accountBaseInfo.setNickName(accountBaseInfo.getNickName());
                        }
                    }
                    else {
                        // With an empty or null list only the flags are cleared; AuditingPic and
                        // AuditingName keep their earlier values.
                        ReaderApplication.getInstace().isAuditingName = false;
                        ReaderApplication.getInstace().isAuditingPic = false;
                    }

                    // addScore is 0 here, since this event carries the full totals rather than a
                    // gain.
                    EventMessages.UserInfoEvent userInfoEvent = new EventMessages.UserInfoEvent(accountBaseInfo.getScores(),
                            0, accountBaseInfo.getInviteNum(), accountBaseInfo.getInteraction(),accountBaseInfo.getNickName()
                     ,accountBaseInfo.getAddress(),accountBaseInfo.getFaceUrl());
                    EventBus.getDefault().post(userInfoEvent);
                }
                else {
                    // An unparseable response is signalled as an AccountEvent with a null account.
                    EventBus.getDefault().post(new EventMessages.AccountEvent(null));
                }

            }
            @Override
            public void onError(String msg) {
                // Fetch errors reach subscribers as a ResultMessageEvent with flag false and the
                // error text.
                EventBus.getDefault().post(new EventMessages.ResultMessageEvent(false, msg));
            }
        });
    }
}
