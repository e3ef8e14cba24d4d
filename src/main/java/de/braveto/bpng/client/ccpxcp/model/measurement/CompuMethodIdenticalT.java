/*
 * Identity conversion method that adds no fields to those it inherits and always displays the
 * formula f(x) = x.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

/**
 * A2L COMPU_METHOD IDENTICAL
 */
public class CompuMethodIdenticalT extends CompuMethodT {

	public static final String JiBX_bindingList = "|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v02Factory|"
			+ "de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v03Factory|";

	@Override
	protected String getDisplayValue() {
		return "f(x) = x";
	}
}
