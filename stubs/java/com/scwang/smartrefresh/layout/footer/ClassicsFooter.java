// Stand-in for SmartRefreshLayout's ClassicsFooter (com.scwang.smartrefresh.layout.footer); not the real library.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.View;

/** Load-more footer; the stand-in layout keeps it but draws nothing. */
public class ClassicsFooter extends View {
    public ClassicsFooter(Context context) {
        super(context);
    }
}
