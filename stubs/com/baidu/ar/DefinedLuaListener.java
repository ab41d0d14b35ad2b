// Stands in for com.baidu.ar.DefinedLuaListener (Baidu DuMix AR SDK): requests from a running AR case.
package com.baidu.ar;

import java.util.HashMap;

public interface DefinedLuaListener {
    void onRequireSwitchCamera(int camera);

    void onOpenUrl(String url, int type, HashMap<String, Object> extra);
}
