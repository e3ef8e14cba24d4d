/*
 * Holds a named data constraint made of rules and folds them into one numeric range: getMax takes
 * the largest inclusive upper limit and getMin the smallest inclusive lower limit across every
 * rule added through addDataConstrRule.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

public class DataConstr implements Referrable {

    private String identifier;
    private String shortName;
    private final List<DataConstrRule> dataConstrRuleList = new ArrayList<>();

    @Override
    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }

    /**
     * @return Replacement for "INFINITE" interval type. if no upper limit is
     * found at all, positive infinity is returned.
     */
    public double getMax() {
        // Starting at negative infinity lets any rule's limit win; the value stays there only when
        // the list is empty or every upper limit is itself negative infinity, and then the range
        // counts as unbounded. Example: upper limits 10 and 255 give 255.
        double result = Double.NEGATIVE_INFINITY;
        for (final DataConstrRule rule : dataConstrRuleList) {
            result = Math.max(result, rule.getUpperLimit());
        }
        if (result == Double.NEGATIVE_INFINITY) {
            result = Double.POSITIVE_INFINITY;
        }
        return result;
    }

    /**
     * @return Replacement for "INFINITE" interval type. if no lower limit is
     * found at all, 0 is returned.
     */
    public double getMin() {
        // Mirrors getMax, but with no rules the lower bound falls back to 0; a rule whose lower
        // type is INFINITE still yields negative infinity here.
        double result = Double.POSITIVE_INFINITY;
        for (final DataConstrRule rule : dataConstrRuleList) {
            result = Math.min(result, rule.getLowerLimit());
        }
        if (result == Double.POSITIVE_INFINITY) {
            result = 0;
        }
        return result;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public boolean isValid() {
        return true;
    }

    @ParserXmlAdd
    public void addDataConstrRule(DataConstrRule rule) {
        dataConstrRuleList.add(rule);
    }
}
