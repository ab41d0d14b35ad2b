/*
 * Holds the ask-bar id, answer id and picture URL of one question's detail, parsed by Gson;
 * missing ints stay 0 and a missing picture stays null.
 */
package com.tallalia.webview.askbarPlus.bean;

import com.google.gson.Gson;
import java.io.Serializable;

/** Question detail of an ask-bar (getAskBarPlusQuestionDetail). */
public class AskBarQuestionDetailBean implements Serializable {
    private int askbarID;
    private int answerID;
    private String imgUrl;
    public static AskBarQuestionDetailBean objectFromData(String str) { return new Gson().fromJson(str, AskBarQuestionDetailBean.class); }
    public int getAskbarID() { return askbarID; }
    public void setAskbarID(int askbarID) { this.askbarID = askbarID; }
    public int getAnswerID() { return answerID; }
    public void setAnswerID(int answerID) { this.answerID = answerID; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
}
