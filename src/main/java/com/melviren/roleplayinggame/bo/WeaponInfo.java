/*
 * Serializable, cloneable description of one weapon: attack and defense, buying, selling and
 * upkeep prices, required RP, level and stage, promotional data, status flags and several
 * counters. Nearly all members only store and return a field. The logic sits in four counter
 * adjusters and in clone. addToCount and subFromCount change count without any bound.
 * addToUserWeaponCount and subToUserWeaponCount clamp userWeaponCount so it never drops below
 * zero. clone returns a shallow field-by-field copy from Object.clone, so the copy's counters can
 * then be adjusted without touching the original.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;

/**
 * Business object of WeaponInfo - To get Weapon information
 * 
 */

public class WeaponInfo implements Serializable, Cloneable {

    /**
     * Fixes the serialized class identity. Changing it breaks deserialization of instances written
     * with the old value.
     */
    private static final long serialVersionUID = 2984991752730983781L;
    private int attack;
    private int defense;
    private double buyingAmount;
    /**
     * Capitalised field, read and written through getSellingAmount and setSellingAmount.
     */
    private double SellingAmount;
    private double upkeepAmount;
    private boolean isActive;
    private String description;
    private String promotionalGameMessage;
    private String promotionalGamePackage;
    private boolean isPromotionalGame;
    private String imageUrl;
    private int requiredRP;
    private int requiredLevel;
    private int requiredStage;
    private int type;
    /**
     * Can go negative through addToCount and subFromCount, unlike userWeaponCount, which the
     * adjusters keep at zero or above.
     */
    private int count;
    private long id;
    private int amountOfWeapons;
    /**
     * Held as a String, unlike the other counts.
     */
    private String selectedCount;
    private int consumableWeaponCount;
    private int status;
    private String name;
    private int userWeaponCount;
    private int produceWeaponStatus;
    /**
     * Exposed as the property GFBased through isGFBased and setGFBased.
     */
    private boolean GFBased;
    private int categoryId;

    /**
     * Adds aCount with no lower bound or overflow check. A negative argument lowers the count, so
     * 3 plus -5 leaves -2, and sums past Integer.MAX_VALUE wrap around.
     */
    public void addToCount(int aCount) {
        count = count + aCount;
    }

    /**
     * The parameter count shadows the field, so only userWeaponCount changes here. A negative
     * argument is allowed: 2 plus -5 gives -3, which the check below resets to 0.
     */
    public void addToUserWeaponCount(int count) {
      userWeaponCount = userWeaponCount + count;
      if (userWeaponCount < 0) {
    userWeaponCount = 0;
      }
    }

    /**
     * Object.clone copies every field, including references to the same strings. Because the class
     * implements Cloneable, super.clone does not throw, but the declared checked exception still
     * has to be caught or passed on by callers, who must also cast the Object result.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {

            return super.clone();
    }

    /**
     * @return the amount of weapons
     */
    public int getAmountOfWeapons() {
        return amountOfWeapons;
    }

    public int getAttack() {
        return attack;
    }

    public double getBuyingAmount() {
        return buyingAmount;
    }

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * @return the consumableWeaponCount
     */
    public int getConsumableWeaponCount() {
        return consumableWeaponCount;
    }

    public int getCount() {
        return count;
    }

    public int getDefense() {
        return defense;
    }

    /**
     * @return Description of the weapon
     */
    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getProduceWeaponStatus() {
        return produceWeaponStatus;
    }

    /**
     * @return the promotionalGameMessage
     */
    public String getPromotionalGameMessage() {
        return promotionalGameMessage;
    }

    /**
     * @return the promotionalGamePackage
     */
    public String getPromotionalGamePackage() {
        return promotionalGamePackage;
    }

    public int getRequiredLevel() {
        return requiredLevel;
    }

    public int getRequiredRP() {
        return requiredRP;
    }

    public int getRequiredStage() {
        return requiredStage;
    }

    /**
     * @return the selectedCount
     */
    public String getSelectedCount() {
        return selectedCount;
    }

    public double getSellingAmount() {
        return SellingAmount;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public double getUpkeepAmount() {
        return upkeepAmount;
    }

    public int getUserWeaponCount() {
        return userWeaponCount;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isGFBased() {
        return GFBased;
    }

    public boolean isPromotionalGame() {
        return isPromotionalGame;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    /**
     * @param amountOfWeapons
     *            the amount of weapon to set
     */
    public void setAmountOfWeapons(int amountOfWeapons) {
        this.amountOfWeapons = amountOfWeapons;
    }

    public void setAttack(int attack) {
        this.attack = attack;
    }

    public void setBuyingAmount(double buyingAmount) {
        this.buyingAmount = buyingAmount;
    }

    public void setCategoryId(int catId) {
        this.categoryId = catId;
    }

    /**
     * @param consumableWeaponCount
     *            the consumableWeaponCount to set
     */
    public void setConsumableWeaponCount(int consumableWeaponCount) {
        this.consumableWeaponCount = consumableWeaponCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDefense(int defense) {
        this.defense = defense;
    }

    /**
     * @param description
     *            of the weapon
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setGFBased(boolean gFBased) {
        GFBased = gFBased;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProduceWeaponStatus(int produceWeaponStatus) {
        this.produceWeaponStatus = produceWeaponStatus;
    }

    public void setPromotionalGame(boolean isPromotionalGame) {
        this.isPromotionalGame = isPromotionalGame;
    }

    /**
     * @param promotionalGameMessage
     *            the promotionalGameMessage to set
     */
    public void setPromotionalGameMessage(String promotionalGameMessage) {
        this.promotionalGameMessage = promotionalGameMessage;
    }

    /**
     * @param promotionalGamePackage
     *            the promotionalGamePackage to set
     */
    public void setPromotionalGamePackage(String promotionalGamePackage) {
        this.promotionalGamePackage = promotionalGamePackage;
    }

    public void setRequiredLevel(int requiredLevel) {
        this.requiredLevel = requiredLevel;
    }

    public void setRequiredRP(int requiredRP) {
        this.requiredRP = requiredRP;
    }

    public void setRequiredStage(int requiredStage) {
        this.requiredStage = requiredStage;
    }

    /**
     * @param selectedCount
     *            the selectedCount to set
     */
    public void setSelectedCount(String selectedCount) {
        this.selectedCount = selectedCount;
    }

    public void setSellingAmount(double sellingAmount) {
        SellingAmount = sellingAmount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpkeepAmount(double upkeepAmount) {
        this.upkeepAmount = upkeepAmount;
    }

    public void setUserWeaponCount(int userWeaponCount) {
        this.userWeaponCount = userWeaponCount;
    }

    /**
     * Subtracts with no floor: a count of 1 minus 3 leaves -2. Use subToUserWeaponCount when the
     * value must stay non-negative.
     */
    public void subFromCount(int aCount) {
        count = count - aCount;
    }

    /**
     * Subtracts and then clamps: 2 minus 5 gives 0, not -3. A negative argument raises the count,
     * and the shadowing parameter count leaves the field count untouched.
     */
    public void subToUserWeaponCount(int count) {
      userWeaponCount = userWeaponCount - count;
      if (userWeaponCount < 0) {
    userWeaponCount = 0;
      }
    }
    
}
