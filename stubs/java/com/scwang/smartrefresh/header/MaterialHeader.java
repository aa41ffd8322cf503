// Stand-in for SmartRefreshLayout's MaterialHeader (com.scwang.smartrefresh.header); not the real library.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;

/** Refresh header; the stand-in layout keeps it but draws nothing. */
public class MaterialHeader extends View {
    public MaterialHeader(Context context) {
        super(context);
    }
}
