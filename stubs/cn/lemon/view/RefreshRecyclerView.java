// Stand-in for the cn.lemon.view list library (RefreshRecyclerView), not served by any registry:
// a RecyclerView inside a SwipeRefreshLayout. Pulling down runs the refresh action; the
// RecyclerAdapter's loading row runs the load-more action when the list is scrolled to its end.
package cn.lemon.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lemon.view.adapter.Action;
import cn.lemon.view.adapter.RecyclerAdapter;

public class RefreshRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout swipeRefresh;
    private final RecyclerView recyclerView;
    private RecyclerAdapter<?> adapter;
    private Action refreshAction;
    private Action loadMoreAction;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefresh = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipeRefresh.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        addView(swipeRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefresh.setEnabled(false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshAction != null) {
                    refreshAction.onAction();
                }
            }
        });
    }

    /** Whether pulling the list down starts a refresh (NoRefreshRecyclerView says no). */
    boolean pullToRefresh() {
        return true;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerAdapter<?> adapter) {
        this.adapter = adapter;
        if (loadMoreAction != null) {
            adapter.setLoadMoreAction(loadMoreAction);
        }
        recyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /** Leaves the given space (pixels) around every row. */
    public void setItemSpace(final int left, final int top, final int right, final int bottom) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(left, top, right, bottom);
            }
        });
    }

    public void setSwipeRefreshColors(int... colors) {
        swipeRefresh.setColorSchemeColors(colors);
    }

    public void setRefreshAction(Action action) {
        refreshAction = action;
        swipeRefresh.setEnabled(action != null && pullToRefresh());
    }

    public void setLoadMoreAction(Action action) {
        loadMoreAction = action;
        if (adapter != null) {
            adapter.setLoadMoreAction(action);
        }
    }

    public void showSwipeRefresh() {
        swipeRefresh.setRefreshing(true);
    }

    public void dismissSwipeRefresh() {
        swipeRefresh.setRefreshing(false);
    }

    /** Ends loading more: the adapter's loading row goes away. */
    public void UnShowNoMore() {
        if (adapter != null) {
            adapter.UnShowNoMore();
        }
    }
}
