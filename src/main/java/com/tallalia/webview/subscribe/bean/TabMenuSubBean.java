package com.tallalia.webview.subscribe.bean;

import java.io.Serializable;

/**
 * The tab menu (child columns) of one subscription column. SubDetailActivityK keeps one but reads
 * no field of it: the tabs come from ServiceColumnsPresenter2.
 */
public class TabMenuSubBean implements Serializable {
}
