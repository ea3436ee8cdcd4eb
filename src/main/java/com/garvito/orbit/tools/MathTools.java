package com.garvito.orbit.tools;

public class MathTools {

	/**
	 * Checks whether a number provided as a parameter is in between numbers also
	 * passed as parameters in the method (includes them).
	 * 
	 * @param comparedNumber
	 *            Integer number that will be compared with the range provided in
	 *            the method.
	 * @param low
	 *            Lower comparative number.
	 * 
	 * @param high
	 *            Higher comparative number.
	 * 
	 * @return Boolean that is true in case the number is in between the range of
	 *         numbers provided in the parameters, and false if the number provided
	 *         is not in the range of numbers provided in parameters.
	 */
	public static boolean inBetween(int comparedNumber, int low, int high) {
		// Both ends inclusive: inBetween(5, 5, 10) is true. If low is greater than high, the
		// result is always false.
		if (low <= comparedNumber && comparedNumber <= high) {
			return true;
		} else {
			return false;
		}
	}

}
