/*
 * Lists the value types a signal can hold; each constant overrides toString to give a short
 * lowercase name.
 */
package de.braveto.bpng.client.app.util;

/**
 * The Value type
 */
public enum ValueType {

    SIGNED {
        @Override
        public String toString() {
            return "signed";
        }
    },
    UNSIGNED {
        @Override
        public String toString() {
            return "unsigned";
        }
    },
    /**
     * toString yields "float", not the constant name, so text matching must use these strings.
     */
    IEEE_FLOAT {
        @Override
        public String toString() {
            return "float";
        }
    },
    IEEE_DOUBLE {
        @Override
        public String toString() {
            return "double";
        }
    },
    STRING{
        @Override
        public String toString(){
            return "string";
        }
    }
}
