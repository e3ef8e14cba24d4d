/*
 * Names the event kinds a complex filter can work with, giving each a display text through
 * toString. fromString maps stored names back to constants and falls back to Complex for any name
 * it does not know.
 */
package de.braveto.bpng.client.log.complexfilter.model;

public enum EventType {

    /**
     * RCF is the one constant whose toString text differs from its constant name, so passing that
     * text to fromString, which matches names, does not give back RCF.
     */
    RCF { 
        @Override
        public String toString() {
            return "";
        }
    }, Complex {
        @Override
        public String toString() {
            return "Complex";
        }
    }, DigitalIn {
        @Override
        public String toString() {
            return "DigitalIn";
        }
    },
    ReceiveCANSignal {
        @Override
        public String toString() {
            return "ReceiveCANSignal";
        }
    },
    ReceiveLINSignal {
        @Override
        public String toString() {
            return "ReceiveLINSignal";
        }
    },
    ReceiveFlexRaySignal {
        @Override
        public String toString() {
            return "ReceiveFlexRaySignal";
        }
    },
    AnalogIn {
        @Override
        public String toString() {
            return "AnalogIn";
        }
    };

    /**
     * Matching is exact and case-sensitive, so "analogin" returns Complex. A null argument throws
     * NullPointerException, because a switch on a String dereferences it.
     */
    public static EventType fromString(String eventType) {
        switch (eventType) {
            case "RCF":
                return RCF;
            case "Complex":
                return Complex;
            case "DigitalIn":
                return DigitalIn;
            case "ReceiveCANSignal":
                return ReceiveCANSignal;
            case "ReceiveLINSignal":
                return ReceiveLINSignal;
            case "ReceiveFlexRaySignal":
                return ReceiveFlexRaySignal;
            case "AnalogIn":
                return AnalogIn;
            // Unknown or misspelled names quietly become Complex instead of raising an error, so a
            // caller cannot tell a stored "Complex" from a bad value.
            default:
                return Complex;
        }
    }
}
