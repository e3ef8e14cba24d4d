/*
 * Keeps a conversion's compute methods and compute tables as two lists of small wrapper objects,
 * each wrapper holding one CompuMethodT or CompuTabT. Both lists are created lazily by their
 * getters, and every package-private helper goes through those getters, so no helper ever sees a
 * null list. The helpers wrap raw values on the way in (add, addAll) and unwrap them on the way
 * out (the two iterators). Callers that replace the content call the matching clear method first,
 * because addAll only appends.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ConversionT {

    /**
     * Both fields stay null until the first getter call or setter.
     */
    List<CompuTabs> compuTabs;
    List<CompuMethods> compuMethods;

    public static final String JiBX_bindingList = "|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v02Factory|" +
            "de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v03Factory|";

    public List<CompuMethods> getCompuMethods() {
        // A null list, including one passed to the setter, is replaced by a fresh empty ArrayList
        // here, so the returned list is never null.
        if (compuMethods == null)
            compuMethods = new ArrayList<CompuMethods>();
        return compuMethods;
    }

    /**
     * The given list is kept as is, so later adds through the helpers change the caller's list.
     */
    public void setCompuMethods(List<CompuMethods> compuMethods) {
        this.compuMethods = compuMethods;
    }

    public List<CompuTabs> getCompuTabs() {
        if (compuTabs == null)
            compuTabs = new ArrayList<CompuTabs>();
        return compuTabs;
    }

    public void setCompuTabs(List<CompuTabs> compuTabs) {
        this.compuTabs = compuTabs;
    }

    /**
     * The is* checks test the runtime subclass of the wrapped method and all return false while it
     * is null.
     */
    public static class CompuMethods {
        private CompuMethodT compuMethod;

        public CompuMethods() {}

        public CompuMethods(CompuMethodT compuMethod) {
            this.compuMethod = compuMethod;
        }

        public CompuMethodT getCompuMethod() {
            return compuMethod;
        }

        public void setCompuMethod(CompuMethodT compuMethod) {
            this.compuMethod = compuMethod;
        }

        public boolean isCompuMethodIdentical() {
            return compuMethod instanceof CompuMethodIdenticalT;
        }
        public boolean isCompuMethodLinear() {
            return compuMethod instanceof CompuMethodLinearT;
        }
        public boolean isCompuMethodRatFunc() {
            return compuMethod instanceof CompuMethodRatFuncT;
        }
        public boolean isCompuMethodForm() {
            return compuMethod instanceof CompuMethodFormT;
        }
        public boolean isCompuMethodTab() {
            return compuMethod instanceof CompuMethodTabT;
        }
    }

    /**
     * The is* checks test the runtime subclass of the wrapped table and all return false while it
     * is null.
     */
    public static class CompuTabs {
        private CompuTabT compuTab;

        public CompuTabs() {}

        public CompuTabs(CompuTabT compuTab) {
            this.compuTab = compuTab;
        }

        public CompuTabT getCompuTab() {
            return compuTab;
        }

        public void setCompuTab(CompuTabT compuTab) {
            this.compuTab = compuTab;
        }

        public boolean isCompuTabNum() {
            return compuTab instanceof CompuTabNumT;
        }

        public boolean isCompuTabVerbal() {
            return compuTab instanceof CompuTabVerbalT;
        }

        public boolean isCompuTabVerbalRange() {
            return compuTab instanceof CompuTabVerbalRangeT;
        }
    }

    void clearCompuMethods() {
        getCompuMethods().clear();
    }

    /**
     * Each element gets its own new wrapper and is appended after any existing entries, in the
     * order of the given list.
     */
    void addAll(List<CompuMethodT> asList) {
        for (final CompuMethodT compuMethodT : asList) {
            getCompuMethods().add(new CompuMethods(compuMethodT));
        }
    }

    void clearCompuTabs() {
        getCompuTabs().clear();
    }

    /**
     * This overload can coexist with the List version because the erased parameter types differ
     * (Collection versus List).
     */
    void addAll(Collection<CompuTabT> asList) {
        for (final CompuTabT compuTabT : asList) {
            getCompuTabs().add(new CompuTabs(compuTabT));
        }
    }

    /**
     * Iterate CompuMethodT from List<CompuMethods>
     */
    Iterator<CompuMethodT> compuMethodIterator() {
        // The delegate is taken from the live list. A next call on a wrapper whose method is null
        // yields null, and remove deletes the wrapper from the list itself.
        final Iterator<CompuMethods> delegate = getCompuMethods().iterator();
        return new Iterator<CompuMethodT>() {

            @Override
            public boolean hasNext() {
                return delegate.hasNext();
            }

            @Override
            public CompuMethodT next() {
                return delegate.next().getCompuMethod();
            }

            @Override
            public void remove() {
                delegate.remove();
            }

        };
    }

    /**
     * Add CompuMethodT to List<CompuMethods>
     */
    boolean add(CompuMethodT compuMethodT) {
        // Returns the list's add result, which is true for the ArrayList the getter creates.
        return getCompuMethods().add(new CompuMethods(compuMethodT));
    }

    /**
     * Iterate CompuTabT from List<CompuTabs>
     */
    Iterator<CompuTabT> compuTabIterator() {
        // Same unwrapping scheme as the method iterator: remove deletes the CompuTabs wrapper from
        // the live list.
        final Iterator<CompuTabs> delegate = getCompuTabs().iterator();
        return new Iterator<CompuTabT>() {

            @Override
            public boolean hasNext() {
                return delegate.hasNext();
            }

            @Override
            public CompuTabT next() {
                return delegate.next().getCompuTab();
            }

            @Override
            public void remove() {
                delegate.remove();
            }

        };
    }

    /**
     * Add CompuTabT to List<CompuTabs>
     */
    boolean add(CompuTabT compuTabT) {
        return getCompuTabs().add(new CompuTabs(compuTabT));
    }

}
