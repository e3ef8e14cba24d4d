package de.braveto.bpng.client.ccpxcp.model.measurement;

/**
 * A2L COMPU_METHOD FORM section
 */
public class CompuMethodFormT extends CompuMethodT {
	/**
	 * Formula text as read from the A2L file; it is shown but not evaluated here.
	 */
	protected String formula;

	public static final String JiBX_bindingList = "|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v02Factory|"
			+ "de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v03Factory|";

	/**
	 * Gets the value of the formula property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFormula() {
		return formula;
	}

	/**
	 * Sets the value of the formula property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFormula(String value) {
		this.formula = value;
	}

	@Override
	protected String getDisplayValue() {
		// Example: formula "X1*2" is shown as "FORM: X1*2"; a null formula shows "FORM: null".
		return "FORM: " + getFormula();
	}
}
