/*
 * One scale of a compu method: an interval with lower and upper limits and their types, plus
 * either numerators for a numeric conversion or a text constant for a table entry. Both limits
 * start at 0 with type OPEN and are kept in private IntervalLimit pairs.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.app.util.pair.Pair;
import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Validateable;

import java.util.ArrayList;
import java.util.List;

public class CompuScale implements Validateable {
  private final List<CompuNumerator> compuNumerators = new ArrayList<CompuNumerator>();
  private final IntervalLimit lowerLimit;
  private final IntervalLimit upperLimit;
  private String constant = null;

  public CompuScale() {
    lowerLimit = new IntervalLimit(0d, IntervalType.OPEN);
    upperLimit = new IntervalLimit(0d, IntervalType.OPEN);
  }

  @Override
  public boolean isValid() {
    // An inverted interval, such as lower 5 and upper 2, is invalid whatever else the scale holds.
    if (upperLimit.getLimit() < lowerLimit.getLimit()) {
      return false;
    }

    // A scale without numerators must be a single point, such as 3 to 3, with a non-null constant.
    // An empty constant passes this check.
    if (compuNumerators.isEmpty()) {
      if (upperLimit.getLimit() != lowerLimit.getLimit()) {
        return false;
      }
      return (constant != null);
    } else {
      // A scale with numerators is invalid only if it also has a non-empty constant.
      return (constant == null || constant.isEmpty());
    }
  }

  public double getLowerLimit() {
    return lowerLimit.getLimit();
  }

  public void setLowerLimit(double lowerLimit) {
    this.lowerLimit.setLimit(lowerLimit);
  }

  public IntervalType getLowerLimitType() {
    return lowerLimit.getType();
  }

  public void setLowerLimitType(IntervalType lowerLimitType) {
    this.lowerLimit.setType(lowerLimitType);
  }

  public double getUpperLimit() {
    return upperLimit.getLimit();
  }

  public void setUpperLimit(double upperLimit) {
    this.upperLimit.setLimit(upperLimit);
  }

  public IntervalType getUpperLimitType() {
    return upperLimit.getType();
  }

  public void setUpperLimitType(IntervalType upperLimitType) {
    this.upperLimit.setType(upperLimitType);
  }

  /**
   * Returns only the first numerator; any later ones are not read here.
   */
  public CompuNumerator getCompuNumerator() {
    return compuNumerators.get(0);
  }

  @ParserXmlAdd
  public void addCompuNumerator(CompuNumerator compuNumerator) {
    this.compuNumerators.add(compuNumerator);
  }

  public String getConstant() {
    return constant;
  }

  public void setConstant(String constant) {
    this.constant = constant;
  }

  /**
   * Keeps the limit as the pair's left value and the interval type as its right value, and
   * getLimit unboxes the Double.
   */
  private class IntervalLimit extends Pair<Double, IntervalType> {
    IntervalLimit(double limit, IntervalType type) {
      super(limit, type);
    }
    double getLimit() {
      return getL();
    }
    IntervalType getType() {
      return getR();
    }
    void setLimit (double limit) {
      setL(limit);
    }
    void setType (IntervalType type) {
      setR(type);
    }
  }
  
}
