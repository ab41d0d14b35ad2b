/*
 * Holds the values of an article list query: newspaper index, classify index and classify type, a
 * found flag, a type, and paging by index and size.
 */
package com.tallalia.webview.net.data;

public class GetArticleListParam {
	/**
	 * Defaults to "8793" on each new instance.
	 */
	private String NewspaperIdx ="8793";
	/**
	 * Starts at -1, unlike the other numeric fields, which start at 0.
	 */
	private long ClassifyIdx = -1;
	private int IsFound;
	private long ClassifyType;

	public int getIsFound() {
		return IsFound;
	}

	public void setIsFound(int isFound) {
		IsFound = isFound;
	}

	public long getClassifyType() {
		return ClassifyType;
	}

	public void setClassifyType(long classifyType) {
		ClassifyType = classifyType;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	private int Type;
	public String getNewspaperIdx() {
		return NewspaperIdx;
	}

	public void setNewspaperIdx(String newspaperIdx) {
		NewspaperIdx = newspaperIdx;
	}

	public long getClassifyIdx() {
		return ClassifyIdx;
	}

	public void setClassifyIdx(long classifyIdx) {
		ClassifyIdx = classifyIdx;
	}

	public int getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

	/**
	 * PageIndex and PageSize start at 0, and nothing here rejects a negative or zero size.
	 */
	private int PageIndex;
	private int PageSize;
}
