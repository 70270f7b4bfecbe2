/*
 * Single-method callback that receives one io.rong.imlib Message object per call.
 */
package com.taldedex.zxx.interfaces;

import io.rong.imlib.model.Message;

public interface MessageClickListener {
    void onMessage(Message message);
}
