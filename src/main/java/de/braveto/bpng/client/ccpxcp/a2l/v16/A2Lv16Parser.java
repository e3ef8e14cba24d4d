/*
 * Recursive-descent parser that turns a token stream of primitives and BEGIN … END blocks into a
 * tree. start() calls content(), which loops with one token of lookahead, handing each primitive
 * token to primitive() and each BEGIN to container(). container() recurses into content() for its
 * body, so nesting depth follows the input. Each rule returns a scope object carrying its subtree,
 * which the caller grafts onto its own root through the shared TreeAdaptor, and the whole result
 * ends up under a single Document node. Every rule pushes a follow set before calling a subrule
 * and pops it afterwards, and catches recognition errors itself, returning an error node in place
 * of its subtree.
 */
package de.braveto.bpng.client.ccpxcp.a2l.v16;

import org.antlr.runtime.BitSet;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.Parser;
import org.antlr.runtime.ParserRuleReturnScope;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;
import org.antlr.runtime.tree.CommonTree;
import org.antlr.runtime.tree.CommonTreeAdaptor;
import org.antlr.runtime.tree.RewriteRuleSubtreeStream;
import org.antlr.runtime.tree.Tree;
import org.antlr.runtime.tree.TreeAdaptor;

public class A2Lv16Parser extends Parser {

    /**
     * Indexed by token type: tokenNames[t] is the display name of type t, e.g. tokenNames[14] is
     * "IDENT". The order must stay in step with the constants below, and createTreeString relies
     * on it.
     */
    public static final String[] tokenNames = {
            "<invalid>", "<EOR>", "<DOWN>", "<UP>", "A2ML_STUFF",
            "ALPHA_NUMERIC", "BEGIN", "Container", "DIGIT", "Document",
            "END", "EXPONENT", "HEX_DIGIT", "HEX_NUMBER", "IDENT",
            "INCLUDE", "LETTER", "LOWER_CASE_LETTER", "MULTILINE_COMMENT",
            "NEWLINE", "NUMBER", "SINGLELINE_COMMENT", "STRING", "STRING_ESCAPE",
            "UNESCAPED_STRING", "UPPER_CASE_LETTER", "VAR_NAME", "WS",
            "WS_CHARACTER"
    };
    public static final int EOF = -1;
    public static final int A2ML_STUFF = 4;
    public static final int ALPHA_NUMERIC = 5;
    public static final int BEGIN = 6;
    public static final int Container = 7;
    public static final int DIGIT = 8;
    public static final int Document = 9;
    public static final int END = 10;
    public static final int EXPONENT = 11;
    public static final int HEX_DIGIT = 12;
    /**
     * HEX_NUMBER, IDENT and INCLUDE must stay consecutive (13, 14, 15), because content() and
     * primitive() test them as one range.
     */
    public static final int HEX_NUMBER = 13;
    public static final int IDENT = 14;
    public static final int INCLUDE = 15;
    public static final int LETTER = 16;
    public static final int LOWER_CASE_LETTER = 17;
    public static final int MULTILINE_COMMENT = 18;
    public static final int NEWLINE = 19;
    public static final int NUMBER = 20;
    public static final int SINGLELINE_COMMENT = 21;
    public static final int STRING = 22;
    public static final int STRING_ESCAPE = 23;
    public static final int UNESCAPED_STRING = 24;
    public static final int UPPER_CASE_LETTER = 25;
    public static final int VAR_NAME = 26;
    public static final int WS = 27;
    public static final int WS_CHARACTER = 28;

    // delegates
    public Parser[] getDelegates() {
        // No other grammars are composed into this one, so the delegate list is empty.
        return new Parser[] {};
    }

    public A2Lv16Parser(TokenStream input) {
        this(input, new RecognizerSharedState());
    }

    public A2Lv16Parser(TokenStream input, RecognizerSharedState state) {
        super(input, state);
    }

    /**
     * Creates every node of the result tree, so the node class it produces is the class of the
     * tree that start() returns. A different adaptor only takes effect for rules run after it is
     * set.
     */
    protected TreeAdaptor adaptor = new CommonTreeAdaptor();

