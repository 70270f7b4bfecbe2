/*
 * Handles a tap on a row's unbind control in the account management list. It opens a two-button
 * confirmation dialog and passes itself and the dialog to DeleteConfirmListener, which carries out
 * the removal.
 */
package com.taldedex.zxx.activity;

import android.view.View;

import com.taldedex.zxx.entity.YJXAccountBean;
import com.taldedex.zxx.view.SimpleSelectDialog;

class DeleteClickListener implements View.OnClickListener {
	final YJXAccountManageListActivity.AccountManageAdapter adapter;
	final YJXAccountBean account;
	final int position;

	DeleteClickListener(final YJXAccountManageListActivity.AccountManageAdapter adapter, final YJXAccountBean itemBean, final int position) {
		this.adapter = adapter;
		account = itemBean;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		final SimpleSelectDialog dialog = new SimpleSelectDialog(adapter.context, "确定要删除此账号吗?", "确定",
				"取消");
		dialog.show();
		// The confirm listener reads this object's adapter, account and position, so it uses the
		// values captured when the row was bound.
		dialog.setClickListener(new DeleteConfirmListener(this, dialog));
	}
}
