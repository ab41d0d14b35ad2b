/*
 * Holds one day's guide as Gson parses it from JSON, and carries it between components as a
 * Parcelable. objectFromData2 parses a JSON array of days and
 * SvaListBean.arrayTvcastListBeanFromData parses an array of programmes; both catch any parse
 * exception and return an empty list instead. The parcel holds fileId, then svaTime, then the
 * programme list as one Serializable, and the reading constructor must keep that same order.
 */
package com.tallalia.webview.tvcast.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Programme guide of a TV/radio channel for one day (svaTime), with its programmes (svaList).
 */
public class TvcastProgrammeBean implements Serializable, Parcelable {
    private int fileId;
    private String svaTime;
    /**
     * May be null when the JSON lacks the key; writeToParcel keeps that null.
     */
    private List<SvaListBean> svaList;

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getSvaTime() {
        return svaTime;
    }

    public void setSvaTime(String svaTime) {
        this.svaTime = svaTime;
    }

    public List<SvaListBean> getSvaList() {
        return svaList;
    }

    public void setSvaList(List<SvaListBean> svaList) {
        this.svaList = svaList;
    }

    public TvcastProgrammeBean() {
    }

    /**
     * The read order mirrors writeToParcel, so a new field needs a read and a write at the same
     * place in both.
     */
    protected TvcastProgrammeBean(Parcel in) {
        fileId = in.readInt();
        svaTime = in.readString();
        // Unchecked cast of whatever writeToParcel stored, which is an ArrayList or null.
        svaList = (List<SvaListBean>) in.readSerializable();
    }

    public static final Creator<TvcastProgrammeBean> CREATOR = new Creator<TvcastProgrammeBean>() {
        @Override
        public TvcastProgrammeBean createFromParcel(Parcel in) {
            return new TvcastProgrammeBean(in);
        }

        @Override
        public TvcastProgrammeBean[] newArray(int size) {
            return new TvcastProgrammeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fileId);
        dest.writeString(svaTime);
        // The list is copied into an ArrayList because writeSerializable takes a Serializable and
        // the List interface is not one; the elements serialize because SvaListBean is
        // Serializable.
        dest.writeSerializable(svaList == null ? null : new ArrayList<>(svaList));
    }

    public static ArrayList<TvcastProgrammeBean> objectFromData2(String str) {
        try {
            // Only exceptions become an empty list; Gson returns null for a null string, so
            // callers can still get null.
            return new Gson().fromJson(str, new TypeToken<ArrayList<TvcastProgrammeBean>>() {
            }.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Only Serializable, not Parcelable, so it travels inside the parcel within the serialized
     * list.
     */
    public static class SvaListBean implements Serializable {
        private int fileId;
        private String title;
        /**
         * Start and end stay strings here; ProgrammeListAdapter parses them with
         * DateUtils.DEFAULT, and a value that fails to parse counts as missing there.
         */
        private String startTime;
        private String endTime;
        private int type;
        private String publishUrl;
        private String svaAddress;
        private String poster;

        public int getFileId() {
            return fileId;
        }

        public void setFileId(int fileId) {
            this.fileId = fileId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPublishUrl() {
            return publishUrl;
        }

        public void setPublishUrl(String publishUrl) {
            this.publishUrl = publishUrl;
        }

        public String getSvaAddress() {
            return svaAddress;
        }

        public void setSvaAddress(String svaAddress) {
            this.svaAddress = svaAddress;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public static ArrayList<SvaListBean> arrayTvcastListBeanFromData(String str) {
            try {
                return new Gson().fromJson(str, new TypeToken<ArrayList<SvaListBean>>() {
                }.getType());
            } catch (Exception e) {
                return new ArrayList<>();
            }
        }
    }
}
