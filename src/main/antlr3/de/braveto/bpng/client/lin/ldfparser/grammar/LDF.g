/*
 * ANTLR 3 grammar of the LIN description file (LDF), versions 2.0 to 2.2 (LIN 1.3 and SAE J2602
 * files parse as well where they use the same statements).
 *
 * The parser builds a tree of LDFTree nodes (the tree adaptor of LDFTreeFactory creates them):
 *
 *   LIN_description_file
 *     LIN_protocol_version -> "2.1"      (also LIN_language_version, Channel_name)
 *     LIN_speed -> 19.2, kbps
 *     Nodes -> Master -> name, time base, unit, jitter, unit...; Slaves -> names
 *     Signals -> signal name -> size, init value, publisher, subscribers...
 *                (an array init value is an INIT_VALUE_ARRAY node with the bytes as children)
 *     Diagnostic_signals -> like Signals, publisher and subscribers absent
 *     Frames -> frame name -> id, publisher, size, signal name -> offset ...
 *     Sporadic_frames -> frame name -> frame names
 *     Event_triggered_frames -> frame name -> [collision schedule table,] id, frame names
 *     Diagnostic_frames -> frame name -> id, signal name -> offset ...
 *     Node_attributes -> node -> attribute -> values ...; configurable_frames -> frame -> [id]
 *     Schedule_tables -> table -> frame or command -> command arguments..., delay -> time, unit
 *     Signal_groups -> group name -> size, signal name -> offset ...
 *     Signal_encoding_types -> encoding -> logical_value -> value, [text]
 *                                         physical_value -> min, max, scale, offset, [text]
 *                                         bcd_value, ascii_value
 *     Signal_representation -> encoding -> signal names
 *     Node_composition and any other unknown section -> its name -> the values of the block
 *
 * Separators (':', ',', ';', '=', braces) are not kept; strings keep their quotes in the token,
 * LDFTree removes them. Names may also be spelled like a keyword of the format.
 * The tree is built with the ^ and ! operators rather than rewrite rules wherever a rule result
 * becomes a root: a rewrite would copy that root with CommonTree.dupNode, a plain CommonTree.
 *
 * The parser does not recover from errors: the first syntax error (also an unknown character or
 * an unterminated string or comment) ends the parse with a RecognitionException whose message
 * tells the line, column and the unexpected input.
 */
grammar LDF;

options {
    language = Java;
    output = AST;
    ASTLabelType = CommonTree;
}

tokens {
    INIT_VALUE_ARRAY;
}

@header {
package de.braveto.bpng.client.lin.ldfparser.grammar;
}

@lexer::header {
package de.braveto.bpng.client.lin.ldfparser.grammar;
}

@lexer::members {
    /**
     * Carries a lexer error (an unterminated string or comment) out to the parser, which ends the
     * parse with it instead of skipping the rest of the file.
     */
    public static class LexerError extends RuntimeException {

        final RecognitionException error;

        LexerError(RecognitionException error, String message) {
            super(message, error);
            this.error = error;
        }
    }

    @Override
    public void reportError(RecognitionException e) {
        throw new LexerError(e, getErrorHeader(e) + " " + getErrorMessage(e, getTokenNames()));
    }
}

@members {
    /**
     * A syntax error with a readable message; it carries the position of the error it stands for.
     */
    public static class LDFSyntaxException extends RecognitionException {

        private final String message;

        LDFSyntaxException(RecognitionException cause, String message) {
            super();
            this.message = message;
            this.input = cause.input;
            this.index = cause.index;
            this.token = cause.token;
            this.node = cause.node;
            this.c = cause.c;
            this.line = cause.line;
            this.charPositionInLine = cause.charPositionInLine;
            this.approximateLineInfo = cause.approximateLineInfo;
            initCause(cause);
        }

        @Override
        public String getMessage() {
            return message;
        }
    }

    // No recovery: a missing or surplus token is an error like any other.
    @Override
    protected Object recoverFromMismatchedToken(IntStream input, int ttype, BitSet follow) throws RecognitionException {
        throw new MismatchedTokenException(ttype, input);
    }

    @Override
    public Object recoverFromMismatchedSet(IntStream input, RecognitionException e, BitSet follow) throws RecognitionException {
        throw e;
    }
}

