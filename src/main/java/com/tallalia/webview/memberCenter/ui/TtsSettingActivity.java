/*
 * Edits text-to-speech settings (voice, speed, pitch and volume) kept in the private
 * SharedPreferences file "tts_setting". initViews finds the default voice index by matching the
 * string tts_voice_name against voicer_cloud_values, lets a saved "voice_name_index_preference"
 * override it, and loads the three slider values as strings that default to "50". initData tints
 * the sliders and attaches listeners that keep each slider's latest value in a String field while
 * it moves and write it only when the touch ends. Tapping the voice row opens a single-choice
 * dialog whose pick saves both the voice value and its index.
 */
package com.tallalia.webview.memberCenter.ui;

import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.discreteSeekbar.DiscreteSeekBar;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;

public class TtsSettingActivity extends BaseActivity {

    /**
     * 系统toolbar
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * 发音人栏
     */
    @BindView(R.id.rl_tts_setting_voice_name)
    RelativeLayout rlTtsSettingVoiceName;
    /**
     * 发音人栏中的文字
     */
    @BindView(R.id.tv_setting_voice_name)
    TypefaceTextView tvSettingVoiceName;
    /**
     * tts 语速栏
     */
    @BindView(R.id.seekBar_tts_speed)
    DiscreteSeekBar seekBarTtsSpeed;
    /**
     * tts 音调栏
     */
    @BindView(R.id.seekBar_tts_pitch)
    DiscreteSeekBar seekBarTtsPitch;
    /**
     * tts 音量栏
     */
    @BindView(R.id.seekBar_tts_volume)
    DiscreteSeekBar seekBarTtsVolume;

