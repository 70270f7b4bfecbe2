/*
 * Callbacks for a view holder's selection and the end of a drag or swipe.
 */
package com.taldedex.zxx.view.drag.listener;

public interface OnDragVHListener {
	// Item被选中时
	public void onItemSelected();

	// Item完成拖拽移动、或者侧滑的时候
	public void onItemFinish();
}
