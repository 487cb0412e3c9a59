/*
 * Base for background jobs: subclasses override call() for the work and the hook methods to react
 * to its outcome. Each task owns a WorkerHolder, which runs the job and forwards its lifecycle
 * back into these hooks.
 */
package com.velnozo.base_task;

import android.content.Context;

import java.util.concurrent.FutureTask;

public class BaseTask<T> {

    public WorkerHolder<T> mTaskHolder = null;
    protected Context mContext;
    Object mTag = null;

    public BaseTask(Context context) {
        mTaskHolder = new WorkerHolder<T>();
        // Passing null as the dialog means the holder skips its show and dismiss steps unless
        // setTask is called again.
        mTaskHolder.setTask(this, null);
        mContext = context;
    }

    public void setTag(Object t){
        mTag = t;
    }

    public Object getTag(){
        return mTag;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The default work yields null, which then reaches onSuccess.
     */
    protected T call() throws Exception {
        return null;
    }

    public WorkerHolder<T> getTaskHolder() {
        return mTaskHolder;
    }

    public FutureTask<Void> getFutureTask() {
        return mTaskHolder.future();
    }

    public void onSuccess(T t) throws Exception {
    }

    public void onException(Exception t) throws RuntimeException {
    }

    public void onPreExecute() {

    }

    public void onFinally() throws RuntimeException {
    }
}
