/*
 * Holds one training's display text and progress counters, and derives the current level, progress
 * within that level, energy per tap and gain per tap from those counters. The level comes from
 * dividing trainingAchieved by trainingLevelMax. The energy and gain values then come from the
 * level through two piecewise formulas that change at level 30. Both counters must be set before
 * the derived getters return meaningful values.
 */
package com.melviren.roleplayinggame.bo;

public class TrainingInfo {

	private static final long serialVersionUID = 398799252730983781L;

	public static int requiredEnergyPerTap(int base, int level) {
		// The result depends only on level: 1 + 2*level up to level 30, then 1 + 1.6*level rounded
		// up. Level 10 gives 21, and level 31 gives 1 + 49.6 = 50.6, rounded up to 51.
		return (int) Math.ceil(1+(level <= 30 ? 2*level : 1.6f*level));
	}
	
	private int energyRequired;
	private String help;
	private int id;
	private String message;
	private String name;
	private int trainingAchieved;
	private int trainingEnergyRequired;
	private int trainingGained;
	private int trainingLevelMax;
	private String url;
	
	public int getEnergyRequired() {
		return energyRequired;
	}
	
	public int getEnergyRequiredTotal() {
		
		// Returned unchanged if working out the level or the energy throws.
		int borrar = 100000;
		try {
			int trainingLevel = getTrainingLevel();
			
			borrar = requiredEnergyPerTap(energyRequired,trainingLevel);
		} catch (Exception e) {
		}
		
		return borrar;
	}
	
	public String getHelp() {
		return help;
	}
	
	public int getId() {
		return id;
	}
	
	public String getMessage() {
		return message;
	}
	
	public String getName() {
		return name;
	}
	
	public int getTrainingAchieved() {
		return trainingAchieved;
	}
	
	public int getTrainingEnergyRequired() {
		return trainingEnergyRequired;
	}
	
	public int getTrainingGained() {
		// The level is recomputed on every call, so the result follows the current
		// trainingAchieved and trainingLevelMax.
		return progressGained(trainingGained, getTrainingLevel());
	}
	
	public int getTrainingLevel() {
		int level = 1;
		try {
			// Integer division: 250 achieved with a level size of 100 gives level 3. A level size
			// of zero throws ArithmeticException, which is caught, so the level stays 1.
			level = (trainingAchieved / trainingLevelMax) + 1;
		} catch (Exception e) {
		}
		return level;
	}
	
	public int getTrainingLevelMax() {
		return trainingLevelMax;
	}
	
	public int getTrainingLevelProgress() {
		int progress = 0;
		try {
			// Remainder within the current level, for example 250 % 100 = 50. A level size of zero
			// leaves the progress at 0.
			progress = trainingAchieved % trainingLevelMax;
		} catch (Exception e) {
		}
		return progress;
	}
	
	public String getUrl() {
		return url;
	}
	
	public int progressGained(int base, int level) {
		// Level 1 yields 30 and level 30 yields 1. Every level above 30 also yields 1. The base
		// argument does not enter the result.
		return (level <= 30 ? 30 - (level-1) : 1);
	}
	
	public void setEnergyRequired(int energyRequired) {
		this.energyRequired = energyRequired;
	}
	
	public void setHelp(String help) {
		this.help = help;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setTrainingAchieved(int trainingAchieved) {
		this.trainingAchieved = trainingAchieved;
	}
	
	public void setTrainingEnergyRequired(int trainingEnergyRequired) {
		this.trainingEnergyRequired = trainingEnergyRequired;
	}
	
	public void setTrainingGained(int trainingGained) {
		this.trainingGained = trainingGained;
	}
	
	public void setTrainingLevelMax(int trainingLevelMax) {
		this.trainingLevelMax = trainingLevelMax;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
