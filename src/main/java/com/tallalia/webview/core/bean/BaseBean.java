package com.tallalia.webview.core.bean;

import java.io.Serializable;

/**
 * Base of the request/response beans that travel in Intents (Serializable).
 */
public class BaseBean implements Serializable {
}
