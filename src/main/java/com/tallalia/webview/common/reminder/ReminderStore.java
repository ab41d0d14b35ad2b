/*
 * Keeps reminders as Gson JSON in the private "live_reminders" SharedPreferences file, keyed by
 * the decimal fileId. An item holds at most one reminder, and saving again replaces it. The store
 * is a lazily created singleton opened through the application instance.
 */
package com.tallalia.webview.common.reminder;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tallalia.webview.ReaderApplication;

import java.util.ArrayList;
import java.util.List;

/** The set reminders, kept across starts, one JSON entry per live item (fileId). */
public class ReminderStore {
    private static ReminderStore instance;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private ReminderStore() {
        prefs = ReaderApplication.getInstace().getSharedPreferences("live_reminders", Context.MODE_PRIVATE);
    }

    public static synchronized ReminderStore getInstance() {
        if (instance == null) {
            instance = new ReminderStore();
        }
        return instance;
    }

    public List<ReminderBean> getReminders() {
        List<ReminderBean> list = new ArrayList<>();
        // Every value in the file is read as reminder JSON; getAll gives no particular order.
        for (Object json : prefs.getAll().values()) {
            list.add(gson.fromJson(String.valueOf(json), ReminderBean.class));
        }
        return list;
    }

    public ReminderBean get(int fileId) {
        String json = prefs.getString("" + fileId, null);
        return json == null ? null : gson.fromJson(json, ReminderBean.class);
    }

    public void save(ReminderBean bean) {
        // apply writes to disk later, but the in-memory preferences change at once, so a get right
        // after save finds the reminder.
        prefs.edit().putString("" + bean.getFileId(), gson.toJson(bean)).apply();
    }

    public void delete(ReminderBean bean) {
        prefs.edit().remove("" + bean.getFileId()).apply();
    }
}
