/*
 * Shows a column introduction as HTML in a RichEditor web view and turns links tapped in it into
 * app screens. setHtmlContent rewrites the incoming markup by adding a word-wrap style, doubling
 * text indents and removing embedded max-width and viewport snippets. It then sizes the view to
 * the screen width less a margin, configures the WebView settings and loads the markup wrapped by
 * buildHtmlDocument. Its WebViewClient intercepts every navigation: ask-bar and topic links are
 * parsed into ids and sent to their detail activities, while other links and any parse failure
 * open in HomeServiceWebViewActivity. The views come from Butter Knife binding, and empty content
 * shows the error layout instead of a page.
 */
package com.tallalia.webview.newsdetail.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusDetailActivity;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.widget.TypefaceTextView;

import java.util.Locale;

import jp.wasabeef.richeditor.RichEditor;

import org.xml.sax.XMLReader;

/**
 * 专栏简介
 */

public class IntroductionFragment extends AccountFragment {

    @BindView(R.id.text_introduction)
    TextView textIntroduction;

    /**
     * Used here as a plain WebView: setHtmlContent configures its settings, sets its width and
     * loads the generated document into it.
     */
    @BindView(R.id.webViewHtml)
    RichEditor webViewHtml;

    /**
     * 错误页面
     */
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    /**
     * Made visible, with view_error_tv set to the no-data string, when setHtmlContent receives
     * null or empty content.
     */
    @BindView(R.id.layout_error)
    LinearLayout layout_error;

