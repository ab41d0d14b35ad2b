/*
 * A concrete list type of GetWebNewsPhotoResult entries, adding no behaviour.
 */
package com.tallalia.webview.data;

import java.util.ArrayList;

/**
 * 获取网络新闻照片的返回列表
 */
public class GetWebNewsPhotoListResult extends ArrayList<GetWebNewsPhotoResult>  {

	private static final long serialVersionUID = 1L;
	

}
