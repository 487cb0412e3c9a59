/*
 * Adapts a BaseTask to SafeAsyncTask, forwarding each lifecycle step to the matching task hook and
 * showing and dismissing an optional progress dialog around the run.
 */
package com.velnozo.base_task;

import android.app.ProgressDialog;

import roboguice.util.SafeAsyncTask;

public class WorkerHolder<T> extends SafeAsyncTask<T> {

    private BaseTask<T> mTask;
    private ProgressDialog mProgress;

    /**
     * Must be called before execution, because a null task makes every forwarded hook throw
     * NullPointerException.
     */
    public void setTask(BaseTask<T> task, ProgressDialog pd) {
        mTask = task;
        mProgress = pd;
    }

    @Override
    protected void onPreExecute() throws Exception {
        if (mProgress != null) {
            mProgress.show();
        }
        mTask.onPreExecute();
    }

    @Override
    public T call() throws Exception {
        return mTask.call();
    }

    @Override
    protected void onSuccess(T t) throws Exception {
        mTask.onSuccess(t);
    }

    @Override
    protected void onException(Exception e) throws RuntimeException {
        mTask.onException(e);
    }

    @Override
    protected void onFinally() throws RuntimeException {
        // The dialog is dismissed here rather than in onSuccess so that it also closes when the
        // call fails.
        if (mProgress != null) {
            mProgress.dismiss();
        }
        mTask.onFinally();
    }
}
