package de.braveto.bpng.client.ccpxcp.model.measurement;

import java.util.ArrayList;
import java.util.List;

/**
 * A2L COMPU_TAB section.
 * 
 */
public class CompuTabNumT extends CompuTabT {

	/**
	 * Numeric result used when no table row matches; may be null.
	 */
	protected Double defaultValueNumeric;

	protected boolean interpolation;

	/**
	 * Rows mapping raw input values to output values; created lazily so the getter never returns
	 * null, while the setter may store null.
	 */
	protected List<CompuTabRow> compuTabRow;

	public static final String JiBX_bindingList = "|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v02Factory|" +
			"de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v03Factory|";

	/**
	 * Gets the value of the defaultValueNumeric property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getDefaultValueNumeric() {
		return defaultValueNumeric;
	}

	/**
	 * Sets the value of the defaultValueNumeric property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setDefaultValueNumeric(Double value) {
		this.defaultValueNumeric = value;
	}

	/**
	 * Values between items are interpolated
	 * 
	 */
	public boolean isInterpolation() {
		return interpolation;
	}

	/**
	 * Values between items are interpolated
	 * 
	 * @param interpolation
	 *            if <code>true</code> values between items are interpolated
	 */
	public void setInterpolation(boolean interpolation) {
		this.interpolation = interpolation;
	}

	/**
	 * Gets the value of the compuTabRow property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCompuTabRow().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link CompuTabNumT.CompuTabRow }
	 * 
	 * 
	 */
	public List<CompuTabRow> getCompuTabRow() {
		if (compuTabRow == null) {
			compuTabRow = new ArrayList<>();
		}
		return this.compuTabRow;
	}

	public void setCompuTabRow(List<CompuTabRow> compuTabRow) {
		this.compuTabRow = compuTabRow;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;attribute name="inValue" use="required" type="{http://www.w3.org/2001/XMLSchema}double" />
	 *       &lt;attribute name="outValue" use="required" type="{http://www.w3.org/2001/XMLSchema}double" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	public static class CompuTabRow {

		protected double inValue;

		protected double outValue;

		/**
		 * Gets the value of the inValue property.
		 * 
		 */
		public double getInValue() {
			return inValue;
		}

		/**
		 * Sets the value of the inValue property.
		 * 
		 */
		public void setInValue(double value) {
			this.inValue = value;
		}

		/**
		 * Gets the value of the outValue property.
		 * 
		 */
		public double getOutValue() {
			return outValue;
		}

		/**
		 * Sets the value of the outValue property.
		 * 
		 */
		public void setOutValue(double value) {
			this.outValue = value;
		}

	}
}
