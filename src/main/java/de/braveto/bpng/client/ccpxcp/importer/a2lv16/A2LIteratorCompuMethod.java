/*
 * Iterates over the COMPU_METHOD children of a module. It turns each one into a reader that the
 * dispatcher picks for that node.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu.AbstractCompuMethodReader;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuMethodImport;

class A2LIteratorCompuMethod extends A2LIteratorAbstract<CompuMethodImport> {
    
    private final CompuMethodDispatcher compuMethods = new CompuMethodDispatcher();

    public A2LIteratorCompuMethod(A2Lv16Tree moduleTree) {
        super(moduleTree);
    }

    @Override
    protected CompuMethodImport createNextElement(A2Lv16Tree currentChild) {
        AbstractCompuMethodReader result = compuMethods.getReader(currentChild);
        result.initCompuTree(currentChild);
        return result;
    }

    @Override
    protected String[] getIterationTypes() {
        return new String[]{"COMPU_METHOD"};
    }     
}
