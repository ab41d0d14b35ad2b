// Stand-in for the Aliyun player UI module's play statistics helper (shrunk name b_2): this stand-in sends no statistics.
package com.aliplayer.model.utils;

import android.content.Context;

public class b_2 {

    public b_2(Context context) {
    }
}
