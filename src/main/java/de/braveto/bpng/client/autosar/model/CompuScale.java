package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Validateable;

/**
 * CompuScale corresponds to the AUTOSAR XML element of the same name. It
 * specifies the limits for the scale represented as a linear function between
 * PHYS-VALUE and INT-VALUE. CompuScale is part of a bigger CompuMethod.
 *
 */
public class CompuScale implements Validateable {

  // children
  private CompuDenominator compuDenominator;
  private CompuNumerator compuNumerator;

  // attributes
  private String shortLabel;
  private double lowerLimitValue;
  private String lowerLimitIntervalType;
  private double upperLimitValue;
  private String upperLimitIntervalType;

  // getter & setter: attributes
  public String getShortLabel() {
    return shortLabel;
  }

  public void setShortLabel(String shortName) {
    this.shortLabel = shortName;
  }

  public double getLowerLimitValue() {
    return lowerLimitValue;
  }

  public void setLowerLimitValue(double lowerLimitValue) {
    this.lowerLimitValue = lowerLimitValue;
  }

  public String getLowerLimitIntervalType() {
    return lowerLimitIntervalType;
  }

  public void setLowerLimitIntervalType(String lowerLimitIntervalType) {
    this.lowerLimitIntervalType = lowerLimitIntervalType;
  }

  public double getUpperLimitValue() {
    return upperLimitValue;
  }

  public void setUpperLimitValue(double upperLimitValue) {
    this.upperLimitValue = upperLimitValue;
  }

  public String getUpperLimitIntervalType() {
    return upperLimitIntervalType;
  }

  public void setUpperLimitIntervalType(String upperLimitIntervalType) {
    this.upperLimitIntervalType = upperLimitIntervalType;
  }

  /**
   * A scale counts as a single value only when both limits are CLOSED and equal, e.g. [3, 3]; an
   * open bound on either side never qualifies.
   */
  public boolean isSingleValue() {
    return "CLOSED".equals(getLowerLimitIntervalType())
        && "CLOSED".equals(getUpperLimitIntervalType())
        && getLowerLimitValue() == getUpperLimitValue();
  }

  // getter & setter: children
  @ParserXmlAdd
  public void setCompuNumerator(CompuNumerator compuNumerator) {
    this.compuNumerator = compuNumerator;
  }

  @ParserXmlAdd
  public void setCompuDenominator(CompuDenominator compuDenominator) {
    this.compuDenominator = compuDenominator;
  }

  @Override
  public boolean isValid() {
    // A scale that is neither linear nor a single value is rejected, so rational functions of
    // higher degree never pass.
    return isLinearFunction() || isSingleValue();
  }

  /**
   * The factor returned divides the offset-corrected physValue. E.g.
   * (physValue - offset) / factor.
   * 
   * @return factor to apply to the physical value
   */
  public double getFactor() {
    if (isLinearFunction()) {
      // Numerator coeff(1) over denominator coeff(0) gives the slope, e.g. numerator (10, 2) over
      // denominator (4) gives 0.5.
      return compuNumerator.getCoeff(1) / compuDenominator.getCoeff(0);
    }
    // Without both linear children the scale is treated as identity, factor 1.
    return 1.0;
  }

  /**
   * The offset returned must be subtracted from physValue. E.g. (physValue -
   * offset) / factor.
   * 
   * @return offset to apply to the physical value
   */
  public double getOffset() {
    if (isLinearFunction()) {
      // Numerator coeff(0) over denominator coeff(0), e.g. (10, 2) over (4) gives 2.5.
      return compuNumerator.getCoeff(0) / compuDenominator.getCoeff(0);
    }
    return 0.0;
  }

  /**
   * Both children must be present, so getFactor and getOffset never dereference a null child once
   * this is true.
   */
  public boolean isLinearFunction() {
    return (compuNumerator != null && compuDenominator != null
        && compuNumerator.isLinearNumerator() && compuDenominator.isLinearDenominator());
  }
}
