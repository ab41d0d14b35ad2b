package com.tallalia.webview.topicPlus.ui;

/**
 * Empty class that declares no fields, constructors or methods.
 */
public class TopicPlaceholder {}
