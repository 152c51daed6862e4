/*
 * Serializable holder for one list of AllMathEntity items, with a toString that prints that list
 * inline.
 */
package com.weldalia.score.entity;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape, so adding or
 * removing members changes it.
 */
public class AllMathDataEntity implements Serializable{
	private List<AllMathEntity> category;

	/**
	 * @return the category
	 */
	public List<AllMathEntity> getCategory() {
		return category;
	}

	@Override
	public String toString() {
		return "AllMathDataEntity [category=" + category + "]";
	}

	/**
	 * @param category the category to set
	 */
	public void setCategory(List<AllMathEntity> category) {
		this.category = category;
	}
	
	
	

}
