package com.playhaven.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for PlayHaven's Reward, which no registry serves: what a content unit grants, a tag
 * and a quantity.
 */
public class Reward implements Parcelable {

	public static final Parcelable.Creator<Reward> CREATOR = new Parcelable.Creator<Reward>() {
		@Override
		public Reward createFromParcel(Parcel in) {
			return new Reward(in.readString(), in.readDouble());
		}

		@Override
		public Reward[] newArray(int size) {
			return new Reward[size];
		}
	};

	private final String tag;
	private final double quantity;

	public Reward(String tag, double quantity) {
		this.tag = tag;
		this.quantity = quantity;
	}

	public String b() {
		return tag;
	}

	public Double a() {
		return quantity;
	}

	@Override
	public String toString() {
		return tag + " x " + quantity;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(tag);
		out.writeDouble(quantity);
	}
}
