package io.rong.imkit.widget.adapter;

/**
 * Stand-in for RongCloud's IViewProviderListener: lets a list row tell its list about a click on
 * one of its items (clickType says which).
 */
public interface IViewProviderListener<T> {
    void onViewClick(int clickType, T data);
}
