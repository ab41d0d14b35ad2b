/*
 * Bundles two lists from one response, the activity articles and the recommended service links;
 * either list stays null if it is never set.
 */
package com.tallalia.webview.data;

import java.util.List;

/**
 * 获取服务接口返回值 包括活动文章和推荐服务
 */
public class GetServiceResult {
	// 活动的
	private List<Article> Article;
	// 推荐服务列表
	private List<Service> ServiceLink;

	public List<Article> getArticle() {
		return Article;
	}

	public void setArticle(List<Article> article) {
		Article = article;
	}

	public List<Service> getServiceLink() {
		return ServiceLink;
	}

	public void setServiceLink(List<Service> ServiceLink) {
		this.ServiceLink = ServiceLink;
	}

}