    Spanned introductionText = null;
    /**
     * 为img标签附加可点击的span
     */
    Html.TagHandler imageTagHandler = new Html.TagHandler() {
        // The opening flag is not checked, so this runs both when a tag opens and when it closes.
        // For img it takes the ImageSpan on the last character written so far and places an
        // ImageLinkSpan with the same source over that single character.
        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // Lower-casing first means IMG and img both match.
            if (tag.toLowerCase(Locale.getDefault()).equals("img")) {
                int len = output.length();
                ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
                String imgURL = images[0].getSource();
                output.setSpan(new ImageLinkSpan(context, imgURL), len - 1, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Clickable span that keeps the fragment's context and the image source it was created
        // with.
        class ImageLinkSpan extends ClickableSpan {
            private String source;
            private Context context;

            public ImageLinkSpan(Context context, String source) {
                this.context = context;
                this.source = source;
            }

            @Override
            public void onClick(View widget) {
            }
        }
    };

    public static String buildHtmlDocument(String article, String fontName, String url) {
        String htmlDocFormat = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<style>@font-face {font-family: " + fontName + ";src: url('" + url + "');}" +
                "* {font-family: '" + fontName + "' !important;}" +
                "table{max-width: 100%; width:auto; height:auto;}" +
                "body{padding-left: 26px;padding-right: 17px;}" +
                "</style></head>\n" +
                "<body>\n" + article + "\n" +
                "</body>\n" +
                "</html>";

        return htmlDocFormat;
    }

    /**
     * Normalises raw HTML, loads it into webViewHtml and routes link taps to the app's screens.
     * Null or empty htmlContent shows the error layout rather than a page holding only the style
     * header.
     */
    public void setHtmlContent(String htmlContent) {

        // Prefix that lets long words and URLs break onto new lines instead of widening the page.
        String head = "<style>\n" +
                "    *{\n" +
                "        word-wrap: break-word;\n" +
                "    }\n" +
                "</style>";

        String htmlContent2 = head + htmlContent;
        // Each indent is doubled, working from the largest value to the smallest, so a value
        // produced by one step is never matched by a later one. For example, 4em becomes 8em only
        // after the 8em step has already run, so it stays 8em. Only this exact spelling, with one
        // space and a trailing semicolon, matches.
        if (htmlContent2.contains("text-indent: 32em;")) {
            htmlContent2 = htmlContent2.replaceAll("text-indent: 32em;", "text-indent: 64em;");
        }
        if (htmlContent2.contains("text-indent: 16em;")) {
            htmlContent2 = htmlContent2.replaceAll("text-indent: 16em;", "text-indent: 32em;");
        }

        if (htmlContent2.contains("text-indent: 8em;")) {
            htmlContent2 = htmlContent2.replaceAll("text-indent: 8em;", "text-indent: 16em;");
        }

        if (htmlContent2.contains("text-indent: 7em;")) {
            htmlContent2 = htmlContent2.replaceAll("text-indent: 7em;", "text-indent: 14em;");
        }

        if (htmlContent2.contains("text-indent: 6em;")) {
            htmlContent2 = htmlContent2.replaceAll("text-indent: 6em;", "text-indent: 12em;");
        }

        if (htmlContent2.contains("text-indent: 5em;")) {
            htmlContent2 = htmlContent2.replaceAll("text-indent: 5em;", "text-indent: 10em;");
        }

        if (htmlContent2.contains("text-indent: 4em;")) {
            htmlContent2 = htmlContent2.replaceAll("text-indent: 4em;", "text-indent: 8em;");
        }

        if (htmlContent2.contains("text-indent: 3em;")) {
            htmlContent2 = htmlContent2.replaceAll("text-indent: 3em;", "text-indent: 6em;");
        }

        if (htmlContent2.contains("text-indent: 2em;")) {
            htmlContent2 = htmlContent2.replaceAll("text-indent: 2em;", "text-indent: 4em;");
        }


        // Strips an embedded max-width style and a device-width viewport tag from the content so
        // they do not reach the loaded page.
        String htmlContentMin_1 = "<style>* {max-width:100%;}</style>";
        if (htmlContent2.contains(htmlContentMin_1)) {
            htmlContent2 = htmlContent2.replace(htmlContentMin_1, "");
        }
        String htmlContentMin_3 = "<meta name=\"viewport\" content=\"width=device-width\"/>";
        if (htmlContent2.contains(htmlContentMin_3)) {
            htmlContent2 = htmlContent2.replace(htmlContentMin_3, "");
        }
        String htmlContentMin_5 = "<style>* {max-width:100%;}</style><meta name=\"viewport\" content=\"width=device-width\"/>";
        if (htmlContent2.contains(htmlContentMin_5)) {
            htmlContent2 = htmlContent2.replace(htmlContentMin_5, "");
        }
        // Any exception while sizing, configuring or loading is printed and swallowed, leaving the
        // view as it was. One example is webViewHtml still being null before binding.
        try {
            // Width is the screen width less what DensityUtils.dip2px returns for 30. On a 1080px
            // screen where that is 90, the view is 990px wide.
            ViewGroup.LayoutParams params = webViewHtml.getLayoutParams();
            //讲动态计算出来的值设置在params对象中
            params.width = DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 30.0f);
            webViewHtml.setLayoutParams(params);

            // Tests the caller's htmlContent, not htmlContent2, because htmlContent2 always
            // contains the style header and is never empty.
            if (!TextUtils.isEmpty(htmlContent)) {
                // JavaScript and DOM storage are on, zoom is off and remote images may load. File
                // access is off, but pages can still read app assets through the android_asset
                // base URL used below.
                WebSettings settings = webViewHtml.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);

                settings.setSupportZoom(false);
                settings.setBuiltInZoomControls(false);
                settings.setJavaScriptEnabled(true);

                settings.setBlockNetworkImage(false);

                settings.setAllowFileAccess(false);
                settings.setSaveFormData(false);
                settings.setDomStorageEnabled(true);

                // Each setLayoutAlgorithm call replaces the previous one, so NORMAL is the value
                // in effect.
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                settings.setSansSerifFontFamily("fonts/xky_font_title.ttf");
                // Initial scale 100 means the page starts at 100%. Text zoom 230 draws text at
                // 230% of the default font size, which is set to 20 further down.
                webViewHtml.setInitialScale(100);
                settings.setTextZoom(230);
                settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);


                // Intercepts every link the page tries to open and always returns true, so the
                // WebView never navigates itself; each tap starts an activity instead.
                webViewHtml.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String jumpUrl) {
                        // With the isOpenIntentActivity flag off, every link goes straight to
                        // HomeServiceWebViewActivity. With it on, ask-bar and topic links are
                        // decoded first.
                        if (getResources().getBoolean(R.bool.isOpenIntentActivity)) {
                            // Example: for a link ending askPlusColumn?newsid=123_9?version=5, the
                            // ?version tail is cut and the text after askPlusColumn? is
                            // newsid=123_9. Dropping newsid= and splitting on _ gives 123, which
                            // is passed as news_id.
                            if (jumpUrl.contains("askPlusColumn")) {
                                try {
                                    String url = jumpUrl;
                                    if (jumpUrl.contains("?version")) {
                                        url = jumpUrl.split("\\?version")[0];
                                    }
                                    String[] temp = url.split("askPlusColumn\\?");
                                    String[] split = temp[1].replace("newsid=", "").split("_");
                                    String newsID = split[0];
                                    Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("news_id", Integer.parseInt(newsID));
                                    bundle.putString("news_title", "问答");
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Logger.d(tag, tag + "-3333333-");
                                    Intent intent = new Intent(context, HomeServiceWebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    //跳转web界面
                                    bundle.putString("url", jumpUrl);
                                    bundle.putString("columnName", "");
                                    bundle.putBoolean("isShowShare", false);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }
                            } else if (jumpUrl.contains("topicColumn")) {
                                try {
                                    String url = jumpUrl;
                                    if (url.contains("?version")) {
                                        url = url.split("\\?version")[0];
                                    }
                                    // Stays 1 unless the topicDetailType value is followed by
                                    // &version, because the number is parsed only inside that
                                    // branch.
                                    int topicDetailType = 1;
                                    if (url.contains("?topicDetailType")) {
                                        String[] tempUrl1 = url.split("\\?topicDetailType=");
                                        url = tempUrl1[0];
                                        String detailType = tempUrl1[1];
                                        if (detailType.contains("&version")) {
                                            detailType = detailType.split("&version")[0];
                                            topicDetailType = Integer.parseInt(detailType);
                                        }
                                    }
                                    String temp = url.split("topicColumn/")[1];
                                    temp = temp.replace("topicColumn/", "");
                                    String[] split = temp.split("/");

                                    String topicId = "";
                                    String discussId = "";
                                    String keyword = "{";
                                    if (split.length >= 3) {
                                        for (int i = 0; i < split.length; i++) {
                                            String item = split[i];
                                            if (i == 1) {
                                                // The parseInt results are not kept; the calls only
                                                // make a non-numeric id throw, which sends the link
                                                // to the web-page fallback.
                                                Integer.parseInt(split[1]);
                                                topicId = split[1];
                                                keyword += "topicDetailID:" + split[1];
                                            } else if (i == 2) {
                                                Integer.parseInt(split[2]);
                                                discussId = split[2];
                                                keyword += ",discussID:" + split[2] + "}";
                                            }
                                        }
                                    } else {
                                        for (int i = 0; i < split.length; i++) {
                                            String item = split[i];
                                            if (i == 1) {
                                                Integer.parseInt(split[1]);
                                                topicId = split[1];
                                                keyword += "topicDetailID:" + split[1] + "}";
                                            }
                                        }
                                    }
                                    NewColumn column = new NewColumn();
                                    column.keyword = keyword;
                                    // Three or more path segments open the discussion screen with
                                    // topicID and discussID. Fewer segments open the topic column
                                    // screen with a NewColumn carrying the keyword, the original
                                    // link and column id 0, plus topicDetailType.
                                    if (split.length >= 3) {
                                        Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("topicTitle", "话题");
                                        bundle.putString("topicID", topicId + "");
                                        bundle.putInt("discussID", Integer.parseInt(discussId));

                                        bundle.putString("newsTitle", "话题");
                                        bundle.putString("columnFullName", "话题");
                                        bundle.putBoolean("isFromTopicDetail", true);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } else {
                                        column.linkUrl = jumpUrl;
                                        column.columnID = 0;
                                        Intent intent = new Intent(context, TopicPlusColumnDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", column);
                                        bundle.putString("topicTitle", "话题");
                                        bundle.putInt("topicDetailType", topicDetailType);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    }

                                } catch (Exception e) {
                                    // Reached for any parse failure, such as a link without
                                    // topicColumn/ or a non-numeric segment. The original link
                                    // then opens in HomeServiceWebViewActivity with an empty
                                    // column name and sharing hidden.
                                    e.printStackTrace();
                                    Logger.d(tag, tag + "-3333333-");
                                    Intent intent = new Intent(context, HomeServiceWebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    //跳转web界面
                                    bundle.putString("url", jumpUrl);
                                    bundle.putString("columnName", "");
                                    bundle.putBoolean("isShowShare", false);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }
                            } else {
                                // Links that are neither ask-bar nor topic links open as web pages
                                // in the same way as the fallbacks above.
                                Logger.d(tag, tag + "-3333333-");
                                Intent intent = new Intent(context, HomeServiceWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                //跳转web界面
                                bundle.putString("url", jumpUrl);
                                bundle.putString("columnName", "");
                                bundle.putBoolean("isShowShare", false);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(context, HomeServiceWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            //跳转web界面
                            bundle.putString("url", jumpUrl);
                            bundle.putString("columnName", "");
                            bundle.putBoolean("isShowShare", false);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                        return true;
                    }
                });
                webViewHtml.getSettings().setDefaultFontSize(20);
                webViewHtml.setWebChromeClient(new WebChromeClient());
                // The asset base URL makes the relative font path in the generated @font-face
                // resolve to the app's assets. The page is loaded as UTF-8 HTML with no history
                // URL.
                webViewHtml.loadDataWithBaseURL("file:///android_asset/",
                        buildHtmlDocument(htmlContent2, "Montserrat", "fonts/xky_font_title.ttf"),
                        "text/html",
                        "UTF-8", null);
            } else {
                // Reached only when htmlContent is null or empty.
                layout_error.setVisibility(View.VISIBLE);
                view_error_tv.setText(getResources().getString(R.string.str_not_data));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayoutId() {
        // Layout holding the four views that IntroductionFragment_ViewBinding looks up.
        return R.layout.fragment_introduction;
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadDataLazily() {
        // Only stores the host activity. Nothing in this fragment calls setHtmlContent, so content
        // appears only when other code passes it in.
        activity = getActivity();
    }

    @Override
    protected void onVisibleLazy() {
    }

    @Override
    protected void onInvisibleLazy() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showNetError() {
        // Delegates to showError with an empty message, which does nothing in this fragment.
        showError("");
    }
}
