package de.braveto.bpng.client.log.general.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * <p>The <code>CountryElement</code>class is xml schema representative to
 * define the "country" element in the general configuration part
 * </p>
 */
public class CountryElement implements SchemaElementInterface{

	/**
	 * The occurrence of the element. Default value is 1.
	 */
	private int maxOccur = 1;

	/**
	 * Name.
	 */
	private final String name = "country";

	/**
	 * Default value.
	 */
	private String defaultVal = "Deutschland";

	/**
	 * Xpath to check the element in a xsd file.
	 */
	private final String xPathToCheckElement = "//xs:complexType[@name='generalConfig']/xs:all/xs:element[@name='country']";

	/**
	 * Xpath to read the default value in a xsd file.
	 */
	private final String xPathToReadDefaultValue = "//xs:complexType[@name='generalConfig']/xs:all/xs:element[@name='country']/@default";

    /**
     * Version of the XSD file this element belongs to
     */
    private String XSDVersion = "6.1.0";

	/**
	 * {@inheritDoc}
	 */
	public int getMaxOccur() {
		return maxOccur;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setMaxOccur( int maxOccur ){
		// maxOccur feeds equals and hashCode. Changing it on an instance held in a HashSet or used
		// as a HashMap key makes that instance unfindable.
		this.maxOccur = maxOccur;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getDefaultValue() {
		return defaultVal;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setDefaultValue( String defaultVal ){
		this.defaultVal = defaultVal;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getXPathToCheckElement() {
		return xPathToCheckElement;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getXPathToReadDefaultValue() {
		return xPathToReadDefaultValue;
	}

	/**
	 * {@inheritDoc}
	 */
	public ElementType getType() {
		return ElementType.STRING_ELEMENT;
	}

	/**
	 * {@inheritDoc}
	 */
	public String toXMLString() {
		// The value is written as given, so the default gives <country>Deutschland</country>. A
		// null default becomes the text "null".
		return "<" + this.name + ">" + this.defaultVal + "</" + this.name + ">";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final CountryElement other = (CountryElement) obj;
		// Only maxOccur and name decide equality; defaultVal and XSDVersion do not.
		if (this.maxOccur != other.maxOccur) {
			return false;
		}
		if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
			return false;
		}
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		int hash = 7;
		// Uses the same fields as equals. With maxOccur 1: 47*7+1 = 330, then 47*330 = 15510 plus
		// the name hash, in wrapping int arithmetic.
		hash = 47 * hash + this.maxOccur;
		hash = 47 * hash + (this.name != null ? this.name.hashCode() : 0);
		return hash;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setXSDVersion(String XSDVersion){
		this.XSDVersion = XSDVersion;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getXSDVersion(){
		return this.XSDVersion;
	}


}
