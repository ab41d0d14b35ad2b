// Stand-in for com.scwang.smartrefresh.layout.listener.OnLoadMoreListener (SmartRefreshLayout 1.x, shrunk name b.a_2).
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.f;

public interface a_2 {
    void a(f refreshLayout);
}
