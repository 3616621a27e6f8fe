/*
 * Minutes-and-seconds countdown that keeps each value twice, plain and XORed with a fixed key, and
 * checks that the two copies agree before each update. On any mismatch it drops the request and
 * restarts at 59:59; getRemaining reports the decoded XOR copies.
 */
package com.melviren.roleplayinggame.utils;

public class CountdownTimer {

	// declared first so the encoded fields below are built with the real key
	private int obfuscationKey = 786;
	private int encodedMinutes = encode(0);
	private int encodedSeconds = encode(0);
	private int minutes = 0;
	private int seconds = 0;

	private void resetTimer() {
		minutes = 59;
		seconds = 59;
		encodedMinutes = encode(minutes);
		encodedSeconds = encode(seconds);
	}

	/**
	 * XOR undoes itself, so this same method also decodes: encode(encode(5)) returns 5.
	 */
	private int encode(int value) {
		return obfuscationKey ^ value;
	}

	/**
	 * HOURS, or any unit other than MINUTES or SECONDS, leaves value at 0.
	 */
	public int getRemaining(TimeUnit unit) {
		int value = 0;
		if (unit == TimeUnit.MINUTES) {
			value = encode(encodedMinutes);
		} else if (unit == TimeUnit.SECONDS) {
			value = encode(encodedSeconds);
		}
		return value;
	}

	public void setTotalSeconds(int totalSeconds) {
		if ((minutes != encode(encodedMinutes))
				|| (seconds != encode(encodedSeconds))) {
			resetTimer();
		} else {
			// 125 total seconds gives minutes 2 and seconds 5.
			minutes = totalSeconds / 60;
			seconds = totalSeconds % 60;
			encodedMinutes = encode(minutes);
			encodedSeconds = encode(seconds);
		}
	}

	public void countDown(int howMuch) {
		if (seconds == 0) {
			if ((minutes != encode(encodedMinutes))
					|| (seconds != encode(encodedSeconds))) {
				resetTimer();
			} else {
				// At 2:00 this yields 1:59: minutes drop by one and seconds wrap to 59.
				minutes--;
				seconds = 59;
				encodedMinutes = encode(minutes);
				encodedSeconds = encode(seconds);
			}
		} else {
			if ((minutes != encode(encodedMinutes))
					|| (seconds != encode(encodedSeconds)))
				resetTimer();
			else {
				seconds--;
				encodedSeconds = encode(seconds);
			}
		}
	}

}
