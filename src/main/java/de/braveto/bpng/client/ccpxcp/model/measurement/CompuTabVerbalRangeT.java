package de.braveto.bpng.client.ccpxcp.model.measurement;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for COMPU_TAB_VERBAL_RANGE_T complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="COMPU_TAB_VERBAL_RANGE_T">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.asam.net/xml}COMPU_TAB_BASE_T">
 *       &lt;sequence>
 *         &lt;element name="COMPU_TAB_ROW" type="{http://www.asam.net/xml}COMPU_TAB_VERBAL_RANGE_ROW_T" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
public class CompuTabVerbalRangeT extends CompuTabT {

    /**
     * Stays null until first read through the getter, so an object built without rows carries no
     * list until something asks for one.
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
     * {@link de.braveto.bpng.client.ccpxcp.model.measurement.CompuTabVerbalRangeT.CompuTabRow }
     * 
     * 
     */
    public List<CompuTabRow> getCompuTabRow() {
        // Lazily creates the list so callers never see null and can add rows straight away; the
        // returned list is the stored one, not a copy.
        if (compuTabRow == null) {
            compuTabRow = new ArrayList<CompuTabRow>();
        }
        return this.compuTabRow;
    }

    /**
     * Stores the given list as is, including null; a later getCompuTabRow call then replaces a
     * null with a fresh empty list.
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
     *         &lt;element name="IN_VALUE_MIN" type="{http://www.w3.org/2001/XMLSchema}double"/>
     *         &lt;element name="IN_VALUE_MAX" type="{http://www.w3.org/2001/XMLSchema}double"/>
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
         * Lower bound of the input range that maps to outValue; nothing here checks that it does
         * not exceed inValueMax.
         */
        protected double inValueMin;
        /**
         * Upper bound of the input range; both bounds default to 0.0 until set, so an unset row
         * covers only the value zero.
         */
        protected double inValueMax;
        /**
         * Text shown for inputs inside the range; may be null when the row was never filled.
         */
        protected String outValue;

        /**
         * Gets the value of the inValueMin property.
         * 
         */
        public double getInValueMin() {
            return inValueMin;
        }

        /**
         * Sets the value of the inValueMin property.
         * 
         */
        public void setInValueMin(double value) {
            this.inValueMin = value;
        }

        /**
         * Gets the value of the inValueMax property.
         * 
         */
        public double getInValueMax() {
            return inValueMax;
        }

        /**
         * Sets the value of the inValueMax property.
         * 
         */
        public void setInValueMax(double value) {
            this.inValueMax = value;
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
