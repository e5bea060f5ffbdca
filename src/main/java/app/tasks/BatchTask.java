/*
 * Runs each BatchItem in order on a background thread, then calls complete on every item, or calls
 * cancel on them if the task is cancelled.
 */
package app.tasks;

import android.os.AsyncTask;

import com.lanmeto.libs.smalllib.utils.TLog;

public class BatchTask extends AsyncTask<BatchItem, Integer, Boolean> {
    private BatchItem[] items = null;

    @Override
    public Boolean doInBackground(BatchItem... batchItems) {
        if (batchItems == null) return true;
        // Kept so the main-thread callbacks reach the same items; a null argument leaves it null,
        // and those callbacks then do nothing.
        this.items = batchItems;
        for (BatchItem item : batchItems) {
            item.run();
        }
        return true;
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {
        if (items == null) return;
        for (BatchItem item : items) {
            item.complete();
        }
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        if (items != null) {
            for (BatchItem item : items) {
                item.cancel();
            }
        }
        TLog.INSTANCE.warning("AsyncTaskLoader", "onCancelled");
    }

    @Override
    public void onCancelled(Boolean result) {
        // AsyncTask's default onCancelled(result) also calls onCancelled(), so each item receives
        // both cancel() and cancel(result).
        super.onCancelled(result);
        if (items != null) {
            for (BatchItem item : items) {
                item.cancel(result);
            }
        }
        TLog.INSTANCE.warning("AsyncTaskLoader", "onCancelled result = " + result);
    }
}
