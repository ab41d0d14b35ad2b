/*
 * Declares the HTTP calls of this layer as Retrofit methods. Each method takes its full target as
 * a @Url argument, which Retrofit resolves against the builder's base URL, so an absolute URL
 * replaces it. Call<String> results go through ConverterFactory's String converter, which reads
 * the whole body into memory. String header and form-field values pass through its identity string
 * converter unchanged.
 */
package com.tallalia.webview.api;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

    //普通请求-异步加载URL原始数据
    @GET
    Call<ResponseBody> getRaw(@Url String url, @Header("User-Agent") String userAgent);

    //未签名请求-异步加载HTML页面
    @GET
    Call<String> getPage(@Url String url, @Header("User-Agent") String userAgent);

    //未签名请求-异步加载HTML页面
    @GET
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    Call<String> getWithHeaders(@Header("tenant") String tenantID, @Header("authtoken") String authToken,
                                @Header("timestamp") String timestamp, @Header("nonce") String nonce,
                                @Header("version") String version, @Header("appVersion") String appVersion
            , @Url String url, @Header("User-Agent") String userAgent);

    //未签名请求-异步加载HTML页面
    @GET
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    Call<String> getTenantPage(@Url String url, @Header("tenant") String tenantID, @Header("authtoken") String authToken,
                               @Header("timestamp") String timestamp, @Header("nonce") String nonce,
                               @Header("version") String version, @Header("User-Agent") String userAgent);


    //未签名请求-异步加载HTML页面
    @GET
    @Headers({"Referer: reader-platform.example"})
    Call<String> getWithReferer(@Url String url, @Header("User-Agent") String userAgent);

    //未签名请求-异步POST-Form表单数据
    @FormUrlEncoded
    @POST
    Call<String> postForm(@Url String url, @FieldMap HashMap<String, String> params,
                          @Header("User-Agent") String userAgent);

    //未签名请求-异步POST-Form表单数据
    @FormUrlEncoded
    @Headers({"Referer: reader-platform.example"})
    @POST
    Call<String> postFormWithReferer(@Url String url, @FieldMap HashMap<String, String> params,
                                     @Header("User-Agent") String userAgent);

    //未签名请求-异步POST-Form表单数据
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded", "wToken:reader-platform"})
    @POST
    Call<String> postFormWithToken(@Url String url, @FieldMap HashMap<String, String> params,
                                   @Header("User-Agent") String userAgent);

    //授权请求-异步GET加载HTML页面
    @GET
    @Headers({"Content-Type: application/x-www-form-urlencoded", "appVersion: 20210727"})
    Call<String> getAuthorized(@Url String url, @Header("tenant") String tenantID, @Header("authtoken") String authToken,
                               @Header("timestamp") String timestamp, @Header("nonce") String nonce, @Header("version") String version,
                               @Header("User-Agent") String userAgent);

    //授权请求-异步GET加载HTML页面
    @GET
    @Headers({"Content-Type: application/x-www-form-urlencoded", "appVersion: 20210727"})
    Call<String> getSignedWithAuth(@Url String url, @Header("tenant") String tenantID, @Header("authtoken") String authToken,
                                   @Header("timestamp") String timestamp, @Header("nonce") String nonce, @Header("uid") String uid,
                                   @Header("version") String version, @Header("User-Agent") String userAgent);

    //授权请求-异步GET-JSON数据
    @GET
    @Headers({"Content-Type: application/x-www-form-urlencoded", "appVersion: 20210727"})
    Call<String> getSignedData(@Url String url, @Header("tenant") String tenantID, @Header("authtoken") String authToken,
                               @Header("timestamp") String timestamp, @Header("nonce") String nonce,
                               @Header("version") String version, @Header("User-Agent") String userAgent);

    //签名请求-异步POST-Form表单数据
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded", "appVersion: 20210727"})
    @POST
    Call<String> postAuthorizedForm(@Header("tenant") String tenantID, @Header("authtoken") String authToken,
                                    @Header("timestamp") String timestamp, @Header("nonce") String nonce,
                                    @Header("version") String version, @Url String url, @FieldMap HashMap<String, String> map, @Header("User-Agent") String userAgent);

    //签名请求-异步POST-Form表单数据
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded", "appVersion: 20210727"})
    @POST
    Call<String> postAuthorizedFormData(@Url String url, @FieldMap HashMap<String, String> params, @Header("tenant") String tenantID, @Header("authtoken") String authToken,
                                        @Header("timestamp") String timestamp, @Header("nonce") String nonce,
                                        @Header("version") String version, @Header("User-Agent") String userAgent);

    //签名请求-异步POST-Form表单数据
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded", "appVersion: 20210727"})
    @POST
    Call<String> postSignedForm(@Url String url, @FieldMap HashMap<String, String> map, @Header("tenant") String tenantId, @Header("timestamp") String timestamp,
                                @Header("nonce") String nonce, @Header("version") String version, @Header("User-Agent") String userAgent);

    //签名请求-异步POST-JSON数据
    @Headers({"Content-Type: application/json"})
    @POST
    Call<String> postJson(@Header("appkey") String appkey, @Header("timestamp") String timestamp,
                          @Header("sign") String sign, @Url String url, @Body RequestBody json);

}
