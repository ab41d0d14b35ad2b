package com.tallalia.webview.subscribe.bean;

import java.io.Serializable;

public class RankPhaseResponse implements Serializable {
}
