/*
 * Maps a body with sender details, topic, device id, signature, source and an attachment string,
 * and offers Gson helpers to parse one object, a list, or the member under a given key. Only
 * fields marked @Expose take part when objectFromData(String) parses, since it uses a filtered
 * Gson. The other helpers use a plain Gson, so which fields get filled depends on the helper
 * chosen. The nested AttachmentBean holds three string lists and has the same set of helpers.
 */
package com.tallalia.webview.home.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.tallalia.webview.core.bean.BaseBean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoliaoPostBean extends BaseBean {

    @Expose
    public String sid;
    @Expose
    public String content;    //爆料内容
    @Expose
    public String userName;     //爆料人名字
    @Expose
    public String phone;    //爆料人手机号
    @Expose
    public String userID;      //爆料人ID
    @Expose
    public String topic;
    @Expose
    public String deviceID;    //设备ID
    @Expose
    public String sign;
    @Expose
    public String source;   //来源
    @Expose
    public String attachment; //附件
    public AttachmentBean attachmentBean;


    public static List<BaoliaoPostBean> arrayBaoliaoPostBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<BaoliaoPostBean>>() {
        }.getType();

        // Uses a plain Gson, and a parse error is not caught here.
        return new Gson().fromJson(str, listType);
    }

    public static BaoliaoPostBean objectFromData(String str) {
        // Any parse failure, including a malformed string, gives null rather than an exception.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        try {
            return gson.fromJson(str, BaoliaoPostBean.class);
        } catch (Exception e) {
            return null;
        }

    }

    @Override
    public String toString() {
        // Leaves out sign and attachmentBean, and prints attachment without quotes, so its raw
        // text appears as is.
        return "BaoliaoPostBean{" +
                "sid='" + sid + '\'' +
                ", content='" + content + '\'' +
                ", userName='" + userName + '\'' +
                ", phone='" + phone + '\'' +
                ", userID='" + userID + '\'' +
                ", topic='" + topic + '\'' +
                ", deviceID='" + deviceID + '\'' +
                ", source='" + source + '\'' +
                ", attachment=" + attachment +
                '}';
    }

    public static BaoliaoPostBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // Uses a plain Gson, so fields without @Expose such as attachmentBean are parsed here
            // too; a missing key or bad outer JSON prints the JSONException and returns null.
            return new Gson().fromJson(jsonObject.getString(key), BaoliaoPostBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<BaoliaoPostBean> arrayBaoliaoPostBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<BaoliaoPostBean>>() {
            }.getType();

            // The list form returns an empty list on the same JSONException, while a Gson syntax
            // error is not caught.
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();

        }
    }

    /**
     * Holds three separate lists; nothing in this class ties index i of videoPics to index i of
     * videos.
     */
    public static class AttachmentBean implements Serializable {

        public List<String> pics;
        public List<String> videos;
        public List<String> videoPics; //视频封面

        public static List<AttachmentBean> arrayAttachmentBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<AttachmentBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static AttachmentBean objectFromData(String str) {

            try {
                // Catches every exception, so malformed input gives null; the keyed form below
                // catches only JSONException.
                return new Gson().fromJson(str, AttachmentBean.class);
            } catch (Exception e) {
                return null;
            }
        }

        public static AttachmentBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), AttachmentBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<AttachmentBean> arrayAttachmentBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<AttachmentBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
                // A missing key or invalid outer JSON gives an empty list here.
                return new ArrayList<>();

            }
        }


    }

}
