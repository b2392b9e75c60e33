/*
 * Sorts report rows descending by their first field, compared as plain strings.
 */
package com.elvalio.itelmobiledialer.dialer;

import java.util.Comparator;

public class RechargeDateComparator implements Comparator<String[]> {

	@Override
	public int compare(String[] a, String[] b) {
		return b[0].compareTo(a[0]);
	}
}
