package de.braveto.bpng.client.ccpxcp.a2l.v16;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.Lexer;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;

/**
 * Splits an A2L (ASAM MCD-2 MC 1.6) document into the tokens that {@link A2Lv16Parser} reads:
 * the keywords /begin, /end and /include, identifiers, decimal and hex numbers, quoted strings
 * and any other run of non-blank characters. White space and comments are skipped, and so is the
 * body of an A2ML block, which is written in its own language; the parser then sees the block as
 * an empty A2ML container. Token types are those of the parser.
 */
public class A2Lv16Lexer extends Lexer {

    public static final int EOF = -1;
    public static final int A2ML_STUFF = A2Lv16Parser.A2ML_STUFF;
    public static final int BEGIN = A2Lv16Parser.BEGIN;
    public static final int END = A2Lv16Parser.END;
    public static final int HEX_NUMBER = A2Lv16Parser.HEX_NUMBER;
    public static final int IDENT = A2Lv16Parser.IDENT;
    public static final int INCLUDE = A2Lv16Parser.INCLUDE;
    public static final int MULTILINE_COMMENT = A2Lv16Parser.MULTILINE_COMMENT;
    public static final int NEWLINE = A2Lv16Parser.NEWLINE;
    public static final int NUMBER = A2Lv16Parser.NUMBER;
    public static final int SINGLELINE_COMMENT = A2Lv16Parser.SINGLELINE_COMMENT;
    public static final int STRING = A2Lv16Parser.STRING;
    public static final int UNESCAPED_STRING = A2Lv16Parser.UNESCAPED_STRING;
    public static final int WS = A2Lv16Parser.WS;

    private static final String A2ML = "A2ML";

    /** True right after a /begin token was emitted. */
    private boolean afterBegin;

    /** True after "/begin A2ML": the next token is the A2ML body up to "/end A2ML". */
    private boolean inA2ml;

    public A2Lv16Lexer() {
    }

    public A2Lv16Lexer(CharStream input) {
        this(input, new RecognizerSharedState());
    }

    public A2Lv16Lexer(CharStream input, RecognizerSharedState state) {
        super(input, state);
    }

    @Override
    public String getGrammarFileName() {
        return "A2Lv16.g";
    }

    @Override
    public String[] getTokenNames() {
        return A2Lv16Parser.tokenNames;
    }

    @Override
    public void mTokens() throws RecognitionException {
        if (inA2ml) {
            inA2ml = false;
            mA2ML_STUFF();
            return;
        }
        final int c = input.LA(1);
        if (isWsCharacter(c)) {
            mWS();
        } else if (c == '\r' || c == '\n') {
            mNEWLINE();
        } else if (c == '/' && input.LA(2) == '/') {
            mSINGLELINE_COMMENT();
        } else if (c == '/' && input.LA(2) == '*') {
            mMULTILINE_COMMENT();
        } else if (c == '"') {
            mSTRING();
        } else if (c == '/' && isKeyword("/begin")) {
            match("/begin");
            state.type = BEGIN;
        } else if (c == '/' && isKeyword("/end")) {
            match("/end");
            state.type = END;
        } else if (c == '/' && isKeyword("/include")) {
            match("/include");
            state.type = INCLUDE;
        } else if (c == '0' && (input.LA(2) == 'x' || input.LA(2) == 'X') && isHexDigit(input.LA(3))) {
            mHEX_NUMBER();
        } else if (isNumberStart()) {
            mNUMBER();
        } else if (isLetter(c) || c == '_') {
            mIDENT();
        } else {
            mUNESCAPED_STRING();
        }

        if (state.token == null) {
            // a token is emitted: remember whether it opens an A2ML block
            if (state.type == IDENT && afterBegin && A2ML.equals(getText())) {
                inA2ml = true;
            }
            afterBegin = state.type == BEGIN;
        }
    }

    // WS : WS_CHARACTER+ { skip(); } ;
    private void mWS() {
        while (isWsCharacter(input.LA(1))) {
            input.consume();
        }
        state.type = WS;
        skip();
    }

    // NEWLINE : ('\r' | '\n')+ { skip(); } ;
    private void mNEWLINE() {
        while (input.LA(1) == '\r' || input.LA(1) == '\n') {
            input.consume();
        }
        state.type = NEWLINE;
        skip();
    }

    // SINGLELINE_COMMENT : '//' ~('\r' | '\n')* { skip(); } ;
    private void mSINGLELINE_COMMENT() throws RecognitionException {
        match("//");
        while (input.LA(1) != EOF && input.LA(1) != '\r' && input.LA(1) != '\n') {
            input.consume();
        }
        state.type = SINGLELINE_COMMENT;
        skip();
    }

    // MULTILINE_COMMENT : '/*' .* '*/' { skip(); } ;
    private void mMULTILINE_COMMENT() throws RecognitionException {
        match("/*");
        while (input.LA(1) != EOF && !(input.LA(1) == '*' && input.LA(2) == '/')) {
            input.consume();
        }
        match("*/");
        state.type = MULTILINE_COMMENT;
        skip();
    }

    // STRING : '"' (STRING_ESCAPE | '""' | ~('\\' | '"'))* '"' ;
    // STRING_ESCAPE : '\\' . ;
    // The quotes stay in the token text; A2Lv16Tree.getText() removes them and resolves escapes.
    private void mSTRING() throws RecognitionException {
        match('"');
        while (true) {
            final int c = input.LA(1);
            if (c == '\\' && input.LA(2) != EOF) {
                input.consume();
                input.consume();
            } else if (c == '"' && input.LA(2) == '"') {
                input.consume();
                input.consume();
            } else if (c != '"' && c != EOF) {
                input.consume();
            } else {
                break;
            }
        }
        match('"');
        state.type = STRING;
    }

