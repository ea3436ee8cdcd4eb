package com.garvito.orbit.tools;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Makes shallow copies of collections, so callers can iterate while the original changes.
 */
public class ListCloner {

	/**
	 * The copy is a LinkedHashSet in the original's iteration order.
	 */
	public static <T> Set<T> cloneToLinkedHashSet(Set<T> set) {
		return new LinkedHashSet<T>(set);
	}

	public static <T> List<T> cloneToArrayList(List<T> list) {
		return new ArrayList<T>(list);
	}

}
