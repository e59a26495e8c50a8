/*
 * Data holder for one ability as returned by the database, with get/set pairs for its numeric
 * attributes and its name and icon strings. toString returns the name, so anything that renders
 * the object through toString shows the ability name, or null if no name was set.
 */
package de.rensarex.wowpetdex.model;

public class Ability {
	/**
	 * Every int field stays 0 until its setter is called.
	 */
	private int mRounds, mCooldown, mType, mSlot, mAbilityId, mRequiredLevel;
	private String mName, mIcon;

	public int getAbilityId() {
		return mAbilityId;
	}

	public void setAbilityId(int abilityId) {
		this.mAbilityId = abilityId;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public int getCooldown() {
		return mCooldown;
	}

	public void setCooldown(int cooldown) {
		this.mCooldown = cooldown;
	}

	public String getIcon() {
		return mIcon;
	}

	public void setIcon(String icon) {
		this.mIcon = icon;
	}

	public int getRequiredLevel() {
		return mRequiredLevel;
	}

	public void setRequiredLevel(int requiredLevel) {
		this.mRequiredLevel = requiredLevel;
	}

	public int getType() {
		return mType;
	}

	public void setType(int type) {
		this.mType = type;
	}

	public int getRounds() {
		return mRounds;
	}

	public void setRounds(int rounds) {
		this.mRounds = rounds;
	}

	public int getSlot() {
		return mSlot;
	}

	public void setSlot(int slot) {
		this.mSlot = slot;
	}

	@Override
	public String toString() {
		return mName;
	}
}
