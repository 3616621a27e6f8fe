/*
 * Describes one factory tool by name, id and code, with its current and maximum counts and two
 * integer costs, increaseRequiredTool and requiredRP; instances are Serializable.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;

public class FactoryToolsInfo implements Serializable{
	/**
	 * An explicit id keeps serialized tools readable across compatible field changes.
	 */
	private static final long serialVersionUID = 2984991752730993781L;

	private String name;
	private int id;
	private String code;
	/**
	 * currentCount is not checked against maxCount, so setCurrentCount(12) with a maxCount of 10
	 * stores 12 as given.
	 */
	private int currentCount;
	private int maxCount;
	private int increaseRequiredTool;
	private int requiredRP;

	public String getCode() {
		return code;
	}
	
	public int getCurrentCount() {
		return currentCount;
	}
	public int getId() {
		return id;
	}
	public int getIncreaseRequiredTool() {
		return increaseRequiredTool;
	}
	public int getMaxCount() {
		return maxCount;
	}
	public String getName() {
		return name;
	}
	public int getRequiredRP() {
		return requiredRP;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setCurrentCount(int currentCount) {
		this.currentCount = currentCount;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIncreaseRequiredTool(int increaseRequiredTool) {
		this.increaseRequiredTool = increaseRequiredTool;
	}
	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setRequiredRP(int requiredRP) {
		this.requiredRP = requiredRP;
	}	
}