    public void setTreeAdaptor(TreeAdaptor adaptor) {
        this.adaptor = adaptor;
    }

    public TreeAdaptor getTreeAdaptor() {
        return adaptor;
    }

    public String[] getTokenNames() {
        return tokenNames;
    }

    public String getGrammarFileName() {
        return "C:\\data\\src\\EN\\client\\A2LParser\\src\\de\\telemotive\\bpng\\client\\ccpxcp\\a2l\\v16\\A2Lv16.g";
    }

    /**
     * Renders a tree one node per line as "TYPE: text", indented three spaces per depth level. For
     * example, a Document node holding an IDENT "A" with a NUMBER child "1" yields "Document:
     * Document", then "   IDENT: A", then "      NUMBER: 1".
     */
    public static String createTreeString(Tree tree) {
        return createTreeString(tree, 0).toString();
    }

    private static StringBuilder createTreeString(Tree t, int indent) {
        StringBuilder result = new StringBuilder();
        if (t != null) {
            StringBuffer sb = new StringBuffer(indent);
            for (int i = 0; i < indent; i++) {
                sb = sb.append("   ");
            }
            result.append(sb.toString());
            // The node type is used directly as an index into tokenNames, so an error node, whose
            // type is the invalid type 0, prints as "<invalid>".
            result.append(tokenNames[t.getType()]);
            result.append(": ");
            result.append(t.getText());
            result.append("\n");
            for (int i = 0; i < t.getChildCount(); i++) {
                result.append(createTreeString((CommonTree) t.getChild(i), indent + 1));
            }
        }
        return result;
    }

    /**
     * Each rule's result has this shape: the inherited start and stop tokens bound the input the
     * rule read, and tree holds the subtree it built.
     */
    public static class start_return extends ParserRuleReturnScope {
        Object tree;

        public Object getTree() {
            return tree;
        }
    }

    /**
     * Parses the input as one content list and puts it under a new Document root. For example,
     * tokens BEGIN IDENT(A) NUMBER(1) END IDENT(A) give Document(A(1)). No EOF is matched, so
     * parsing ends at the first token that cannot begin a primitive or container, and the tokens
     * after it are left unread.
     */
    public final A2Lv16Parser.start_return start() throws RecognitionException {
        A2Lv16Parser.start_return retval = new A2Lv16Parser.start_return();
        // The rule's first token is recorded before anything is consumed; it opens the node's
        // token range and the range of any error node.
        retval.start = input.LT(1);

        Object root_0 = null;

        A2Lv16Parser.content_return content1 = null;


        RewriteRuleSubtreeStream stream_content = new RewriteRuleSubtreeStream(adaptor, "rule content");

        try {
            {
                // Pushes the follow set used to resynchronise if content() fails. The _fsp
                // decrement after the call pops it, and the two must stay paired.
                pushFollow(FOLLOW_content_in_start141);
                content1 = content();

                state._fsp--;

                // content()'s tree is queued so that the rewrite below can take it back out with
                // nextTree().
                stream_content.add(content1.getTree());

                // AST REWRITE
                // elements: content
                // rule labels: retval
                retval.tree = root_0;
                RewriteRuleSubtreeStream stream_retval = new RewriteRuleSubtreeStream(adaptor, "rule retval", retval != null ? retval.tree : null);

                root_0 = adaptor.nil();
                // -> ^( Document content )
                {
                    {
                        Object root_1 = adaptor.nil();
                        root_1 = adaptor.becomeRoot(adaptor.create(Document, "Document"), root_1);

                        // A nil root is only a list holder: adding it as a child adds its
                        // children, so the Document node receives content's elements directly
                        // rather than through an extra level.
                        adaptor.addChild(root_1, stream_content.nextTree());

                        adaptor.addChild(root_0, root_1);
                    }

                }

                retval.tree = root_0;
            }

            // LT(-1) is the last token consumed, which closes the rule's token range.
            retval.stop = input.LT(-1);

            // rulePostProcessing collapses a nil root with exactly one child to that child, so the
            // returned tree is the Document node itself.
            retval.tree = adaptor.rulePostProcessing(root_0);
            adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

        } catch (RecognitionException re) {
            // On a mismatch the error is reported, and recover() skips tokens using the pushed
            // follow sets. An error node spanning from the rule's first token to the last consumed
            // one is then returned as the subtree.
            reportError(re);
            recover(input, re);
            retval.tree = adaptor.errorNode(input, retval.start, input.LT(-1), re);
        }

        return retval;
    }

