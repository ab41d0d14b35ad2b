package com.tallalia.webview.digital.epaper.bean;

import java.io.Serializable;

public class CalendarDay implements Serializable {
}
