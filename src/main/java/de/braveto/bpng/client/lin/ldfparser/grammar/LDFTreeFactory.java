package de.braveto.bpng.client.lin.ldfparser.grammar;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.antlr.runtime.ANTLRReaderStream;
import org.antlr.runtime.BufferedTokenStream;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;
import org.antlr.runtime.tree.CommonTreeAdaptor;
import org.antlr.runtime.tree.TreeAdaptor;

/**
 * Creates {@link LDFTree}s from {@link InputStream}s.
 *
 */
public class LDFTreeFactory {

    /**
     * Both the ordinary and the error nodes the parser creates go through this adaptor; creating
     * ordinary nodes as LDFTree is what lets createTree and getChildren cast safely.
     */
    private static final TreeAdaptor ADAPTOR = new CommonTreeAdaptor() {
        @Override
        public Object create(Token payload) {
            return new LDFTree(payload);
        }

        @Override
        public Object errorNode(TokenStream input, Token start, Token stop, RecognitionException ex) {
            return new LDFErrorNode(input, start, stop, ex);
        }
    };

    /**
     * Creates a new tree from specified input stream.
     *
     * @param inStream the stream containing the text to be parsed.
     * @return the created LDFTree.
     * @throws RecognitionException if the text cannot be recognized as LDF
     * @throws IOException if reading the stream fails
     */
    public LDFTree createTree(InputStream inStream) throws RecognitionException, IOException {
        final LDFParser parser = createParser(inStream);
        final LDFParser.start_return ret = parser.start();
        // Throws ClassCastException if the root comes back as a nil or error node instead of an
        // LDFTree.
        final LDFTree tree = (LDFTree) ret.getTree();
        return tree;
    }

    LDFParser createParser(InputStream inStream) throws IOException {
        // The reader uses the platform default charset, because no charset is passed in.
        final ANTLRReaderStream wrappedReader = new ANTLRReaderStream(new InputStreamReader(inStream));
        final LDFLexer lex = new LDFLexer(wrappedReader);
        final BufferedTokenStream tokens = new BufferedTokenStream(lex);
        final RecognizerSharedState state = new RecognizerSharedState();
        final LDFParser parser = new LDFParser(tokens, state);
        // This has to be set before parsing, or the parser would build plain CommonTree nodes.
        parser.setTreeAdaptor(ADAPTOR);
        return parser;
    }
}
