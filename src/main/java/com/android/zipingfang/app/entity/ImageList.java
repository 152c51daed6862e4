/*
 * Holds two lists taken from one response: ImageEntity items and TypeEntity entries.
 * GetApi.getImageList passes it to its callback. Either list stays null until its setter runs.
 */
package com.android.zipingfang.app.entity;

import java.util.ArrayList;

public class ImageList {

	private ArrayList<ImageEntity> imagelist;
	private ArrayList<TypeEntity> typelist;

	public ArrayList<ImageEntity> getImagelist() {
		return imagelist;
	}

	public void setImagelist(ArrayList<ImageEntity> imagelist) {
		this.imagelist = imagelist;
	}

	public ArrayList<TypeEntity> getTypelist() {
		return typelist;
	}

	public void setTypelist(ArrayList<TypeEntity> typelist) {
		this.typelist = typelist;
	}

}
