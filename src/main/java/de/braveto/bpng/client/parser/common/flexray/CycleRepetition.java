/*
 * Lists the FlexRay cycle repetition values, the powers of two from 1 to 64 plus an undefined
 * marker, with conversion from an integer, display text and the choices shown in a combo box.
 */
package de.braveto.bpng.client.parser.common.flexray;

import java.util.ArrayList;
import java.util.List;

public enum CycleRepetition {
        
    BASE_CYCLE_UNDEFINED (-1),
    CYCLE_REPETITION_1 (1),
    CYCLE_REPETITION_2 (2),
    CYCLE_REPETITION_4 (4),
    CYCLE_REPETITION_8 (8),
    CYCLE_REPETITION_16 (16),
    CYCLE_REPETITION_32 (32),
    CYCLE_REPETITION_64 (64);
    
    public final int repetitionCount;
    
    CycleRepetition(int repetitionCount) {
        this.repetitionCount = repetitionCount;
    }
    
    /**
     * Only exact powers of two from 1 to 64 match; for example 3, 0 or -1 all give
     * BASE_CYCLE_UNDEFINED.
     */
    public static CycleRepetition fromInteger(final int val) {
		switch (val) {
		case 1:
			return CYCLE_REPETITION_1;
		case 2:
			return CYCLE_REPETITION_2;
		case 4:
			return CYCLE_REPETITION_4;
		case 8:
			return CYCLE_REPETITION_8;
		case 16:
			return CYCLE_REPETITION_16;
		case 32:
			return CYCLE_REPETITION_32;
		case 64:
			return CYCLE_REPETITION_64;
		default:
			return BASE_CYCLE_UNDEFINED;
		}
	}
    
    @Override
	public String toString() {
		switch (this) {
		case BASE_CYCLE_UNDEFINED:
			// The undefined entry is shown as a dash rather than as a repetition count.
			return "-";
		case CYCLE_REPETITION_1:
			return "Cycle Repetition 1";
		case CYCLE_REPETITION_2:
			return "Cycle Repetition 2";
		case CYCLE_REPETITION_4:
			return "Cycle Repetition 4";
		case CYCLE_REPETITION_8:
			return "Cycle Repetition 8";
		case CYCLE_REPETITION_16:
			return "Cycle Repetition 16";
		case CYCLE_REPETITION_32:
			return "Cycle Repetition 32";
		case CYCLE_REPETITION_64:
			return "Cycle Repetition 64";
		default:
			throw new AssertionError(name());
		}
	}

    /**
     * Builds a new list on each call and leaves out BASE_CYCLE_UNDEFINED, so the undefined value
     * cannot be picked from the combo box.
     */
    public static final List<CycleRepetition> getComboBoxList() {
        List<CycleRepetition> list = new ArrayList<CycleRepetition>();
        list.add( CYCLE_REPETITION_1 );
        list.add( CYCLE_REPETITION_2 );
        list.add( CYCLE_REPETITION_4 );
        list.add( CYCLE_REPETITION_8 );
        list.add( CYCLE_REPETITION_16 );
        list.add( CYCLE_REPETITION_32 );
        list.add( CYCLE_REPETITION_64 );
        return list;
    }
}
