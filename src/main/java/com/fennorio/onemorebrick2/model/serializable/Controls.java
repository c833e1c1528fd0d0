/*
 * Lists the three aiming control schemes, each with a display text, a minimum length, a flag for
 * showing the touch point and an angle value; next cycles through them in order.
 */
package com.fennorio.onemorebrick2.model.serializable;

import l3.b_2;

public enum Controls {
	@b_2("d") TOUCH("Controls 1", 0.5f, false, 12f),
	@b_2("s") SLINGSHOT("Controls 2", 0.3f, true, 20f),
	@b_2("i") INVERTED_SLINGSHOT("Controls 3", 0.3f, true, 20f),;

	private final float minLength;
	private final String text;
	private final boolean displayTouchPoint;
	private final float securityAngle;
	
	Controls(String text, float minLength, boolean displayTouchPoint, float securityAngle) {
		this.text = text;
		this.minLength = minLength;
		this.displayTouchPoint = displayTouchPoint;
		this.securityAngle = securityAngle;
	}

	public final float getMinLength() {
		return minLength;
	}

	public final float getSecurityAngle() {
		return securityAngle;
	}

	public final String getText() {
		return text;
	}

	public final boolean isDisplayTouchPoint() {
		return displayTouchPoint;
	}
	
	/**
	 * Cycles from TOUCH to SLINGSHOT to INVERTED_SLINGSHOT and back to TOUCH.
	 */
	public final Controls next() {
		switch (this) {
		case TOUCH:
			return SLINGSHOT;

		case SLINGSHOT:
			return INVERTED_SLINGSHOT;
			
		case INVERTED_SLINGSHOT:
			return TOUCH;
		}
		
		// Reached only if a constant is added without a matching case here.
		throw new IllegalStateException("Unhandled controls " + this);
	}
}
