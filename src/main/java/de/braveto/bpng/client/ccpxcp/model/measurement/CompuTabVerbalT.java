package de.braveto.bpng.client.ccpxcp.model.measurement;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for COMPU_TAB_VERBAL_T complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="COMPU_TAB_VERBAL_T">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.asam.net/xml}COMPU_TAB_BASE_T">
 *       &lt;sequence>
 *         &lt;element name="COMPU_TAB_ROW" type="{http://www.asam.net/xml}COMPU_TAB_VERBAL_ROW_T" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
public class CompuTabVerbalT extends CompuTabT {

    /**
     * Stays null until first read through the getter; rows map single input values, not ranges, to
     * text.
     */
    protected List<CompuTabRow> compuTabRow;
    /** JiBX binding list */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v02Factory" +
            "|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v03Factory|";

    /**
     * Gets the value of the compuTabRow property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCompuTabRow().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CompuTabVerbalT.CompuTabRow }
     *
     *
     */
    public List<CompuTabRow> getCompuTabRow() {
        // Lazily creates the list so callers always get a usable, live list rather than null.
        if (compuTabRow == null) {
            compuTabRow = new ArrayList<CompuTabRow>();
        }
        return this.compuTabRow;
    }

    /**
     * Keeps the caller's list reference; passing null resets to a new empty list on the next get.
     */
    public void setCompuTabRow(List<CompuTabRow> compuTabRow) {
        this.compuTabRow = compuTabRow;
    }

    /**
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="IN_VALUE" type="{http://www.w3.org/2001/XMLSchema}double"/>
     *         &lt;element name="OUT_VALUE" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    public static class CompuTabRow {

        /**
         * Exact input value this row translates; defaults to 0.0 when never set, and duplicates
         * across rows are not rejected here.
         */
        protected double inValue;
        /**
         * Verbal output for inValue; may be null if unset.
         */
        protected String outValue;

        /**
         * Gets the value of the inValue property.
         */
        public double getInValue() {
            return inValue;
        }

        /**
         * Sets the value of the inValue property.
         */
        public void setInValue(double value) {
            this.inValue = value;
        }

        /**
         * Gets the value of the outValue property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getOutValue() {
            return outValue;
        }

        /**
         * Sets the value of the outValue property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setOutValue(String value) {
            this.outValue = value;
        }

    }

}
