/*
 * Maps image-info JSON onto Java objects with Gson. Each of the four top-level members holds a
 * nested object whose "value" string carries the data. The plain factories hand the whole text to
 * Gson. The keyed factories first parse an outer JSON object with org.json, take the text stored
 * under the key, and hand only that text to Gson.
 */
package com.tallalia.webview.common.OssImageInfoCommon;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OssImageInfoBean implements Serializable {

  /**
   * The field names keep their capitals because Gson matches them to JSON member names exactly as
   * written: {"FileSize":{"value":"2048"}} gives getFileSize().getValue() equal to "2048", while a
   * member spelled "fileSize" leaves this field null.
   */
  private FileSizeEntity Format;
  private FileSizeEntity FileSize;
  private FileSizeEntity ImageHeight;
  private FileSizeEntity ImageWidth;
  public static List<OssImageInfoBean> arrayOssImageInfoBeanFromData(String str) {

    // The anonymous TypeToken subclass keeps the ArrayList element type at runtime, so Gson builds
    // OssImageInfoBean elements rather than generic maps.
    Type listType = new TypeToken<ArrayList<OssImageInfoBean>>(){}.getType();

    return new Gson().fromJson(str, listType);
  }

  public static OssImageInfoBean objectFromData(String str) {

    return new Gson().fromJson(str, OssImageInfoBean.class);
  }

  public FileSizeEntity getFileSize() {
    return FileSize;
  }

  public FileSizeEntity getFormat() {
    return Format;
  }

  public FileSizeEntity getImageHeight() {
    return ImageHeight;
  }

  public FileSizeEntity getImageWidth() {
    return ImageWidth;
  }

  public void setFileSize(FileSizeEntity FileSize) {
    this.FileSize = FileSize;
  }

  public void setFormat(FileSizeEntity Format) {
    this.Format = Format;
  }

  public void setImageHeight(FileSizeEntity ImageHeight) {
    this.ImageHeight = ImageHeight;
  }

  public void setImageWidth(FileSizeEntity ImageWidth) {
    this.ImageWidth = ImageWidth;
  }

  /**
   * Wraps one image attribute, which is kept as the string in "value"; nothing in this class
   * converts it to a number.
   */
  public static class FileSizeEntity implements Serializable{
    private String value;

    public static List<FileSizeEntity> arrayFileSizeEntityFromData(String str) {

        Type listType = new TypeToken<ArrayList<FileSizeEntity>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    public static FileSizeEntity objectFromData(String str) {

        return new Gson().fromJson(str, FileSizeEntity.class);
    }

    public String getValue() {
      return value;
    }

    public void setValue(String value) {
      this.value = value;
    }

      public static FileSizeEntity objectFromData(String str, String key) {

          try {
              JSONObject jsonObject = new JSONObject(str);

              // Parsing continues only if getString(key) resolves; malformed outer text or a
              // missing key lands in the catch, which prints the trace and returns null.
              return new Gson().fromJson(jsonObject.getString(key), FileSizeEntity.class);
          } catch (JSONException e) {
              e.printStackTrace();
          }
          return null;
      }

      public static List<FileSizeEntity> arrayFileSizeEntityFromData(String str, String key) {

          try {
              JSONObject jsonObject = new JSONObject(str);

              Type listType = new TypeToken<ArrayList<FileSizeEntity>>(){}.getType();

              return new Gson().fromJson(jsonObject.getString(key), listType);

          } catch (JSONException e) {
              e.printStackTrace();
          }
          // On failure the list variants return an empty list rather than null, unlike the
          // single-object variants, so callers can iterate without a null check.
          return new ArrayList<>();
      }
  }

    public static OssImageInfoBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), OssImageInfoBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<OssImageInfoBean> arrayOssImageInfoBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<OssImageInfoBean>>(){}.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
