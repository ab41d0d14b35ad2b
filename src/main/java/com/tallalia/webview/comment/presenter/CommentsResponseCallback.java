/*
 * Turns a comment-page response into view updates. A body without both success and msg, or one
 * with success true, is parsed as NewsComment; its list goes to getNomalCommentsData and
 * setHasMoretData gets the paging state. A body whose success is false and whose msg mentions
 * appToken removes the cached app_token and reloads the same page while the presenter's retryCount
 * is under three. Any other rejection, error or exception goes to onFailure.
 */
package com.tallalia.webview.comment.presenter;

import com.tallalia.webview.comment.bean.NewsComment;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CommentsResponseCallback implements Callback {
    final CommentsCallback callback;

    @Override
    public void onFailure(Call call, Throwable t) {
        // view is null after cancelRequests, so late responses change nothing on screen.
        if(callback.presenter.view!=null) {
            callback.presenter.view.showError("");
            callback.presenter.view.setHasMoretData(false, "0");
            callback.presenter.view.hideLoading();
        }
    }
    CommentsResponseCallback(CommentsCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onResponse(Call call, Response response) {
        if (response != null ) {
            if(response.isSuccessful()) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    // A body lacking either key is treated as a plain comment payload.
                    if (!jsonObject.has("success") || !jsonObject.has("msg")) {
                        if(callback.presenter.view!=null) {
                            NewsComment newsComment = NewsComment.objectFromData(response.body().toString());
                            callback.presenter.view.getNomalCommentsData(newsComment.getList());
                            // An empty or null list means no more pages, with cursor 0.
                            if (newsComment.getList() == null || newsComment.getList().size() <= 0) {
                                callback.presenter.view.setHasMoretData(false, "0");
                            } else {
                                int size = newsComment.getList().size();
                                // More pages are signalled only above ten items, with the last
                                // comment's ID as cursor: eleven items ending in ID 5021 give true
                                // and 5021, while exactly ten give false and 0.
                                if (size > 0 && size > 10) {
                                    int commentID = newsComment.getList().get(newsComment.getList().size() - 1).getCommentID();
                                    callback.presenter.view.setHasMoretData(true, commentID + "");
                                } else {
                                    callback.presenter.view.setHasMoretData(false, "0");
                                }
                            }
                        }
                    } else {
                        if (!jsonObject.optBoolean("success")) {
                            // token rejected: drop the cached token and retry up to three times
                            if (jsonObject.optString("msg").contains("appToken")) {
                                // retryCount is shared with the hot-comments handler, so both
                                // count toward the same limit of three reloads.
                                callback.presenter.cacheManager.remove("app_token");
                                if (callback.presenter.retryCount < 3) {
                                    callback.presenter.loadComments(callback.rootId, callback.sourceType, callback.lastFileId, callback.rowNumber);
                                    callback.presenter.retryCount++;
                                } else {
                                    // After three reloads the token rejection is reported as a
                                    // failure.
                                    onFailure(null,null);
                                }
                            } else {
                                // Any other rejection is reported as a failure.
                                onFailure(null,null);
                            }
                        } else {
                            // A success envelope is parsed and paged exactly like the plain
                            // payload above.
                            if(callback.presenter.view!=null) {
                                NewsComment newsComment = NewsComment.objectFromData(response.body().toString());
                                callback.presenter.view.getNomalCommentsData(newsComment.getList());
                                if (newsComment.getList() == null || newsComment.getList().size() <= 0) {
                                    callback.presenter.view.setHasMoretData(false, "0");
                                } else {
                                    int size = newsComment.getList().size();
                                    if (size > 0 && size > 10) {
                                        int commentID = newsComment.getList().get(newsComment.getList().size() - 1).getCommentID();
                                        callback.presenter.view.setHasMoretData(true, commentID + "");
                                    } else {
                                        callback.presenter.view.setHasMoretData(false, "0");
                                    }
                                }
                            }
                        }
                    }
                    // Runs after every parsed branch, including the one that has just started a
                    // reload.
                    if (callback.presenter.view != null) {
                        callback.presenter.view.hideLoading();
                    }
                } catch (Exception e) {
                    // Errors from parsing and from the view callbacks alike end in the failure
                    // path.
                    onFailure(null,null);
                    e.printStackTrace();
                }
            }else{
                // A non-2xx response is a failure.
                onFailure(null,null);
            }
        }else{
            onFailure(null,null);
        }

    }


}
