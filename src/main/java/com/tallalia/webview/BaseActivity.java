/*
 * Abstract Activity base that gives subclasses shared references: the application context, the
 * activity itself and the ReaderApplication. It also holds paging and selection fields and a
 * night-mode mask view that onCreate builds. Helpers look up resource ids by name and turn action
 * codes into labels. Subclasses must call super.onCreate before they use context, application or
 * nightModeMask.
 */
package com.tallalia.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseActivity extends Activity {
    private String logTag = "BaseActivity";
    protected android.content.Context context;
    protected Activity activity;

    protected ReaderApplication application = null;

    /**
     * Builds a qualified name such as "<package>:id/title" for ids "title" and resolves it at
     * runtime. Resources.getIdentifier returns 0 when no such id exists, so callers should check
     * for 0.
     */
    public int getID(Context context, String ids) {
        String idName = context.getPackageName() + ":id/" + ids;
        int id = context.getResources().getIdentifier(idName, null, null);
        return id;
    }

    /**
     * Same lookup as getID but for the layout type, e.g. "<package>:layout/main"; it also returns
     * 0 when the name is not found.
     */
    public int getIDByLayout(Context context, String ids) {
        String idName = context.getPackageName() + ":layout/" + ids;
        int id = context.getResources().getIdentifier(idName, null, null);
        return id;
    }

    protected final int pageSize = 4;
    protected LinearLayout contentLayout = null;
    protected ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    protected int selectedIndex = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is the application context, not this activity, so it lives beyond this screen;
        // activity holds this instance until onDestroy clears it.
        context = this.getApplicationContext();
        activity = this;
        if (application == null) {
            // The cast requires the manifest's application class to be ReaderApplication; any
            // other Application type throws ClassCastException here.
            application = ((ReaderApplication) this.getApplication());
        }
        // semi-transparent black overlay used for night mode
        nightModeMask = new View(this);
        // The mask is created and coloured here but not added to any layout in this class, so
        // attaching it is up to subclasses.
        nightModeMask.setId(R.id.view_nightmode_mask);
        nightModeMask.setBackgroundColor(0x80000000);
    }

    protected void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onStop() {
        super.onStop();
    }

    protected android.view.View nightModeMask;

    protected int requestCount = 0;
    protected int errorCount = 0;
    protected int pageIndex = 0;

    /**
     * Maps numeric action codes to labels for logging. Codes 3 and 4, and anything outside 1 to 9,
     * fall to the default, e.g. actionToString(4) returns "UNKNOWN".
     */
    public static String actionToString(int action) {
        switch (action) {
            case 1:
                return "ACTION_AUTHORIZING";
            case 2:
                return "ACTION_GETTING_FRIEND_LIST";
            case 5:
                return "ACTION_SENDING_DIRECT_MESSAGE";
            case 6:
                return "ACTION_FOLLOWING_USER";
            case 7:
                return "ACTION_TIMELINE";
            case 8:
                return "ACTION_USER_INFOR";
            case 9:
                return "ACTION_SHARE";
            default:
                return "UNKNOWN";
        }
    }

}
