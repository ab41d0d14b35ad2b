/*
 * Lets the user pick a country or region dialling code from a list sorted by pinyin, grouped under
 * letter headers and indexed by a side bar. initData fetches a JSON array of entries over the
 * network. Whether the request succeeds or fails, setupList builds countryCodes from sourceCodes,
 * sets up the adapter and decorations once, scrolls near the current code and wires item clicks. A
 * click posts a PairTextEvent with the country name and code on the default EventBus and finishes
 * the screen. currentCode comes from the saved-state bundle and drives both the highlighted entry
 * and the scroll position.
 */
package com.tallalia.webview.memberCenter.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;
import org.greenrobot.eventbus.EventBus;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.common.pinyin.CharacterParser;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.pinyin.PinyinComparator;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.memberCenter.adapter.CountryCodeAdapter;
import com.tallalia.webview.memberCenter.beans.CountryCodeMobel;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.ZSideBar;
import com.tallalia.webview.widget.s.DividerItemDecoration;
import com.tallalia.webview.widget.s.SectionHeaderDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryCodeChoiceActivity extends BaseActivity {
    @BindView( R.id.zsidebar_country_code )
    ZSideBar mZSideBar ;
    @BindView( R.id.tv_current_country_code )
    TextView tvCurrentCountryCode ;
    @BindView( R.id.rv_country_code )
    RecyclerView mRecyclerView ;
    @BindView( R.id.toolbar )
    Toolbar toolbar;
    /**
     * Display list handed to the adapter; buildCountryList appends entries to it.
     */
    private List<CountryCodeMobel> countryCodes = new ArrayList<>();
    /**
     * Raw entries from the network reply; it stays empty if the request fails or returns an empty
     * body, and buildCountryList checks it for null as well as empty.
     */
    private List<CountryCodeMobel> sourceCodes = new ArrayList<>();
    private CharacterParser characterParser ;
    private PinyinComparator pinyinComparator ;
    /**
     * Code of the entry to highlight and scroll to; "0" until initParams overwrites it with
     * whatever the bundle holds, which may be null.
     */
    private String currentCode="0";
    /**
     * Position of the current code in the sorted countryCodes, used to pick the scroll target; it
     * stays 0 when no code matches.
     */
    private int currentIndex = 0;
    private CountryCodeAdapter adapter ;
    int         themeColorValue;
    private ThemeData themeData = ( ThemeData ) ReaderApplication.applicationContext;

    @Override
    protected void initParams(Bundle savedInstanceState) {
        currentCode = savedInstanceState.getString("currentCode");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_code_choice;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString( R.string.choice_country_area );
    }

    @Override
    protected void initViews() {
        if (DeviceUtils.isAboveKitKat()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Gray mode gives grey, themeGray 0 parses themeColor, and any other value falls back to
        // the default theme colour.
        if (themeData.themeGray == 1)
        {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        }
        else if (themeData.themeGray == 0)
        {
            themeColorValue = Color.parseColor(themeData.themeColor);
        }
        else
        {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
        setStatusBarThemeColor();
        // The parser and comparator are created here, before initData starts the request, so both
        // exist when the response callback builds the list.
        characterParser = CharacterParser.getInstance() ;
        pinyinComparator = new PinyinComparator() ;
    }

    public  void getCountryCodeFromNet()
    {
        RequestManager.getInstance().getRequest("https://oss.config-host.example//global/config/country-code.json", new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // An empty response keeps the previous sourceCodes, and setupList still runs,
                // showing an empty list when nothing has loaded.
                if (!StringUtils.isEmpty(response)) {
                    sourceCodes = CountryCodeMobel.arraycountryCodeMobelFromData(response);
                }
                setupList();
            }

            @Override
            public void onError(String errorMsg) {
                setupList();

            }
        });
    }
    @Override
    protected void initData() {
        getCountryCodeFromNet();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    private void  buildCountryList()
    {
        if(sourceCodes!=null  && sourceCodes.size()>0)
        {
            for(int j=0;j<sourceCodes.size();j++)
            {
                // Fresh objects are built from the parsed ones, and each gets its currentFlag and
                // sortLetters set here.
                CountryCodeMobel country = new CountryCodeMobel();
                country.setCountry(sourceCodes.get(j).getCountry());
                country.setCode(sourceCodes.get(j).getCode());
                // Every source entry must have a code; a null code throws NullPointerException on
                // equals.
                if(sourceCodes.get(j).getCode().equals(currentCode))
                {
                    // This index points into sourceCodes and is overwritten by the pass after
                    // sorting.
                    currentIndex=j;
                    country.setCurrentFlag(true);
                } else
                {
                    country.setCurrentFlag(false);
                }


                // Takes the first character of the spelling from getSelling and upper-cases it.
                // For example, a spelling starting with "m" gives "M", while one starting with a
                // digit or symbol fails the [A-Z] match and is filed under "#". An empty spelling
                // would make substring throw.
                String letters = characterParser.getSelling(sourceCodes.get(j).getCountry()).substring(0,1).toUpperCase() ;
                if(letters.matches("[A-Z]"))
                {
                    country.setSortLetters(letters.toUpperCase());
                }else
                {
                    country.setSortLetters("#");
                }
                countryCodes.add(country);

            }

            // Sorting happens after all entries are added. currentIndex is then taken from the
            // sorted countryCodes.
            Collections.sort(countryCodes, pinyinComparator) ;
            for(int k=0;k<countryCodes.size();k++)
            {
                // With no break, the last matching entry wins if several share currentCode.
                if(countryCodes.get(k).getCode().equals(currentCode))
                {
                    currentIndex=k;
                }
            }
        }
    }

    private void setupList()
    {
        buildCountryList();
        // The adapter, layout manager, decorations and observer are created only on the first
        // call; later calls just refresh the adapter.
        if (adapter == null) {
            adapter = new CountryCodeAdapter(this, countryCodes, currentCode);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);

            mRecyclerView.setAdapter(adapter);

            final SectionHeaderDecoration sectionHeaderDecoration = new SectionHeaderDecoration(adapter);
            mRecyclerView.addItemDecoration(sectionHeaderDecoration);
            mRecyclerView.addItemDecoration(new DividerItemDecoration(this));
            // Clears the header decoration's cache whenever the whole data set changes, so headers
            // are recomputed for the new letters.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    sectionHeaderDecoration.clearCache();
                }
            });
        } else {
            adapter.notifyDataSetChanged();

        }
        // Scrolls so the current entry sits about eight rows below the top: for currentIndex 20
        // the list scrolls to position 12, and for currentIndex below 8 it does not scroll.
        if (currentIndex - 8 <= sourceCodes.size() && currentIndex - 8 >= 0) {
            mRecyclerView.scrollToPosition(currentIndex - 8);
        }

        // pos indexes countryCodes, the sorted list the adapter was built with.
        adapter.setOnItemClickListener(new CountryCodeAdapter.OnItemClickListener() {
                                           @Override
                                           public void onItemClick(int pos) {
                                               EventBus.getDefault().post(new EventMessages.PairTextEvent(countryCodes.get(pos).getCountry(),countryCodes.get(pos).getCode()));
                                              CountryCodeChoiceActivity.this.finish();

                                           }
                                       }
        );

        if (themeData.themeGray == 1)
        {
            mZSideBar.setSelectColor(getResources().getColor(R.color.one_key_grey));
        } else
        {
            // The side bar highlight is grey in gray mode, otherwise themeColor when non-empty,
            // otherwise the default theme colour.
            mZSideBar.setSelectColor( !StringUtils.isEmpty( themeData.themeColor ) ? Color.parseColor( themeData.themeColor ) : getResources().getColor( R.color.theme_color ) );
        }

        // Links the side bar to the list after the adapter has been set.
        mZSideBar.setupWithRecycler(mRecyclerView);
    }
}
