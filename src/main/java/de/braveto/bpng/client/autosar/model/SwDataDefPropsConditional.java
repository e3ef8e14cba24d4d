package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.Validateable;

/**
 * Models the SW-DATA-DEF-PROPS-CONDITIONAL element of an AUTOSAR
 * SystemSignal
 */
public class SwDataDefPropsConditional implements Validateable {

	// Types of supported elements at the moment
	public enum ParameterType {
		/**
		 * Element kinds this class can hold; each has a ref/dest pair of fields below.
		 */
		BASE,
		COMPU_METHOD,
		DATA_CONSTRAINTS
	}

	// basetype ordered elements
	private String baseTypeRef = "";
	/**
	 * All refs and dests start as "" rather than null, so getters return non-null until a setter
	 * stores null.
	 */
	private String baseTypeDest = "";
	// compumethod-ref ordered elements
	private String compuMethodRef = "";
	private String compuMethodDest = "";
	// dataconstraints-ref ordered elements
	private String dataConstraintsDest = "";
	private String dataConstraintsRef = "";


	public String getBaseTypeRef() {
		return baseTypeRef;
	}


	public void setBaseTypeRef(String baseTypeRef) {
		this.baseTypeRef = baseTypeRef;
	}


	public String getBaseTypeDest() {
		return baseTypeDest;
	}


	public void setBaseTypeDest(String baseTypeDest) {
		this.baseTypeDest = baseTypeDest;
	}

	/**
	 * @return true if a compuMethodRef is set
	 */
	public boolean containsCompuMethodRef() {
	  // Checks for null too, because a setter may store null over the "" default.
	  return (compuMethodRef != null && !compuMethodRef.isEmpty());
	}

	/**
	 * @return the compuMethodRef
	 */
	public String getCompuMethodRef() {
		return compuMethodRef;
	}


	/**
	 * @param compuMethodRef the compuMethodRef to set
	 */
	public void setCompuMethodRef(String compuMethodRef) {
		this.compuMethodRef = compuMethodRef;
	}


	/**
	 * @return the compuMethodDest
	 */
	public String getCompuMethodDest() {
		return compuMethodDest;
	}


	/**
	 * @param compuMethodDest the compuMethodDest to set
	 */
	public void setCompuMethodDest(String compuMethodDest) {
		this.compuMethodDest = compuMethodDest;
	}


	/**
	 * @return the dataConstraintsDest
	 */
	public String getDataConstraintsDest() {
		return dataConstraintsDest;
	}


	/**
	 * @param dataConstraintsDest the dataConstraintsDest to set
	 */
	public void setDataConstraintsDest(String dataConstraintsDest) {
		this.dataConstraintsDest = dataConstraintsDest;
	}


	/**
	 * @return the dataConstraintsRef
	 */
	public String getDataConstraintsRef() {
		return dataConstraintsRef;
	}


	/**
	 * @param dataConstraintsRef the dataConstraintsRef to set
	 */
	public void setDataConstraintsRef(String dataConstraintsRef) {
		this.dataConstraintsRef = dataConstraintsRef;
	}


	/**
	 * @return true if a dataConstraintsRef is set
	 */
	boolean containsDataConstrRef() {
		// Package-private, unlike containsCompuMethodRef; treats both null and "" as absent.
		return (dataConstraintsRef != null && !dataConstraintsRef.isEmpty());
	}


	/**
	 * Always true; which references are present is reported by the contains methods instead.
	 */
	public boolean isValid() {
		return true;
	}
}
