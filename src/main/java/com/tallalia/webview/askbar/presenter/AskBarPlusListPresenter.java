/*
 * Fetches two paged lists for a user, the questions they asked and the entries they follow, and
 * pushes each list to its own view interface. Each load method builds a signed query string,
 * starts a raw request through RequestManager and stores the returned Call. Its callback then
 * parses the response and hands the list to the matching view, or an empty stub list on error.
 * cancelRequests nulls the view fields, so callbacks that arrive afterwards are dropped by the
 * null checks. A view left null by the chosen constructor makes its load method send the request
 * but discard the result.
 */
package com.tallalia.webview.askbar.presenter;

import android.content.Context;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.askbar.view.MyAskBarFollowsView;
import com.tallalia.webview.askbar.view.MyAskBarQuestionView;
import com.tallalia.webview.askbarPlus.bean.MyAskBarFollowsBean;
import com.tallalia.webview.askbarPlus.bean.MyAskBarQuestionBean;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import retrofit2.Call;

public class AskBarPlusListPresenter implements BasePresenter {

    /**
     * Used only by the two build methods, to read the sid string resource into the query.
     */
    private Context context;
    /**
     * Each holds the most recent Call of its kind. A second load overwrites the reference, so
     * cancelRequests can cancel only the latest request of each kind.
     */
    private Call questionCall, followsCall;

    private MyAskBarQuestionView questionView = null;
    private MyAskBarFollowsView followsView = null;
    /**
     * Leaves followsView null, so with this constructor loadFollows still sends its request but
     * both of its callbacks skip delivery.
     */
    public AskBarPlusListPresenter(Context context, MyAskBarQuestionView questionView) {
        this.context = context;
        this.questionView = questionView;
    }

    /**
     * Leaves questionView null, so loadQuestions results are discarded.
     */
    public AskBarPlusListPresenter(Context context, MyAskBarFollowsView followsView) {
        this.context = context;
        this.followsView = followsView;
    }

    public AskBarPlusListPresenter(Context context,MyAskBarQuestionView questionView,MyAskBarFollowsView followsView) {
        this.context = context;
        this.questionView = questionView;
        this.followsView = followsView;
    }

    /**
     * Builds a relative path plus query, not a full URL. The signature input is the post_sid
     * resource concatenated with uid, so pageNum and the query's sid value are not covered by it.
     * For uid "42" the signed text is post_sid's value followed by "42". Any exception while
     * reading resources or signing is swallowed, and the method then returns null, which
     * loadFollows passes unchanged to getRawRequest.
     */
    private String buildFollowsUrl(String pageNum, String uid) {
        String url = null;
        try {
            String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
            String sign = SignUtil.sign("YOUR_SIGN_KEY", sid + uid);
            // With pageNum "2" and uid "42" this gives getMyAskBarPlusFollows?<sid
            // resource>&pageNum=2&uid=42&sign=<signature>. The values are concatenated as they
            // are, with no URL encoding.
            url = "getMyAskBarPlusFollows?" + context.getString(R.string.sid)+"&pageNum="+pageNum+"&uid=" + uid + "&sign=" + sign;
        } catch (Exception e){}
        return url;
    }

    /**
     * Same as buildFollowsUrl except for the path. It uses the same signing input and also returns
     * null when anything throws.
     */
    private String buildQuestionUrl(String pageNum, String uid) {
        String url = null;
        try {
            String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
            String sign = SignUtil.sign("YOUR_SIGN_KEY", sid + uid);
            url = "getMyAskPlusQuestionList?" + context.getString(R.string.sid)+"&pageNum="+pageNum+"&uid=" + uid + "&sign=" + sign;
        } catch (Exception e){}
        return url;
    }

    /**
     * Views are dropped before the calls are cancelled, so any callback already on its way finds a
     * null view and does nothing. Nothing sets the views again, so this presenter cannot deliver
     * results after this call. The Call fields keep their references.
     */
    public void cancelRequests() {
        if(questionView != null){
            questionView = null;
        }
        if(followsView!=null){
            followsView = null;
        }
        if(questionCall != null){
            questionCall.cancel();
        }
        if(followsCall != null){
            followsCall.cancel();
        }
    }

