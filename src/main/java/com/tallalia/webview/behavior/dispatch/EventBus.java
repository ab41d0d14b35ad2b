/*
 * Fans out theme, show, dismiss and size notifications to EventListener objects held in one static
 * list that every EventBus instance shares. Callers register with addListener on the lazily
 * created singleton. Each notify method calls the matching callback on each listener in
 * registration order. clearListeners empties the list and drops the singleton, so the next
 * getInstance builds a new one.
 */
package com.tallalia.webview.behavior.dispatch;

import java.util.ArrayList;

/**
 * 事件总线，集中管理事件发射器和订阅者
 */
public class EventBus {
    //持有对象
    private static EventBus instance;

    //监听器
    private static ArrayList<EventListener> listeners = new ArrayList<>();

    /**
     * 获取对象
     */
    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    /**
     * No method removes a single listener; clearing the whole list is the only way to drop them.
     */
    public static void clearListeners() {
        if(listeners != null) {
            listeners.clear();
            if (instance != null) {
                instance = null;
            }
        }
    }
    public void notifyThemeChanged(int theme) {
        if (listeners != null && listeners.size() > 0) {
            for (EventListener l : listeners) {
                if (l != null) {
                    l.onThemeChanged(theme);
                }
            }
        }
    }

    public void notifyDismiss(){
        if (listeners != null && listeners.size() > 0) {
            for (EventListener l : listeners) {
                if (l != null) {
                    l.onDismiss();
                }
            }
        }
    }

    public void notifyShow(){
        if (listeners != null && listeners.size() > 0) {
            for (EventListener l : listeners) {
                if (l != null) {
                    l.onShow();
                }
            }
        }
    }

    public void notifySizeChanged(int size){
        if (listeners != null && listeners.size() > 0) {
            for (EventListener l : listeners) {
                if (l != null) {
                    l.onSizeChanged(size);
                }
            }
        }
    }

    /**
     * 添加听众
     */
    public void addListener(EventListener ln) {
        // Null listeners are rejected, but duplicates are not checked, so a listener added twice
        // gets each notification twice.
        if (null != listeners && null != ln) {
            listeners.add(ln);
        }
    }
}
