/*
 * Drives CountdownTimer through setTotalSeconds, countDown and getRemaining. It also changes the
 * private minutes and seconds fields by reflection, to check that a count no longer matching its
 * encoded copy is noticed on the next set or count. Readings are joined unpadded, so 2 minutes 5
 * seconds reads "2:5".
 */
package com.melviren.roleplayinggame.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.Field;

/** The regeneration timers count down minutes and seconds, and a tampered timer starts over. */
public class CountdownTimerTest {

	private static String remaining(CountdownTimer timer) {
		return timer.getRemaining(TimeUnit.MINUTES) + ":" + timer.getRemaining(TimeUnit.SECONDS);
	}

	/** Changes a count the way a memory editor would, leaving its encoded copy as it was. */
	private static void tamper(CountdownTimer timer, String count, int value) throws Exception {
		Field field = CountdownTimer.class.getDeclaredField(count);
		field.setAccessible(true);
		field.setInt(timer, value);
	}

	@Test
	public void totalSecondsSplitIntoMinutesAndSeconds() {
		CountdownTimer timer = new CountdownTimer();
		timer.setTotalSeconds(125);
		assertEquals("2:5", remaining(timer));
		// Only MINUTES and SECONDS carry a value here: 125 seconds has no hours part, and a null
		// unit also yields 0 rather than throwing.
		assertEquals(0, timer.getRemaining(TimeUnit.HOURS));
		assertEquals(0, timer.getRemaining(null));
	}

	@Test
	public void countDownBorrowsAMinuteAtZeroSeconds() {
		CountdownTimer timer = new CountdownTimer();
		timer.setTotalSeconds(61);
		timer.countDown(1);
		assertEquals("1:0", remaining(timer));
		timer.countDown(1);
		assertEquals("0:59", remaining(timer));
	}

	@Test
	public void tamperedTimerIsResetToAFullHourInsteadOfTakingTheNewTime() throws Exception {
		CountdownTimer timer = new CountdownTimer();
		timer.setTotalSeconds(90);
		tamper(timer, "minutes", 0);
		timer.setTotalSeconds(5);
		assertEquals("59:59", remaining(timer));

		timer.setTotalSeconds(70);
		tamper(timer, "seconds", 0);
		timer.countDown(1);
		assertEquals("59:59", remaining(timer));

		timer.setTotalSeconds(70);
		// Raising a count is caught just as lowering one is: 70 seconds stores 1 minute, and the
		// field is set to 3 here.
		tamper(timer, "minutes", 3);
		timer.countDown(1);
		assertEquals("59:59", remaining(timer));
	}
}
