// Stand-in for the cn.lemon.view list library (RefreshRecyclerView), not served by any registry:
// a row of a RecyclerAdapter. It inflates its layout, is told to find its views once
// (onInitializeView), binds one item (setData) and hands taps on the row to onItemViewClick /
// onItemViewLongClick with that item.
package cn.lemon.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private T data;

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewClick(data);
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemViewLongClick(data);
                return true;
            }
        });
    }

    /** A row that only shows a given view (header, footer, load-more row). */
    public BaseViewHolder(View view) {
        super(view);
    }

    /** Called once by the adapter after the holder is created, before the first setData. */
    public void onInitializeView() {
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        return (V) itemView.findViewById(id);
    }

    public void setData(T data) {
        this.data = data;
    }

    public void onItemViewClick(T data) {
    }

    public void onItemViewLongClick(T data) {
    }
}
