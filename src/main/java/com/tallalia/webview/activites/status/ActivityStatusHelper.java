/*
 * Turns an activity's registration and activity times, each a "yyyy-MM-dd HH:mm" string, into
 * status labels and styling on a TextView. getTimeState compares one time with the current time
 * and getRangeState compares a start/end pair with it, both at minute precision through DateUtils.
 * bindEnterButton combines getTimeState with seat counts to choose a registration button label,
 * and it returns an action code. bindActivityStatus chains both comparisons to label an activity
 * as not started, ongoing or ended, and it greys the view out once the activity has ended.
 */
package com.tallalia.webview.activites.status;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.tallalia.webview.activites.bean.ActivitesDetailsBean;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.ShapeUtils;
import com.tallalia.webview.util.StringUtils;

import java.util.Date;

/**
 * 活动状态工具类
 */
public class ActivityStatusHelper {

    /**
     * 判断时间状态
     * 0未到
     * 1已过
     * 2与当前时间相同
     */
    private static int getTimeState(String times) {
        // An empty string returns 0, the same value as a time that has not yet been reached.
        if (!StringUtils.isEmpty(times)){
            Date d1 = DateUtils.stringToDate(times, "yyyy-MM-dd HH:mm");
            Date d2 = DateUtils.stringToDate(DateUtils.getNowTime(), "yyyy-MM-dd HH:mm");
            // An unparseable time (d1 null) falls through to 0. When now and d1 are the same
            // minute, 2 is returned only if the raw current-time string also matches times
            // ignoring case; otherwise the result is 0.
            if (d1 != null && !d2.before(d1)) {
                if (d2.after(d1)) {//已过
                    return 1;
                } else if (DateUtils.getNowTime().equalsIgnoreCase(times)) {//与当前时间相同
                    return 2;
                }
            }
            return 0;
        }else {
            return 0;
        }

    }


    /*
     *判断活动状态
     * 0未开始
     * 1进行中
     * 2已结束
     * */
    public static int getRangeState(String startTime, String endTime) {
        // An empty or unparseable time, or an end earlier than the start, falls through to 0, the
        // same value as not started.
        if (!StringUtils.isEmpty(startTime)&&!StringUtils.isEmpty(endTime)) {
            Date d2 = DateUtils.stringToDate(DateUtils.getNowTime(), "yyyy-MM-dd HH:mm");
            Date d3 = DateUtils.stringToDate(startTime, "yyyy-MM-dd HH:mm");
            Date d4 = DateUtils.stringToDate(endTime, "yyyy-MM-dd HH:mm");
            if (d3 != null && d4 != null) {
                if (d4.after(d3)) {
                    // For start 10:00 and end 12:00, now 09:59 gives 0, 11:00 gives 1 and 12:00
                    // gives 2. At exactly 10:00 none of the three tests holds, so the method
                    // returns 0 from the bottom.
                    if (d2.before(d3)) {//活动未开始
                        return 0;
                    } else if ((d2.after(d3) && d2.before(d4))) {//活动进行中
                        return 1;
                    } else if (!d2.before(d4)) {//活动已结束
                        return 2;
                    }
                } else if (startTime.equalsIgnoreCase(endTime)) {//开始与结束时间相同
                    return 2;
                }
            }
        }


        return 0;
    }

    /**
     * Returns 1 when the button should offer signing up, 2 when it should offer cancelling, and 0
     * otherwise. bean and its info must be non-null, since getInfo() is dereferenced right away.
     */
    public static int bindEnterButton(ActivitesDetailsBean bean, TextView tvPhone, int color) {
        ActivitesDetailsBean.InfoBean infoBean = bean.getInfo();
        int activePlace = infoBean.getActiveIsEnter();
        String regStartTime = infoBean.getEnterStartTime();
        String enterEndTime = infoBean.getEnterEndTime();
        String actStartTime = infoBean.getActiveStartTime();
        String actEndTime = infoBean.getActiveEndTime();
        int actActiveStatus = infoBean.getTakePartStatus();
        int actAuthNum = infoBean.getActiveOnlineNum();
        int actEnterNum = infoBean.getActiveReservedNum();
        int enterNum = (int) infoBean.getCountSign();
        // Seats left are the online capacity minus the reserved seats minus the signed count. For
        // example, 50 - 10 - 40 = 0 takes the full branch below, since zero or a negative count
        // counts as full.
        int residueNum = actAuthNum - actEnterNum - enterNum;

        int state = 0;
        // The TextView is changed only when activeIsEnter is 1; any other value leaves it as it
        // was and returns 0.
        if (activePlace == 1) {
            int rstate = getTimeState(regStartTime);
            // An empty or unparseable registration start gives 0 and shows "registration not
            // started". After that the checks run in order: activity ended, then registration
            // ended, then seats.
            if (rstate == 0) {
                tvPhone.setText("报名未开始");//0报名未开始
            } else if (rstate == 1 || rstate == 2) {
                int tState = getTimeState(actEndTime);
                if (tState == 1) {
                    tvPhone.setText("活动已结束");//1活动已结束
                } else {
                    int rState = getTimeState(enterEndTime);
                    if (rState == 1) {//1报名已结束
                        tvPhone.setText("报名已结束");
                    } else {//在报名时间内
                        if (residueNum <= 0) {//名额已满
                            // A takePartStatus of 1 shows cancelling only while the activity start
                            // has not been reached; after that the label just says registered.
                            // With no seats left, any other status shows full.
                            if (actActiveStatus == 1) {
                                if (getTimeState(actStartTime) == 0) {//活动未开始
                                    state = 2;
                                    tvPhone.setText("取消报名");
                                } else {
                                    tvPhone.setText("已报名");
                                }
                            } else {
                                tvPhone.setText("名额已满");
                            }
                        } else {//名额未满
                            if (actActiveStatus != 1) {
                                state = 1;
                                tvPhone.setText("我要报名");
                            } else {
                                int t = getTimeState(actStartTime);
                                if (t == 0) {//活动未开始，报名成功
                                    state = 2;
                                    tvPhone.setText("取消报名");
                                } else {//活动进行中
                                    tvPhone.setText("已报名");
                                }

                            }
                        }
                    }
                }
            }

            // Only code 1 gets the caller's color, and every other code gets grey. The text size
            // is also set only inside this activeIsEnter branch.
            if (state == 1) {
                tvPhone.setBackgroundColor(color);
            } else {
                tvPhone.setBackgroundColor(Color.parseColor("#FF999999"));
            }

            tvPhone.setTextSize(16);
        }

        return state;
    }


