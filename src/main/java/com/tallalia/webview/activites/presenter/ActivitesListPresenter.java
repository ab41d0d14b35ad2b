/*
 * Loads pages of activity items for a view. Each request first fetches an app token through
 * RequestManager. It then signs the page values with that token, builds a list URL and sends it
 * through ApiClient, and finally hands the parsed beans to the view. The flags isRefresh and
 * isLoadMore, set by refresh, loadMore and loadNextPage, decide whether results go to getNewData
 * or getNextData. cancelRequests bumps a generation counter and each token callback captures it,
 * so late token replies can be ignored. Failures that are not retried give an empty list to the
 * view method a success would use.
 */
package com.tallalia.webview.activites.presenter;

import android.content.Context;

import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.activites.bean.ActivitesListBean;
import com.tallalia.webview.activites.callback.ActivitesListView;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.home.model.ApiClient;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;
import com.founder.common.util.Logger;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitesListPresenter implements BasePresenter {

	private boolean isReloading;

	/**
	 * When true, results go to view.getNewData whatever isLoadMore holds; refresh and loadMore set
	 * it and loadNextPage clears it.
	 */
	boolean isRefresh;

	/**
	 * Set only by refresh and reused by loadMore and loadNextPage, so before any refresh those
	 * calls request category 0, the untyped list.
	 */
	private int category;

	/**
	 * The last page number passed to requestActivites; loadMore requests this same page again.
	 */
	public int pageNo;

	private int lastPage = 0;

	private String urlParams = "";

	private Call accountCall;

	/**
	 * cancelRequests bumps this value. Each ActivitesRequestCallback keeps the value it saw at
	 * creation, and onSuccess drops the token reply when the two differ.
	 */
	private int requestGeneration;

	public CacheManager cache;

	/**
	 * The list call in flight, kept so that cancelRequests can cancel it.
	 */
	Call dataCall;

	ActivitesListView view;

	/**
	 * The token callback reads this field when the token arrives rather than a copy taken with the
	 * request.
	 */
	public int pageSize = 0;

	boolean isLoadMore;

	/**
	 * Counts retries after an appToken error; refresh, loadMore and loadNextPage each reset it to
	 * 0.
	 */
	public int retryCount = 0;

	int typeId;

	private Context context;

	private ReaderApplication app;

    public ActivitesListPresenter(Context context, ActivitesListView view,
                                  int typeId, ReaderApplication app) {
		this.context = context;
        this.view = view;
		this.typeId = typeId;
		this.app = app;
		this.cache = CacheManager.getInstance(ReaderApplication.applicationContext);

	}

	// 取消请求
	public void cancelRequests() {
		// Incrementing first makes every callback created before this point stale, even one whose
		// token reply is already on its way.
		requestGeneration++;
		if (accountCall != null) {
			accountCall.cancel();
			accountCall = null;
		}
		if (dataCall != null) {
			dataCall.cancel();
			dataCall = null;
		}
	}

	/**
	 * Reads the cached "login" string; a null, empty or whitespace-only value yields null instead
	 * of being parsed.
	 */
	public Account getAccount() {
		String accountStr = cache.getAsString("login");
		if (accountStr == null || accountStr.trim().equals("")) {
			return null;
		} else {
			return Account.objectFromData(accountStr);
		}
	}

	/**
	 * Starts again at page 0 with page size 0, and keeps category for later paging calls.
	 */
	public void refresh(int category) {
		this.category = category;
		isRefresh = true;
		retryCount = 0;
		requestActivites(category, 0, 0);
	}

	/**
	 * Requests the current pageNo and pageSize again; because isRefresh is true, the result goes
	 * to getNewData.
	 */
	public void loadMore() {
		isReloading = true;
		isLoadMore = false;
		isRefresh = true;
		retryCount = 0;
		requestActivites(category, this.pageNo, pageSize);
	}

	/**
	 * With isRefresh false and isLoadMore true, the result of this page goes to getNextData.
	 */
	public void loadNextPage(int pageNo, int pageSize) {
		isReloading = false;
		isLoadMore = true;
		isRefresh = false;
		retryCount = 0;
		requestActivites(category, pageNo, pageSize);
	}

	/**
	 * pageNo and pageSize are stored before the asynchronous token fetch. The account lookups here
	 * only feed the log.
	 */
	public void requestActivites(int category, int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;

		if (getAccount() != null) {
			Logger.info("====getAccountInfo().getUid()=", "" + getAccount().getUid());
		}
		Logger.info("=====urlParams===uid==" + urlParams, "");

		RequestManager.getInstance().fetchAppToken(new ActivitesRequestCallback(this, category, pageNo));
	}

	@Override
	public void start() {

	}

	/**
	 * Carries one request's category and page, plus the generation at creation, from the token
	 * fetch to the list call.
	 */
	static class ActivitesRequestCallback implements RequestCallback<String> {
		final ActivitesListPresenter owner;
		final int category;
		final int pageNo;
		final int generation;
		ActivitesRequestCallback(ActivitesListPresenter owner, int category, int pageNo){
			this.owner = owner;
			this.category = category;
			this.pageNo = pageNo;
			this.generation = owner.requestGeneration;
		}

		@Override
		public void onError(String msg) {
			if(owner.view != null) {
				// After loadNextPage(2, 10), isRefresh is false and isLoadMore is true, so the
				// empty list goes to getNextData; after refresh it goes to getNewData.
				if (owner.isRefresh || !owner.isLoadMore) {
					owner.view.getNewData(new ArrayList<ActivitesListBean>());
				} else {
					owner.view.getNextData(new ArrayList<ActivitesListBean>());
				}
			}
		}

		@Override
		public void onStart() {

		}

		@Override
		public void onSuccess(String result) {
			if (generation != owner.requestGeneration) {
				return;
			}
			HashMap<String, String> requsetHeads = CommonParams.getRequestHeaders();
			try {
				// Category 0 uses the plain list URL; any other category uses the typed URL with
				// the presenter's typeId and a fixed 2.
				if (category == 0) {
					// Header values are joined in a fixed order, then pageSize and pageNo. For
					// example, size 10 and page 2 add "102". Both branches build the same text.
					StringBuilder signBuffer = new StringBuilder();
					signBuffer.append(requsetHeads.get("tenant"))
							.append(requsetHeads.get("nonce"))
							.append(requsetHeads.get("timeStamp"))
							.append(requsetHeads.get("version"))
							.append(requsetHeads.get("appVersion"))
							.append(owner.pageSize).append(pageNo)
							.append(requsetHeads.get("deviceID"))
							.append(requsetHeads.get("source"));

					String sign = SignUtil.sign(result, signBuffer.toString());
					String params = CommonParams.getActivitesListUrl(requsetHeads.get("sid"), owner.pageSize, pageNo, requsetHeads.get("uid"), requsetHeads.get("deviceID"), requsetHeads.get("source"), sign);
					owner.dataCall = ApiClient.getInstance().getNewsList(params, requsetHeads, result);
				} else {
					StringBuilder signBuffer = new StringBuilder();
					signBuffer.append(requsetHeads.get("tenant"))
							.append(requsetHeads.get("nonce"))
							.append(requsetHeads.get("timeStamp"))
							.append(requsetHeads.get("version"))
							.append(requsetHeads.get("appVersion"))
							.append(owner.pageSize).append(pageNo)
							.append(requsetHeads.get("deviceID"))
							.append(requsetHeads.get("source"));
					String sign = SignUtil.sign(result, signBuffer.toString());
					String params = CommonParams.getTypedActivitesListUrl(requsetHeads.get("sid"), owner.pageSize, 2, requsetHeads.get("uid"), owner.typeId, pageNo, requsetHeads.get("deviceID"), requsetHeads.get("source"), sign);
					owner.dataCall = ApiClient.getInstance().getNewsList(params, requsetHeads, result);
				}
				// The handler keeps this callback so that a retry can reuse its category and
				// pageNo.
				owner.dataCall.enqueue(new ActivitesResponseHandler(this));

			} catch (GeneralSecurityException e) {
				e.printStackTrace();
				// A signing failure is reported like a token error, so the view gets an empty
				// list.
				onError(null);
			}

		}

		static class ActivitesResponseHandler implements Callback{

			final ActivitesRequestCallback callback;

			ActivitesResponseHandler(ActivitesRequestCallback callback){
				this.callback = callback;
			}
			@Override
			public void onFailure(Call call, Throwable t) {
				if (callback.owner.view != null) {
					if (callback.owner.isRefresh
							|| !callback.owner.isLoadMore) {
						callback.owner.view.getNewData(new ArrayList<ActivitesListBean>());
					} else {
						callback.owner.view.getNextData(new ArrayList<ActivitesListBean>());
					}
				}
			}

			@Override
			public void onResponse(Call call, Response response) {
				// An HTTP reply that is not successful takes the same empty-list path as a network
				// failure.
				if (response != null && response.isSuccessful()) {
				} else {
					onFailure(null, null);
					return;
				}

				if (response.body() == null || response.body().toString() == null) {
					onFailure(null, null);
					return;
				}

				String responseJsonStr = response.body().toString();

				if (StringUtils.isEmpty(responseJsonStr)) {
					onFailure(null, null);
					return;
				}

				try {

					JSONObject json = new JSONObject(responseJsonStr);
					// A reply without success or msg is dropped and the view gets an empty list.
					if (!json.has("success") || !json.has("msg")) {
						call.cancel();
						onFailure(null, null);
						return;
					}

					if (!json.optBoolean("success")) {
						String msg = json.optString("msg");
						// An appToken message clears the cached token and runs requestActivites
						// again. retryCount is raised after that call, so counts 0, 1 and 2 allow
						// three retries, and the fourth such reply reports an empty list.
						if (msg.contains("appToken")) {
							CacheManager.getInstance(ReaderApplication.applicationContext)
									.remove("app_token");
							if (callback.owner.retryCount < 3) {
								callback.owner.requestActivites(callback.category, callback.pageNo, callback.owner.pageSize);
								callback.owner.retryCount++;
							} else {
								onFailure(null, null);
							}
						} else {
							onFailure(null, null);
						}

						return;
					}

					try {
						// The list field is read as a string and parsed into beans; a parse error
						// falls through to the empty-list path.
						String result = json.optString("list");
						ArrayList<ActivitesListBean> listBeans = ActivitesListBean.arrayListFromData(result);
						if (callback.owner.view != null) {
							if (callback.owner.isRefresh
									|| !callback.owner.isLoadMore) {
								callback.owner.view.getNewData(listBeans);
							} else {
								callback.owner.view.getNextData(listBeans);
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
						onFailure(null, null);
					}
				} catch (Exception e) {
					// Invalid JSON lands here and also yields an empty list.
					Logger.error("JSON", "JSON:" + e.getMessage());
					onFailure(null, null);
				}
			}
		}
	}

}