    public static class content_return extends ParserRuleReturnScope {
        Object tree;

        public Object getTree() {
            return tree;
        }
    }

    /**
     * Collects zero or more primitives and containers, in input order, as siblings under a nil
     * root. An empty list is allowed, so a container body may be empty.
     */
    public final A2Lv16Parser.content_return content() throws RecognitionException {
        A2Lv16Parser.content_return retval = new A2Lv16Parser.content_return();
        retval.start = input.LT(1);

        Object root_0 = null;

        A2Lv16Parser.primitive_return primitive2 = null;

        A2Lv16Parser.container_return container3 = null;


        try {
            {
                root_0 = adaptor.nil();

                loop1:
                while (true) {
                    // The value 3 means neither alternative can start here, e.g. at END or EOF,
                    // and it ends the loop. This is how a container body stops at its END.
                    int alt1 = 3;
                    final int LA1_0 = input.LA(1);
                    // IDENT lies inside this range, so a bare identifier inside a body becomes a
                    // primitive leaf rather than the start of a container.
                    if (LA1_0 >= HEX_NUMBER && LA1_0 <= INCLUDE ||
                            LA1_0 == NUMBER || LA1_0 == STRING ||
                            LA1_0 == UNESCAPED_STRING) {
                        alt1 = 1;
                    } else if (LA1_0 == BEGIN) {
                        alt1 = 2;
                    }

                    switch (alt1) {
                        case 1: {
                            pushFollow(FOLLOW_primitive_in_content157);
                            primitive2 = primitive();

                            state._fsp--;

                            // Each element is added as a sibling under root_0, so nested
                            // containers appear as child subtrees of the enclosing one.
                            adaptor.addChild(root_0, primitive2.getTree());

                        }
                        break;
                        case 2: {
                            pushFollow(FOLLOW_container_in_content161);
                            container3 = container();

                            state._fsp--;

                            adaptor.addChild(root_0, container3.getTree());

                        }
                        break;

                        default:
                            break loop1;
                    }
                }

            }

            retval.stop = input.LT(-1);

            retval.tree = adaptor.rulePostProcessing(root_0);
            adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
            retval.tree = adaptor.errorNode(input, retval.start, input.LT(-1), re);
        }

        return retval;
    }

    public static class primitive_return extends ParserRuleReturnScope {
        Object tree;

        public Object getTree() {
            return tree;
        }
    }

    /**
     * Matches exactly one token from the primitive set and returns it as a leaf node. Any other
     * token raises MismatchedSetException, which the catch below turns into an error node.
     */
    public final A2Lv16Parser.primitive_return primitive() throws RecognitionException {
        A2Lv16Parser.primitive_return retval = new A2Lv16Parser.primitive_return();
        retval.start = input.LT(1);

        Object root_0 = null;

        Token set4 = null;

        Object set4_tree = null;

        try {
            {
                root_0 = adaptor.nil();

                set4 = input.LT(1);
                if (input.LA(1) >= HEX_NUMBER && input.LA(1) <= INCLUDE ||
                        input.LA(1) == NUMBER || input.LA(1) == STRING ||
                        input.LA(1) == UNESCAPED_STRING) {
                    input.consume();
                    adaptor.addChild(root_0, adaptor.create(set4));
                    // Clearing errorRecovery after a successful match lets later errors be
                    // reported again; while it is set, reportError stays silent.
                    state.errorRecovery = false;
                } else {
                    MismatchedSetException mse = new MismatchedSetException(null, input);
                    throw mse;
                }

            }

            retval.stop = input.LT(-1);

            retval.tree = adaptor.rulePostProcessing(root_0);
            adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
            retval.tree = adaptor.errorNode(input, retval.start, input.LT(-1), re);
        }

        return retval;
    }

    public static class container_return extends ParserRuleReturnScope {
        Object tree;

        public Object getTree() {
            return tree;
        }
    }

