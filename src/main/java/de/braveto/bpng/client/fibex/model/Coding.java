/*
 * Describes how a signal is encoded: its value type, which is UNSIGNED unless set, its bit length,
 * and the compu methods that convert raw values.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

public class Coding implements Referrable {
	private String iD;
	private String shortName;
	private ValueType valueType;
	private int bitLength;
	private final List<CompuMethod> compuMethods = new ArrayList<>();

  public Coding() {
    valueType = ValueType.UNSIGNED;
  }

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	
	 @Override
  public String getIdentifier() {
		return iD;
	}

	public void setIdentifier(String iD) {
		this.iD = iD;
	}
  @Override
  public boolean isValid() {

    // Valid only if every compu method is valid, so a coding with no compu methods counts as
    // valid. The bit length is not checked.
    for (CompuMethod cm : compuMethods) {
      if (!cm.isValid()) {
        return false;
      }
    }
    return true;
  }

	public ValueType getValueType() {
		return valueType;
	}

	public void setValueType(ValueType valueType) {
		this.valueType = valueType;
	}

	public int getBitLength() {
		return bitLength;
	}

	public void setBitLength(int bitLength) {
		this.bitLength = bitLength;
	}

	public List<CompuMethod> getCompuMethods() {
		return compuMethods;
	}

  @ParserXmlAdd
  public void addCompuMethod(CompuMethod method) {
    this.compuMethods.add(method);
  }
}
