// Stand-in for com.aliplayer.model.widget.AliyunScreenMode (Aliyun player UI module).
package com.aliplayer.model.widget;

public enum AliyunScreenMode {
    Small, Full
}
