/*
 * A compu method made of a category, a unit reference and an ordered list of compu scales.
 * CanDBSignalBuilder reads the first scale's numerator for LINEAR methods and every scale's
 * constant for TEXTTABLE methods.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

public class CompuMethod implements Referrable {
	private String identifier;
	private String shortName;
	private CompuCategory category;
	private final List<CompuScale> compuScales = new ArrayList<>();
	private String unitRef;

  public CompuMethod() {
    category = CompuCategory.INVALID;
  }

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	@Override
  public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
  @Override
  public boolean isValid() {
    // Requires a known category and at least one scale whose first entry is valid; later scales
    // are not checked.
    return !category.equals(CompuCategory.INVALID) && 
           compuScales.size() >= 1 && 
           compuScales.get(0).isValid();
  }
	public CompuCategory getCategory() {
		return category;
	}

	public void setCategory(CompuCategory category) {
		this.category = category;
		// Setting IDENTICAL appends a scale whose numerator values are 0 and 1, which means offset
		// 0 and factor 1. The scale goes after any already added, and each such call appends one
		// more.
		if (category.equals(CompuCategory.IDENTICAL)) {
			CompuNumerator numerator = new CompuNumerator();
			numerator.addV(0d);
			numerator.addV(1d);
			CompuScale scale = new CompuScale();
			scale.addCompuNumerator(numerator);
			compuScales.add(scale);
		}
	}

	public String getUnitRef() {
		return unitRef;
	}

	public void setUnitRef(String unitRef) {
		this.unitRef = unitRef;
	}

	public List<CompuScale> getCompuScales() {
		return compuScales;
	}

	@ParserXmlAdd
	public void addCompuScale(CompuScale scale) {
		this.compuScales.add(scale);
	}
}
