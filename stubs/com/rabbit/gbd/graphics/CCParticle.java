package com.rabbit.gbd.graphics;

/**
 * Stand-in for the engine's particle system; the game only sizes it.
 */
public class CCParticle {
	public int maxSystems;
	public int maxParticles;

	public void initParticle(int systems, int particles) {
		maxSystems = systems;
		maxParticles = particles;
	}
}
