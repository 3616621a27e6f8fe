package com.melviren.roleplayinggame.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The regeneration timers count down minutes and seconds. */
public class CountdownTimerTest {

	private static String remaining(CountdownTimer timer) {
		return timer.getRemaining(TimeUnit.MINUTES) + ":" + timer.getRemaining(TimeUnit.SECONDS);
	}

	@Test
	public void totalSecondsSplitIntoMinutesAndSeconds() {
		CountdownTimer timer = new CountdownTimer();
		timer.setTotalSeconds(125);
		assertEquals("2:5", remaining(timer));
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
}
