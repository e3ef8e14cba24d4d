/*
 * Builds an A2L v16 syntax tree from a stream or a string. Input is decoded according to its
 * byte-order mark, falling back to windows-1252 when there is none, then lexed, buffered and
 * parsed from the start rule. A custom adaptor makes every node an A2Lv16Tree, including error
 * nodes. The parser's shared recognizer state is handed to the returned root. The string overload
 * encodes its text as windows-1252 and reuses the stream path.
 */
package de.braveto.bpng.client.ccpxcp.a2l.v16;

import de.braveto.bpng.client.app.io.UnicodeBOMInputStream;
import de.braveto.bpng.client.ccpxcp.a2l.api.A2LTreeFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.antlr.runtime.ANTLRReaderStream;
import org.antlr.runtime.BufferedTokenStream;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;
import org.antlr.runtime.tree.CommonErrorNode;
import org.antlr.runtime.tree.CommonTreeAdaptor;
import org.antlr.runtime.tree.TreeAdaptor;

public class A2Lv16TreeFactory implements A2LTreeFactory {

	/**
	 * Shared by every parse; creating A2Lv16Tree nodes is what lets the root be cast to
	 * A2Lv16Tree.
	 */
	static final TreeAdaptor ADAPTOR = new CommonTreeAdaptor() {

		@Override
		public Object create(Token payload) {
			return new A2Lv16Tree(payload);
		}

		@Override
		public Object errorNode(TokenStream input, Token start, Token stop, RecognitionException ex) {
			return new A2Lv16ErrorNode(input, start, stop, ex);
		}
	};

	/**
	 * Subclassing A2Lv16Tree keeps error nodes inside the same node type; nil check, type, text
	 * and string form all come from an ANTLR CommonErrorNode.
	 */
	private static class A2Lv16ErrorNode extends A2Lv16Tree {

		private final CommonErrorNode delegate;

		A2Lv16ErrorNode(TokenStream input, Token start, Token stop, RecognitionException ex) {
			this.delegate = new CommonErrorNode(input, start, stop, ex);
		}

		public boolean isNil() {
			return delegate.isNil();
		}

		@Override
		public int getType() {
			return delegate.getType();
		}

		@Override
		public String getText() {
			return delegate.getText();
		}

		@Override
		public String toString() {
			return delegate.toString();
		}
	}

	InputStreamReader createEncodedReader(final InputStream stream)
			throws IOException {
		final InputStreamReader result;
		UnicodeBOMInputStream bomStream = new UnicodeBOMInputStream(stream);
		UnicodeBOMInputStream.BOM bom = bomStream.getBOM();
		if (UnicodeBOMInputStream.BOM.NONE.equals(bom)) {
			// ohne BOM wird windows-1252 angenommen
			result = new InputStreamReader(bomStream, "windows-1252");
		} else {
			// The BOM bytes are skipped so they never reach the lexer as characters, and the BOM's
			// string form is then used as the charset name.
			bomStream = bomStream.skipBOM();
			result = new InputStreamReader(bomStream, bom.toString());
		}
		return result;
	}

	@Override
	public A2Lv16Tree createTree(InputStream inStream) throws RecognitionException, IOException {
		ANTLRReaderStream wrappedReader = new ANTLRReaderStream(createEncodedReader(inStream));
		A2Lv16Lexer lex = new A2Lv16Lexer(wrappedReader);
		BufferedTokenStream tokens = new BufferedTokenStream(lex);

		// The state is created here, not left to the parser, so this same object can be attached
		// to the tree after parsing.
		final RecognizerSharedState state = new RecognizerSharedState();
		A2Lv16Parser parser = new A2Lv16Parser(tokens, state);
		parser.setTreeAdaptor(ADAPTOR);
		A2Lv16Parser.start_return ret = parser.start();

		A2Lv16Tree tree = (A2Lv16Tree) ret.getTree();
		tree.setState(state);
		return tree;
	}

	@Override
	public A2Lv16Tree createTree(final String a2lDoc) throws RecognitionException, IOException {
		// Encoded as windows-1252, the charset the reader decodes with when no BOM is present.
		InputStream inStream = new ByteArrayInputStream(a2lDoc.getBytes("windows-1252"));
		return createTree(inStream);
	}
}
