/*
 * Exposes the filter's filename infix as an editable string property named "filenameInfix" on a
 * NetBeans node. Reads and writes go straight to the filter with no conversion or checks, so an
 * edit changes the shared filter object at once.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.log.complexfilter.model.Filter;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class ComplexFilterFilenameInfixProperty extends PropertySupport.ReadWrite<String> {
  
  private final Filter filter;

  ComplexFilterFilenameInfixProperty(Filter filter, String displayName, String shortDescription) {
    super("filenameInfix", String.class, displayName, shortDescription);
    this.filter = filter;
  }

  @Override
  public String getValue() throws IllegalAccessException, InvocationTargetException {
    return this.filter.getFilenameInfix();
  }

  @Override
  public void setValue(String infix) throws IllegalArgumentException {
    this.filter.setFilenameInfix(infix);
  }
}
