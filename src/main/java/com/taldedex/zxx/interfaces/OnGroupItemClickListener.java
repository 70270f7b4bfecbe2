/*
 * Callback that passes the IM message behind a clicked group item.
 */
package com.taldedex.zxx.interfaces;

import io.rong.imlib.model.Message;

public interface OnGroupItemClickListener {
    void onGroupClicked(Message message);
}
