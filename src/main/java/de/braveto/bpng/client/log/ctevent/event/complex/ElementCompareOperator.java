/*
 * Models a comparison operator as a black, non-selectable element, mapping each operator kind to a
 * space-padded symbol for the view and for the configuration string. The end index is measured
 * from the view text, so the padding spaces are part of the element's span.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import java.awt.Color;

/**
 * This class is used to model ">", "<", "=", "!=", ">=" and "<=" element in a
 * configuration string
 *
 */
public class ElementCompareOperator extends ElementBase implements ElementInterface {

    /**
     * INVALID maps to an empty string in both texts, giving a zero-length span where end equals
     * start.
     */
    public static enum OperatorType {

        /**
         * corresponding to the operator =
         */
        EQUAL,
        /**
         * corresponding to the operator>=
         */
        GEQUAL,
        /**
         * corresponding to the operator <=
         */
        LEQUAL,
        /**
         * corresponding to the operator !=
         */
        NEQUAL,
        /**
         * corresponding to the operator >
         */
        GREATER,
        /**
         * corresponding to the operator <
         */
        LESS,
        /**
         * invalid operator
         */
        INVALID
    }

    /**
     * Operator type
     */
    private OperatorType opType = OperatorType.INVALID;

    /**
     * Constructor
     *
     * @param position element position in a text
     * @param opType operator type
     */
    public ElementCompareOperator(int position, OperatorType opType) {
        super(ElementBase.ElementType.ET_COMPARE, Color.BLACK);
        this.startIndexInView = position;
        this.opType = opType;
        // Measured after opType is set: GEQUAL renders as " >= ", four characters, so a start of
        // 10 gives an end of 14.
        this.endIndexInView = startIndexInView + getViewTextSize();
    }

    @Override
    public String getViewText() {
        String retVal = "";

        switch (opType) {
            case EQUAL:
                // Equality is shown as a single "=" but written to the configuration as "==", so
                // EQUAL has a view length of 3 and a configuration length of 4; only the view
                // length enters the span.
                retVal = " = ";
                break;
            case GEQUAL:
                retVal = " >= ";
                break;
            case LEQUAL:
                retVal = " <= ";
                break;
            case NEQUAL:
                retVal = " != ";
                break;
            case GREATER:
                retVal = " > ";
                break;
            case LESS:
                retVal = " < ";
                break;
            case INVALID:
                retVal = "";
                break;
            default:
                break;
        }

        return retVal;
    }

    @Override
    public String getConfigText() {
        String retVal = "";

        // The other operators use the same padded symbols as the view text, so their view and
        // configuration lengths match.
        switch (opType) {
            case EQUAL:
                retVal = " == ";
                break;
            case GEQUAL:
                retVal = " >= ";
                break;
            case LEQUAL:
                retVal = " <= ";
                break;
            case NEQUAL:
                retVal = " != ";
                break;
            case GREATER:
                retVal = " > ";
                break;
            case LESS:
                retVal = " < ";
                break;
            case INVALID:
                retVal = "";
                break;
            default:
                break;
        }

        return retVal;
    }

    @Override
    public final int getViewTextSize() {
        return getViewText().length();
    }

    /**
     * Returns the kind given at construction; this class has no setter for it, so it stays fixed
     * once the element is built.
     */
    public OperatorType getOpertatorType() {
        return opType;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    protected ElementBase duplicate() {
        return new ElementCompareOperator(startIndexInView, opType);
    }

}
