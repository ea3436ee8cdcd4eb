package com.garvito.orbit.events.models;

import javafx.scene.input.MouseEvent;

/**
 * A click on the simulation layer, in the layer's own coordinates.
 */
public class MouseClickEvent {

	private MouseEvent event;

	public MouseClickEvent(MouseEvent event) {
		this.event = event;
	}

	public double getX() {
		return event.getX();
	}

	public double getY() {
		return event.getY();
	}

}
