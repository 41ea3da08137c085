/*
 * Whole-string regex check of order numbers; String.matches anchors both ends, and null input
 * throws.
 */
package com.teltatro.gracegift.util;

public class CodeValidator {

	/**
	 * 주문번호는 두자리 대문자 + 14자리 숫자
	 */
	public static boolean isValidOrderNumber(String orderNo) {
		String pattern = "[A-Z]{2}[0-9]{14}";
		return orderNo.matches(pattern);
	}
}
