/*
 * Thread that owns a ConnectionManager and makes one connection attempt when run, so the socket
 * setup starts off the creator's thread. sendMessage and disConnection delegate to the manager
 * until disConnection releases it.
 */
package com.taldedex.zxx.minautils;

import android.content.Context;

public class ConnectionThread extends Thread {
    private boolean keepAlive = true;
    /**
     * Written by run with connection()'s result: true only means the attempt started.
     */
    boolean isConnection;

    ConnectionManager mManager;

    public ConnectionThread(String name, Context context, ConnectionManager.ListenSocketLick listenSocketLick) {
        super(name);
        this.keepAlive = true;
        mManager = new ConnectionManager(listenSocketLick);
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public void sendMessage(String msg) {
        if (mManager != null) {
            mManager.write(msg);
        }
    }

    @Override
    public void run() {
        super.run();
        // Runs once; the thread ends after the attempt is started, and keepAlive is never read.
        isConnection = mManager.connection();
    }

    /**
     * 关闭链接
     *
     * @param isRestart 是否是重链
     */
    public void disConnection(boolean isRestart) {
        // The restart flag is applied before disConnect so the resulting onClose sees it; after
        // this, sendMessage does nothing.
        if (mManager != null) {
            mManager.setRestart(isRestart);
            mManager.disConnect();
            mManager = null;
        }
    }

}
