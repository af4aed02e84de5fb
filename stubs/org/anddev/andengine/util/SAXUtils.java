package org.anddev.andengine.util;

import org.xml.sax.Attributes;

/**
 * Stand-in for AndEngine GLES1's SAXUtils (not AndEngine's code): attribute values with defaults.
 */
public class SAXUtils {

	public static String getAttribute(final Attributes pAttributes, final String pAttributeName,
			final String pDefaultValue) {
		final String value = pAttributes.getValue(pAttributeName);
		return value != null ? value : pDefaultValue;
	}

	public static float getFloatAttribute(final Attributes pAttributes, final String pAttributeName,
			final float pDefaultValue) {
		final String value = pAttributes.getValue(pAttributeName);
		return value != null ? Float.parseFloat(value) : pDefaultValue;
	}
}
