/*
 * ItemTouchHelper callback that only allows dragging, with directions set by the layout manager
 * type. It rejects moves between different view types and forwards accepted moves to the adapter.
 */
package com.taldedex.zxx.view.drag.listener;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 频道编辑的拖拽排序：网格中可四向拖动，列表中上下拖动，不能侧滑；
 * 只在同类条目间移动，移动交给实现 OnItemMoveListener 的 adapter，
 * 拖拽开始与结束通知实现 OnDragVHListener 的 ViewHolder。拖拽由 adapter 调 startDrag 开始。
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe flags are 0, so no swipe can start and onSwiped does no work.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning false keeps the dragged item in place while it is over a target of another
        // view type.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // The adapter receives both holders' current adapter positions and is expected to reorder
        // its data and notify the move.
        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
            ((OnItemMoveListener) recyclerView.getAdapter())
                    .onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state counts as drag start, since swiping is disabled; clearView sends the
        // matching end callback.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemFinish();
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press does not start a drag, so the caller must call ItemTouchHelper.startDrag
        // itself.
        return false;
    }
}
