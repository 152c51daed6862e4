package com.weldalia.score.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An article with its poll.
 */
public class NewsDetailEntity implements Serializable{
	private String aid;
	private String author;
	private ArrayList<String> contents;
	private String date;
	private String title;
	private String voteid;
	private String votemore;
	private String votetitle;
	private ArrayList<VoteEntity> mVoteEntities;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public ArrayList<String> getContents() {
		return contents;
	}

	public void setContents(ArrayList<String> contents) {
		this.contents = contents;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getVoteid() {
		return voteid;
	}

	public void setVoteid(String voteid) {
		this.voteid = voteid;
	}

	public String getVotemore() {
		return votemore;
	}

	public void setVotemore(String votemore) {
		this.votemore = votemore;
	}

	public String getVotetitle() {
		return votetitle;
	}

	public void setVotetitle(String votetitle) {
		this.votetitle = votetitle;
	}

	public ArrayList<VoteEntity> getmVoteEntities() {
		return mVoteEntities;
	}

	public void setmVoteEntities(ArrayList<VoteEntity> mVoteEntities) {
		this.mVoteEntities = mVoteEntities;
	}

}
