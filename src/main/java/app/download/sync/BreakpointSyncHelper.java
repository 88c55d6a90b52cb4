package app.download.sync;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.core.breakpoint.RemitSyncExecutor;

/**
 * 断点信息同步辅助
 */
public class BreakpointSyncHelper {
    /**
     * Callers must reuse this executor; the helper does not create another, and flush shuts this
     * one down.
     */
    public final RemitSyncExecutor executor;
    /**
     * 同步延时
     */
    public long delayMillis;

    public BreakpointSyncHelper(@NonNull RemitSyncExecutor.RemitAgent builder) {
        this(new RemitSyncExecutor(builder));
    }

    public BreakpointSyncHelper(@NonNull RemitSyncExecutor executor) {
        this.executor = executor;
        // Default wait for syncDelayed. It is public and mutable, so a caller may change it before
        // posting.
        delayMillis = 1500;
    }

    /**
     * Remove the related info for {@code id}
     *
     * @param id the task unique id
     */
    public void remove(int id) {
        executor.removePostWithId(id);
        executor.postRemoveInfo(id);
    }

    /**
     * Sync the related breakpoint info for {@code id} if it has not been synced yet
     *
     * @param id the task unique id
     */
    public void sync(int id) {
        // Drops any delayed post for this id first, so a queued delayed sync cannot run after this
        // direct one.
        executor.removePostWithId(id);
        try {
            if (executor.isFreeToDatabase(id)) return;
            executor.postSync(id);
        } finally {
            // Runs on every path, including the early return when the id is already free to the
            // database.
            executor.postRemoveFreeId(id);
        }
    }


    public boolean canSync(int id){
       return !executor.isFreeToDatabase(id);
    }


    /**
     * Delay to sync the related breakpoint info for {@code id}
     *
     * @param id the task unique id
     */
    public void syncDelayed(int id) {
        // Cancels the earlier post for the same id, so repeated calls restart the delay instead of
        // queueing several syncs.
        executor.removePostWithId(id);
        executor.postSyncInfoDelay(id, delayMillis);
    }


    /**
     * 关闭同步执行器
     */
    public void flush() {
        executor.shutdown();
    }


}
