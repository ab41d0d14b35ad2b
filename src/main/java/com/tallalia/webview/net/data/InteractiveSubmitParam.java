/*
 * Collects the values for a submit request as plain fields with accessors. Only RentCode has a
 * preset, "8793"; every other String starts null, OperationType and AccountType start at 0, and no
 * setter checks what it receives.
 */
package com.tallalia.webview.net.data;

public class InteractiveSubmitParam {

    /**
     * OperationType has no preset here, unlike the fixed values in GetServiceColumnParam and
     * GetTopServiceParam, so a caller that never sets it leaves it at 0.
     */
    private int OperationType;
    private String RentCode = "8793";
    private String Title;
    private String LogInName;
    private String Comment;
    private int AccountType;
    private String UserName;
    private String UserTel;
    private String LastUpdatePromgram;
    /**
     * Photo data is held as one String, so whatever list it describes must already be encoded to
     * text before setJsonDataListPhotoDraft.
     */
    private String JsonDataListPhotoDraft;
    private String SID;
    private String Token;

    public int getOperationType() {
        return OperationType;
    }

    public void setOperationType(int operationType) {
        OperationType = operationType;
    }

    public String getRentCode() {
        return RentCode;
    }

    /**
     * RentCode can be overwritten here, unlike the request classes in this package whose RentCode
     * has no setter.
     */
    public void setRentCode(String rentCode) {
        RentCode = rentCode;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getLogInName() {
        return LogInName;
    }

    public void setLogInName(String logInName) {
        LogInName = logInName;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public int getAccountType() {
        return AccountType;
    }

    public void setAccountType(int accountType) {
        AccountType = accountType;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserTel() {
        return UserTel;
    }

    public void setUserTel(String userTel) {
        UserTel = userTel;
    }

    public String getLastUpdatePromgram() {
        return LastUpdatePromgram;
    }

    public void setLastUpdatePromgram(String lastUpdatePromgram) {
        LastUpdatePromgram = lastUpdatePromgram;
    }

    public String getJsonDataListPhotoDraft() {
        return JsonDataListPhotoDraft;
    }

    public void setJsonDataListPhotoDraft(String jsonDataListPhotoDraft) {
        JsonDataListPhotoDraft = jsonDataListPhotoDraft;
    }

    public String getSID() {
        return SID;
    }

    public void setSID(String sID) {
        SID = sID;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
