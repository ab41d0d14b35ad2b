/*
 * Pairs a web photo's source path with its alt or title text; both are plain strings with no
 * checks, and either may be null.
 */
package com.tallalia.webview.data;

/**
 * 获取网络新闻照片的返回结果
 */
public class GetWebNewsPhotoResult {
	/**
	 * 网络照片路径
	 */
	private String ImageSrc;
	/**
	 * 照片标题
	 */
	private String ImageAltOrTitle;
	
	public String getImageSrc(){
		return ImageSrc;
	}
	
	public void setImageSrc(String _ImageSrc){
		ImageSrc = _ImageSrc;
	}
	
	public String getImageAltOrTitle(){
		return ImageAltOrTitle;
	}
	
	public void setImageAltOrTitle(String imageAltOrTitle){
		ImageAltOrTitle = imageAltOrTitle;
	}
}
