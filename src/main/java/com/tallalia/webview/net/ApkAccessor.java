/*
 * Download accessor that, after the base exception handling, posts a toast unless
 * setToastError(false) was called. The toast is a network error for socket, interrupted-I/O,
 * unknown-host and unknown-service exceptions, and a system error for anything else.
 */
package com.tallalia.webview.net;

import android.content.Context;
import android.widget.Toast;

import com.totyu.lib.communication.http.DownloadAccessor;
import com.tallalia.webview.R;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

public class ApkAccessor extends DownloadAccessor {
	/** 弹出错误信息 */
	private boolean mToastError = true;

	public ApkAccessor(Context context) {
		super(context);
	}
	
	@Override
	protected void onException(Exception e) {
		super.onException(e);
		if (mToastError) {
			// SocketTimeoutException extends InterruptedIOException, so a timeout also shows the
			// network message.
			final int resId = (e instanceof SocketException || e instanceof InterruptedIOException
					|| e instanceof UnknownHostException || e instanceof UnknownServiceException) ? 
					R.string.err_network : R.string.err_system;
			
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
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
