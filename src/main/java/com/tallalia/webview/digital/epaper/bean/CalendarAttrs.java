package com.tallalia.webview.digital.epaper.bean;

import java.io.Serializable;

public class CalendarAttrs implements Serializable {
}
