/*
 * Runs the home screen's left navigation drawer. Its header shows the signed-in user's avatar,
 * name and score, or a logged-out prompt, and its list shows menu rows built from a name array and
 * an icon array. onCreate builds the rows and registers with EventBus. onCreateView binds the
 * views, applies the theme colour and installs the row-tap dispatcher, and the host then calls
 * setUp to hand over the DrawerLayout and toolbar. visibleItems is shared by the adapter, the
 * click listener and the badge code, so its order decides both what a row shows and which action a
 * tap runs.
 */
package com.tallalia.webview.home.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.igexin.sdk.PushManager;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.baoliao.ui.BaoLiaoActivity;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.PermissionActivity;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.UserInfoManager;
import com.tallalia.webview.common.reminder.ReminderManager3;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.digital.epaper.ui.EpapaerActivity;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.beans.AccountBaseInfo;
import com.tallalia.webview.memberCenter.ui.AboutActivity;
import com.tallalia.webview.memberCenter.ui.MyMemberCenterActivity;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.memberCenter.ui.PersonalInfoActivity;
import com.tallalia.webview.memberCenter.ui.SettingActivity;
import com.tallalia.webview.search.ui.SearchNewsActivity;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavigationDrawerFragment extends Fragment {

    @BindView(R.id.list_left_drawer)
    ListView listLeftDrawer;
    Unbinder unbinder;
    @BindView(R.id.header_shadow_img)
    ImageView header_shadow_img;
    @BindView(R.id.header_shadow_tv)
    TextView header_shadow_tv;
    @BindView(R.id.login_head_left)
    com.tallalia.webview.view.CircleImageView loginHeadLeft;
    @BindView(R.id.login_head_left_bg)
    com.tallalia.webview.view.CircleImageView loginHeadLeftBg;
    @BindView(R.id.title_nickname_left)
    TextView titleNicknameLeft;
    @BindView(R.id.left_my_comment_icon)
    ImageView ivShareToFriend;
    @BindView(R.id.left_tv_shareto_friend)
    TextView tvShareToFriend;
    @BindView(R.id.name_audit_tv)
    ImageView name_audit_tv;
    @BindView(R.id.tv_shareto_friend_new)
    ImageView tv_shareto_friend_new;
    @BindView(R.id.tv_shareto_friend)
    LinearLayout tv_shareto_friend;
    @BindView(R.id.tv_user_score)
    TextView tvUserScore;
    /**
     * While true, updateUserInfo leaves the header as it is, even if called again with an account.
     */
    public boolean accountShown = false;
    /**
     * Round-trips through the saved-state bundle under selected_navigation_drawer_position.
     */
    private int selectedPosition = 0;
    private HomeActivity homeActivity;
    private boolean fromSavedState;
    /**
     * Mirrors the navigation_drawer_learned preference: read in onCreate, set on the first drawer
     * open.
     */
    private boolean drawerLearned;
    private NavigationDrawerCallbacks callbacks;
    private DrawerLayout drawerLayout;
    /**
     * Looked up by fragmentId in setUp; it is the view that openDrawer, closeDrawer and
     * isDrawerOpen act on.
     */
    private View drawerView;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Created in onCreateView, so code that notifies it needs the fragment's view to exist.
     */
    private NavigationAdapter leftAdapter;
    /**
     * allItems holds every parsed row in sorted order; visibleItems is the enabled subset that the
     * list shows, and list positions index into it.
     */
    private ArrayList<TabItem> allItems = new ArrayList<TabItem>();
    private ArrayList<TabItem> visibleItems = new ArrayList<TabItem>();
    /**
     * Latest interaction counts, forwarded to MyInteractionActivity; cleared when a true
     * SwitchEvent arrives.
     */
    private AccountBaseInfo.InteractionEntity interaction;
    private boolean pending = false;
    /**
     * The application context, cast to ThemeData, supplies the grey-mode flag, the colour string
     * and the WiFi flag read throughout this class.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Recomputed in onCreateView and again in every getView call, by the same three-way rule.
     */
    int themeColor = 0;
    /**
     * Set in setUp and used as the context of the Intents started from taps.
     */
    private Context appContext;

    /**
     * Splits each home_left_name entry on commas into a display name, an icon key, an enabled flag
     * ("1" means enabled) and an integer. It pairs the entry with the first icon in
     * home_left_icons whose resource name contains the key, and an entry with no matching icon is
     * dropped. Example: "Search,left_search,1,2" pairs with the first icon whose name contains
     * left_search, is enabled, and passes 2 to the TabItem. The rows are then sorted by getSize()
     * and the enabled ones copied to visibleItems.
     */
    private void initNavigationItems() {
        final Comparator<TabItem> namecomparator = new Comparator<TabItem>() {
            @Override
            public int compare(TabItem item1, TabItem item2) {
                // Ascending by getSize(). Collections.sort is stable, so items of equal size keep
                // the resource order.
                if (item1.getSize() != item2.getSize()) {
                    return item1.getSize() - item2.getSize();
                }
                return 0;
            }
        };
        Resources res = getResources();
        TypedArray array = getResources().obtainTypedArray(
                R.array.home_left_icons);
        String[] temps = res.getStringArray(R.array.home_left_name);
        for (int i = 0; i < temps.length; i++) {
            for (int j = 0; j < array.length(); j++) {
                // Each entry needs at least four comma-separated fields; with fewer, the index
                // reads below throw.
                String[] name = temps[i].split(",");
                // A substring match on the full resource name, so a short key can match several
                // icons and the first in array order wins.
                if (array.getResources()
                        .getResourceName(array.getResourceId(j, 0))
                        .contains(name[1])) {
                    TabItem tempItem = new TabItem(name[0], array.getResourceId(
                            j, 0), array.getResources().getResourceName(
                            array.getResourceId(j, 0)), name[2].equals("1"),
                            Integer.valueOf(name[3]), false);
                    // The break stops the scan at the first match, so each name entry adds at most
                    // one TabItem.
                    allItems.add(tempItem);
                    break;
                } else {
                    Logger.debug("NavigationDrawerFragment", "NavigationDrawerFragment123:" + array.getResources().getResourceName(array.getResourceId(i, 0)));
                }

            }
            Logger.debug("NavigationDrawerFragment", "NavigationDrawerFragment,name:" + i + "," + "");
        }
        Collections.sort(allItems, namecomparator);
        // Recycled once the loops have finished reading; the typed array is not read again.
        array.recycle();
        // Only rows flagged enabled reach the list; disabled ones stay in allItems only.
        for (int i = 0; i < allItems.size(); i++) {
            if (allItems.get(i).isEnabled()) {
                visibleItems.add(allItems.get(i));
            }
        }
    }
    /**
     * 关闭抽屉
     */
    public void closeDrawer() {
        // Does nothing when the drawer is already closed or setUp has not yet supplied a layout.
        if (isDrawerOpen()) {
            drawerLayout.closeDrawer(drawerView);
        }
    }

    /**
     * Refreshes the header from the activity's account once per accountShown cycle: score,
     * nickname, name-audit marker, avatar and grey filter, then a user-info reload by uid. With no
     * account and the app not logged in, it falls back to showLoggedOutState. With no account
     * while logged in, it changes nothing.
     */
    public void updateUserInfo() {
            Account account = this.homeActivity.getAccountInfo();
            if (account != null && !accountShown) {
                accountShown = true;
                int score = account.getScores();
                tvUserScore.setText(score + homeActivity.getResources().getString(R.string.scoreMallUnit));
                if (StringUtils.isEmpty(account.getNickName())) {
                    // Without a nickname, the label is the app name plus the last six characters
                    // of the mobile number; for example, 13800001234 gives 001234. The number must
                    // have at least six characters.
                    titleNicknameLeft.setText(getString(R.string.app_name) + account.getMobile().substring(account.getMobile().length() - 6, account.getMobile().length()));
                } else {
                    titleNicknameLeft.setText(account.getNickName());
                }
                if (ReaderApplication.getInstace().isAuditingName) {
                    name_audit_tv.setVisibility(View.VISIBLE);
                } else {
                    name_audit_tv.setVisibility(View.GONE);
                }
                // When isWiFi is false the avatar is the local placeholder and no image is
                // fetched.
                if (!themeData.isWiFi) {
                    loginHeadLeft.setImageDrawable(getResources().getDrawable(R.drawable.sub_normal_icon11));
                } else {
                    // The shadow image and text are shown only while isAuditingPic is set.
                    if (ReaderApplication.getInstace().isAuditingPic) {
                        header_shadow_img.setVisibility(View.VISIBLE);
                        header_shadow_tv.setVisibility(View.VISIBLE);
                    } else {
                        header_shadow_img.setVisibility(View.GONE);
                        header_shadow_tv.setVisibility(View.GONE);
                    }
                    Glide.with(homeActivity).load(account.getFaceUrl())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.sub_normal_icon11)
                            .into(loginHeadLeft);
                }
                // Grey mode (themeGray 1) desaturates both avatar views.
                if (themeData.themeGray == 1) {
                    ImageUtils.grayscale(loginHeadLeft);
                    ImageUtils.grayscale(loginHeadLeftBg);
                }
                // The uid is passed as a string, built by concatenating it with an empty string.
                UserInfoManager.getInstance().loadUserInfo(account.getUid() + "");
            } else if (account == null && !homeActivity.readApp.isLogins) {
                showLoggedOutState();
            }

    }

    /**
     * False before setUp, because drawerLayout is still null.
     */
    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
    }

    /**
     * Resets the header to the logged-out look: overlays and audit marker hidden, the login prompt
     * as the name, the placeholder avatar, and prompt text in place of a score.
     */
    public void showLoggedOutState() {
        header_shadow_img.setVisibility(View.GONE);
        header_shadow_tv.setVisibility(View.GONE);
        titleNicknameLeft.setText(homeActivity.getResources().getString(R.string.login_left_login_name));
        name_audit_tv.setVisibility(View.GONE);
        loginHeadLeft.setImageResource(R.drawable.sub_normal_icon11);
        tvUserScore.setText(homeActivity.getResources().getString(R.string.login_left_info) + homeActivity.getResources().getString(R.string.scoreMallUnit));
    }

    /**
     * 打开抽屉
     */
    public void openDrawer() {
        // Unlike the toolbar listener, this checks the open state before opening.
        if (!isDrawerOpen()) {
            drawerLayout.openDrawer(drawerView);
        }
    }


    /**
     * Sticky subscription on the main thread. A SwitchEvent posted before registration is still
     * delivered when onCreate registers. Removing it at the end stops the same event from reaching
     * later registrations.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(EventMessages.SwitchEvent switchEvent) {
        // A true flag clears every row badge and forgets the interaction counts. The adapter check
        // is needed because registration happens in onCreate, before onCreateView creates the
        // adapter.
        if (switchEvent.flag) {
            for (TabItem item : visibleItems) {
                item.setSelected(false);
            }
            interaction = null;
            if (leftAdapter != null) {
                leftAdapter.notifyDataSetChanged();
            }
        }
        EventBus.getDefault().removeStickyEvent(switchEvent);
    }

    /**
     * Stores the counts for the interaction screen and sets the row badge. If every count is zero
     * and the unread-message flag is not 1, all rows are cleared; any other combination marks only
     * the row named navigation_left_active. Example: commentReply 2 with everything else zero
     * shows that row's leftShowData dot. A null argument clears all rows.
     */
    public void updateInteractionBadges(AccountBaseInfo.InteractionEntity interaction) {
        this.interaction = interaction;
        if (interaction != null) {
            if (interaction.getCommentReply() == 0 && interaction.getCouponReply() == 0 && interaction.getActivityReply() == 0
                    && interaction.getTipoffReply() == 0 && interaction.getPoliticsReply() == 0 && interaction.getUnRedMsgReply() != 1 && interaction.getAskPlusReply() == 0) {
                for (TabItem item : visibleItems) {
                    item.setSelected(false);
                }
            } else {
                for (TabItem item : visibleItems) {
                    if (item.getName().equals(getString(R.string.navigation_left_active))) {
                        item.setSelected(true);
                    }
                }
            }
        } else {
            for (TabItem item : visibleItems) {
                item.setSelected(false);
            }
        }
        // Relies on onCreateView having run, since leftAdapter is created there.
        leftAdapter.notifyDataSetChanged();
    }

    /**
     * Draws the header straight from the given account, with no accountShown check and no
     * user-info reload. The avatar is loaded at immediate priority into a custom target and set in
     * onResourceReady. A null account gives the logged-out name and avatar but leaves the score
     * text as it was.
     */
    public void showAccount(final Account account) {
            if (account != null) {
                if (StringUtils.isEmpty(account.getNickName())) {
                    titleNicknameLeft.setText(getString(R.string.app_name) + account.getMobile().substring(account.getMobile().length() - 6, account.getMobile().length()));
                } else {
                    titleNicknameLeft.setText(account.getNickName());
                }
                if (ReaderApplication.getInstace().isAuditingName) {
                    name_audit_tv.setVisibility(View.VISIBLE);
                } else {
                    name_audit_tv.setVisibility(View.GONE);
                }
                tvUserScore.setText(account.getScores() + getResources().getString(R.string.scoreMallUnit));
                if (!themeData.isWiFi) {
                    loginHeadLeft.setImageDrawable(getResources().getDrawable(R.drawable.sub_normal_icon11));
                } else {
                    if (ReaderApplication.getInstace().isAuditingPic) {
                        header_shadow_img.setVisibility(View.VISIBLE);
                        header_shadow_tv.setVisibility(View.VISIBLE);
                    } else {
                        header_shadow_img.setVisibility(View.GONE);
                        header_shadow_tv.setVisibility(View.GONE);
                    }
                    Glide.with(homeActivity).load(account.getFaceUrl())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.sub_normal_icon11)
                            .priority(Priority.IMMEDIATE).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                            loginHeadLeft.setImageDrawable(drawable);
                        }
                    });
                }
            } else {
                header_shadow_img.setVisibility(View.GONE);
                header_shadow_tv.setVisibility(View.GONE);
                titleNicknameLeft.setText(homeActivity.getResources().getString(R.string.login_left_login_name));
                name_audit_tv.setVisibility(View.GONE);
                loginHeadLeft.setImageResource(R.drawable.sub_normal_icon11);
            }

    }

    /**
     * Links the fragment to its host: stores the activity, context and drawer views, sets the lock
     * mode and shadow, and installs a drawer toggle plus a toolbar click handler. It must run
     * before the drawer is opened, the header is refreshed or a tap starts an activity, because
     * those read the fields set here. It returns at once if the activity or the fragment is
     * already going away.
     */
    public void setUp(HomeActivity activity, Toolbar toolbar, int fragmentId,
                      DrawerLayout drawerLayout, String string) {
        if (activity.isFinishing() || activity.isDestroyed() || isRemoving() || isDetached()) {
            return;
        }
        this.homeActivity = activity;
        appContext = getContext();
        // fragmentId must name a view in the activity's layout; that view is the drawer passed to
        // openDrawer and closeDrawer.
        this.drawerView = activity.findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        // "1" locks the drawer closed against swipe gestures; the toolbar button below can still
        // open it, because DrawerLayout.openDrawer is allowed in any lock mode.
        if (string != null && string.equals("1")) {
            this.drawerLayout
                    .setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            this.drawerLayout
                    .setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
                GravityCompat.START);
        drawerToggle = new ActionBarDrawerToggle(getActivity(),
                this.drawerLayout, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // The drawer can outlive the fragment's attachment, so the callback stops here
                // once the fragment is no longer added.
                if (!isAdded()) {
                    return;
                }
                // Writes the preference only on the first open; later opens skip it.
                if (!drawerLearned) {
                    drawerLearned = true;
                    PreferenceManager
                            .getDefaultSharedPreferences(getContext())
                            .edit()
                            .putBoolean("navigation_drawer_learned", true)
                            .apply();
                }
                // Asks the activity to rebuild its options menu on every open.
                activity.invalidateOptionsMenu();
                // Runs on each open, but accountShown limits the actual refresh to the first open
                // after an account appears.
                updateUserInfo();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (!isAdded()) {
                    return;
                }
            }
        };
        // The toggle's own indicator is turned off, so the toolbar navigation click set below is
        // what opens the drawer.
        drawerToggle.setDrawerIndicatorEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens without checking the current state, unlike openDrawer in this class.
                drawerLayout.openDrawer(drawerView);
            }
        });
        // Posting defers syncState until after the current layout pass, when the drawer's open
        // state is settled.
        this.drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });
        // setDrawerListener holds a single listener, so this replaces any listener set earlier.
        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skips if setUp has not stored the activity yet or the host is finishing; otherwise it
        // shows the prompt text in the score pill until account data arrives.
        if (homeActivity == null || homeActivity.isFinishing()|| isRemoving()) {
            return;
        }
        tvUserScore.setText(getResources().getString(R.string.login_make) + getResources().getString(R.string.scoreMallUnit));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement NavigationDrawerCallbacks; if it does not, attaching fails with
        // this message.
        try {
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    "Activity must implement NavigationDrawerCallbacks.");
        }
    }

    /**
     * Header tap handler. Each branch first asks ClickGuard to drop fast repeat taps, then picks
     * the target screen from the login state.
     */
    @OnClick({R.id.login_head_left, R.id.title_nickname_left, R.id.tv_shareto_friend, R.id.tv_shareto_friend_new, R.id.tv_user_score})
    public void onClick(View v) {
        Intent loginIntent = new Intent();
        switch (v.getId()) {
            case R.id.login_head_left:
                if (ClickGuard.isFastClick())
                    return;
                if (homeActivity.readApp.isLogins) {
                    // A logged-in account with uType above 0, no mobile number and isMustBingPhone
                    // set to "1" is sent to phone binding with a toast, instead of to the profile.
                    if (homeActivity.getAccountInfo() != null && homeActivity.getAccountInfo().getuType() > 0 && StringUtils.isEmpty(homeActivity.getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle caribundle = new Bundle();//传递参数给下一个activity
                        caribundle.putBoolean("isBingPhone", true);
                        caribundle.putBoolean("isChangePhone", false);
                        loginIntent.putExtras(caribundle);
                        loginIntent.setClass(appContext, NewRegisterActivity2.class);
                        ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        loginIntent.setClass(appContext, PersonalInfoActivity.class);

                    }
                } else {
                    loginIntent.setClass(appContext, NewLoginActivity.class);
                }

                homeActivity.startActivity(loginIntent);
                break;
            // Same routing as the avatar tap.
            case R.id.title_nickname_left:
                if (ClickGuard.isFastClick())
                    return;
                if (homeActivity.readApp.isLogins) {
                    if (homeActivity.getAccountInfo() != null && homeActivity.getAccountInfo().getuType() > 0 && StringUtils.isEmpty(homeActivity.getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle caribundle = new Bundle();//传递参数给下一个activity
                        caribundle.putBoolean("isBingPhone", true);
                        caribundle.putBoolean("isChangePhone", false);
                        loginIntent.putExtras(caribundle);
                        loginIntent.setClass(appContext, NewRegisterActivity2.class);
                        ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        loginIntent.setClass(appContext, PersonalInfoActivity.class);
                    }
                } else {
                    loginIntent.setClass(appContext, NewLoginActivity.class);
                }
                homeActivity.startActivity(loginIntent);
                break;
            case R.id.tv_shareto_friend:
            case R.id.tv_shareto_friend_new:
                if (ClickGuard.isFastClick())
                    return;
                Intent intent = new Intent();
                Bundle bundlecode = new Bundle();
                // When no account is loaded, 0, an empty code and 0 go into the URL.
                int uid = 0;
                String ucode = "";
                int invitenum = 0;
                if (homeActivity.getAccountInfo() != null) {
                    uid = homeActivity.getAccountInfo().getUid();
                    ucode = homeActivity.getAccountInfo().inviteCode;
                    invitenum = homeActivity.getAccountInfo().getInviteNum();
                }
                String postID = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                String sep = "&";
                // Strips the trailing api/ segment from the base string and appends the query. For
                // uid 12, code AB and 3 invites, the tail reads
                // invitecode?sid=<post_sid>&uid=12&code=AB&inviteNum=3.
                String inviteCodeUrl = "https://h5.newsapp.example/api/".replace("api/", "") + "invitecode?sid=" + postID +
                        sep + "uid=" + uid + sep + "code=" + ucode + sep + "inviteNum=" + invitenum;
                // The device id and signature are added only if the URL lacks them. Any exception
                // in this block is swallowed, so the page still opens without them.
                try {
                    String clientid = "";
                    // The client id stays empty when the push service returns none.
                    if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext())))
                    {
                        clientid=PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
                    }
                    // Signs the client id; the result is appended as xky_sign.
                    String sign = SignUtil.sign("SIGN_KEY_PLACEHOLDER", clientid);
                    Logger.debug("NavigationDrawerFragment", "NavigationDrawerFragment-xky_deviceid-" + clientid);
                    if (!inviteCodeUrl.contains("xky_deviceid") && !inviteCodeUrl.contains("xky_sign")) {
                        inviteCodeUrl += "&" + "xky_deviceid=" + clientid + "&xky_sign=" + sign;
                    }
                } catch (Exception e) {

                }
                // Extras for HomeInviteCodeWebViewActivity: the page url, its title, and the
                // invite-code and mall flags.
                bundlecode.putString("url", inviteCodeUrl);
                bundlecode.putString("columnName", getResources().getString(R.string.share_invite_code));
                bundlecode.putString("isInviteCode", "1");
                bundlecode.putBoolean("isMall", true);
                intent.putExtras(bundlecode);
                intent.setClass(appContext, HomeInviteCodeWebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_user_score:
                if (ClickGuard.isFastClick())
                    return;
                // Score pill: if logged in with an account, opens the score page in the same web
                // view activity; otherwise opens login with isdetail set.
                if (homeActivity.readApp.isLogins && homeActivity.getAccountInfo() != null) {
                    Intent jifenintent = new Intent();
                    Bundle bundlejifen = new Bundle();
                    int userId = homeActivity.getAccountInfo().getUid();
                    String postID2 = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                    // The score URL is the server base plus /myScore, with the user id and
                    // post_sid as query values.
                    bundlejifen.putString("url", ServerConfig.getInstance().getBaseUrl() + "/myScore?uid=" + userId + "&sid=" + postID2);
                    bundlejifen.putString("isInviteCode", "1");
                    bundlejifen.putBoolean("isMall", true);
                    // The title is the literal prefix followed by the score unit string.
                    bundlejifen.putString("columnName", "我的" + homeActivity.getResources().getString(R.string.scoreMallUnit));
                    jifenintent.putExtras(bundlejifen);
                    jifenintent.setClass(appContext, HomeInviteCodeWebViewActivity.class);
                    startActivity(jifenintent);
                } else {
                    loginIntent.setClass(appContext, NewLoginActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    loginIntent.putExtras(bundle);
                    homeActivity.startActivity(loginIntent);
                }
                break;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the toggle refresh after rotation and similar changes; setUp must already have
        // created it.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads whether the drawer has ever been opened.
        drawerLearned = PreferenceManager.getDefaultSharedPreferences(
                getContext()).getBoolean("navigation_drawer_learned", false);
        // Only a recreated fragment restores the position and sets fromSavedState.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState
                    .getInt("selected_navigation_drawer_position");
            fromSavedState = true;
        }
        // Registering here means a pending sticky SwitchEvent arrives before onCreateView;
        // onDetach unregisters.
        EventBus.getDefault().register(this);
        // Fills visibleItems before onCreateView attaches the adapter that reads it.
        initNavigationItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.drawer_home, container,
                false);
        unbinder = ButterKnife.bind(this, rootView);
        // Theme colour rule: the grey resource in grey mode; the parsed colour string when grey
        // mode is 0 and a string is set; otherwise the default theme colour. Color.parseColor
        // throws on a string it cannot read.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        // Outlined pill backgrounds: 30 px corners for the score and 10 px for the invite button,
        // each with a 1 px stroke in the theme colour.
        GradientDrawable drawableScore = new GradientDrawable();
        drawableScore.setCornerRadius(30);
        drawableScore.setStroke(1, themeColor);
        tvUserScore.setBackgroundDrawable(drawableScore);
        tvUserScore.setTextColor(themeColor);
        GradientDrawable drawableInvite = new GradientDrawable();
        drawableInvite.setCornerRadius(10);
        drawableInvite.setStroke(1, themeColor);
        tv_shareto_friend.setBackgroundDrawable(drawableInvite);
        tvShareToFriend.setTextColor(themeColor);
        tv_shareto_friend_new.setColorFilter(themeColor);
        // The share icon is tinted to the theme colour; in grey mode it is desaturated as well.
        Drawable drawable = BitmapUtils.tint(getResources().getDrawable(R.drawable.icon_share_blue), ColorStateList.valueOf(themeColor));
        ivShareToFriend.setImageDrawable(drawable);
        if (themeData.themeGray == 1) {
            ImageUtils.grayscale(loginHeadLeft);
            ImageUtils.grayscale(loginHeadLeftBg);
            ImageUtils.grayscale(ivShareToFriend);
        }
        leftAdapter = new NavigationAdapter();
        listLeftDrawer.setAdapter(leftAdapter);
        // Row taps are dispatched by comparing the row's display name with string resources, so a
        // name in home_left_name must equal one of these strings exactly for its row to do
        // anything; an unmatched name falls through silently.
        listLeftDrawer.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position indexes visibleItems, the same list the adapter draws from.
                TabItem item = visibleItems.get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                String name = item.getName();
                if (name.equals(getString(R.string.navigation_left_jifen))) {
                    if (ClickGuard.isFastClick())
                        return;
                    intent.setClass(appContext, CreditActivity.class);
                    // Passes an empty url when the app config has not loaded.
                    intent.putExtra("url", ReaderApplication.getInstace().configresponse != null ? ReaderApplication.getInstace().configresponse.duibaMallUrl : "");
                    homeActivity.startActivity(intent);
                    homeActivity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_jifen));

                } else if (name.equals(getString(R.string.navigation_left_youzan))) {
                    if (ClickGuard.isFastClick())
                        return;
                    // Without privacy consent the tap only shows the dialog. Accepting initialises
                    // the SDKs and declining drops the dialog, and in either case the user must
                    // tap again to open the screen.
                    if (!ReaderApplication.getInstace().isAgreePrivacy) {
                        if (homeActivity instanceof BaseActivity) {
                            homeActivity.showPrivacyDialog();
                            homeActivity.setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                                @Override
                                public void onPrivacyResult(boolean isPrivacy) {
                                    if (!isPrivacy) {
                                        homeActivity.materialPrivacyDialog = null;
                                    } else {
                                        homeActivity.initSDKMethod();
                                    }
                                }
                            });
                        }
                        return;
                    }
                    intent.setClass(appContext, YouZanBasicActivity.class);
                    homeActivity.startActivity(intent);
                    homeActivity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_youzan));
                } else if (name.equals(getString(R.string.navigation_left_active))) {
                    if (ClickGuard.isFastClick())
                        return;
                    intent.setClass(appContext, MyInteractionActivity.class);
                    // Counts are forwarded only after updateInteractionBadges has stored some.
                    if (interaction != null) {
                        intent.putExtra("interaction", interaction);
                    }
                    homeActivity.startActivity(intent);
                    homeActivity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_active));
                } else if (name.equals(getString(R.string.navigation_left_comment))) {
                    // This row has no fast-click guard and needs a logged-in account; without one
                    // it shows a toast and opens login.
                    if (!homeActivity.readApp.isLogins || homeActivity.getAccountInfo() == null) {
                        ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                        intent.setClass(appContext, NewLoginActivity.class);
                        homeActivity.startActivity(intent);
                        return;
                    }
                    intent.setClass(appContext, MyMemberCenterActivity.class);
                    // The collect row below opens the same activity with mctype 4 instead of 1.
                    bundle.putInt("mctype", 1);
                    intent.putExtras(bundle);
                    homeActivity.startActivity(intent);
                    homeActivity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_comment));
                } else if (name.equals(getString(R.string.navigation_left_collect))) {
                    if (ClickGuard.isFastClick())
                        return;
                    intent.setClass(appContext, MyMemberCenterActivity.class);
                    bundle.putInt("mctype", 4);
                    intent.putExtras(bundle);
                    homeActivity.startActivity(intent);
                    homeActivity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_collect));
                } else if (name.equals(getString(R.string.navigation_left_search))) {
                    if (ClickGuard.isFastClick())
                        return;
                    intent.putExtra("columnId", "0");

                    intent.setClass(appContext, SearchNewsActivity.class);
                    intent.putExtras(bundle);
                    homeActivity.startActivity(intent);
                    homeActivity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_search));

                } else if (name.equals(getString(R.string.navigation_left_pager))) {
                    if (ClickGuard.isFastClick())
                        return;
                    intent.setClass(appContext, EpapaerActivity.class);
                    bundle.putString("leftOrTab", "0");
                    bundle.putBoolean("isHomeLeft", true);
                    bundle.putBoolean("isBackVisible", true);
                    intent.putExtras(bundle);
                    homeActivity.startActivity(intent);
                    homeActivity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_pager));
                } else if (name.equals(getString(R.string.navigation_left_baoliao))) {
                    // While ReminderManager3 reports a reminder, the tap only shows a toast and
                    // the screen does not open.
                    boolean hasReminder = ReminderManager3.getInstance().hasReminder();
                    if (hasReminder) {
                        ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
                    } else {
                        if (ClickGuard.isFastClick())
                            return;
                        intent.setClass(appContext, BaoLiaoActivity.class);
                        intent.putExtra("isHomeLeft", true);
                        intent.putExtras(bundle);
                        homeActivity.startActivity(intent);
                        homeActivity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_baoliao));
                    }
                } else if (name.equals(getString(R.string.navigation_left_setting))) {
                    if (ClickGuard.isFastClick())
                        return;
                    intent.setClass(appContext, SettingActivity.class);
                    intent.putExtras(bundle);
                    homeActivity.startActivity(intent);
                    homeActivity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_setting));
                } else if (name.equals(getString(R.string.navigation_left_qrc_scan))) {
                    if (ClickGuard.isFastClick())
                        return;
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            intent.setClass(appContext, ScanActivity.class);
                            // With use_ar on, the scan screen also gets an empty AR key and path
                            // and AR type 7.
                            if (getResources().getBoolean(R.bool.use_ar)) {
                                bundle.putString("ar_key", "");
                                bundle.putInt("ar_type", 7);
                                bundle.putString("ar_path", "");
                            }
                            intent.putExtras(bundle);
                            homeActivity.startActivity(intent);
                            homeActivity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_qrc_scan));
                        }

                        @Override
                        public void onDenied() {
                            ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.camera_can));
                        }
                    }, getString(R.string.camera_can), new String[]{Manifest.permission.CAMERA});

                } else if (name.equals(getResources().getString(R.string.navigation_left_about))) {
                    if (ClickGuard.isFastClick())
                        return;
                    intent.setClass(appContext, AboutActivity.class);
                    // The About and report rows start from the fragment and log under the
                    // setting_use category instead of left_function.
                    startActivity(intent);
                    homeActivity.AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.member_about_us));
                } else if (name.equals(getResources().getString(R.string.navigation_left_jubao))) {
                    if (ClickGuard.isFastClick())
                        return;
                    bundle.putString("target", "0");
                    bundle.putString("targetID", "0");
                    bundle.putString("targetType", "0");
                    intent.putExtras(bundle);
                    intent.setClass(appContext, ReportActivity.class);
                    startActivity(intent);
                    homeActivity.AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.navigation_left_jubao));
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clears the bound views; the binding throws if unbound twice, so this runs once per view.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Unregisters from EventBus, pairing with the registration in onCreate; callbacks is
        // dropped as well.
        super.onDetach();EventBus.getDefault().unregister(this);
        callbacks = null;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the position is saved; onCreate restores it and sets fromSavedState.
        outState.putInt("selected_navigation_drawer_position",
                selectedPosition);
    }

    /**
     * Holds one list row's views. The constructor binds them through ButterKnife, which finds
     * NavigationDrawerFragment$ViewHolder_ViewBinding by name.
     */
    static class ViewHolder {
        @BindView(R.id.left_item)
        TextView leftItem;
        @BindView(R.id.left_my_comment_icon)
        ImageView leftMyCommentIcon;
        @BindView(R.id.left_show_data)
        ImageView leftShowData;
        @BindView(R.id.left_item_v)
        View leftItemV;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Empty contract that the host activity must implement for onAttach to succeed.
     */
    public static interface NavigationDrawerCallbacks {
    }

    /**
     * Adapts visibleItems to drawer_left_list_item rows. Count, items and ids all follow
     * visibleItems, so any change to that list needs notifyDataSetChanged.
     */
    private class NavigationAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return visibleItems.size();
        }

        @Override
        public Object getItem(int position) {
            return visibleItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids equal positions, so an id does not follow an item if the list is reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the holder stored in its tag; a new row is inflated and tagged
            // with a fresh holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(homeActivity).inflate(
                        R.layout.drawer_left_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Recomputes the shared themeColor field, using the same rule as onCreateView, for
            // every row.
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            // Only tablets tint the row's extra view, using the theme colour for all four states.
            if (DeviceUtils.isTablet()) {
                holder.leftItemV.setBackgroundTintList(BitmapUtils.createColorStateList(themeColor, themeColor, themeColor, themeColor));
            }
            holder.leftItem.setText(visibleItems.get(position).getName());
            // getPosition() supplies the drawable resource id. The icon is tinted with
            // leftUITextColor, not the theme colour.
            Drawable drawable = BitmapUtils.tint(getResources().getDrawable(visibleItems.get(position).getPosition()), ColorStateList.valueOf(getResources().getColor(R.color.leftUITextColor)));
            holder.leftMyCommentIcon.setImageDrawable(drawable);
            // INVISIBLE rather than GONE keeps the badge's space, so rows line up whether or not
            // the dot shows.
            holder.leftShowData.setVisibility(visibleItems.get(position).isSelected() ? View.VISIBLE : View.INVISIBLE);
            if (themeData.themeGray == 1) {
                ImageUtils.grayscale(holder.leftShowData);
                ImageUtils.grayscale(holder.leftMyCommentIcon);
            }
            return convertView;
        }


    }
}
