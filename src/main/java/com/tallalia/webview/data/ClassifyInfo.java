/*
 * Describes one service category as an ORMLite row in the Classify table, keyed by an Id the
 * caller supplies rather than one the database generates. The same object can also pass between
 * Android components as a Parcelable, or through Java serialization. writeToParcel and
 * CREATOR.createFromParcel form a pair that writes and reads the same nine values in the same
 * order, so a new field must be added to both in step. position and pidx are not columns: position
 * travels in the parcel, while pidx does not and comes back as -1.
 */
package com.tallalia.webview.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.tallalia.webview.db.dao.ClassifyDao;

import java.io.Serializable;

/**
 * 服务分类表
 */
@DatabaseTable(tableName = "Classify", daoClass = ClassifyDao.class)
public class ClassifyInfo implements Parcelable, Serializable {
	private int position;

	private static final long serialVersionUID = 1L;

	 /**
	 * Parcelable的实现，负责从序列化流中重建对象
	 * 
	 */
	public static final Creator<ClassifyInfo> CREATOR = new Creator<ClassifyInfo>() {
		// Allocates an array of the requested size for the Parcelable framework; its elements
		// start as null.
		@Override
		public ClassifyInfo[] newArray(int size) {
			return new ClassifyInfo[size];
		}

		/**
		 * @Title: createFromParcel
		 * @Description: 把从序列化流中读出来的数据赋给对应的类成员。
		 *               其顺序要与writeToParcel函数中写入到序列化流中的数据保持一致。 如果类中存在其它类，则那么其它类也必须支持序列化
		 */
		@Override
		public ClassifyInfo createFromParcel(Parcel source) {
			// Reads fields in exactly the order writeToParcel wrote them; reading one value with
			// the wrong type or out of order misaligns every value read after it.
			ClassifyInfo data = new ClassifyInfo();
			data.Id = source.readLong();
			data.Name = source.readString();
			data.SortIndex = source.readLong();
			data.Type = source.readString();
			data.ShowStyle = source.readInt();
			data.updataFlg = source.readInt();
			data.Url = source.readString();
			data.ColumnIsAdd = source.readString();
			data.position = source.readInt();

			return data;
		}
	};
	/**
	 * 分类ID
	 */
	@DatabaseField(id = true)
	private long Id;
	/**
	 * 分类名称
	 */
	@DatabaseField
	private String Name;
	/**
	 * 分类排序
	 */
	@DatabaseField
	private long SortIndex;
	/**
	 * 分类类型
	 */
	@DatabaseField
	private String Type;
	/**
	 * 显示样式
	 */
	@DatabaseField
	private int ShowStyle;
	/**
	 * 
	 * 分类是否更新标志
	 */
	@DatabaseField(defaultValue = "0")
	private int updataFlg;
	/**
	 * 
	 * 分类图片地址
	 */
	@DatabaseField(defaultValue = "tt")
	private String Url;
	/**
	 * 区别 是否是频道栏目
	 */
	@DatabaseField(defaultValue = "1")
	private String ColumnIsAdd;
	
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Neither a column nor part of the parcel, so an object rebuilt by CREATOR or loaded through
	 * the no-argument constructor starts at -1.
	 */
	private int pidx = -1;

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public int getPidx() {
		return pidx;
	}

	public void setPidx(int pidx) {
		this.pidx = pidx;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getUpdataFlg() {
		return updataFlg;
	}

	public void setUpdataFlg(int updataFlg) {
		this.updataFlg = updataFlg;
	}

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public long getSortIndex() {
		return SortIndex;
	}

	public void setSortIndex(long sortIndex) {
		SortIndex = sortIndex;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		this.Type = type;
	}

	public int getShowStyle() {
		return ShowStyle;
	}

	public void setShowStyle(int showStyle) {
		ShowStyle = showStyle;
	}

	public String getColumnIsAdd() {
		return ColumnIsAdd;
	}

	public void setColumnIsAdd(String columnIsAdd) {
		ColumnIsAdd = columnIsAdd;
	}

	public static Creator<ClassifyInfo> getCreator() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is a contract with createFromParcel: Id, Name, SortIndex, Type, ShowStyle,
		// updataFlg, Url, ColumnIsAdd, then position.
		dest.writeLong(Id);
		dest.writeString(Name);
		dest.writeLong(SortIndex);
		dest.writeString(Type);
		dest.writeInt(ShowStyle);
		dest.writeInt(updataFlg);
		dest.writeString(Url);
		dest.writeString(ColumnIsAdd);
		dest.writeInt(position);
	}
}
