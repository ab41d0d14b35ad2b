/*
 * Models a news column as a row of the ORMLite table "NewsColumn" and as an XStream "TSNewsColumn"
 * element, adding heading, leaf, timestamp, parent and type fields to BaseColumn. Columns form a
 * tree through ParentID and the in-memory child list ListTSNewsColumn. Parcelling is layered:
 * BaseColumn writes and reads its part first, then this class handles its own five fields in the
 * same order.
 */
package com.tallalia.webview.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.tallalia.webview.db.dao.NewsColumnDao;

import java.util.List;

/**
 * 
 * 
 * ClassName: NewsColumn
 * 
 * 功能说明 新闻栏目实体类
 */
@DatabaseTable(tableName="NewsColumn",daoClass=NewsColumnDao.class)
@XStreamAlias("TSNewsColumn")
public class NewsColumn extends BaseColumn{
	@DatabaseField
	private boolean IsHeading;//Boolean 是否是标题新闻
	@DatabaseField
	private boolean IsLeafNode;//是否是叶子节点
	@DatabaseField
	private String LastUpdateTime;//String 最后更新时间
	private List<NewsColumn> ListTSNewsColumn;
	@DatabaseField
	private long ParentID;//父栏目ID
	@DatabaseField
	private int Type;	//栏目类型
	/**
	 * ORMLite needs this no-arg constructor to create instances when it loads rows.
	 */
	public NewsColumn() {
	}
	/**
	 * 是否是标题新闻
	 * @return
	 */
	public boolean isIsHeading() {
		return IsHeading;
	}
	/**
	 * 是否是标题新闻
	 * @param isHeading
	 */
	public void setIsHeading(boolean isHeading) {
		IsHeading = isHeading;
	}
	/**
	 * 是否是叶子节点
	 * @return
	 */
	public boolean isIsLeafNode() {
		return IsLeafNode;
	}
	/**
	 * 是否是叶子节点
	 * @param isLeafNode
	 */
	public void setIsLeafNode(boolean isLeafNode) {
		IsLeafNode = isLeafNode;
	}
	/**
	 * 最后更新时间
	 * @return
	 */
	public String getLastUpdateTime() {
		return LastUpdateTime;
	}
	/**
	 * 最后更新时间
	 * @param lastUpdateTime
	 */
	public void setLastUpdateTime(String lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}
	/**
	 * 子栏目集合
	 * @return
	 */
	public List<NewsColumn> getListTSNewsColumn() {
		return ListTSNewsColumn;
	}
	/**
	 * 子栏目集合
	 * @param listTSNewsColumn
	 */
	public void setListTSNewsColumn(List<NewsColumn> listTSNewsColumn) {
		ListTSNewsColumn = listTSNewsColumn;
	}
	/**
	 * 父栏目ID
	 * @return
	 */
	public long getParentID() {
		return ParentID;
	}
	/**
	 * 父栏目ID
	 * @param parentID
	 */
	public void setParentID(long parentID) {
		ParentID = parentID;
	}
	/**
	 * 栏目类型
	 * @return
	 */
	public int getType() {
		return Type;
	}
	/**
	 * 栏目类型
	 * @param type
	 */
	public void setType(int type) {
		Type = type;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Booleans are written as 1 or 0 and read back with == 1, so true becomes 1 and then true,
		// and false becomes 0 and then false.
		dest.writeInt(this.IsHeading?1:0);
		dest.writeInt(this.IsLeafNode?1:0);
		dest.writeString(this.LastUpdateTime);
		dest.writeLong(this.ParentID);
		dest.writeInt(this.Type);
	}
	public static final Parcelable.Creator<NewsColumn> CREATOR = new Parcelable.Creator<NewsColumn>(){    
        @Override    
        public NewsColumn[] newArray(int size) {    
            return new NewsColumn[size];    
        }    
    
        @Override    
        public NewsColumn createFromParcel(Parcel source) {
			// Delegates to the protected Parcel constructor, which owns the read order.
			return new NewsColumn(source);    
        }    
    };  
    public static Parcelable.Creator<NewsColumn> getCreator(){
    	return CREATOR;
    }
    /**
     * Reads the base fields through super(in), then IsHeading, IsLeafNode, LastUpdateTime,
     * ParentID and Type, mirroring writeToParcel exactly.
     */
    protected NewsColumn(Parcel in) {
		super(in);
    	this.IsHeading = in.readInt() == 1;
    	this.IsLeafNode = in.readInt() == 1;
    	this.LastUpdateTime = in.readString();
    	this.ParentID = in.readLong();
    	this.Type = in.readInt();
	}
}
