/*
 * Holds one square category returned by the service: its id, name, image, URL, parent id, sort
 * value, visibility flag, type and description, and the newspaper and newspaper group it belongs
 * to. Pidx points each entry at a parent entry, so a list of these can form a tree. The fields are
 * declared after their accessors, and toString prints all eleven of them as one bracketed line.
 */
package com.tallalia.webview.data;

/**
 * 获取广场分类接口返回值
 */
public class GetClassifySquareResult {
	/**
	 * 分类ID
	 */
	private long Idx;

	public long getIdx() {
		return Idx;
	}

	public void setIdx(long idx) {
		Idx = idx;
	}
	/**
	 * 分类名称
	 */
	private String Name;
	/**
	 * 分类图片
	 */
	private String Image;
	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getImage() {
		return Image;
	}

	public void setImage(String image) {
		Image = image;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public long getPidx() {
		return Pidx;
	}

	public void setPidx(long pidx) {
		Pidx = pidx;
	}

	public long getIndexValue() {
		return IndexValue;
	}

	public void setIndexValue(long indexValue) {
		IndexValue = indexValue;
	}

	/**
	 * An int flag rather than a boolean; the class gives no meaning to its values.
	 */
	public int getIsShow() {
		return IsShow;
	}

	public void setIsShow(int isShow) {
		IsShow = isShow;
	}

	public int getTypeValue() {
		return TypeValue;
	}

	public void setTypeValue(int typeValue) {
		TypeValue = typeValue;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public long getNewspaper_Idx() {
		return Newspaper_Idx;
	}

	public void setNewspaper_Idx(long newspaper_Idx) {
		Newspaper_Idx = newspaper_Idx;
	}

	public long getNewspaperGroup_Idx() {
		return NewspaperGroup_Idx;
	}

	public void setNewspaperGroup_Idx(long newspaperGroup_Idx) {
		NewspaperGroup_Idx = newspaperGroup_Idx;
	}

	/**
	 * URL
	 */
	private String Url;
	/**
	 * 父节点
	 */
	private long Pidx;
	/**
	 * 排序索引
	 */
	private long IndexValue;
	/**
	 * 是否显示
	 */
	private int IsShow;
	/**
	 * 分类类型
	 */
	private int TypeValue;
	
	/**
	 * 分类介绍
	 */
	private String Description;

	/**
	 * 报纸索引
	 */
	private long Newspaper_Idx;

	/**
	 * 报纸组索引
	 */
	private long NewspaperGroup_Idx;

	/**
	 * Concatenates every field in declaration order; a null string prints as the text null, so an
	 * unset Name gives Name=null.
	 */
	@Override
	public String toString() {
		return "GetClassifySquareResult [Idx=" + Idx + ", Name=" + Name
				+ ", Image=" + Image + ", Url=" + Url + ", Pidx=" + Pidx
				+ ", IndexValue=" + IndexValue + ", IsShow=" + IsShow
				+ ", TypeValue=" + TypeValue + ", Description=" + Description
				+ ", Newspaper_Idx=" + Newspaper_Idx + ", NewspaperGroup_Idx="
				+ NewspaperGroup_Idx + "]";
	}
	

}
