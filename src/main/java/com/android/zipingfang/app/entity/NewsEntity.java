/*
 * Holds a news response as three lists: NewsItemEntity items in imgitem and listitem, and
 * TypeEntity entries in typelist. GetApi.getNewslist passes it to its callback.
 */
package com.android.zipingfang.app.entity;

import java.util.ArrayList;

public class NewsEntity {

	private ArrayList<NewsItemEntity> imgitem;

	private ArrayList<TypeEntity> typelist;

	private ArrayList<NewsItemEntity> listitem;

	public ArrayList<NewsItemEntity> getImgitem() {
		return imgitem;
	}

	public void setImgitem(ArrayList<NewsItemEntity> imgitem) {
		this.imgitem = imgitem;
	}

	public ArrayList<TypeEntity> getTypelist() {
		return typelist;
	}

	public void setTypelist(ArrayList<TypeEntity> typelist) {
		this.typelist = typelist;
	}
	
	public ArrayList<NewsItemEntity> getListitem() {
		return listitem;
	}

	/**
	 * The parameter is named imgitem but its value is stored in listitem; the imgitem field is
	 * left unchanged.
	 */
	public void setListitem(ArrayList<NewsItemEntity> imgitem) {
		this.listitem = imgitem;
	}

	/**
	 * A second accessor pair for typelist that differs only in letter case. A value set through
	 * either pair is seen by both.
	 */
	public ArrayList<TypeEntity> getTypeList() {
		return typelist;
	}

	public void setTypeList(ArrayList<TypeEntity> typelist) {
		this.typelist = typelist;
	}
}
