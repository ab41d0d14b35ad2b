/*
 * Handles the server reply to a subscribe or unsubscribe request sent by SubscribeClickListener,
 * using the holder, adapter and list that listener holds. The reply is parsed into a bean with one
 * entry per column id. For each entry that reports success, the button is restyled, the matching
 * list item's subscribed flag is flipped, a toast shows the server message and two events go to
 * the default EventBus. A failed entry only shows a toast.
 */
package com.tallalia.webview.home.ui.adapter;

import android.graphics.drawable.GradientDrawable;

import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.subscribe.bean.FolSubscribeBean;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

// 订阅 内部类CallBack
class SubscribeCallback implements RequestCallback<String> {
    final SubscribeClickListener listener;
    /**
     * The type the listener sent, "1" to subscribe or "0" to unsubscribe, passed on in the
     * TextFlagEvent.
     */
    final String flag;

    SubscribeCallback(SubscribeClickListener tagListener, String flag) {
        this.listener = tagListener;
        this.flag = flag;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String response) {
        // An empty response, or one that parses to null or has no cids, leaves the button and list
        // untouched.
        if (!StringUtils.isEmpty(response)) {
            FolSubscribeBean bean = FolSubscribeBean.objectFromData(response);
            if (bean != null && bean.getCids() != null) {
                for (int i = 0; i < bean.getCids().size(); i++) {
                    if (bean.getCids().get(i).isSuccess()) {//接口返回的方法，判断是不是订阅成功
                        // Type "0" was an unsubscribe, so the button returns to its subscribe
                        // label in the comment colour with a 1 dp stroke; otherwise it shows the
                        // subscribed label in grey.
                        if (bean.getType().equals("0")) {
                            listener.holder.subColItemDyIv.setText(listener.adapter.context.getResources().getString(R.string.sub_jdy));
                            listener.holder.subColItemDyIv.setTextColor(listener.adapter.commentColor);
                            GradientDrawable gradientDrawableNomal = (GradientDrawable) listener.holder.subColItemDyIv.getBackground();
                            gradientDrawableNomal.setStroke(DensityUtils.dp2px(listener.adapter.context, 1), listener.adapter.commentColor);
                            listener.holder.subColItemDyIv.setBackgroundDrawable(gradientDrawableNomal);
                            // Entry i of the reply updates entry i of recSubs by position.
                            listener.recSubs.get(i).setIsSubscribed(false);
                        } else {
                            listener.holder.subColItemDyIv.setText(listener.adapter.context.getResources().getString(R.string.sub_ydy));
                            listener.holder.subColItemDyIv.setTextColor(listener.adapter.context.getResources().getColor(R.color.text_color_999));
                            GradientDrawable gradientDrawableNomal = (GradientDrawable) listener.holder.subColItemDyIv.getBackground();
                            gradientDrawableNomal.setStroke(DensityUtils.dp2px(listener.adapter.context, (float) 1),
                                    listener.adapter.context.getResources().getColor(R.color.text_color_aaa));
                            listener.holder.subColItemDyIv.setBackgroundDrawable(gradientDrawableNomal);
                            listener.recSubs.get(i).setIsSubscribed(true);
                        }
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), bean.getCids().get(i).getMsg() + "");

                        EventBus.getDefault().post(new EventMessages.TextFlagEvent(flag, true));
                        EventBus.getDefault().post(new EventMessages.StatusTextEvent(true, bean.getCids().get(i).getCid(), bean.getType()));
                    } else {
                        // When the server sends no message, a fixed default failure text is shown.
                        ToastUtils.show(listener.adapter.context, StringUtils.isEmpty(bean.getCids().get(i).getMsg()) ? "订阅失败" : bean.getCids().get(i).getMsg());
                    }
                }
            }
        }
    }


    /**
     * Errors, like the start notification, do nothing, so the button keeps its current state.
     */
    @Override
    public void onError(String err) {

    }


}
