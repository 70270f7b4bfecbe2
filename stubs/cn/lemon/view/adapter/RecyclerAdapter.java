// Stand-in for the cn.lemon.view list library (RefreshRecyclerView), not served by any registry:
// a RecyclerView adapter over a list of items, with an optional header view, an optional footer
// view and, while its list has a load-more action, a "loading" row at the end that runs the
// action when it comes into view. UnShowNoMore() ends loading more (the row goes away); clear()
// opens it again for a fresh first page.
package cn.lemon.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    private static final int TYPE_HEADER = -101;
    private static final int TYPE_FOOTER = -102;
    private static final int TYPE_LOAD_MORE = -103;

    private final List<T> dataList = new ArrayList<>();
    private View header;
    private View footer;
    private Action loadMoreAction;
    private boolean loadMoreEnded;
    private boolean loading;

    public RecyclerAdapter(Context context) {
    }

    public abstract BaseViewHolder<T> onCreateBaseViewHolder(ViewGroup parent, int viewType);

    public List<T> getDataList() {
        return dataList;
    }

    /** Appends the items; an empty page changes nothing (the loading row does not ask again). */
    public void addAll(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        loading = false;
        dataList.addAll(items);
        notifyDataSetChanged();
    }

    /** Adds the items after the header (and after the items already there). */
    public void addHeaderAll(List<T> items) {
        addAll(items);
    }

    /** Removes the item at an adapter position (a holder's getAdapterPosition(), header counted). */
    public void remove(int position) {
        int index = position - headerCount();
        if (index >= 0 && index < dataList.size()) {
            dataList.remove(index);
            notifyDataSetChanged();
        }
    }

    public void remove(T item) {
        if (dataList.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public void clear() {
        dataList.clear();
        loadMoreEnded = false;
        loading = false;
        notifyDataSetChanged();
    }

    public void setHeader(View view) {
        header = view;
        notifyDataSetChanged();
    }

    public void removeHeader() {
        if (header != null) {
            header = null;
            notifyDataSetChanged();
        }
    }

    public boolean isHasHeader() {
        return header != null;
    }

    public void setFooter(View view) {
        footer = view;
        notifyDataSetChanged();
    }

    /** Ends loading more: the loading row goes away and the load-more action is no longer run. */
    public void UnShowNoMore() {
        loading = false;
        if (!loadMoreEnded) {
            loadMoreEnded = true;
            notifyDataSetChanged();
        }
    }

    /** Set by RefreshRecyclerView.setLoadMoreAction. */
    public void setLoadMoreAction(Action action) {
        loadMoreAction = action;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return header != null ? 1 : 0;
    }

    private boolean showsLoadMore() {
        return loadMoreAction != null && !loadMoreEnded && !dataList.isEmpty();
    }

    @Override
    public int getItemCount() {
        return headerCount() + dataList.size() + (footer != null ? 1 : 0) + (showsLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (header != null && position == 0) {
            return TYPE_HEADER;
        }
        int index = position - headerCount();
        if (index < dataList.size()) {
            return 0;
        }
        if (footer != null && index == dataList.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_LOAD_MORE;
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            view = header;
        } else if (viewType == TYPE_FOOTER) {
            view = footer;
        } else if (viewType == TYPE_LOAD_MORE) {
            TextView text = new TextView(parent.getContext());
            text.setText("正在加载…");
            text.setGravity(Gravity.CENTER);
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            view = text;
        } else {
            BaseViewHolder<T> holder = onCreateBaseViewHolder(parent, viewType);
            holder.onInitializeView();
            return holder;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new BaseViewHolder<T>(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_LOAD_MORE) {
            if (!loading && loadMoreAction != null) {
                loading = true;
                final Action action = loadMoreAction;
                // run after this layout pass: the action usually changes the adapter
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        action.onAction();
                    }
                });
            }
        } else if (type != TYPE_HEADER && type != TYPE_FOOTER) {
            holder.setData(dataList.get(position - headerCount()));
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder<T> holder) {
        // header, footer and load-more rows span the whole width of a staggered grid
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams && holder.getItemViewType() < 0) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) < 0 ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
