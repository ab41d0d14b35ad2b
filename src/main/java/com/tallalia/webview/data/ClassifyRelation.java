/*
 * Links a service to a category in the ClassifyRelation table. Each row stores a generated Id, the
 * ServiceId, a ClassifyType, and a foreign reference to a ClassifyInfo held in the ClassifyId
 * column. ORMLite uses the empty constructor to build rows when reading, while the three-argument
 * constructor prepares new rows.
 */
package com.tallalia.webview.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.tallalia.webview.db.dao.ClassifyRelationDao;

/**
 * 数据库关系类
 */
@DatabaseTable(tableName = "ClassifyRelation", daoClass = ClassifyRelationDao.class)
public class ClassifyRelation {
	public ClassifyRelation(){
	}
	
	/**
	 * Id stays 0 here so the database assigns it when the row is created.
	 */
	public ClassifyRelation(ClassifyInfo ClassifyInfo,long ClassifyType, long _ServiceId){
		this.ClassifyInfo = ClassifyInfo;
		this.ClassifyType = ClassifyType;
		this.ServiceId = _ServiceId;
	}
	
	/**
	 * 服务ID
	 */
	@DatabaseField(canBeNull=false)
	private long ServiceId;
	
	public long getServiceId() {
		return ServiceId;
	}

	public void setServiceId(long serviceId) {
		ServiceId = serviceId;
	}

	/**
	 * ID
	 */
	@DatabaseField(generatedId = true)
	long Id;

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}
	
	/**
	 * 分类ID
	 */
	@DatabaseField(columnName = "ClassifyId", foreign = true)
	private ClassifyInfo ClassifyInfo;
	
	public ClassifyInfo getClassifyInfo() {
		return ClassifyInfo;
	}

	public void setClassifyInfo(ClassifyInfo classifyInfo) {
		ClassifyInfo = classifyInfo;
	}

	/**
	 * 分类类型
	 */
	@DatabaseField(canBeNull=false)
	private long ClassifyType;

	public long getClassifyType() {
		return ClassifyType;
	}

	public void setClassifyType(long classifyType) {
		ClassifyType = classifyType;
	}
}
