package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for AndEngine GLES1's RatioResolutionPolicy (not AndEngine's code). Nothing renders, so
 * it sizes nothing.
 */
public class RatioResolutionPolicy {

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
