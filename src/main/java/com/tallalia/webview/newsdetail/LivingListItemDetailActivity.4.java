package com.tallalia.webview.newsdetail;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.tallalia.webview.R;
import com.tallalia.webview.base.CommentBaseActivity;
import com.tallalia.webview.newsdetail.adapter.ChannelBottomAdapter;
import com.tallalia.webview.newsdetail.bean.LivingResponse;
import com.tallalia.webview.newsdetail.model.LivingResponseEvent;
import com.tallalia.webview.newsdetail.view2.LivingView;
import com.tallalia.webview.pay.view.PayCallback;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class LivingListItemDetailActivity extends CommentBaseActivity implements
		View.OnClickListener, ViewPager.OnPageChangeListener, PayCallback, LivingView {

	AliyunVodPlayerView playerView;
	@BindView(R.id.live_state_text)
	TextView liveStateText;

	@BindView(R.id.loading_bar)
	MaterialProgressBar loading_bar;
	
	@BindView(R.id.zoom_bg)
	View zoomBg;
	TimerTask hideTask;
	Timer refreshTimer;
	
	@BindView(R.id.channel_recyclerView)
	RecyclerView channelRecyclerView;
	@BindView(R.id.alivc_error_back_small)
	ImageView alivc_error_back_small;
	public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
	String channelTitle="";
	private Bitmap coverBitmap;
	private int accentColor;
	ChannelBottomAdapter bottomChannelAdapter;
	View playOverlayView;
	private InnerClickListener clickListener;

	String channelId;
	int playerMode = 0;
	LivingResponse.MainEntity.liveStreamArray currentStream;
	boolean showChannelList=true;
	boolean isOrdered=false;
	boolean isPaused=false;
	boolean isDataLoaded2=false;
    RecyclerView channelContainer;
	private String channelTitle2;
	private boolean hasLoaded = false;
	LivingResponseEvent livingEvent=null;
	boolean channelListHidden=false;
	boolean isChannelHidden=false;

	int selectedChannelIndex=0;

	/**
	 * Serves the entries of fragments by position. The count always equals the list size.
	 */
	private class LivingPagerAdapter extends FragmentStatePagerAdapter {

		public LivingPagerAdapter(androidx.fragment.app.FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
	}
	
	/**
	 * The adapter is always built and given a click listener, even when channelContainer is null,
	 * so it can be attached later.
	 */
	public void createBottomChannelAdapter() {
		// The adapter shares liveStreamArray, so a clicked position indexes the same list read in
		// onItemClick.
		bottomChannelAdapter = new ChannelBottomAdapter(category, liveStreamArray);

		bottomChannelAdapter.setChannelId(channelId);
		if (channelContainer != null) {
			channelContainer.setAdapter(bottomChannelAdapter);
		}
		// The adapter mirrors the activity's channelListHidden flag at creation time. Later
		// changes to the flag are not passed on here.
		if(channelListHidden) {
			if(bottomChannelAdapter!=null) {
				bottomChannelAdapter.setChannelListHidden(true);
			}
		}else {
			if(bottomChannelAdapter!=null) {
				bottomChannelAdapter.setChannelListHidden(false);
			}
		}

		if (channelContainer != null) {
			channelContainer.setVisibility(View.VISIBLE);
		}

		bottomChannelAdapter.setOnItemClickListener(new ChannelBottomAdapter.ChannelBottomItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// A click on the line that is already selected skips the switch, so only the
				// channelListHidden block at the end runs.
				if (position != selectedChannelIndex) {
					selectedChannelIndex = position;
					// channelTitle holds the address to play: the RTMP URL for status 2, or the
					// playback URL for status 3 (empty if null). Other statuses keep the previous
					// line's value.
					if (liveStreamArray.get(position).liveLineStatus == 2) {
						channelTitle = liveStreamArray.get(position).getRtmpUrl();
					} else if (liveStreamArray.get(position).liveLineStatus == 3) {
						channelTitle = liveStreamArray.get(position).getPlaybackUrl() == null ? "" : liveStreamArray.get(selectedChannelIndex).getPlaybackUrl();
					}
					bottomChannelAdapter.setSelectedPosition(selectedChannelIndex);
					zoomBg.setVisibility(View.VISIBLE);
					loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(accentColor));
					if (loading_bar.getVisibility() != View.VISIBLE) {
						loading_bar.setVisibility(View.VISIBLE);
					}

					// selectedChannelIndex was set to position just above, so this branch is
					// always taken. Status 4 sets isPaused, 3 sets isDataLoaded2 and 2 clears
					// both. Any other status keeps the flags from the previous click.
					if(position==selectedChannelIndex) {
						if(liveStreamArray.get(selectedChannelIndex).getLiveLineStatus()==4) {
							isPaused=true;
							isDataLoaded2=false;
						}else if(liveStreamArray.get(selectedChannelIndex).getLiveLineStatus()==3) {
							isDataLoaded2=true;
							isPaused=false;
						}else if(liveStreamArray.get(selectedChannelIndex).getLiveLineStatus()==2) {
							isPaused=false;
							isDataLoaded2=false;
						}
					}

					if(isPaused) {
						if(playerView!=null) {
							playerView.x0();
						}
						loading_bar.setVisibility(View.GONE);
						zoomBg.setVisibility(View.VISIBLE);
						liveStateText.setText("当前线路已暂停播放，请切换其他线路观看直播");
						initLiveStateClick();
						if(playerView!=null) {
							playerView.e = "";
						}
					}else {
						if(isDataLoaded2) {
							if(playerView!=null) {
								playerView.e = "";
							}
							zoomBg.setVisibility(View.VISIBLE);
							if(playerView!=null) {
								playerView.x0();
								loading_bar.setVisibility(View.GONE);
								if(liveStreamArray.get(selectedChannelIndex).liveLineStatus==3) {
									// A status-3 line with a missing or empty playback URL shows
									// the "播放错误" message and releases the player instead of
									// playing.
									if (!(liveStreamArray.get(selectedChannelIndex).getPlaybackUrl() == null ? "" : liveStreamArray.get(selectedChannelIndex).getPlaybackUrl()).equals("")) {
										liveStateText.setText("");
										liveStateText.setVisibility(View.GONE);
										liveStateText.setVisibility(View.GONE);
										liveStateText.setOnClickListener(null);
										if (loading_bar.getVisibility() != View.VISIBLE) {
											loading_bar.setVisibility(View.VISIBLE);
										}
										if (playerView != null) {
											// In playerMode 1 this E0/E0/T sequence on the
											// player's h view and playOverlayView comes before
											// every U call below.
											if (playerMode == 1) {
												playerView.E0(playerView.h);
												playerView.E0(playOverlayView);
												playerView.T(playOverlayView);
											}

											// livingEvent must be set before a line click reaches
											// this call, since its liveTitle is read without a
											// null check.
											playerView.U((liveStreamArray.get(selectedChannelIndex).getPlaybackUrl() == null ? "" : liveStreamArray.get(selectedChannelIndex).getPlaybackUrl()), livingEvent.liveTitle);

										} else {
											if (liveStreamArray.get(selectedChannelIndex).getPlaybackUrl().contains(".mp4")) {
												initAliPlayer(true);
											} else {
												initAliPlayer(false);
											}
										}
									}else{
										liveStateText.setText("播放错误");
										initLiveStateClick();
										setBackVS();
										releasePlayerView();
									}
								}else{
									liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
									initLiveStateClick();
								}
							}else {
								if(!TextUtils.isEmpty(channelTitle)) {
									liveStateText.setText("");
									liveStateText.setVisibility(View.GONE);
									liveStateText.setOnClickListener(null);
									if (loading_bar.getVisibility() != View.VISIBLE) {
										loading_bar.setVisibility(View.VISIBLE);
									}
									if (playerView != null) {
										if (playerMode == 1) {
											playerView.E0(playerView.h);
											playerView.E0(playOverlayView);
											playerView.T(playOverlayView);
										}

										playerView.U(channelTitle, livingEvent.liveTitle);

									} else {
										initAliPlayer(true);
									}
								}else{
									loading_bar.setVisibility(View.GONE);
									liveStateText.setText("播放错误");
									initLiveStateClick();
									setBackVS();
									releasePlayerView();
									// In this error case, tapping the backdrop shows the line list
									// again and hides it 5 s later through the same single-run
									// timer pattern.
									zoomBg.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											channelContainer.setVisibility(View.VISIBLE);
											hideTask = new TimerTask() {
												public void run() {
													runOnUiThread(new Runnable() { // UI thread
														@Override
														public void run() {
															channelContainer.setVisibility(View.GONE);
														}
													});
													refreshTimer.cancel();
													refreshTimer = null;
													hideTask.cancel();
													hideTask = null;
												}
											};
											if (refreshTimer == null) {
												refreshTimer = new Timer();
												refreshTimer.schedule(hideTask, 5000,5000);
											}
										}
									});
								}
							}
						}else {
							if(isOrdered) {
								if(playerView!=null) {
									zoomBg.setVisibility(View.VISIBLE);
									if (loading_bar.getVisibility() != View.VISIBLE) {
										loading_bar.setVisibility(View.VISIBLE);
									}
									playerView.e = "";
									// The message names lines one to four for indexes 0 to 3. A
									// higher index leaves the text unchanged.
									if (selectedChannelIndex == 0) {
										liveStateText.setText("当前直播已删除，将自动切换\n到线路一直播");
									} else if (selectedChannelIndex == 1) {
										liveStateText.setText("当前直播已删除，将自动切换\n到线路二直播");
									} else if (selectedChannelIndex == 2) {
										liveStateText.setText("当前直播已删除，将自动切换\n到线路三直播");
									} else if (selectedChannelIndex == 3) {
										liveStateText.setText("当前直播已删除，将自动切换\n到线路四直播");
									}
									initLiveStateClick();
									playerView.x0();
									loading_bar.setVisibility(View.GONE);
									if (playerMode == 1) {
										playerView.E0(playerView.h);
										playerView.E0(playOverlayView);
										playerView.T(playOverlayView);
									}
									playerView.U(channelTitle, livingEvent.liveTitle);
								}else {
									initAliPlayer(false);
								}
							}else {
								if (loading_bar.getVisibility() != View.VISIBLE) {
									loading_bar.setVisibility(View.VISIBLE);
								}
								zoomBg.setVisibility(View.VISIBLE);
								liveStateText.setText("");
								liveStateText.setVisibility(View.GONE);
								liveStateText.setOnClickListener(null);
								if (playerView != null) {
									if (playerMode == 1) {
										playerView.E0(playerView.h);
										playerView.E0(playOverlayView);
										playerView.T(playOverlayView);
									}
									playerView.U(channelTitle, livingEvent.liveTitle);
								} else {
									initAliPlayer(false);
								}
							}
						}
					}

					// The task cancels its own timer on its first run, so despite the 5000 ms
					// period it fires once, 5 s after the click. If a timer is already pending, no
					// new one is scheduled and the 5 s wait is not restarted.
					hideTask = new TimerTask() {
						public void run() {
							// TimerTask runs on the timer's background thread, so view changes are
							// posted to the UI thread. The timer and task fields are reset on the
							// timer thread.
							runOnUiThread(new Runnable() { // UI thread
								@Override
								public void run() {
									if (showChannelList) {
											if(channelContainer != null) {
												if(!channelListHidden) {
													channelContainer.setVisibility(View.VISIBLE);
												}
												channelContainer.setOnClickListener(null);
										}
									} else {
										if(!channelListHidden&&!isChannelHidden) {
											channelRecyclerView.setVisibility(View.GONE);
											channelRecyclerView.setOnClickListener(null);
										}
									}
								}
							});
							refreshTimer.cancel();
							refreshTimer = null;
							hideTask.cancel();
							hideTask = null;
						}
					};
					if (refreshTimer == null) {
						refreshTimer = new Timer();
						refreshTimer.schedule(hideTask, 5000,5000);
					}
				}
				// This runs on every click, including a repeat click on the selected line. It only
				// shows or hides the line list and back button while channelListHidden is set.
				if(channelListHidden) {
					if(currentStream!=null&&currentStream.liveLineStatus==3) {
						if (channelTitle.equals("")) {
							// With an empty playback address, the line list is offered only when
							// there is another line to switch to.
							if (liveStreamArray.size() > 1) {
								alivc_error_back_small.setVisibility(View.VISIBLE);
								if (channelContainer != null) {
									channelContainer.setVisibility(View.VISIBLE);
								}
								if (channelRecyclerView != null) {
									channelRecyclerView.setVisibility(View.VISIBLE);
								}
								if (playerView != null) {
									playerView.getmControlView().a = true;
								}
							} else {
								alivc_error_back_small.setVisibility(View.VISIBLE);
								if (channelContainer != null) {
									channelContainer.setVisibility(View.GONE);
								}
								if (channelRecyclerView != null&&!isChannelHidden) {
									channelRecyclerView.setVisibility(View.GONE);
								}
								if (playerView != null) {
									playerView.getmControlView().a = false;
								}
							}
						} else {
							alivc_error_back_small.setVisibility(View.GONE);
						}
					}else {
						if (channelContainer != null) {
							channelContainer.setVisibility(View.GONE);
						}
						if (channelRecyclerView != null&&!isChannelHidden) {
							channelRecyclerView.setVisibility(View.GONE);
						}
						if (playerView != null) {
							playerView.getmControlView().a = false;
						}
					}
				}

			}
		});
	}

}
