/*
 * Calls ToastUtil from a background thread and checks two things: the call does not block that
 * thread, and the toast still shows once the main looper runs.
 */
package com.ellaza.bz.app.util;

import android.os.Looper;

import com.ellaza.bz.app.Util.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A message asked for from a worker thread, as a download's or an upload's answer does. */
@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void aWorkersToastShowsOnTheMainThreadAndTheWorkerGoesOn() throws Exception {
        Thread worker = new Thread(() -> ToastUtil.showToast("下载完成"));
        worker.start();
        // If the worker is finished within the two-second join, showToast returned without waiting
        // for the main looper, which Robolectric runs only when the test idles it.
        worker.join(2000);
        assertFalse(worker.isAlive());
        // The toast text is read only after the queued main-thread work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
    }
}
