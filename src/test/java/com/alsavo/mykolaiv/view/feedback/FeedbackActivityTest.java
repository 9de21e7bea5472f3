/*
 * Each send() builds a new FeedbackActivity, types the message and taps send; await() then runs
 * the main looper until the outcome shows. An empty message is refused with a toast and the
 * activity stays open; a real message reaches the Backend, which records its fields, and the
 * activity finishes; an unreachable server shows a dialog instead of finishing.
 */
package com.alsavo.mykolaiv.view.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import com.alsavo.mykolaiv.R;
import com.alsavo.mykolaiv.backend.Backend;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private final Backend backend = new Backend();

    @After
    public void stop() throws Exception {
        backend.shutdown();
    }

    @Test
    public void sentFeedbackFinishesAndEmptyMessageIsRefused() {
        System.setProperty("mykolaiv.api", backend.start());
        FeedbackActivity activity = send("");
        // await runs the main looper until the refusal toast has been posted.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.m_incorrectly_filled_fields), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity = send("The map needs a legend");
        FeedbackActivity sent = activity;
        await(sent::isFinishing);
        assertEquals(activity.getString(R.string.m_feedback_sent_successfully), ShadowToast.getTextOfLatestToast());
        // The Backend keeps each posted feedback as a map of its fields; the first one is the
        // message sent here.
        assertEquals("The map needs a legend", backend.getFeedbacks().get(0).get("message"));
        // "question" is the type sent when the test chooses none.
        assertEquals("question", backend.getFeedbacks().get(0).get("type"));
    }

    @Test
    public void unreachableServerOffersRetry() {
        // Nothing is expected to listen on port 9 of loopback, so the send fails and the retry
        // dialog is shown.
        System.setProperty("mykolaiv.api", "http://127.0.0.1:9/");
        FeedbackActivity activity = send("Hello");
        await(() -> ShadowAlertDialog.getLatestDialog() != null);
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    private static FeedbackActivity send(String message) {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etMessage)).setText(message);
        activity.findViewById(R.id.send_btn).performClick();
        return activity;
    }

    /**
     * Spins on the main looper without sleeping for up to 10 seconds; the final assertion fails
     * the test if the condition never became true.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
