/*
 * Fragment base that restores the signed-in account: onCreate takes the ReaderApplication from the
 * host activity, then parses the cached "login" JSON into an Account that getAccount returns to
 * subclasses.
 */
package com.tallalia.webview.digital;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.memberCenter.beans.Account;

public class AccountFragment extends Fragment {
	public Account account;
    public ReaderApplication application = null;
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);


	public Account getAccount() {
		return account;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (application == null) {
			application = (ReaderApplication) getActivity().getApplication();
		}

		String json = cache.getAsString("login");
		// A null or whitespace-only cache entry leaves account null, so callers must handle
		// getAccount returning null.
		if (json != null && !json.trim().equals("")) {
			account = Account.objectFromData(json);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
