package com.facebook.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.facebook.bv;

/**
 * Stand-in for a class of the old Facebook Android SDK, under the obfuscated name the code
 * spells; no registry serves it. It is the feed dialog: a plain dialog that shows the post's
 * caption and description. Nothing is posted and nothing goes over the network.
 */
public class x {

	private final Context context;
	private final Bundle params;

	public x(Context context, bv session, Bundle params) {
		this.context = context;
		this.params = params;
	}

	public Dialog a() {
		return new AlertDialog.Builder(context).setTitle(params.getString("caption"))
				.setMessage(params.getString("description"))
				.setPositiveButton(android.R.string.ok, null).create();
	}
}
