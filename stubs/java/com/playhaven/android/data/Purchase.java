package com.playhaven.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for PlayHaven's Purchase, which no registry serves: an item that a content unit
 * sells, with the outcome of buying it. The stand-in content units sell nothing.
 */
public class Purchase implements Parcelable {

	private final String sku;
	private f state;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String c() {
		return sku;
	}

	public f b() {
		return state;
	}

	public void a(f state) {
		this.state = state;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(sku);
		out.writeSerializable(state);
	}
}
