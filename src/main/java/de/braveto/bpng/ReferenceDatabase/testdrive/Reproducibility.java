/*
 * Lists three reproducibility levels for a failure, each with a numeric index, and converts them
 * to and from ints, fixed English names and localized display text. The static block fills idMap
 * once all constants exist, which lets fromId look a constant up by its index. Both fromId and
 * fromString fall back to SPORADIC for unknown input.
 */
package de.braveto.bpng.ReferenceDatabase.testdrive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.openide.util.NbBundle;

public enum Reproducibility {

// >> Failure reproducab.: 0=Sporadic, 1=Reproducable, 2=OnlyOnce
    SPORADIC(0), REPRODUCABLE(1), SINGLE(2);
    public final int index;
    private final static Map<Integer, Reproducibility> idMap = new HashMap<>();

    static {
        for (Reproducibility type : Reproducibility.values()) {
            idMap.put(type.index, type);
        }
    }

    Reproducibility(int i) {
        index = i;
    }

    @Override
    public String toString() {

        // fromString compares against these fixed names, so renaming one changes which strings
        // parse.
        switch (this) {
            case REPRODUCABLE:
                return "Reproducable";
            case SINGLE:
                return "Single";
            case SPORADIC:
                return "Sporadic";
            default:
                throw new AssertionError(this.name());
        }
    }

    public String toDisplayString() {

        // The text comes from the resource bundle next to this class, with one key per constant.
        switch (this) {
            case REPRODUCABLE:
                return (NbBundle.getMessage(Reproducibility.class, "Reproducibility.reproducable.displayText"));
            case SINGLE:
                return (NbBundle.getMessage(Reproducibility.class, "Reproducibility.single.displayText"));
            case SPORADIC:
                return (NbBundle.getMessage(Reproducibility.class, "Reproducibility.sporadic.displayText"));
            default:
                throw new AssertionError(this.name());
        }
    }

    public static Reproducibility fromId(int id) {

        // For example, 1 maps to REPRODUCABLE, while 7 or -1 falls back to SPORADIC.
        if (idMap.containsKey(id)) {
            return idMap.get(id);
        }

        return SPORADIC; //set SPORADIC as default
    }

    public static Reproducibility fromString(String what) {

        for (Reproducibility rep : Reproducibility.values()) {
            if (rep.toString().equals(what)) {
                return rep;
            }
        }
        return SPORADIC; //set SPORADIC as default
    }

    public static List<Reproducibility> asList() {
        // Returns a new, modifiable list in declaration order, so callers can change it without
        // affecting the enum.
        return new ArrayList<>(Arrays.asList(Reproducibility.values()));
    }
}