@rulecatch {
    catch (RecognitionException re) {
        throw re;
    }
}

// ---------------------------------------------------------------------------------------------
// File

start
    : 'LIN_description_file'^ ';'! definition* EOF!
    ;
    catch [RecognitionException re] {
        throw new LDFSyntaxException(re, getErrorHeader(re) + " " + getErrorMessage(re, getTokenNames()));
    }
    catch [LDFLexer.LexerError le] {
        throw new LDFSyntaxException(le.error, le.getMessage());
    }

definition
    : header_def
    | nodes_def
    | node_composition_def
    | signals_def
    | diagnostic_signals_def
    | frames_def
    | sporadic_frames_def
    | event_triggered_frames_def
    | diagnostic_frames_def
    | node_attributes_def
    | schedule_tables_def
    | signal_groups_def
    | signal_encoding_types_def
    | signal_representation_def
    | other_def
    ;

header_def
    : 'LIN_protocol_version'^ '='! STRING ';'!
    | 'LIN_language_version'^ '='! STRING ';'!
    | 'LIN_speed'^ '='! number unit? ';'!
    | 'Channel_name'^ '='! STRING ';'!
    ;

/** A statement or section the grammar does not know, for example a tool's own extension. */
other_def
    : IDENT^ ( '='! loose_value? (','! loose_value)* ';'! | loose_block )
    ;

// ---------------------------------------------------------------------------------------------
// Nodes

nodes_def
    : 'Nodes'^ '{'! master_def? slaves_def? '}'!
    ;

/** Master: name, time base ms, jitter ms [, bit length bits, tolerance %] (the last two J2602) */
master_def
    : 'Master'^ ':'! name (','! loose_value)* ';'!
    ;

slaves_def
    : 'Slaves'^ ':'! ( name (','! name)* )? ';'!
    ;

node_composition_def
    : 'Node_composition'^ loose_block
    ;

// ---------------------------------------------------------------------------------------------
// Signals

signals_def
    : 'Signals'^ '{'! signal_def* '}'!
    ;

diagnostic_signals_def
    : 'Diagnostic_signals'^ '{'! signal_def* '}'!
    ;

/** name: size, init value [, publisher [, subscriber ...]]; */
signal_def
    : name^ ':'! integer ','! init_value ( ','! name (','! name)* )? ';'!
    ;

init_value
    : integer
    | '{' integer (',' integer)* '}' -> ^(INIT_VALUE_ARRAY integer+)
    ;

signal_groups_def
    : 'Signal_groups'^ '{'! signal_group_def* '}'!
    ;

signal_group_def
    : name^ ':'! integer '{'! signal_offset* '}'!
    ;

// ---------------------------------------------------------------------------------------------
// Frames

frames_def
    : 'Frames'^ '{'! frame_def* '}'!
    ;

/** name: id, publisher, size { signal, offset; ... } */
frame_def
    : name^ ':'! integer ','! name ','! integer '{'! signal_offset* '}'!
    ;

signal_offset
    : name^ ','! integer ';'!
    ;

sporadic_frames_def
    : 'Sporadic_frames'^ '{'! sporadic_frame_def* '}'!
    ;

sporadic_frame_def
    : name^ ':'! name (','! name)* ';'!
    ;

/** 2.0: name: id, frames; 2.1: name: collision resolving schedule table, id, frames */
event_triggered_frames_def
    : 'Event_triggered_frames'^ '{'! event_triggered_frame_def* '}'!
    ;

event_triggered_frame_def
    : name^ ':'! loose_value (','! loose_value)* ';'!
    ;

diagnostic_frames_def
    : 'Diagnostic_frames'^ '{'! diagnostic_frame_def* '}'!
    ;

diagnostic_frame_def
    : name^ ':'! integer '{'! signal_offset* '}'!
    ;

