/*
 * Reacts to the delete dialog's two buttons. Cancel only dismisses the dialog. Confirm asks the
 * owning YJXAccountManageListActivity to delete the captured account id at its row position, then
 * dismisses.
 */
package com.taldedex.zxx.activity;

import com.taldedex.zxx.view.SimpleSelectDialog;

class DeleteConfirmListener implements SimpleSelectDialog.ClickListenerInterface {
	final DeleteClickListener clickListener;
	final SimpleSelectDialog dialog;

	DeleteConfirmListener(final DeleteClickListener clickListener, final SimpleSelectDialog dialog) {
		this.clickListener = clickListener;
		this.dialog = dialog;
	}

	@Override
	public void doCancel() {
		dialog.dismiss();
	}

	@Override
	public void doConfirm() {
		clickListener.adapter.getActivity().deleteAccount(clickListener.account.getId(), clickListener.account.getRefUserId(), clickListener.position);
		dialog.dismiss();
	}
}
