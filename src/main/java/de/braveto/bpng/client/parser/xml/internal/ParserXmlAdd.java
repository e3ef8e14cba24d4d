package de.braveto.bpng.client.parser.xml.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public one-argument method of a result object that takes a parsed child object; the
 * {@link ParserWrapper} calls it for every valid child whose class equals the parameter type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ParserXmlAdd {
}
