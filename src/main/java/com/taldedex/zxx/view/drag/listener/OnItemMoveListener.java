package com.taldedex.zxx.view.drag.listener;

/**
 * Receives the adapter positions when an item is dragged or swiped.
 */
public interface OnItemMoveListener {

	/**
	 * Item的拖拽/侧滑 删除
	 * 
	 * @param fromPosition
	 *            起始位置
	 * @param toPosition
	 *            结束位置
	 */
	public void onItemMove(int fromPosition, int toPosition);
}
