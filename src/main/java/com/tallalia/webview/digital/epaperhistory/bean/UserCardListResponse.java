/*
 * Adds a card count and a card list to the msg and code response, each card holding active and no
 * strings; objectFromData returns null on parse failure.
 */
package com.tallalia.webview.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class UserCardListResponse extends ActivateEcardResponse {

    public int num;
    public List<Card> cardList;

    public static UserCardListResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, UserCardListResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public class Card implements Serializable {

        public String active;
        public String no;
    }
}
