/*
 * Names a city by id and name and holds its neighborhoods as a list. The list stays null until
 * setNeighborhoodList is called, and the getter returns that same list, not a copy.
 */
package com.melviren.roleplayinggame.bo;

import java.util.List;

public class NeighborhoodCityInfo {
	
	private int id;
	private String name;
	private List<NeighborhoodInfo> neighborhoodList; 
	
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public List<NeighborhoodInfo> getNeighborhoodList() {
		return neighborhoodList;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNeighborhoodList(List<NeighborhoodInfo> neighborhoodList) {
		this.neighborhoodList = neighborhoodList;
	}
	

}
