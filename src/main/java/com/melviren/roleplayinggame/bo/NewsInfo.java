/*
 * Serializable record of one news item: id, title, detail text, two time strings, receiver id, a
 * numeric type, and the initiator's id and name. Besides the no-argument constructor, it offers
 * one that fills in only the initiator name and leaves every other field at its default.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;

public class NewsInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String detail;
	private long id;
	private String time;
	private long receiverId ; 
	private long initiatorID;
	private int newsType;
	private String initiatorName;
	private String timeOfNews;
	private String title;
	

	/**
	 * Declared explicitly because adding the one-argument constructor removes Java's implicit
	 * default constructor.
	 */
	public NewsInfo() {
	}

	public NewsInfo(String name) {
		this.initiatorName = name;
	}

	public String getDetail() {
		return detail;
	}

	public long getId() {
		return id;
	}

	public long getInitiatorId() {
		return initiatorID;
	}

	public String getInitiatorName() {
		return initiatorName;
	}
	
	/**
	 * The type is read through getNewstype but written through setnewsType; callers must use these
	 * exact spellings.
	 */
	public int getNewstype() {
		return newsType;
	}

	public long getReceiverId() {
		return receiverId;
	}

	public String getTime() {
		return time;
	}

	public String getTimeOfNews() {
		return timeOfNews;
	}

	public String getTitle() {
		return title;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setInitiatorId(long initiatorID) {
		this.initiatorID = initiatorID;
	}

	public void setInitiatorName(String initiatorName) {
		this.initiatorName = initiatorName;
	}

	public void setReceiverId(long receiverId) {
		this.receiverId = receiverId;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTimeOfNews(String timeOfNews) {
		this.timeOfNews = timeOfNews;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setnewsType(int newsType) {
		this.newsType = newsType;
	}
}
