/*
 * Parse tree node type that also exposes the parser's shared recognizer state.
 */
package de.braveto.bpng.client.ccpxcp.a2l.api;

import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.tree.Tree;

public interface A2LTree extends Tree {

	public RecognizerSharedState getState();
	
}
