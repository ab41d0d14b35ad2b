package com.tallalia.webview.audio.bean;

import java.io.Serializable;

/**
 * One choice of the player sheets (timer, speed, play order): its title and value (flag).
 */
public class OrderDataBean implements Serializable {

    public String title;
    public String flag;

    public OrderDataBean(String title, String flag) {
        this.title = title;
        this.flag = flag;
    }
}
