package com.tallalia.webview.config;

/**
 * The H5 server whose pages the app opens and shares (news_detail, invitecode, myScore, ...).
 */
public class ServerConfig {

    private static final ServerConfig INSTANCE = new ServerConfig();
    private final String baseUrl = "https://h5.newsapp.example";

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getServerUrl() {
        return baseUrl;
    }
}
