package com.tallalia.webview.welcome.beans;

import com.founder.common.util.Logger;
import com.google.gson.Gson;
import com.tallalia.webview.bean.NewColumn;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The type Columns response.
 */
public class ColumnsResponse implements Serializable {
    /**
     * The Columns.
     */
	public ArrayList<NewColumn> columns;
    /**
     * The Column.
     */
    public NewColumn column;

    /**
     * The Close app.
     */
    public String closeApp;

    /**
     * The Close app title.
     */
    public String closeAppTitle;

    /**
     * The Close app content.
     */
    public String closeAppContent;

    /**
     * The String json.
     *
     * @param object the object
     * @return the columns response
     */
    public static ColumnsResponse objectFromData(String object) {
        // Stays null when parsing fails, and Gson also returns null for null or empty input, so
        // callers must null-check the result.
        ColumnsResponse columnsResponse = null;

        try {
            Gson gson = new Gson();
            columnsResponse = gson.fromJson(object, ColumnsResponse.class);
        } catch (Exception e) {
            // Parse errors are logged and swallowed rather than rethrown.
            Logger.info("log", "=====" + e.getMessage());
            e.printStackTrace();
        }
        return columnsResponse;
    }
}
