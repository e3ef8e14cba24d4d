/*
 * Linear conversion method holding a factor and an offset, which getDisplayValue renders as a
 * formula.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import java.text.DecimalFormat;

/**
 * A2L COMPU_METHOD LINEAR
 */
public class CompuMethodLinearT extends CompuMethodT {

	protected double factor;

	protected double offset;

	public static final String JiBX_bindingList = "|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v02Factory|"
			+ "de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v03Factory|";

	/**
	 * factor of the linear function
	 */
	public double getFactor() {
		return factor;
	}

	public void setFactor(double value) {
		factor = value;
	}

	/**
	 * offset of the linear function
	 */
	public double getOffset() {
		return offset;
	}

	public void setOffset(double value) {
		offset = value;
	}

	@Override
	protected String getDisplayValue() {
		StringBuilder result = new StringBuilder("f(x) = ");
		DecimalFormat factorFormatter = new DecimalFormat("0.##########");
		// The positive and negative subpatterns put a spaced sign before the offset, and both
		// patterns keep up to ten fraction digits and drop trailing zeros, e.g. factor 2.5 and
		// offset -3 give "f(x) = 2.5x - 3".
		DecimalFormat offsetFormatter = new DecimalFormat(" + 0.##########; - 0.##########");

		// Exact comparisons: a factor of exactly 1 prints just "x", and a zero offset is left out,
		// so factor 1 with offset 0 gives "f(x) = x".
		if (factor == 1) {
			result.append("x");
		} else {
			result.append(String.format("%sx", factorFormatter.format(factor)));
		}

		if (offset != 0) {
			result.append(String.format("%s", offsetFormatter.format(offset)));
		}

		return result.toString();

	}
}
