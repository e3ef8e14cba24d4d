package de.braveto.bpng.client.lin.ldfparser.grammar;

import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;
import org.antlr.runtime.tree.CommonErrorNode;

/**
 * Node the LDF parser puts into the tree where it had to skip input it could not recognize; it
 * keeps the tokens from start to stop and the exception that caused it.
 */
public class LDFErrorNode extends CommonErrorNode {

    /**
     * Adds no behaviour of its own; the tokens and the exception go unchanged to CommonErrorNode.
     */
    public LDFErrorNode(TokenStream input, Token start, Token stop, RecognitionException e) {
        super(input, start, stop, e);
    }
}
