/*
 * Event that pairs one food item with a state string. The constructor takes the state first and
 * the item second, and both fields can be replaced later through the setters.
 */
package com.taldedex.zxx.eventbus;

import com.taldedex.zxx.entity.FoodItemBean;

public class AddDelDayFoodEvent {
	private FoodItemBean bean;
	private String state;

	public AddDelDayFoodEvent(String state, FoodItemBean bean) {
		this.bean = bean;
		this.state = state;
	}

	public FoodItemBean getBean() {
		return bean;
	}

	public String getState() {
		return state;
	}

	public void setBean(FoodItemBean bean) {
		this.bean = bean;
	}

	public void setState(String state) {
		this.state = state;
	}

}
