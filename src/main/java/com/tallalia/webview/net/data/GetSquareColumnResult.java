/*
 * Holds a paged list of SquareColumn items with RecordsetCount, AllPage and Message; the counts
 * start at 0 and Message at null.
 */
package com.tallalia.webview.net.data;

import com.tallalia.webview.data.SquareColumn;

import java.util.ArrayList;
import java.util.List;

public class GetSquareColumnResult {
    private int RecordsetCount;
    private int AllPage;
    private String Message;
    /**
     * Starts as an empty ArrayList, so getData is non-null until setData passes null; the list
     * returned is the live one, so edits to it change this result.
     */
    private List<SquareColumn> Data = new ArrayList<>();

    public int getRecordsetCount() {
        return RecordsetCount;
    }

    public void setRecordsetCount(int recordsetCount) {
        RecordsetCount = recordsetCount;
    }

    public int getAllPage() {
        return AllPage;
    }

    public void setAllPage(int allPage) {
        AllPage = allPage;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<SquareColumn> getData() {
        return Data;
    }

    public void setData(List<SquareColumn> data) {
        Data = data;
    }

}
