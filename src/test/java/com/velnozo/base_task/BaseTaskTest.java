/*
 * Tests that a BaseTask subclass runs its hooks in the expected order: pre, the summing call on a
 * thread without a Looper, then success or exception, then finally. SumTask records each hook into
 * a shared log, and assertHooks pumps the Robolectric main looper until "finally" appears before
 * comparing the whole log.
 */
package com.velnozo.base_task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;

import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseTaskTest {
    /**
     * A Vector is used because hooks append from both the main thread and background threads.
     */
    final List<String> log = new Vector<>();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ProgressDialog dialog;

    class SumTask extends BaseTask<Integer> {
        final String[] items;

        SumTask(String... items) {
            super(activity);
            this.items = items;
        }

        void at(String hook) {
            boolean shown = dialog != null && dialog.isShowing();
            // Tags each entry: "@bg" when the current thread has no Looper, " shown" when the
            // test's dialog is visible, else the bare hook name.
            log.add(Looper.myLooper() == null ? hook + "@bg" : shown ? hook + " shown" : hook);
        }

        @Override
        protected Integer call() {
            at("call");
            int sum = 0;
            for (String item : items) sum += Integer.parseInt(item);
            return sum;
        }

        @Override public void onPreExecute() { at("pre"); }
        @Override public void onSuccess(Integer t) { at("success " + t); }
        @Override public void onException(Exception e) { at("exception " + e.getMessage()); }
        @Override public void onFinally() { at("finally"); }
    }

    void assertHooks(String... expected) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps (about 5 seconds), idling the main looper so
        // posted hooks can run.
        for (int i = 0; i < 500 && !log.contains("finally"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(List.of(expected), log);
    }

    @Test
    public void runsCallOffTheMainThread() throws Exception {
        new SumTask("1", "2", "3").getTaskHolder().execute();
        assertHooks("pre", "call@bg", "success 6", "finally");
    }

    @Test
    public void failureGoesToOnException() throws Exception {
        new SumTask("1", "x").getTaskHolder().execute();
        // Integer.parseInt("x") throws NumberFormatException, whose message is the text asserted
        // here.
        assertHooks("pre", "call@bg", "exception For input string: \"x\"", "finally");
    }

    @Test
    public void dialogShowsAroundTheHooks() throws Exception {
        SumTask task = new SumTask("4", "5");
        task.getTaskHolder().setTask(task, dialog = new ProgressDialog(activity));
        task.getTaskHolder().execute();
        assertHooks("pre shown", "call@bg", "success 9 shown", "finally");
    }

    @Test
    public void futureTaskRunsOnTheCallersThread() throws Exception {
        // The future is run on a plain new Thread, which has no Looper, so call is logged as
        // "call@bg".
        new Thread(new SumTask("7", "8").getFutureTask()).start();
        assertHooks("pre", "call@bg", "success 15", "finally");
    }
}
