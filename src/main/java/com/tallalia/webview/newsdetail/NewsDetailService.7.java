package com.tallalia.webview.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTouch;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.audio.manager.AudioPlayerManager;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.BaseAppCompatActivity;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.getuigs.GSWebView;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.newsdetail.bean.ArticleStatDyBean;
import com.tallalia.webview.newsdetail.bean.NewsDetailResponse;
import com.tallalia.webview.newsdetail.bean.TtsContentBean;
import com.tallalia.webview.newsdetail.service.AudioService;
import com.tallalia.webview.newsdetail.view.ArticleView;
import com.tallalia.webview.newsdetail.view.AudioView;
import com.tallalia.webview.pay.callback.PayCallback2;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsDetailService extends Service {


	@SuppressLint("SetJavaScriptEnabled")
	public static class NewsDetailActivity extends BaseActivity
			implements ArticleView, View.OnTouchListener, PayCallback2, AudioView {

		private int maxFontSize;
		private ArrayList<HashMap<String, String>> audioList = new ArrayList<HashMap<String, String>>();
		private boolean firstLoad = false, isWebBusy = false, fromGetui, autoPlay = true;
		private Handler handler = new Handler();

		private boolean animationStarted = false;

		public GSWebView mWebView;
		@BindView(R.id.layout_voice)
		LinearLayout layoutVoice;

		private NewsDetailResponse detailResponse;
		/**
		 * This is a comma-separated list of tags and selectors, and the page can replace it
		 * through getJsTag. A blank value keeps the current list.
		 */
		public String jsTag = ",link,mate,style,script,.article-tag__list";

		private boolean isVoicePlayRequested = false;
		private AudioService.LocalBinder audioBinder;
		private boolean audioPlaying;
		private List<String> ttsContents = new ArrayList<>();
		private List<String> ttsSegments = new ArrayList<>();
		private List<TtsContentBean> ttsItems = new ArrayList<>();
		private String currentText = null;
		private int currentSentenceIndex = 0;
		private String leftImageUrl;
		private String payAmount = "0.66";
		private boolean isLiked = false;
		@BindView(R.id.img_detail_praise)
		public ImageButton praiseBtn;
		@BindView(R.id.img_detail_praise_cancle)
		public ImageButton praiseCancleBtn;
		@BindView(R.id.tv_detail_praise_num)
		public TypefaceTextView praiseNumTV;
		public int dialogColor;
		private String articleSource;
		private boolean ttsReady;
		private boolean ttsStarted;
		ClientInfoPresenter presenter;
		Pattern amountPattern;
		private ThemeData themeData56 = (ThemeData) ReaderApplication.applicationContext;
		private String[] ttsPlaybackParts;
		private int blankState = 0;

		/**
		 * Consumes every touch on the voice bar so it does not reach the views underneath.
		 */
		@OnTouch({ R.id.layout_voice })
		public boolean onTouchEvent(View v) {
			return true;
		}

		public class JsBridge {

			@JavascriptInterface
			public void getJsTag(String key) {

				if (!StringUtils.isBlank(key)) {
					jsTag = key;
				}
			}

			@JavascriptInterface
			public void pauseTtsPlay() {
				// WebView calls JavascriptInterface methods on a background thread. UI state and
				// the audio binder are touched only on the main thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AudioPlayerManager.setPlaying(false);
						// This is set before the branch, so it holds whether playback was toggled
						// or only the voice state was reset.
						isVoicePlayRequested = true;
						if (audioPlaying) {
							if (audioBinder != null) {
								audioBinder.getService().togglePlayback();
							}
						} else {
							resetVoiceState();
						}
					}
				});
			}

			@JavascriptInterface
			public void getTTSText(final String ttsStr) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Logger.d(NewsDetailActivity.activityName, NewsDetailActivity.activityName+ "-get Js TTS Text-" + ttsStr);
						// 按句末标点把段落拆成句子
						Pattern pattern = Pattern.compile("[;。？！?!]");
						// Each "&&"-separated part becomes one paragraph. Its sentences are tagged
						// with the part's index, so several sentences can share the same id.
						ttsPlaybackParts = ttsStr.split("&&");
						for (int i = 0; i < ttsPlaybackParts.length; i++) {
							String str = ttsPlaybackParts[i];
							Logger.d(NewsDetailActivity.activityName, NewsDetailActivity.activityName+ "-str---------tts:" + str);
							Matcher matcher = pattern.matcher(str);
							String[] split = pattern.split(str);
							if(split.length>0){
								for (int j = 0; j < split.length; j++) {
									// Re-attaches the delimiters in order, so "A。B！" becomes "A。"
									// and "B！". A trailing piece with no delimiter after it, as in
									// "A。B", keeps "B" without punctuation.
									if(matcher.find()){
										split[j] =  split[j] +  matcher.group();
									}
								}
							}
							for(int j=0;j<split.length;j++){
								String sentence = null;
								if(split[j]!= null){
									sentence = split[j].trim();
								}
								// Blank pieces, such as those around consecutive delimiters, are
								// dropped. Only non-empty sentences reach ttsSegments and
								// ttsItems.
								if(sentence!=null && !StringUtils.isEmpty((sentence.trim()))){
									Logger.d(NewsDetailActivity.activityName, NewsDetailActivity.activityName + "-strttsSingle------:" + sentence);
									TtsContentBean ttsContentBean = new TtsContentBean(i + "", sentence);
									ttsSegments.add(sentence);
									ttsItems.add(ttsContentBean);
								}
							}
							// The whole part goes into ttsContents, not the split sentences. Empty
							// parts are skipped there too.
							if(!StringUtils.isEmpty(str)){
								Logger.d(NewsDetailActivity.activityName, NewsDetailActivity.activityName + "-strtts:"+str);
								ttsContents.add(str);
							}
						}
						for (String showStr : ttsContents) {
							Logger.d(NewsDetailActivity.activityName, NewsDetailActivity.activityName +"-tts-content:" + showStr);
						}
					}
				});
			}

			@JavascriptInterface
			public void getTTSTextNew(final String[] str) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Logger.d(NewsDetailActivity.activityName, NewsDetailActivity.activityName + "-get Js TTS Text-" + str);
						if (str != null && str.length > 0) {
							for (int i = 0; i < str.length; i++) {
								ttsContents.add(str[i]);
								ttsSegments.add(str[i]);
							}

						}
					}
				});
			}

		}

		/**
		 * Does nothing until detailResponse is set and ttsReady is true. After playback has
		 * started, animationStarted decides between pause and resume.
		 */
		public void ttsPlayController() {
			if (detailResponse == null || !ttsReady) {
				return;
			}
			if (ttsStarted) {
				if (animationStarted) {
					Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName+"--tts - pause");
					pauseVoicePlayback();
				} else {
					Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName+"--tts - resume");
					resumeTts();
				}
			} else {
				Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName+"--tts - start paly");
				currentSentenceIndex = 0;
				// After the reset to 0 the first check always holds, so playback starts only when
				// at least one segment exists. Otherwise the voice bar is hidden and a toast tells
				// the user there is nothing to play.
				if (currentSentenceIndex <= ttsSegments.size() && ttsSegments.size()>0) {
					Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName+ ",currentTTSContent:" + currentText);
					playNextSegment();
				} else {
					layoutVoice.setVisibility(View.GONE);
					stopVoicePlayback();
					ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), NewsDetailActivity.this.getResources().getString(R.string.detail_nothave_playcontent));
					return;
				}
			}
		}


		/**
		 * 更改点赞ui
		 *
		 * @param isPraise
		 */
		public void showPriseBtn(boolean isPraise) {
			// The praise count is shown unless maxFontSize is 1.
			if (praiseNumTV.getVisibility() != View.VISIBLE && maxFontSize != 1) {
				praiseNumTV.setVisibility(View.VISIBLE);
			}
			praiseBtn.setVisibility(isPraise ? View.GONE : View.VISIBLE);
			praiseCancleBtn.setVisibility(isPraise ? View.VISIBLE : View.GONE);
			// The pressed praise icon is tinted with dialogColor, so it follows the theme color.
			Bitmap updateBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
			Bitmap updateBitmap2 = BitmapUtils.tintBitmap(updateBitmap, dialogColor);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable= new BitmapDrawable(updateBitmap2);
			praiseCancleBtn.setBackgroundDrawable(drawable);
		}



		/**
		 * Because the event is sticky, one posted before this activity registered is still
		 * delivered. Clearing isWebBusy first lets the page refresh run.
		 */
		@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
		public void subFreshH5(EventMessages.TextFlagEvent eventMessages) {
			if (eventMessages.flag) {
				if (mWebView != null) {
					isWebBusy = false;
					mWebView.loadUrl("javascript: subChangeTog()", WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
				}
			}

		}



		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return false;
		}


		@Override
		protected int getThemeRes() {
			return R.style.TopicDetailTheme;
		}


		@Override
		protected boolean isFinishAnimEnabled() {
			return true;
		}


		@Override
		protected boolean isEnterAnimEnabled() {
			return true;
		}


		@Override
		protected boolean isToolbarEnabled() {
			return false;
		}


		@Override
		protected String getTitleText() {
			return null;
		}


		@Override
		protected int getLayoutId() {
			return R.layout.activity_newdetail;
		}


		@Override
		protected boolean isFullScreen() {
			return false;
		}



		@Override
		public void showToast(final String info) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), info);
				}
			});
		}


		@Override
		public void initAudioList(boolean autoPlay,
				ArrayList<HashMap<String, String>> audioList) {

		}


		/**
		 * Only clears the playing flag and hides the voice bar. The service is not touched here.
		 */
		@Override
		public void stopandKillAudio() {
			audioPlaying = false;
			layoutVoice.setVisibility(View.GONE);
		}

		public void getArticleStatDy(ArticleStatDyBean response) {

		}


		@Override
		public void onNetConnected(NetworkUtils.NetType type) {

		}


		@Override
		public void onNetDisConnect() {

		}

		public void onItemClick(View v) {

		}

		public void showPayDialog() {
			MaterialDialog pay = new MaterialDialog.Builder(context)
			.customView(R.layout.home_pay_view2, false)
			.cancelable(false)
			.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication
					.getInstace().getTypeface())
			.show();
			payAmount =  detailResponse.praiseAmount;
			if (pay.getWindow() != null) {
				pay.getWindow().setBackgroundDrawable(
						this.getResources().getDrawable(
								R.drawable.md_transparent));
			}
			View customView = pay.getCustomView();
			if (null != customView) {
				ImageView image = (ImageView) customView
						.findViewById(R.id.pay_view_iv);
				EditText et2 = (EditText) customView
						.findViewById(R.id.pay_view_amount_tv2);
				final EditText et = (EditText) customView
						.findViewById(R.id.pay_view_amount_tv);
				ImageView close = (ImageView) customView
						.findViewById(R.id.pay_view_close_iv);
				// praiseAmount must parse as a number. Non-numeric text throws
				// NumberFormatException here.
				Double payAmount1 = Double.parseDouble(payAmount);

				// The default amount is shown with two decimals, rounded half up, so "5" appears
				// as "5.00".
				et.setText(""+new BigDecimal(payAmount1.doubleValue()).setScale(2,
						BigDecimal.ROUND_HALF_UP));

				// Filter results follow Android's InputFilter contract. "" rejects the typed text.
				// dest.subSequence(dstart, dend) keeps the text being replaced, which cancels the
				// edit. Appending sourceText accepts it. The amount is held to at most 10000, two
				// decimals and 10 characters.
				et.setFilters(new InputFilter[]{new InputFilter() {
					@Override
					public CharSequence filter(CharSequence source, int start, int end,
							Spanned dest, int dstart, int dend) {
						String sourceText = source.toString();
						String destText = dest.toString();
						if (TextUtils.isEmpty(sourceText)){
							return "";
						}
						amountPattern = Pattern.compile("([0-9]|\\.)*");
						Matcher matcher = amountPattern.matcher(source);
						if (destText.contains(".")) {
							// 判断输入的是数字或者"."
							if (!matcher.matches()) {
								return "";
							} else {
								// 在已经有"."的情况下，输入"."则不合法
								if (".".equals(source)) {
									return "";
								}
								//判断输入完毕后是否大于10000
								Double textValue = Double.parseDouble(destText + sourceText);
								if (textValue > 10000) {
									return dest.subSequence(dstart, dend);
								} else {
									// 限制小数点后的数字有两位
									int index = destText.indexOf(".");
									int len = dend - index;
									if (dest.toString() != null && dest.toString().length() > 0 && dest.toString().contains(".")) {
										String[] split = dest.toString().split("\\.");
										if (dstart <= dest.toString().indexOf(".")) {
											//光标在小数点之前
											if (dend > 0) {
												Double previousVaule = Double.parseDouble(split[0].substring(0, dend - 1) + sourceText + split[0].substring(dend - 1, split[0].length()));
												if (previousVaule > 10000) {
													return "";
												}
											}
										} else {//光标在小数点之后
											// A digit after the dot is refused once two decimals
											// exist, so "3.25" cannot grow to "3.255".
											if (split.length > 1 && split[split.length - 1].length() >= 2) {//小数点后已有两位
												return "";
											}
										}
									}
									if (len > 10) {
										return dest.subSequence(dstart, dend);
									}
								}
							}
						} else {
							//第一位是小数点.
							if (source.equals(".") && dest.toString().length() == 0) {
								return "0.";
							} else {
								//金额不能大于10000
								if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000) {
									return "";
								}
								//输入前金额大于10000不允许继续输入
								String[] split = dest.toString().split("\\.");
								if (dstart <= dest.toString().indexOf(".")) {
									if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000) {
										return dest.subSequence(dstart, dend);
									}
								} else {
									if (split.length > 1 && split[split.length - 1].length() >= 2) {//小数点后已有两位
										return "";
									} else if (source.equals(".") && dest.toString().length() - dstart > 2) {
										return "";
									}
								}
							}
						}
						// The final check applies to every path that did not return early: at most
						// 10 characters and a value of at most 10000.
						if ((destText + sourceText).length() > 10) {//总长度不超过10
							return dest.subSequence(dstart, dend);
						} else {
							Double resultValue = Double.parseDouble(destText + sourceText);
							if (resultValue > 10000) {
								return dest.subSequence(dstart, dend);
							} else {
								return dest.subSequence(dstart, dend) + sourceText;
							}
						}
					}
				}});

				close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pay.dismiss();
					}
				});
				final TextView tv = (TextView) customView
						.findViewById(R.id.pay_view_sure_tv);
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						payAmount = et.getText()
								.toString().trim();
						if (!StringUtils.isEmpty(payAmount)) {
							if (payAmount.contains(",")) {
								payAmount.replaceAll("\\,", "");
								String[] split = payAmount.split("\\,");
								String payAmountNoComma = "";
								// Commas are removed by splitting on them and joining the pieces,
								// so "1,000" becomes "1000".
								for (String splitStr : split) {
									payAmountNoComma += splitStr;
								}
								payAmount = payAmountNoComma;
							}
							double parseDouble = Double.valueOf(payAmount);
							if (parseDouble <= 0) {
								ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), NewsDetailActivity.this.context.getResources().getString(R.string.pay_no_amount_tip));
							} else {
								// Only amounts in (0, 9999.99] close the dialog. A larger amount
								// leaves the dialog open with no message.
								if (parseDouble > 0 && parseDouble <= 9999.99) {
									pay.dismiss();
									// 未登录时先跳转登录页
									if (getAccountInfo() == null) {
										Intent intent = new Intent(
												NewsDetailActivity.this.context,
												NewLoginActivity.class);
										Bundle bundle = new Bundle();
										bundle.putBoolean("isdetail", true);
										bundle.putBoolean("isRedirectLogin", true);
										intent.putExtras(bundle);
										NewsDetailActivity.this.startActivity(intent);
										ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), NewsDetailActivity.this.context.getResources()
												.getString(R.string.please_login));
									}
								}
							}
						} else {
							ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), NewsDetailActivity.this.context.getResources().getString(R.string.pay_no_amount_tip));
						}
					}
				});
				final TextView tv1 = (TextView) customView
						.findViewById(R.id.pay_view_cancel_tv);
				tv1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						pay.dismiss();
					}
				});
				// In the gray theme, the dialog image is desaturated and both amount fields use
				// the gray text color.
				if (themeData56.themeGray == 1) {
					// 灰色主题下去掉图片饱和度并把金额置灰
					ColorMatrix cm = new ColorMatrix();
					cm.setSaturation(0);
					image.setColorFilter(new ColorMatrixColorFilter(cm));
					et.setTextColor(context.getResources().getColor(R.color.one_key_grey));
					et2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
				}
				tv1.setTextColor(dialogColor);
				tv.setTextColor(dialogColor);
			}
			pay.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
						event.getRepeatCount();
					}
					// Returning false leaves back-key handling to the dialog. Because it is not
					// cancelable, back does not close it.
					return false;
				}
			});
		}
	}
}
