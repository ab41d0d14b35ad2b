/*
 * A concrete list type of ClassifyInfo entries, adding no behaviour.
 */
package com.tallalia.webview.data;

import java.util.ArrayList;

/**
 * 服务分类列表
 */
public class ClassifyList extends ArrayList<ClassifyInfo>{

	private static final long serialVersionUID = 1L;
	

}