    // HEX_NUMBER : '0' ('x' | 'X') HEX_DIGIT+ ;
    private void mHEX_NUMBER() throws RecognitionException {
        match('0');
        input.consume();
        while (isHexDigit(input.LA(1))) {
            input.consume();
        }
        state.type = HEX_NUMBER;
        continueAsUnescapedString();
    }

    // NUMBER : ('+' | '-')? (DIGIT+ ('.' DIGIT*)? | '.' DIGIT+) EXPONENT? ;
    // EXPONENT : ('e' | 'E') ('+' | '-')? DIGIT+ ;
    private void mNUMBER() throws RecognitionException {
        if (input.LA(1) == '+' || input.LA(1) == '-') {
            input.consume();
        }
        while (isDigit(input.LA(1))) {
            input.consume();
        }
        if (input.LA(1) == '.') {
            input.consume();
            while (isDigit(input.LA(1))) {
                input.consume();
            }
        }
        final int e = input.LA(1);
        if ((e == 'e' || e == 'E')
                && (isDigit(input.LA(2)) || ((input.LA(2) == '+' || input.LA(2) == '-') && isDigit(input.LA(3))))) {
            input.consume();
            if (input.LA(1) == '+' || input.LA(1) == '-') {
                input.consume();
            }
            while (isDigit(input.LA(1))) {
                input.consume();
            }
        }
        state.type = NUMBER;
        continueAsUnescapedString();
    }

    // IDENT : VAR_NAME ;
    // VAR_NAME : (LETTER | '_') (ALPHA_NUMERIC | '_' | '.' | '[' | ']')* ;
    private void mIDENT() throws RecognitionException {
        input.consume();
        while (true) {
            final int c = input.LA(1);
            if (isLetter(c) || isDigit(c) || c == '_' || c == '.' || c == '[' || c == ']') {
                input.consume();
            } else {
                break;
            }
        }
        state.type = IDENT;
        continueAsUnescapedString();
    }

    // UNESCAPED_STRING : any run of characters up to white space, a quote, a comment or a keyword
    private void mUNESCAPED_STRING() {
        input.consume();
        consumeUnescaped();
        state.type = UNESCAPED_STRING;
    }

    /**
     * A number or identifier that runs on into other characters (for example "1ms" or "a&b") is
     * taken as a whole as an unescaped string.
     */
    private void continueAsUnescapedString() {
        if (!isDelimiter(input.LA(1))) {
            consumeUnescaped();
            state.type = UNESCAPED_STRING;
        }
    }

    private void consumeUnescaped() {
        while (!isDelimiter(input.LA(1))) {
            input.consume();
        }
    }

    // A2ML_STUFF : (options {greedy=false;} : .)* (the body up to '/end' WS 'A2ML') { skip(); } ;
    private void mA2ML_STUFF() {
        while (input.LA(1) != EOF && !isA2mlEnd()) {
            input.consume();
        }
        state.type = A2ML_STUFF;
        skip();
    }

    private boolean isA2mlEnd() {
        if (!isKeyword("/end")) {
            return false;
        }
        int k = "/end".length() + 1;
        if (!isWsCharacter(input.LA(k)) && input.LA(k) != '\r' && input.LA(k) != '\n') {
            return false;
        }
        while (isWsCharacter(input.LA(k)) || input.LA(k) == '\r' || input.LA(k) == '\n') {
            k++;
        }
        for (int i = 0; i < A2ML.length(); i++) {
            if (input.LA(k + i) != A2ML.charAt(i)) {
                return false;
            }
        }
        return isBlankOrQuote(input.LA(k + A2ML.length()));
    }

    /**
     * True if the input continues with the given keyword, followed by white space, a quote or
     * the end of the input.
     */
    private boolean isKeyword(String keyword) {
        for (int i = 0; i < keyword.length(); i++) {
            if (input.LA(i + 1) != keyword.charAt(i)) {
                return false;
            }
        }
        return isBlankOrQuote(input.LA(keyword.length() + 1));
    }

    private boolean isNumberStart() {
        int k = 1;
        if (input.LA(1) == '+' || input.LA(1) == '-') {
            k = 2;
        }
        return isDigit(input.LA(k)) || (input.LA(k) == '.' && isDigit(input.LA(k + 1)));
    }

    /**
     * True if the character at the current position ends a number, identifier or unescaped
     * string: white space, a quote, the end of the input, or a comment or keyword starting here.
     */
    private boolean isDelimiter(int c) {
        if (isBlankOrQuote(c)) {
            return true;
        }
        if (c == '/') {
            return input.LA(2) == '/' || input.LA(2) == '*'
                    || isKeyword("/begin") || isKeyword("/end") || isKeyword("/include");
        }
        return false;
    }

    private static boolean isBlankOrQuote(int c) {
        return c == EOF || c == '"' || c == '\r' || c == '\n' || isWsCharacter(c);
    }

    // WS_CHARACTER : ' ' | '\t' | '\f' | '\u000B' ;
    private static boolean isWsCharacter(int c) {
        return c == ' ' || c == '\t' || c == '\f' || c == '\u000B';
    }

    // DIGIT : '0'..'9' ;
    private static boolean isDigit(int c) {
        return c >= '0' && c <= '9';
    }

    // HEX_DIGIT : DIGIT | 'a'..'f' | 'A'..'F' ;
    private static boolean isHexDigit(int c) {
        return isDigit(c) || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
    }

    // LETTER : LOWER_CASE_LETTER | UPPER_CASE_LETTER ;
    private static boolean isLetter(int c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }
}