    /**
     * Stores the new Call in followsCall, replacing any earlier one. Results reach the view
     * through getMyAskBarFollowsList.
     */
    public void loadFollows(String pageNum, String uid){
        followsCall = RequestManager.getInstance().getRawRequest(buildFollowsUrl(pageNum, uid), new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // An empty response skips delivery entirely, so unlike onError the view gets no
                // callback at all in that case.
                if(followsView != null && !StringUtils.isEmpty(response)){
                    // Parses the raw response into the bean and passes its list through as it is.
                    List<MyAskBarFollowsBean.ListEntity> list = MyAskBarFollowsBean.objectFromData(response).getList();
                    followsView.getMyAskBarFollowsList(list);
                }
            }
            @Override
            public void onError(String message) {
                if(followsView != null){
                    // on failure the view gets a stub list that holds nothing
                    followsView.getMyAskBarFollowsList(new List<MyAskBarFollowsBean.ListEntity>() {
                        @Override
                        public void add(int location, MyAskBarFollowsBean.ListEntity object) {

                        }

                        @Override
                        public boolean add(MyAskBarFollowsBean.ListEntity object) {
                            return false;
                        }

                        @Override
                        public boolean addAll(int location, Collection<? extends MyAskBarFollowsBean.ListEntity> col) {
                            return false;
                        }

                        @Override
                        public boolean addAll(Collection<? extends MyAskBarFollowsBean.ListEntity> col) {
                            return false;
                        }

                        @Override
                        public void clear() {

                        }

                        @Override
                        public boolean contains(Object object) {
                            return false;
                        }

                        @Override
                        public boolean containsAll(Collection<?> col) {
                            return false;
                        }

                        @Override
                        public boolean equals(Object object) {
                            return false;
                        }

                        @Override
                        public MyAskBarFollowsBean.ListEntity get(int location) {
                            return null;
                        }

                        @Override
                        public int hashCode() {
                            return 0;
                        }

                        @Override
                        public int indexOf(Object object) {
                            return 0;
                        }

                        @Override
                        public boolean isEmpty() {
                            return true;
                        }

                        @Override
                        public Iterator<MyAskBarFollowsBean.ListEntity> iterator() {
                            return Collections.emptyIterator();
                        }

                        @Override
                        public int lastIndexOf(Object object) {
                            return 0;
                        }

                        @Override
                        public ListIterator<MyAskBarFollowsBean.ListEntity> listIterator() {
                            return null;
                        }

                        @Override
                        public ListIterator<MyAskBarFollowsBean.ListEntity> listIterator(int location) {
                            return null;
                        }

                        @Override
                        public MyAskBarFollowsBean.ListEntity remove(int location) {
                            return null;
                        }

                        @Override
                        public boolean remove(Object object) {
                            return false;
                        }

                        @Override
                        public boolean removeAll(Collection<?> col) {
                            return false;
                        }

                        @Override
                        public boolean retainAll(Collection<?> col) {
                            return false;
                        }

                        @Override
                        public MyAskBarFollowsBean.ListEntity set(int location, MyAskBarFollowsBean.ListEntity object) {
                            return null;
                        }

                        // A size of 0 keeps index loops bounded by size from ever calling get,
                        // which would return null.
                        @Override
                        public int size() {
                            return 0;
                        }

                        @Override
                        public List<MyAskBarFollowsBean.ListEntity> subList(int start, int end) {
                            return null;
                        }

                        @Override
                        public Object[] toArray() {
                            return new Object[0];
                        }

                        @Override
                        public <T> T[] toArray(T[] array) {
                            return null;
                        }
                    });
                }
            }
        });
    }

    /**
     * Mirrors loadFollows for the question list. questionCall is replaced on each call, and
     * results go to getMyAskBarQuestionList.
     */
    public void loadQuestions(String pageNum, String uid){
        questionCall = RequestManager.getInstance().getRawRequest(buildQuestionUrl(pageNum, uid), new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // As with follows, an empty response means the view is not called at all.
                if(questionView != null && !StringUtils.isEmpty(response)){
                    List<MyAskBarQuestionBean.ListEntity> list = MyAskBarQuestionBean.objectFromData(response).getList();
                    questionView.getMyAskBarQuestionList(list);
                }
            }

            @Override
            public void onError(String message) {
                if(questionView != null){
                    // on failure the view gets a stub list that holds nothing
                    questionView.getMyAskBarQuestionList(new List<MyAskBarQuestionBean.ListEntity>() {
                        @Override
                        public void add(int location, MyAskBarQuestionBean.ListEntity object) {

                        }

                        @Override
                        public boolean add(MyAskBarQuestionBean.ListEntity object) {
                            return false;
                        }

                        @Override
                        public boolean addAll(int location, Collection<? extends MyAskBarQuestionBean.ListEntity> col) {
                            return false;
                        }

                        @Override
                        public boolean addAll(Collection<? extends MyAskBarQuestionBean.ListEntity> col) {
                            return false;
                        }

                        @Override
                        public void clear() {

                        }

                        @Override
                        public boolean contains(Object object) {
                            return false;
                        }

                        @Override
                        public boolean containsAll(Collection<?> col) {
                            return false;
                        }

                        @Override
                        public boolean equals(Object object) {
                            return false;
                        }

                        @Override
                        public MyAskBarQuestionBean.ListEntity get(int location) {
                            return null;
                        }

                        @Override
                        public int hashCode() {
                            return 0;
                        }

                        @Override
                        public int indexOf(Object object) {
                            return 0;
                        }

                        @Override
                        public boolean isEmpty() {
                            return true;
                        }

                        @Override
                        public Iterator<MyAskBarQuestionBean.ListEntity> iterator() {
                            return Collections.emptyIterator();
                        }

                        @Override
                        public int lastIndexOf(Object object) {
                            return 0;
                        }

                        @Override
                        public ListIterator<MyAskBarQuestionBean.ListEntity> listIterator() {
                            return null;
                        }

                        @Override
                        public ListIterator<MyAskBarQuestionBean.ListEntity> listIterator(int location) {
                            return null;
                        }

                        @Override
                        public MyAskBarQuestionBean.ListEntity remove(int location) {
                            return null;
                        }

                        @Override
                        public boolean remove(Object object) {
                            return false;
                        }

                        @Override
                        public boolean removeAll(Collection<?> col) {
                            return false;
                        }

                        @Override
                        public boolean retainAll(Collection<?> col) {
                            return false;
                        }

                        @Override
                        public MyAskBarQuestionBean.ListEntity set(int location, MyAskBarQuestionBean.ListEntity object) {
                            return null;
                        }

                        @Override
                        public int size() {
                            return 0;
                        }

                        @Override
                        public List<MyAskBarQuestionBean.ListEntity> subList(int start, int end) {
                            return null;
                        }

                        @Override
                        public Object[] toArray() {
                            return new Object[0];
                        }

                        @Override
                        public <T> T[] toArray(T[] array) {
                            return null;
                        }
                    });
                }
            }
        });
    }

    /**
     * Does nothing. Releasing the views and cancelling calls is done by cancelRequests, not by
     * this BasePresenter hook.
     */
    @Override
    public void onDestroy() {

    }
}
