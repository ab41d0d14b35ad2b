// Stands in for com.baidu.ar.lua.LuaMsgListener (Baidu DuMix AR SDK): messages sent by a running AR case.
package com.baidu.ar.lua;

import java.util.HashMap;
import java.util.List;

public interface LuaMsgListener {
    List<String> getMsgKeyListened();

    void onLuaMessage(HashMap<String, Object> msgInfos);
}