    /**
     * Only the ended label sets status to 2, which greys the stroke and text; the other labels use
     * color. When activeIsOrder is "0" only the activity window is judged, and any other value,
     * null included, walks the registration window first.
     */
    public static void bindActivityStatus(Context context,
                                          String activeIsOrder,
                                          String enterStartTime,
                                          String enterEndTime,
                                          String activeStartTime,
                                          String activeEndTime,
                                          TextView textView,
                                          int color) {
        int status = 0;
        // getRangeState returns 0 for missing or unparseable times, so such activities are
        // labelled not started.
        if ("0".equalsIgnoreCase(activeIsOrder)) {
            int state = getRangeState(activeStartTime, activeEndTime);
            if (state == 0) {
                textView.setText("活动未开始");
            } else if (state == 1) {
                textView.setText("活动进行中");
            } else {
                textView.setText("活动已结束");
                status = 2;
            }
        } else {
            int rstate = getTimeState(enterStartTime);
            // With no registration start, the activity range result is used as rstate, so an
            // ongoing or ended activity (1 or 2) goes on to the registration check.
            if (StringUtils.isEmpty(enterStartTime)) {
                rstate = getRangeState(activeStartTime, activeEndTime);
            }
            if (rstate == 0) {//0报名未开始
                textView.setText("活动未开始");
            } else if (rstate == 1 || rstate == 2) {
                int state = getRangeState(enterStartTime, enterEndTime);
                // If both registration times are empty, the activity range is used instead. If
                // only one is empty, getRangeState returns 0 and the label says not started.
                if (StringUtils.isEmpty(enterStartTime) && StringUtils.isEmpty(enterEndTime)) {
                    state = getRangeState(activeStartTime, activeEndTime);
                }
                // Inside the registration window the label depends only on whether the activity
                // start has been reached; the activity end is not checked here.
                if (state == 1) {//1进行中
                    int tState = getTimeState(activeStartTime);
                    if (tState == 0) {
                        textView.setText("活动未开始");
                    } else {
                        textView.setText("活动进行中");
                    }
                } else if (state != 2) {
                    if (state == 0) {
                        if ("0".equalsIgnoreCase(activeIsOrder)) {
                            textView.setText("活动未开始");
                        } else {
                            textView.setText("活动未开始");
                        }
                    }
                } else {//2已结束
                    // After registration closes, the activity start is checked first and then the
                    // activity end. If the start is not reached the label says not started, if the
                    // end is not reached it says ongoing, and once the end is reached it says
                    // ended.
                    int tState = getTimeState(activeStartTime);
                    if (tState == 0) {//活动未开始
                        textView.setText("活动未开始");
                    } else if (tState == 1 || tState == 2) {
                        tState = getTimeState(activeEndTime);
                        if (tState == 0) {//活动进行中
                            textView.setText("活动进行中");
                        } else if (tState == 1 || tState == 2) {
                            textView.setText("活动已结束");
                            status = 2;
                        }
                    }
                }
            }

        }
        if (status == 2) {
            textView.setBackground(ShapeUtils.getStrokeDrawable(30, 0, Color.parseColor("#999999"), 1));
            textView.setTextColor(Color.parseColor("#999999"));
        } else {
            textView.setBackground(ShapeUtils.getStrokeDrawable(30, 0, color, 1));
            textView.setTextColor(color);
        }
    }
}
