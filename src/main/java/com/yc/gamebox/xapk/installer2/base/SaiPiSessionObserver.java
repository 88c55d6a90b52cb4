package com.yc.gamebox.xapk.installer2.base;

import com.yc.gamebox.xapk.installer2.base.model.SaiPiSessionState;

/**
 * Told of every state an install session passes through, on the main thread.
 */
public interface SaiPiSessionObserver {
    void onSessionStateChanged(SaiPiSessionState state);
}
