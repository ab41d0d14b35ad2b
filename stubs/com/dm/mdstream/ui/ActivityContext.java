// Stands in for com.dm.mdstream.ui.ActivityContext (MdStream news-stream SDK): the page that asks to share.
package com.dm.mdstream.ui;

public class ActivityContext {
}
