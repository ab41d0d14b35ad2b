/*
 * Holds MenuTypeInClassify, 5 unless changed through its setter, and a JSON flag fixed at "TRUE"
 * because it has no setter.
 */
package com.tallalia.webview.net.data;

public class GetSquareColumnParam {
    private int MenuTypeInClassify = 5;
    private String JSON = "TRUE";

    public int getMenuTypeInClassify() {
        return MenuTypeInClassify;
    }

    public void setMenuTypeInClassify(int menuTypeInClassify) {
        MenuTypeInClassify = menuTypeInClassify;
    }

    public String getJSON() {
        return JSON;
    }


}
