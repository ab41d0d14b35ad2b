/*
 * Serializable holder of nine String fields describing an item to open, so one instance can travel
 * whole in a Bundle or Intent extra. Seven fields have both a getter and a setter. key and
 * topicDetailType have getters only, so no code here ever sets them.
 */
package com.tallalia.webview.home.model;

import java.io.Serializable;

/**
 * The item a deep link or launch scene asks to open (id, aid, ty, ti, link, inviteCode ...).
 */
public class SplashBean implements Serializable {
    private String id;
    private String aid;
    private String ty;
    private String ti;
    /**
     * Kept as raw text; nothing in this class parses it.
     */
    private String json;
    private String link;
    private String key;
    private String inviteCode;
    private String topicDetailType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getTy() {
        return ty;
    }

    public void setTy(String ty) {
        this.ty = ty;
    }

    public String getTi() {
        return ti;
    }

    public void setTi(String ti) {
        this.ti = ti;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Returns null unless something writes the field directly, since the class offers no setter
     * for it.
     */
    public String getKey() {
        return key;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getTopicDetailType() {
        return topicDetailType;
    }
}
