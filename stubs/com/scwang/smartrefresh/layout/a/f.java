// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.x, here under its shrunk name a.f).
package com.scwang.smartrefresh.layout.a;

public interface f {
}
