/*
 * Flat record of fifteen fields, each with a getter and a setter and no logic between them. The
 * int fields start at 0 and the String fields at null, so from the getter alone an unset int
 * cannot be told apart from a real 0.
 */
package com.tallalia.webview.net.data;

public class NewDataColumn {
    /**
     * Idx and UserIdx are separate ints; nothing here links one to the other or to Uid.
     */
    private int Idx;
    private int UserIdx;
    private String Uid;
    private String Token;
    private int TypeValue;
    private int TableIndex;
    private String UserName;
    private String Detail;
    /**
     * Ip is kept as text; no format check is made when it is set.
     */
    private String Ip;
    private int FlowIdx;
    private int FloorIdx;
    /**
     * Value and Expense are plain ints with no range check, so negative numbers are stored as
     * given.
     */
    private int Value;
    private int Expense;
    /**
     * PostDate and FloorData stay raw Strings; no date parsing or structure is applied to them
     * here.
     */
    private String PostDate;
    private String FloorData;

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

    public int getTableIndex() {
        return TableIndex;
    }

    public void setTableIndex(int tableIndex) {
        TableIndex = tableIndex;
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

    public int getFloorIdx() {
        return FloorIdx;
    }

    public void setFloorIdx(int floorIdx) {
        FloorIdx = floorIdx;
    }

    public int getValue() {
        return Value;
    }

    public void setValue(int value) {
        Value = value;
    }

    public int getExpense() {
        return Expense;
    }

    public void setExpense(int expense) {
        Expense = expense;
    }

    public String getPostDate() {
        return PostDate;
    }

    public void setPostDate(String postDate) {
        PostDate = postDate;
    }

    public String getFloorData() {
        return FloorData;
    }

    public void setFloorData(String floorData) {
        FloorData = floorData;
    }
}
