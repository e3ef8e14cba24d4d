package de.braveto.bpng.client.ccpxcp.model.measurement;

/**
 * A2L COMPU_METHOD section.
 * 
 */
public abstract class CompuMethodT {

	/**
	 * Base of all A2L COMPU_METHOD kinds; subclasses supply the shown text of their conversion.
	 */
	protected String id;

	protected String format;

	protected String unit;

	/**
	 * Names the JiBX binding factories that map this class and its subclasses.
	 */
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v02Factory|"
			+ "de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v03Factory|";

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * Gets the value of the format property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFormat() {
		return format;
	}

	/**
	 * Sets the value of the format property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFormat(String value) {
		this.format = value;
	}

	/**
	 * Gets the value of the unit property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * Sets the value of the unit property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUnit(String value) {
		this.unit = value;
	}

	/**
	 * Display the main values of the compu method.
	 * 
	 * @return the value
	 */
	protected abstract String getDisplayValue();
}
