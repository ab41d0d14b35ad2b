// Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshListener (SmartRefreshLayout 1.x, shrunk name b.b_2).
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.f;

public interface b_2 {
    void a(f refreshLayout);
}
