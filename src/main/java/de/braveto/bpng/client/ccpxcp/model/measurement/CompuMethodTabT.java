package de.braveto.bpng.client.ccpxcp.model.measurement;

import java.util.ResourceBundle;

/**
 * A2L COMPU_METHOD TAB_VERB section.
 * 
 */
public class CompuMethodTabT extends CompuMethodT {

	/**
	 * Loaded once when the class is initialised from the Bundle resource in this package; a
	 * missing bundle fails class loading.
	 */
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(CompuMethodTabT.class.getPackage().getName().replace(".", "/") + "/Bundle");
	protected String compuTabRef;

	public static final String JiBX_bindingList = "|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v02Factory|"
			+ "de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v03Factory|";

	/**
	 * Gets the value of the compuTabRef property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCompuTabRef() {
		return compuTabRef;
	}

	/**
	 * Sets the value of the compuTabRef property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCompuTabRef(String value) {
		this.compuTabRef = value;
	}

	@Override
	protected String getDisplayValue() {
		// The table itself is not shown, only a fixed localised text.
		return BUNDLE.getString("CompuMethodTabT.displayValue");
	}
}
