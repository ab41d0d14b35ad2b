package com.tallalia.webview.digital.epaper.bean;

import java.io.Serializable;

public class EPaperPerResponse implements Serializable {
}
