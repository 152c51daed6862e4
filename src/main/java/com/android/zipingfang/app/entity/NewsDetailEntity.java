package com.android.zipingfang.app.entity;

import java.util.ArrayList;

/**
 * One article; Gson fills the fields from the keys of the same names.
 */
public class NewsDetailEntity {

	public String aid;
	public String title;
	public String date;
	public String source;
	public String voteid;
	public VoteEntity vote;
	public ArrayList<String> content;

}
