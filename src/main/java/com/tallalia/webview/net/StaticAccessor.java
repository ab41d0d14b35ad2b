/*
 * Accessor for requests sent with no argument, giving a Result with a nonzero state the same
 * toast, logout and null handling as ApiAccessor but with no switch to turn it off. On exceptions
 * it works out the network or system error resource id as ApkAccessor does, but only logs it.
 */
package com.tallalia.webview.net;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.totyu.lib.communication.http.XmlAccessor;
import com.totyu.lib.util.LogHelper;
import com.tallalia.webview.R;
import com.tallalia.webview.common.AppContents;
import com.tallalia.webview.net.data.Result;
import com.tallalia.webview.page.TransactionMainTabAct;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

public class StaticAccessor extends  XmlAccessor{
		public static final String Tag = "StaticAccessor";
		/** 弹出错误信息 */
		private boolean mToastError = true;
		
		public StaticAccessor(Context context) {
			super(context, 2);
		}
		
		/**
		 * A two-argument overload, not an override: it always sends null as the request argument.
		 */
		protected <T> T access(String url, Class<T> returnType) throws Exception {
			T result = super.access(url, null, returnType);
			if (result != null) {
				if (result instanceof Result) {
					Result resultDto = (Result) result;
					if (resultDto.getInfo() != null) {
						final Result.Info info = resultDto.getInfo();
						// State 0 passes through; any other state shows the description and
						// returns null, and state 2 also clears the login and reopens
						// TransactionMainTabAct on top of the stack.
						if(info.getState() != 0){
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
				// A SocketTimeoutException counts as network here, since it is an
				// InterruptedIOException.
				final int resId = (e instanceof SocketException || e instanceof InterruptedIOException
						|| e instanceof UnknownHostException || e instanceof UnknownServiceException) ? 
						R.string.err_network : R.string.err_system;
				
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Logs the numeric resource id, not the message text, and shows nothing to
						// the user.
						LogHelper.v(Tag, "异常 = " + resId);
					}
				});
			}
		}
		
		public boolean isToastError() {
			return mToastError;
		}

		public void setToastError(boolean mToastError) {
			this.mToastError = mToastError;
		}
}
