/*
 * Gives a list of NewsPhoto its own concrete type, with no added behaviour.
 */
package com.tallalia.webview.data;

import java.util.ArrayList;

/**
 * 新闻图片集合 
 * 
 * ClassName: NewsPhotoList
 */
public class NewsPhotoList extends ArrayList<NewsPhoto>{
	private static final long serialVersionUID = 1L;
}
