package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for Google+'s share builder in Google Play services, which no registry serves: it
 * gives a plain send intent with the text and the link, which any sharing app takes.
 */
public class PlusShare {

	public static class Builder {

		private final Intent intent = new Intent(Intent.ACTION_SEND);
		private CharSequence text = "";
		private Uri contentUrl;

		public Builder(Activity activity) {
		}

		public Builder setType(String type) {
			intent.setType(type);
			return this;
		}

		public Builder setText(CharSequence text) {
			this.text = text;
			return this;
		}

		public Builder setContentUrl(Uri contentUrl) {
			this.contentUrl = contentUrl;
			return this;
		}

		public Intent getIntent() {
			return intent.putExtra(Intent.EXTRA_TEXT, contentUrl == null ? text.toString() : text + "\n" + contentUrl);
		}
	}
}