    /**
     * Held as decimal strings because preferences store them with putString; each is parsed with
     * Integer.valueOf when loaded.
     */
    private String speedValue, pitchValue, volumeValue;
    /**
     * voiceValues and voiceEntries are read at the same index: entries supply the text shown,
     * values supply the string saved as "voice_name_preference".
     */
    private TypedArray voiceValues;
    private TypedArray voiceEntries;
    /**
     * Stays 0 when no entry in voiceValues matches the default voice name.
     */
    private int selectedVoiceIndex = 0;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * Same application-context cast as in the speech screen, so the context must be a ThemeData.
     */
    private ThemeData themeData51 = (ThemeData) ReaderApplication.applicationContext;
    int themeColor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tts_setting;
    }

    @Override
    protected void initParams(Bundle param) {
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.tts_text_setting_title);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        if (DeviceUtils.canTintStatusBar()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // themeGray 1 gives grey, 0 parses the stored colour string, and any other value uses the
        // theme_color resource.
        if (themeData51.themeGray == 1) {//灰色
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData51.themeGray == 0) {
            themeColor = Color.parseColor(themeData51.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        setStatusBarThemeColor();

        voiceValues = getResources().obtainTypedArray(R.array.voicer_cloud_values);
        voiceEntries = getResources().obtainTypedArray(R.array.voicer_cloud_entries);

        //默认发音人
        String defaultVoiceName = getResources().getString(R.string.tts_voice_name);
        // Stops at the first match; for example, if tts_voice_name equals the third value,
        // selectedVoiceIndex becomes 2, and with no match it stays 0.
        int nListLength = voiceValues.length();// 列表选项
        for (int i = 0; i < nListLength; i++) {
            String ttsVoiceName = voiceValues.getString(i);

            Logger.d(activityName, activityName + "-AAAA-ttsVoiceName-" + ttsVoiceName);
            Logger.d(activityName, activityName + "-AAAA-defaultVoiceName-" + defaultVoiceName);

            if (defaultVoiceName.equals(ttsVoiceName)) {
                selectedVoiceIndex = i;
                break;
            }
        }

        Logger.d(activityName, activityName + "-AAAA-nIndexParent-" + selectedVoiceIndex);

        prefs = getSharedPreferences("tts_setting", MODE_PRIVATE);
        // A saved index wins over the default computed above; the default is used only when the
        // key is absent.
        selectedVoiceIndex = prefs.getInt("voice_name_index_preference", selectedVoiceIndex);
        // The index is applied to voiceEntries, so both arrays must have the same length and order
        // or this reads the wrong entry or goes out of range.
        tvSettingVoiceName.setText(voiceEntries.getString(selectedVoiceIndex));
        speedValue = prefs.getString("speed_preference", "50");
        pitchValue = prefs.getString("pitch_preference", "50");
        volumeValue = prefs.getString("volume_preference", "50");
        // Stored values always come from value + "" in the listeners, so they parse as integers;
        // for example "72" restores progress 72. These calls run before any listener is attached.
        seekBarTtsSpeed.setProgress(Integer.valueOf(speedValue));
        seekBarTtsPitch.setProgress(Integer.valueOf(pitchValue));
        seekBarTtsVolume.setProgress(Integer.valueOf(volumeValue));
    }


    @Override
    protected void initData() {
        // prefs is assigned in initViews, so this relies on initViews having run first; the one
        // editor is shared by all three listeners and the voice dialog.
        editor = prefs.edit();

        //语速
        seekBarTtsSpeed.setRippleColor(themeColor);
        seekBarTtsSpeed.setScrubberColor(themeColor);
        seekBarTtsSpeed.setThumbColor(themeColor, themeColor);
        //音调
        seekBarTtsPitch.setRippleColor(themeColor);
        seekBarTtsPitch.setScrubberColor(themeColor);
        seekBarTtsPitch.setThumbColor(themeColor, themeColor);
        //音量
        seekBarTtsVolume.setRippleColor(themeColor);
        seekBarTtsVolume.setScrubberColor(themeColor);
        seekBarTtsVolume.setThumbColor(themeColor, themeColor);
        // onProgressChanged only updates speedValue, and onStopTrackingTouch persists it, so one
        // drag causes a single write at release.
        seekBarTtsSpeed.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // apply writes asynchronously, so the UI thread is not blocked on the release.
                editor.putString("speed_preference", speedValue);
                editor.apply();
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Converts the int progress to the string form used by the preference, for example
                // 35 becomes "35".
                speedValue = value + "";
            }
        });
        // Same cache-then-save-on-release pattern as the speed slider, for "pitch_preference".
        seekBarTtsPitch.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                editor.putString("pitch_preference", pitchValue);
                editor.apply();
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                pitchValue = value + "";
            }
        });
        // Same pattern again, for "volume_preference".
        seekBarTtsVolume.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                editor.putString("volume_preference", volumeValue);
                editor.apply();
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                volumeValue = value + "";
            }
        });
    }

    @OnClick(R.id.rl_tts_setting_voice_name)
    public void onClick() {
        // The dialog opens with the current selectedVoiceIndex preselected and is tinted and set
        // in the app typeface.
        new MaterialDialog.Builder(this)
                .title(getString(R.string.tts_text_setting_voice_name))
                .items(R.array.voicer_cloud_entries)
                .widgetColor(themeColor)
                .itemsCallbackSingleChoice(selectedVoiceIndex, new MaterialDialog.ListCallback() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Updating the field makes the next dialog open on this choice.
                        selectedVoiceIndex = which;
                        tvSettingVoiceName.setText(text);

                        Logger.d(activityName, activityName + "-tts_voice_name_value-0-" + voiceValues);
                        Logger.d(activityName, activityName + "-tts_voice_name_value-1-" + voiceValues.getString(which));

                        // Both the value and its index are saved; initViews reads back only the
                        // index, and the value string is stored for whatever reads
                        // "voice_name_preference".
                        editor.putString("voice_name_preference",
                                voiceValues.getString(which));
                        editor.putInt("voice_name_index_preference",
                                which);
                        editor.apply();
                        // The dialog is closed right after the pick has been applied and saved.
                        dialog.dismiss();
                        return true;
                    }
                })
                .typeface(ReaderApplication.getInstace().getTypeface(),
                        ReaderApplication.getInstace().getTypeface())
                .show();
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
