/*
 * Maps a Result XML element to a Data string and an Info child carrying Description and State.
 */
package com.tallalia.webview.net.data;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Result")
public class InertactiveUpdateResult {
    /**
     * This empty nested Data type leaves the Data field below a String, since Java keeps type and
     * field names apart.
     */
    @XStreamAlias("Data")
    public static class Data {
    }
    private String Data;
    private InertactiveUpdateResult.Info Info;


    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public InertactiveUpdateResult.Info getInfo() {
        return Info;
    }

    public void setInfo(InertactiveUpdateResult.Info info) {
        Info = info;
    }
    /**
     * Info is a non-static inner class, so creating one needs an enclosing result instance; State
     * is 0 until set.
     */
    @XStreamAlias("Info")
    public class Info {
        private String Description;
        private int State;

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public int getState() {
            return State;
        }

        public void setState(int state) {
            State = state;
        }
    }
}
