/*
 * Holds a list of City records, each with a region id, region code, name, type and parent id.
 */
package com.tallalia.webview.net.data;

import java.util.ArrayList;
import java.util.List;

public class GetCityListResult {
	
	/*
	 * RegionID	Int	地域ID
	RegionCode	Int	地域代码
	RegionName	Text	地域名
	RegionType	Int	地域类别，0：国家、1：省、2：市、3：区、4：乡/县；
	ParentId	Int	父ID
	 */
	private List<City> Data=new ArrayList<City>();

	/**
	 * Inner, non-static class, so each City is bound to an enclosing GetCityListResult instance.
	 */
	public class City{
		private int RegionID;
		/**
		 * RegionCode is a long, while the other numeric fields are ints.
		 */
		private long RegionCode;
		private String RegionName;
		private int RegionType;
		private int parentId;
		public int getRegionID() {
			return RegionID;
		}
		public void setRegionID(int regionID) {
			RegionID = regionID;
		}
		public long getRegionCode() {
			return RegionCode;
		}
		public void setRegionCode(long regionCode) {
			RegionCode = regionCode;
		}
		public String getRegionName() {
			return RegionName;
		}
		public void setRegionName(String regionName) {
			RegionName = regionName;
		}
		public int getRegionType() {
			return RegionType;
		}
		public void setRegionType(int regionType) {
			RegionType = regionType;
		}
		public int getParentId() {
			return parentId;
		}
		public void setParentId(int parentId) {
			this.parentId = parentId;
		}
	}

	/**
	 * Returns the list, which starts as an empty ArrayList, so it is non-null unless setData was
	 * given null.
	 */
	public List<City> getData() {
		return Data;
	}

	public void setData(List<City> data) {
		Data = data;
	}

	
}
