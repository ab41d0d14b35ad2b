/*
 * Holds device, app, network and location fields and turns them into JSON object text by string
 * concatenation in toString, with content inserted as raw JSON. ContentBean produces such raw text
 * as a one-element array.
 */
package com.tallalia.webview.home.model;

import java.io.Serializable;

public class ForceUrlBean {
    public String deviceId;
    public String appName;
    public String appKey;
    public String appVersion;
    public String appPackage;
    public String deviceModel;
    public String brand;
    public String system;
    public String osVersion;
    public String networkType;
    public String resolution;
    public String carrier;
    public String clientIp;
    public String locCountryId;
    public String locProvinceId;
    public String locCityId;
    public String locCounty;
    public String content;

    @Override
    public String toString() {
        // Keys do not all match field names: appKey is written as "appkey" and locCityId as
        // "locCity_id". Values are inserted without escaping, so the output parses only if no
        // value contains a quote or backslash, and a null field comes out as the quoted text
        // "null". content is not quoted, so it must already be valid JSON, such as the text of
        // ContentBean.toString().
        return "{" +
                "\"deviceId\":\"" + deviceId + '\"' +
                ", \"appName\":\"" + appName + '\"' +
                ", \"appkey\":\"" + appKey + '\"' +
                ", \"appVersion\":\"" + appVersion + '\"' +
                ", \"appPackage\":\"" + appPackage + '\"' +
                ", \"deviceModel\":\"" + deviceModel + '\"' +
                ", \"brand\":\"" + brand + '\"' +
                ", \"system\":\"" + system + '\"' +
                ", \"osVersion\":\"" + osVersion + '\"' +
                ", \"networkType\":\"" + networkType + '\"' +
                ", \"resolution\":\"" + resolution + '\"' +
                ", \"carrier\":\"" + carrier + '\"' +
                ", \"clientIp\":\"" + clientIp + '\"' +
                ", \"content\":" + content +
                ", \"locCounty\":\"" + locCounty + '\"' +
                ", \"locCity_id\":\"" + locCityId + '\"' +
                ", \"locProvinceId\":\"" + locProvinceId + '\"' +
                ", \"locCountryId\":\"" + locCountryId + '\"' +
                '}';
    }

    public static class ContentBean implements Serializable {

        public String event;
        public String remark;
        public String time;

        public String getEvent() {
            return event;
        }

        public String getRemark() {
            return remark;
        }

        public String getTime() {
            return time;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        public String toString() {
            // Wraps one object in an array and leaves remark unquoted, so remark must itself be
            // JSON text: event "open", remark "1", time "t" gives [{"event":"open", "remark":1,
            // "time":"t"}], which fits ForceUrlBean's raw content slot.
            return "[{" +
                    "\"event\":\"" + event + '\"' +
                    ", \"remark\":" + remark +
                    ", \"time\":\"" + time + '\"' +
                    '}' + "]";
        }
    }
}
