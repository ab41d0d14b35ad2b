package com.tallalia.webview.home.ui.adapter;

/**
 * This class declares no fields, so its generated binding has nowhere to store the views it looks
 * up.
 */
class NewsSingleSubHorizotalAdater$ViewHolderThreeNomal {}
