package com.fennorio.onemorebrick2.model.serializable;

import l3.b_2;

/**
 * Integer kept together with two parts that must add up to it, so that a total
 * changed on its own can be detected.
 * 
 * first + second = total
 * if total changes without first or second changing, the value was tampered with
 */
public class AntiCheatInt {
	private static final int divider = 3;

	@b_2("t")
	private int total = 0;
	@b_2("f")
	private int first = 0;
	@b_2("s")
	private int second = 0;

	public AntiCheatInt() {
	}

	// Leaves the value at zero; the argument is not used.
	public AntiCheatInt(int ignored) {
	}

	public final void advance() {
		total++;

		// Steps second once in every three advances and first the other two, so both parts keep
		// growing while their sum stays equal to total.
		if ((first + second) % divider == 0) {
			second++;
		} else {
			first++;
		}
	}

	/** The checked total (verifiedTotal), as the play session reads its score. */
	public final int value() {
		return verifiedTotal();
	}

	public final int verifiedTotal() {
		if (total != first + second) {
			// someone has tampered
			return 0;
		}
		return total;
	}

	public final void setTotal(int newTotal) {
		total = newTotal;
		// Example: 10 splits into first 3 and second 7, keeping first + second equal to total.
		first = newTotal / divider;
		second = newTotal - first;
	}
}
