/*
 * Task repetition choices, each shown with a localized name; anything else uses an
 * unknown-repetition text.
 */
package de.braveto.bpng.client.terminal;

import org.openide.util.NbBundle;

public enum RepetitionPeriod {
    NONE,
    DAILY,
    WEEKLY;
    
    @Override
    public String toString() {
        switch (this) {
            case NONE: return NbBundle.getMessage(RepetitionPeriod.class, "RepetitionPeriod.NONE.text");
            case DAILY: return NbBundle.getMessage(RepetitionPeriod.class, "RepetitionPeriod.Daily.text");
            case WEEKLY: return NbBundle.getMessage(RepetitionPeriod.class, "RepetitionPeriod.Weekly.text");
        }
        return NbBundle.getMessage(RepetitionPeriod.class, "UNKNOWN.repetition.text");
    }
}
