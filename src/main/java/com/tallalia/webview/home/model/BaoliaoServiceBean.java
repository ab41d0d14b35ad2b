/*
 * Wraps a BaoliaoUploadPresenter reference in a Serializable holder with a getter and setter; Java
 * serialization of the holder succeeds only if the presenter object is itself serializable.
 */
package com.tallalia.webview.home.model;

import com.tallalia.webview.crypto.BaoliaoUploadPresenter;

import java.io.Serializable;

public class BaoliaoServiceBean implements Serializable {
    public BaoliaoUploadPresenter baoliaoPresenterIml;

    public BaoliaoUploadPresenter getBaoliaoPresenterIml() {
        return baoliaoPresenterIml;
    }

    public void setBaoliaoPresenterIml(BaoliaoUploadPresenter baoliaoPresenterIml) {
        this.baoliaoPresenterIml = baoliaoPresenterIml;
    }


}