// ---------------------------------------------------------------------------------------------
// Node attributes and schedule tables

node_attributes_def
    : 'Node_attributes'^ '{'! node_attribute_def* '}'!
    ;

node_attribute_def
    : name^ '{'! attribute_def* '}'!
    ;

/** attribute = value, ...; or configurable_frames { frame [= id]; ... } */
attribute_def
    : name^ ( '='! loose_value (','! loose_value)* ';'! | '{'! configurable_frame_def* '}'! )
    ;

configurable_frame_def
    : name^ ( '='! integer )? ';'!
    ;

schedule_tables_def
    : 'Schedule_tables'^ '{'! schedule_table_def* '}'!
    ;

schedule_table_def
    : name^ '{'! schedule_entry* '}'!
    ;

/** frame delay 10 ms; or command {arguments} delay 10 ms; */
schedule_entry
    : name^ ( '{'! loose_value (','! loose_value)* '}'! )? delay ';'!
    ;

delay
    : 'delay'^ number unit?
    ;

// ---------------------------------------------------------------------------------------------
// Signal encoding

signal_encoding_types_def
    : 'Signal_encoding_types'^ '{'! encoding_def* '}'!
    ;

encoding_def
    : name^ '{'! encoding_value* '}'!
    ;

encoding_value
    : 'logical_value'^ ','! integer ( ','! STRING )? ';'!
    | 'physical_value'^ ','! integer ','! integer ','! number ','! number ( ','! STRING )? ';'!
    | 'bcd_value' ';'!
    | 'ascii_value' ';'!
    ;

signal_representation_def
    : 'Signal_representation'^ '{'! representation_def* '}'!
    ;

representation_def
    : name^ ':'! name (','! name)* ';'!
    ;

// ---------------------------------------------------------------------------------------------
// Values

/** An identifier, or a word the format uses as keyword where the file uses it as a name. */
name
    : IDENT
    | 'Master' | 'Slaves' | 'delay'
    | 'logical_value' | 'physical_value' | 'bcd_value' | 'ascii_value'
    | 'Nodes' | 'Signals' | 'Frames' | 'Channel_name'
    ;

integer
    : INT
    | HEX_INT
    ;

number
    : INT
    | HEX_INT
    | REAL
    ;

/** ms, kbps, bits, % */
unit
    : IDENT
    | '%'
    ;

loose_value
    : number unit?
    | name
    | STRING
    ;

/** A block in braces, read without its structure: its values, nested blocks flattened. */
loose_block
    : '{'! loose_item* '}'!
    ;

loose_item
    : loose_block
    | ';'!
    | ','!
    | ':'!
    | '='!
    | ~('{' | '}' | ';' | ',' | ':' | '=')
    ;

// ---------------------------------------------------------------------------------------------
// Lexer

IDENT
    : ('a'..'z' | 'A'..'Z' | '_') ('a'..'z' | 'A'..'Z' | '_' | '0'..'9')*
    ;

HEX_INT
    : '0' ('x' | 'X') HEX_DIGIT+
    ;

INT
    : '-'? DIGIT+
    ;

REAL
    : '-'? DIGIT+ ( '.' DIGIT* EXPONENT? | EXPONENT )
    ;

STRING
    : '"' ~('"')* '"'
    ;

LINE_COMMENT
    : '//' ~('\n' | '\r')* { skip(); }
    ;

BLOCK_COMMENT
    : '/*' ( options { greedy = false; } : . )* '*/' { skip(); }
    ;

// \uFEFF: a byte order mark at the start of the file
WS
    : ( ' ' | '\t' | '\r' | '\n' | '\f' | '\uFEFF' )+ { skip(); }
    ;

/** Any other character; the parser rejects it as unexpected input. */
INVALID_CHAR
    : .
    ;

fragment DIGIT
    : '0'..'9'
    ;

fragment HEX_DIGIT
    : '0'..'9' | 'a'..'f' | 'A'..'F'
    ;

fragment EXPONENT
    : ('e' | 'E') ('+' | '-')? DIGIT+
    ;
