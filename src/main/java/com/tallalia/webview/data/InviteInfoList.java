/*
 * Holds an invitation summary: the total number of invitations, the points earned from them, and
 * the list of individual invitation records. Both this class and its inner record type implement
 * Serializable, so the whole structure can be written as one object graph.
 */
package com.tallalia.webview.data;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: InviteInfoList
 * @Description: 邀请记录类
 * */
public class InviteInfoList implements Serializable {

	/* 邀请记录总数 */
	private int AllCount;
	/* 获得的积分记录 */
	private int AllIntegralCount;
	/* 邀请记录列表 */
	private List<InviteInfo> List;

	public int getAllCount() {
		return AllCount;
	}

	public void setAllCount(int allCount) {
		AllCount = allCount;
	}

	public int getAllIntegralCount() {
		return AllIntegralCount;
	}

	public void setAllIntegralCount(int allIntegralCount) {
		AllIntegralCount = allIntegralCount;
	}

	public List<InviteInfo> getList() {
		return List;
	}

	public void setList(List<InviteInfo> list) {
		List = list;
	}

	/**
	 * A non-static inner class, so each instance holds a reference to an enclosing InviteInfoList
	 * and must be created from one, as outer.new InviteInfo().
	 */
	public class InviteInfo implements Serializable {
		/* 被邀请人专拍呼好号或手机号 */
		private String InviteName;
		/* 邀请时间 */
		private String InviteTime;
		/* 是否是专拍呼好号 1为专拍呼好号 */
		private int IsOldData;

		public String getInviteName() {
			return InviteName;
		}

		public void setInviteName(String inviteName) {
			InviteName = inviteName;
		}

		public String getInviteTime() {
			return InviteTime;
		}

		public void setInviteTime(String inviteTime) {
			InviteTime = inviteTime;
		}

		public int getIsOldData() {
			return IsOldData;
		}

		public void setIsOldData(int isOldData) {
			IsOldData = isOldData;
		}

	}
}
