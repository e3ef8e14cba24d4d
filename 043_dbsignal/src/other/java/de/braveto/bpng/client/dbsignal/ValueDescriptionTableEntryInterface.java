/*
 * Contract for one table entry that pairs a numeric value with its description text.
 */
package de.braveto.bpng.client.dbsignal;

public interface ValueDescriptionTableEntryInterface {
	
	public double getValue();
	
	public void setValue(double value);

	public String getValueDescription();

	public void setValueDescription(String valueDescription);

}
