/*
 * Holds one comment or reply record: who posted it, its text, IP, time, floor position, vote value
 * and cost, plus the article it belongs to. FloorData nests further DataColumn records, so one
 * record can carry the replies beneath it as a tree of the same type. Every member is a plain
 * field with a getter and setter, and none of them is checked.
 */
package com.tallalia.webview.data;

import java.util.ArrayList;
import java.util.List;

public class DataColumn {

	private int Idx;// 索引
	private int UserIdx;// 用户idx
	private String Uid;// 用户id
	private String Token;// 用户令牌
	private int TypeValue;//文章类型1文章，2专栏，3专题
	private int ArticleType;// 文章类型 1普通新闻 2活动新闻
	private String ArticleTitle;// 文章标题
	/**
	 * The field shares its name with its type Article; inside this class the bare name Article in
	 * an expression refers to the field.
	 */
	private Article Article;
	private String UserName;// 发布用户名
	private String Detail;// 回复内容
	private String Ip;// ip
	private int FloorIdx;// 楼层idx
	private int FlowIdx;// 回复楼层
	private int Value;// 支持和反对
	private int index;// 显示排序号
	private int diplayInx;
	/**
	 * A float, so amounts such as 0.1 are stored only approximately.
	 */
	private float Expense;// 消费
	private String PostDate;// 评论时间
	private int TypeIndex;// 类型
	
	public Article getArticle() {
		return Article;
	}

	public void setArticle(Article article) {
		Article = article;
	}

	public int getArticleType() {
		return ArticleType;
	}

	public void setArticleType(int articleType) {
		ArticleType = articleType;
	}

	public String getArticleTitle() {
		return ArticleTitle;
	}

	public void setArticleTitle(String articleTitle) {
		ArticleTitle = articleTitle;
	}
	/**
	 * Starts as an empty list rather than null, so replies can be added or iterated without a null
	 * check; setFloorData can still replace it with null.
	 */
	private List<DataColumn> FloorData = new ArrayList<DataColumn>();// 楼层数据

	public List<DataColumn> getFloorData() {
		return FloorData;
	}

	/**
	 * Stores the given list itself, so later changes the caller makes to that list show up here
	 * too.
	 */
	public void setFloorData(List<DataColumn> floorData) {
		FloorData = floorData;
	}
	
	public int getFloorIdx() {
		return FloorIdx;
	}

	public void setFloorIdx(int floorIdx) {
		FloorIdx = floorIdx;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getDiplayInx() {
		return diplayInx;
	}

	public void setDiplayInx(int diplayInx) {
		this.diplayInx = diplayInx;
	}

	public int getIdx() {
		return Idx;
	}

	public void setIdx(int idx) {
		Idx = idx;
	}

	public int getUserIdx() {
		return UserIdx;
	}

	public void setUserIdx(int userIdx) {
		UserIdx = userIdx;
	}

	public String getUid() {
		return Uid;
	}

	public void setUid(String uid) {
		Uid = uid;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public int getTypeValue() {
		return TypeValue;
	}

	public void setTypeValue(int typeValue) {
		TypeValue = typeValue;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getDetail() {
		return Detail;
	}

	public void setDetail(String detail) {
		Detail = detail;
	}

	public String getIp() {
		return Ip;
	}

	public void setIp(String ip) {
		Ip = ip;
	}

	public int getFlowIdx() {
		return FlowIdx;
	}

	public void setFlowIdx(int flowIdx) {
		FlowIdx = flowIdx;
	}

	public int getValue() {
		return Value;
	}

	public void setValue(int value) {
		Value = value;
	}

	public float getExpense() {
		return Expense;
	}

	public void setExpense(float expense) {
		Expense = expense;
	}

	public String getPostDate() {
		return PostDate;
	}

	public void setPostDate(String postDate) {
		PostDate = postDate;
	}

	public int getTypeIndex() {
		return TypeIndex;
	}

	public void setTypeIndex(int typeIndex) {
		TypeIndex = typeIndex;
	}
}
