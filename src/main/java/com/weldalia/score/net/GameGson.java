/*
 * Holds the season list and the schedule-time list read from a season response, through plain
 * getters and setters; toString prints both lists for logging.
 */
package com.weldalia.score.net;

import java.util.List;

public class GameGson {
	
	
	   private List<String> seasons; //赛季列表
	   private List<String>listitem;//赛程时间列表

	
	public List<String> getSeasons() {
		return seasons;
	}
	
	@Override
	public String toString() {
		return "GameGson [seasons=" + seasons + ", listitem=" + listitem + "]";
	}
	public void setSeasons(List<String> seasons) {
		this.seasons = seasons;
	}
	public List<String> getListitem() {
		return listitem;
	}
	public void setListitem(List<String> listitem) {
		this.listitem = listitem;
	}
	
	
	
	
	   

}
