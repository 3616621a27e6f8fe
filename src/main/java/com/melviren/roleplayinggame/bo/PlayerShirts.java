/*
 * Describes one shirt by id and image URL, optionally paired with an ImageView for display.
 */
package com.melviren.roleplayinggame.bo;

import android.widget.ImageView;

import java.io.Serializable;

public class PlayerShirts implements Serializable {

	private long id;
	/**
	 * Transient, so Java serialization skips the view and a deserialized object has a null image
	 * until setImageView is called again.
	 */
	private transient ImageView image;
	private String imageurl;

	public long getId() {
		return id;
	}

	public ImageView getImage() {
		return image;
	}

	public String getImageURL() {
		return imageurl;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setImageURL(String imageurl) {
		this.imageurl = imageurl;
	}

	public void setImageView(ImageView image) {
		this.image = image;
	}

}
