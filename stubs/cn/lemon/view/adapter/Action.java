// Stand-in for the cn.lemon.view list library (RefreshRecyclerView), not served by any registry:
// the callback a list runs on pull-to-refresh and on reaching its end (load more).
package cn.lemon.view.adapter;

public interface Action {
    void onAction();
}
