/*
 * Builds an A2LTree from an input stream or a named file; parse errors surface as
 * RecognitionException and read errors as IOException.
 */
package de.braveto.bpng.client.ccpxcp.a2l.api;

import java.io.IOException;
import java.io.InputStream;

import org.antlr.runtime.RecognitionException;

public interface A2LTreeFactory {

	public A2LTree createTree(InputStream path) throws RecognitionException, IOException;

	public A2LTree createTree(String filename) throws RecognitionException, IOException;

}
