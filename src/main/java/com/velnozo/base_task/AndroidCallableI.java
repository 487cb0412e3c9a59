/*
 * Callback contract for a background call: setup, work, then success or failure, then cleanup.
 */
package com.velnozo.base_task;

public interface AndroidCallableI<ResultT> {
    public void onPreCall() throws Exception;
    public ResultT doInBackground() throws Exception;
    public void onSuccess(ResultT t);
    public void onException(final Exception e);
    public void onFinally();
}
