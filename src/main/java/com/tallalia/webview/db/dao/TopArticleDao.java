/*
 * Declares an empty class with no fields, methods or superclass.
 */
package com.tallalia.webview.db.dao;

public class TopArticleDao {}
