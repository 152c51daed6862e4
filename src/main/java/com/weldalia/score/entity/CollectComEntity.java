package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * A collected comment, chat, weibo item or article, with the address of its article.
 */
public class CollectComEntity implements Serializable{
	private String author;
	private String content;
	private String id;
	private String title;
	private String url;

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
