/*
 * Renders a list of comments as stacked rows, one inflated row per CommentChildBean. setDatas
 * stores the list and calls notifyDataSetChanged, which removes every child and rebuilds all rows
 * from index 0. Each row's TextView shows the sender name, an optional " 回复@ " plus reply-target
 * name, then ": " and the content, with each name wrapped in a clickable span. Row clicks and long
 * clicks reach the registered listeners only when that row's CircleMovementMethod reports
 * isPassToTv. Span colours come from two styled attributes, read once at construction.
 */
package com.taldedex.zxx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.entity.CommentChildBean;
import com.taldedex.zxx.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 评论列表控件
 * 
 */
public class CommentListView extends LinearLayout {
	/**
	 * Rows are built from this list. setDatas replaces a null argument with an empty list, so it
	 * is non-null after any setDatas call, but it is null until the first call.
	 */
	private List<CommentChildBean> mDatas;
	private int itemColor;// item字体颜色
	private int itemSelectorColor;// item点击后的颜色
	private OnItemClickListener onItemClickListener;
	private OnItemLongClickListener onItemLongClickListener;
	/**
	 * Created on the first getView call and reused for every later row.
	 */
	private LayoutInflater layoutInflater;

	public CommentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(attrs);
	}

	public CommentListView(Context context) {
		super(context);
		initAttrs(null);
	}

	/**
	 * item的点击事件
	 */
	public interface OnItemClickListener {
		public void onItemClick(int position);
	}

	/**
	 * item的长按事件
	 */
	public interface OnItemLongClickListener {
		public void onItemLongClick(int position);
	}

	public CommentListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttrs(attrs);
	}

	/**
	 * Inflates a new row on every call, with no view reuse. The click listeners capture position,
	 * so they report the index the row had when it was built.
	 */
	private View getView(final int position) {
		if (layoutInflater == null) {
			layoutInflater = LayoutInflater.from(getContext());
		}
		View view = layoutInflater.inflate(R.layout.item_item_comment, null,
				false);
		TextView commentTv = view.findViewById(R.id.commentTv);
		// Each row gets its own movement method, with the same colour passed for both arguments.
		// The row's click and long-click listeners query this instance, so the two must stay
		// paired.
		final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(
				itemSelectorColor, itemSelectorColor);
		CommentChildBean bean = mDatas.get(position);
		String userName = bean.getUserName();
		bean.getId();
		String toUserName = bean.getToUserName();
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		spannableStringBuilder.append(setClickableSpan(userName,
				bean.getUserId()));
		// The reply part is added only when toUserName is non-empty. For example, sender "A",
		// target "B" and content "hi" give "A 回复@ B: hi", and an empty target gives "A: hi".
		if (!TextUtils.isEmpty(toUserName)) {
			spannableStringBuilder.append(" 回复@ ");
			spannableStringBuilder.append(setClickableSpan(toUserName,
					bean.getToUserId()));
		}
		spannableStringBuilder.append(": ");
		// The content goes through TextFormatUtils.buildLinkedText before it is appended, so any
		// spans that call adds are kept in the row text.
		spannableStringBuilder.append(TextFormatUtils.buildLinkedText(bean
				.getContent()));
		commentTv.setText(spannableStringBuilder);
		// ClickableSpans in a TextView receive touches only through a movement method, so the name
		// spans depend on this call.
		commentTv.setMovementMethod(circleMovementMethod);
		commentTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (circleMovementMethod.isPassToTv()) {
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(position);
					}
				}
			}
		});
		commentTv.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// Returns false when the movement method does not pass the event to the TextView,
				// so the long press is not consumed. Otherwise it returns true even when no
				// listener is set.
				if (circleMovementMethod.isPassToTv()) {
					if (onItemLongClickListener != null) {
						onItemLongClickListener.onItemLongClick(position);
					}
				} else {
					return false;
				}
				return true;
			}
		});
		return view;
	}

	/**
	 * Spans the whole string, from 0 to its length, in itemColor. SPAN_EXCLUSIVE_EXCLUSIVE keeps
	 * the span from growing over text appended right after it in the builder.
	 */
	private SpannableString setClickableSpan(final String textStr,
			final String id) {
		SpannableString spanStr = new SpannableString(textStr);
		spanStr.setSpan(new SpannableClickable(itemColor) {
			@Override
			public void onClick(View widget) {

			}
		}, 0, spanStr.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanStr;
	}

	public List<CommentChildBean> getDatas() {
		return mDatas;
	}

	public OnItemClickListener getOnItemClickListener() {
		return onItemClickListener;
	}

	public OnItemLongClickListener getOnItemLongClickListener() {
		return onItemLongClickListener;
	}

	protected void initAttrs(AttributeSet attrs) {
		// Reads indexes 0 and 1 of the PraiseListView styleable. When attrs is null (the
		// one-argument constructor), only theme values or the colour-resource defaults apply.
		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs,
				R.styleable.PraiseListView, 0, 0);
		try {
			// 获取自定义属性和默认值
			itemColor = a.getColor(0,
					getResources().getColor(R.color.praise_item_default));
			itemSelectorColor = a.getColor(
					1, getResources()
							.getColor(R.color.praise_item_selector_default));
		} finally {
			// Runs in finally, so the TypedArray is recycled even when a colour lookup throws.
			a.recycle();
		}
	}

	/**
	 * 用于刷新UI
	 */
	public void notifyDataSetChanged() {
		// Clears old rows first, so calling this again replaces the rows instead of appending
		// duplicates.
		this.removeAllViews();
		if (mDatas != null && mDatas.size() != 0) {
			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			View childView;
			for (int i = 0; i < mDatas.size(); i++) {
				childView = getView(i);
				Objects.requireNonNull(childView, "listview item layout is null, please check getView()...");
				// Adding at index i keeps the child order the same as the list order, which the
				// position passed to the listeners relies on.
				addView(childView, i, layoutParams);
			}
		}
	}

	public void setDatas(List<CommentChildBean> datas) {
		if (datas == null) {
			datas = new ArrayList<>();
		}
		mDatas = datas;
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setOnItemLongClickListener(
			OnItemLongClickListener onItemLongClickListener) {
		this.onItemLongClickListener = onItemLongClickListener;
	}

}
