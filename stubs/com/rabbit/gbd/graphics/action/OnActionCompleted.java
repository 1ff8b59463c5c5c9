package com.rabbit.gbd.graphics.action;

/**
 * Stand-in for the engine's callback when a screen action ends.
 */
public interface OnActionCompleted {
	void fadeInCompleted();
	void fadeOutCompleted();
}
