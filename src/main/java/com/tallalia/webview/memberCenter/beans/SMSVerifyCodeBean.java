/*
 * Carries four string values (csessionid, nc_token, scenenc, sig) parsed from JSON by Gson, with
 * plain getters and setters.
 */
package com.tallalia.webview.memberCenter.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

public class SMSVerifyCodeBean implements Serializable
{

    /**
     * Gson fills these package-private fields by exact name, so JSON keys must match these
     * spellings, underscores included.
     */
    String csessionid;
    String nc_token;
    String scenenc;
    String sig;

    public static SMSVerifyCodeBean arraySMSVerifyCodeBean(String str ) {
        // The TypeToken describes a single object, not a list, so the result equals fromJson(str,
        // SMSVerifyCodeBean.class).
        Type listType = new TypeToken<SMSVerifyCodeBean>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

    public String getCsessionid()
    {
        return csessionid;
    }

    public String getNc_token()
    {
        return nc_token;
    }

    public String getScenenc()
    {
        return scenenc;
    }

    public String getSig()
    {
        return sig;
    }

    public void setCsessionid( String csessionid )
    {
        this.csessionid =  csessionid;
    }

    public void setNc_token( String nc_token )
    {
        this.nc_token =  nc_token;
    }

    public void setScenenc( String scenenc )
    {
        this.scenenc =  scenenc;
    }

    public void setSig( String sig )
    {
        this.sig =  sig;
    }
}