    /**
     * Parses BEGIN name body END name and returns the opening name node with the body's elements
     * as its children. For example, BEGIN IDENT(M) NUMBER(5) IDENT(x) END IDENT(M) gives M(5, x).
     * The BEGIN and END tokens and the closing name are consumed but not put into the tree.
     */
    public final A2Lv16Parser.container_return container() throws RecognitionException {
        A2Lv16Parser.container_return retval = new A2Lv16Parser.container_return();
        retval.start = input.LT(1);

        Object root_0 = null;

        Token BEGIN5 = null;
        Token END8 = null;
        A2Lv16Parser.ident_return ident6 = null;

        A2Lv16Parser.content_return content7 = null;

        A2Lv16Parser.ident_return ident9 = null;


        Object BEGIN5_tree = null;
        Object END8_tree = null;

        try {
            {
                root_0 = adaptor.nil();

                BEGIN5 = (Token) match(input, BEGIN, FOLLOW_BEGIN_in_container197);

                pushFollow(FOLLOW_ident_in_container200);
                ident6 = ident();

                state._fsp--;

                // becomeRoot makes the name node the parent of what root_0 holds so far, which is
                // still an empty nil list, so the body added next becomes its children.
                root_0 = adaptor.becomeRoot(ident6.getTree(), root_0);
                pushFollow(FOLLOW_content_in_container203);
                content7 = content();

                state._fsp--;

                adaptor.addChild(root_0, content7.getTree());
                // If the body stopped at anything other than END, this match throws and the whole
                // container becomes an error node.
                END8 = (Token) match(input, END, FOLLOW_END_in_container205);

                pushFollow(FOLLOW_ident_in_container208);
                // The closing name is parsed only to consume it; its tree is dropped.
                ident9 = ident();

                state._fsp--;

            }

            retval.stop = input.LT(-1);

            retval.tree = adaptor.rulePostProcessing(root_0);
            adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
            retval.tree = adaptor.errorNode(input, retval.start, input.LT(-1), re);
        }

        return retval;
    }

    public static class ident_return extends ParserRuleReturnScope {
        Object tree;

        public Object getTree() {
            return tree;
        }
    }

    /**
     * Matches a single IDENT token and returns it as a leaf node; container() uses it for the
     * names after BEGIN and END.
     */
    public final A2Lv16Parser.ident_return ident() throws RecognitionException {
        A2Lv16Parser.ident_return retval = new A2Lv16Parser.ident_return();
        retval.start = input.LT(1);

        Object root_0 = null;

        Token IDENT10 = null;

        Object IDENT10_tree = null;

        try {
            {
                root_0 = adaptor.nil();

                IDENT10 = (Token) match(input, IDENT, FOLLOW_IDENT_in_ident215);
                IDENT10_tree = (Object) adaptor.create(IDENT10);
                adaptor.addChild(root_0, IDENT10_tree);

            }

            retval.stop = input.LT(-1);

            retval.tree = adaptor.rulePostProcessing(root_0);
            adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
            retval.tree = adaptor.errorNode(input, retval.start, input.LT(-1), re);
        }

        return retval;
    }

    /**
     * Follow sets for error recovery, one per call site, each pushed before the call it is named
     * after. Their bit patterns are tied to the token type numbers above.
     */
    public static final BitSet FOLLOW_content_in_start141 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_primitive_in_content157 = new BitSet(new long[]{0x000000000150E042L});
    public static final BitSet FOLLOW_container_in_content161 = new BitSet(new long[]{0x000000000150E042L});
    public static final BitSet FOLLOW_BEGIN_in_container197 = new BitSet(new long[]{0x0000000000004000L});
    public static final BitSet FOLLOW_ident_in_container200 = new BitSet(new long[]{0x000000000150E440L});
    public static final BitSet FOLLOW_content_in_container203 = new BitSet(new long[]{0x0000000000000400L});
    public static final BitSet FOLLOW_END_in_container205 = new BitSet(new long[]{0x0000000000004000L});
    public static final BitSet FOLLOW_ident_in_container208 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_IDENT_in_ident215 = new BitSet(new long[]{0x0000000000000002L});
}
