package com.alsavo.mykolaiv.view.task.detail;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskStatisticsFragmentKtTest {

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    /** The time travelled in days, hours and minutes: no blank under a minute, no week lost. */
    @Test
    public void elapsedTimeShowsZeroUnderAMinuteAndCountsWeeksAsDays() {
        Context context = RuntimeEnvironment.getApplication();
        // From 1 December 2020: no daylight-saving change in the next 8 days.
        DateTimeUtils.setCurrentMillisFixed(1_606_780_800_000L);
        // 40 s is under a minute, yet still reads "0 m" and not an empty string.
        assertEquals("0 m", TaskStatisticsFragmentKt._toElapsed(40_000L, context));
        // (8 × 24 + 1) × 60 + 1 = 11 581 min gives 8 days, not 1 week and 1 day.
        assertEquals("8 d 1 h 1 m", TaskStatisticsFragmentKt._toElapsed(((8 * 24 + 1) * 60 + 1) * 60_000L, context));
    }
}
