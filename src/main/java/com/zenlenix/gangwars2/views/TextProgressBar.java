/*
 * Progress bar that paints a text label centred over the bar after the bar itself is drawn. The
 * label starts as "0%" in white, and setters change its text, colour or dp-based size.
 */
package com.zenlenix.gangwars2.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.zenlenix.gangwars2.common.AppUtils;

public class TextProgressBar extends ProgressBar {
	private String text = "0%";
	private Paint textPaint = new Paint();

	public TextProgressBar(Context context) {
		super(context);
		// The label is white unless setTextColor changes it.
		this.textPaint.setColor(Color.WHITE);
	}

	public TextProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.textPaint.setColor(Color.WHITE);
	}

	public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.textPaint.setColor(Color.WHITE);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect bounds = new Rect();
		this.textPaint.getTextBounds(this.text, 0, this.text.length(), bounds);
		// Centring subtracts the text bounds' centre. Width 200 and bounds centreX 30 give x 70;
		// height 40 and centreY -7 (text rises above the baseline) give baseline y 27.
		int x = getWidth() / 2 - bounds.centerX();
		int y = getHeight() / 2 - bounds.centerY();
		canvas.drawText(this.text, x, y, this.textPaint);
	}

	/**
	 * Shares onDraw's lock, so the label is not swapped mid-draw; text must not be null, because
	 * onDraw calls length() on it.
	 */
	public synchronized void setText(String text) {
		this.text = text;
		drawableStateChanged();
	}

	public void setTextColor(int textColor) {
		textPaint.setColor(textColor);
		drawableStateChanged();
	}

	public void setTextSize(int size) {
		textPaint.setTextSize(AppUtils.dpToPx(size, getContext()));
		drawableStateChanged();
	}
}
