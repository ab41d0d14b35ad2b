package com.tallalia.webview.data;

/**
 * One column of GetSquareColumnResult's Data list.
 */
public class SquareColumn {
}
