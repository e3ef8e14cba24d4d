/*
 * Holds the numerator values of a compu scale in insertion order: the first value added is the
 * offset and the second is the factor. It is valid only with exactly two values.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.model.Validateable;

import java.util.ArrayList;
import java.util.List;

public class CompuNumerator implements Validateable {
	private final List<Double> vs = new ArrayList<Double>();

	@Override
	public boolean isValid() {
		return vs.size() == 2;
	}

	public double getOffset() {
		return vs.get(0);
	}

	public double getScale() {
		return vs.get(1);
	}

	public void addV(double v) {
		vs.add(v);
	}
}
