/*
 * Holds a width and a height as floats, both 0 until set, with plain accessors and no logic of its
 * own.
 */
package com.tallalia.webview.topicPlus.bean;

import java.io.Serializable;

/** Shown size of a discussion picture. */
public class TopicImageBean implements Serializable {
    private float imageWidth;
    private float imageHeight;
    public float getImageWidth() { return imageWidth; }
    public void setImageWidth(float imageWidth) { this.imageWidth = imageWidth; }
    public float getImageHeight() { return imageHeight; }
    public void setImageHeight(float imageHeight) { this.imageHeight = imageHeight; }
}
