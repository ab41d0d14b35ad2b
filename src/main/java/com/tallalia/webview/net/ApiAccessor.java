/*
 * Wraps each XmlAccessor request so a parsed Result with a nonzero state is shown as a toast and
 * comes back as null. State 2 also clears the stored login and reopens TransactionMainTabAct with
 * FLAG_ACTIVITY_CLEAR_TOP. setLoginOut(false) turns this check off, and results of other types
 * pass through unchanged.
 */
package com.tallalia.webview.net;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.totyu.lib.communication.http.XmlAccessor;
import com.tallalia.webview.common.AppContents;
import com.tallalia.webview.net.data.Result;
import com.tallalia.webview.page.TransactionMainTabAct;

public class ApiAccessor extends XmlAccessor  {
	/** 弹出错误信息 */
	private boolean mToastError = true;
	/** 判断是否是注销 */
	private boolean mLoginOut = true;

	public ApiAccessor(Context context) {
		super(context, 1);
	}

	@Override
	protected <T> T access(String url, Object arg, Class<T> returnType) throws Exception {
		T result = super.access(url, arg, returnType);
		if (result != null) {
			// The state check runs only while mLoginOut is true; otherwise a Result comes back as
			// parsed.
			if (result instanceof Result && mLoginOut) {
				Result resultDto = (Result) result;
				if (resultDto.getInfo() != null) {
					final Result.Info info = resultDto.getInfo();
					if(info.getState() != 0){
						// The toast is posted through mHandler rather than shown from the thread
						// that runs access.
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(mContext, info.getDescription(), Toast.LENGTH_SHORT).show();
							}
						});
						if(info.getState() == 2){
							AppContents.getUserInfo().clearLoginInfo();
							Intent intent = new Intent(mContext, TransactionMainTabAct.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							mContext.startActivity(intent);
						}
						// Callers see null for any nonzero state, e.g. state 1 gives a toast and
						// null, and state 2 also logs the user out.
						result = null;
					}
				}
			}
		}
		return result;
	}

	@Override
	protected void onException(Exception e) {
		super.onException(e);
		
		if (mToastError) {
			// errors are not shown here
		}
	}
	
	public boolean isToastError() {
		return mToastError;
	}

	public void setToastError(boolean mToastError) {
		this.mToastError = mToastError;
	}
	
	/** 注销的时候，用此方法将实例变量mLoginOut设置成false **/
	public void setLoginOut(boolean mLoginOut) {
		this.mLoginOut = mLoginOut;
	}
}
