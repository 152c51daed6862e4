package com.android.zipingfang.app.entity;

/**
 * One option of a vote.
 */
public class VoteOptionsEntity {

	public String id;
	public String value;

}
