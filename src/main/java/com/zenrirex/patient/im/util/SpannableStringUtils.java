/*
 * Empty utility class with no members or behavior.
 */
package com.zenrirex.patient.im.util;

public class SpannableStringUtils {

}
