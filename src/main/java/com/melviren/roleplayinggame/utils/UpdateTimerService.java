/*
 * Abstract Android Service whose subclasses must implement timer start and stop, the active and
 * tick flags, and a pending stamina alert.
 */
package com.melviren.roleplayinggame.utils;

import android.app.Service;

public abstract class UpdateTimerService extends Service {

	public abstract void startTimer();

	public abstract void setTimerActive(boolean isTimerActive);

	public abstract void stopTimer();

	public abstract void setTickEnabled(boolean tickEnabled);

	public abstract void setStaminaAlertPending(boolean pending);

}
