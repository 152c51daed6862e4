/*
 * Wraps the list of CallEntity items that GetApi.getCallList hands to its callback.
 */
package com.android.zipingfang.app.entity;

import java.util.ArrayList;

public class CallList {

	private ArrayList<CallEntity> data;

	public ArrayList<CallEntity> getData() {
		return data;
	}

	public void setData(ArrayList<CallEntity> data) {
		this.data = data;
	}

}
