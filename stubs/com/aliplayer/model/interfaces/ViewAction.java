// Stand-in for com.aliplayer.model.interfaces.ViewAction (Aliyun player UI module).
package com.aliplayer.model.interfaces;

public interface ViewAction {
    enum HideType {
        Normal, End
    }
}
