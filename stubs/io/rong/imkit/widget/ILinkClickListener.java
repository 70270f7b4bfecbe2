package io.rong.imkit.widget;

/**
 * Stand-in for RongCloud's ILinkClickListener: told of a tapped link; true when it handled it.
 */
public interface ILinkClickListener {
    boolean onLinkClick(String link);
}
