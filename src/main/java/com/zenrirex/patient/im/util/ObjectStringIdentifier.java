/*
 * Contract for objects that expose a string identifier through getId.
 */
package com.zenrirex.patient.im.util;

public interface ObjectStringIdentifier {
	public String getId();
}
