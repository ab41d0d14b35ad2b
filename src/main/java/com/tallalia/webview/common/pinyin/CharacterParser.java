package com.tallalia.webview.common.pinyin;

public class CharacterParser {
}
