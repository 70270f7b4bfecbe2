// Stand-in for the cn.lemon.view list library (RefreshRecyclerView), not served by any registry:
// the same list as RefreshRecyclerView, but pulling it down does not refresh it (the refresh
// indicator is still shown and dismissed by the screen).
package cn.lemon.view;

import android.content.Context;
import android.util.AttributeSet;

public class NoRefreshRecyclerView extends RefreshRecyclerView {

    public NoRefreshRecyclerView(Context context) {
        super(context);
    }

    public NoRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    boolean pullToRefresh() {
        return false;
    }
}
