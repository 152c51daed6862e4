package com.weldalia.score.entity;

/**
 * 通知对象
 * 
 */
public class NotifyEntity {
	/**
	 * 直播ID,如果是非直播类推送应该为从100000开始的
	 */
	public String id;
	/**
	 * 通知类型，值为0
	 */
	public int notify;
	/**
	 * 比赛状态
	 */
	public int state;
	/**
	 * 推送的信息
	 */
	public String info;
	/**
	 * 推送的标题
	 */
	public String title;
	/**
	 * 推送的时间
	 */
	public long time;
}
