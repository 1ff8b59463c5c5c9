package com.rabbit.gbd.graphics.action;

/**
 * Stand-in for the engine's screen actions.
 */
public enum CCActionType {
	FadeInFromBlack, FadeOutToBlack
}
