/*
 * Inflates one row layout, stores itself in the row's tag, and caches child views by id so later
 * binds skip findViewById.
 */
package com.taldedex.zxx.yjx.widget.KJAdapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 列表行的视图缓存：按 id 查找一次子视图后复用
 */
public class AdapterHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private AdapterHolder(ViewGroup parent, int layoutId) {
        // With attachToRoot false, the layout params come from the parent but the list adds the
        // row itself.
        convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /** 复用 convertView 的 holder，没有时新建 */
    static AdapterHolder get(View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new AdapterHolder(parent, layoutId);
        }
        // A non-null convertView must have been created here, otherwise the cast fails or returns
        // null.
        return (AdapterHolder) convertView.getTag();
    }

    View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // An id that is not found is stored as null, which reads as absent, so it is searched for
        // again on the next call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public AdapterHolder setText(int viewId, CharSequence text) {
        // The view with this id must be a TextView, or this assignment throws ClassCastException.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
