/*
 * Handles the result string of the authorization screen. It pulls the token fields out of the
 * string and stores them on the shared user info with an absolute expiry time. When a user is
 * logged in, it also sends a bind request in the background, and it sets RESULT_OK before passing
 * the string on to the base class.
 */
package com.tallalia.webview.app;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.tencent.weibo.sdk.android.component.Authorize;
import com.tallalia.webview.R;
import com.tallalia.webview.common.AppContents;
import com.tallalia.webview.common.UserInfo;
import com.tallalia.webview.net.ApiAccessor;
import com.tallalia.webview.net.data.BindAccountResult;
import com.tallalia.webview.net.data.GetBindAccountParam;

public class QQAuthorize extends Authorize{
	@Override
	public void jumpResultParser(String result) {
		// result carries the token fields after '#', separated by '&'
		String access_token = result.split("#")[1].split("&")[0].split("=")[1];
		// Fields are read by position, not by key. The part after '#' must hold at least four
		// '&'-separated name=value pairs in the order token, expiry, open id, open key, or the
		// array indexing throws.
		String expiresin = result.split("#")[1].split("&")[1].split("=")[1];
		String openid = result.split("#")[1].split("&")[2].split("=")[1];
		String openkey = result.split("#")[1].split("&")[3].split("=")[1];
		if(access_token == null || "".equals(access_token)){
			return;
		}
		// Expiry becomes absolute epoch milliseconds, for example now 1,000,000 plus expiresin
		// 7200 times 1000 gives 8,200,000.
		String expiresTime = String.valueOf(System.currentTimeMillis()+Long.parseLong(expiresin)*1000);
		
		// A user id above 0 marks a logged-in user, and only then is the account bound on the
		// server; the steps below run without waiting for it.
		if(AppContents.getUserInfo().getUserId() > 0){
			GetBindAccountParam getBindAccountParam = new GetBindAccountParam();
			getBindAccountParam.setAccess_token(access_token);
			getBindAccountParam.setSid(AppContents.getUserInfo().getSessionId());
			getBindAccountParam.setUserId(AppContents.getUserInfo().getUserId());
			getBindAccountParam.setAccount(openid);
			getBindAccountParam.setAccountType(0);
			ApiAccessor mApiAccessor = new ApiAccessor(this);
			new AsyncTask<Void, Void, BindAccountResult>() {
				@Override
				protected BindAccountResult doInBackground(Void... params) {
					return mApiAccessor.execute("https://webapi.api.newsapp.example/api/BindAccount", getBindAccountParam, BindAccountResult.class);
				}
				@Override
				protected void onPostExecute(BindAccountResult mMobileNewsSiteDto) {
					// Any non-null response counts as success; a null one shows nothing.
					if(null != mMobileNewsSiteDto){
						Toast.makeText(QQAuthorize.this, getString(R.string.auth_success), Toast.LENGTH_SHORT).show();
					}
				}
			}.execute();
		}
		
		AppContents.getUserInfo().setTencent(new UserInfo.BindInfo(
				access_token,openid, openkey,expiresTime));
		
		setResult(Activity.RESULT_OK);
		super.jumpResultParser(result);
	}

}
