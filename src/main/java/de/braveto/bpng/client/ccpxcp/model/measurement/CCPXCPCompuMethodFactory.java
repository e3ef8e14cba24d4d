/*
 * Builds a compu method database from an import provider by walking its iterator once and turning
 * each import into the matching model object. Each import kind has its own builder, and every
 * builder first copies the common name, unit and format before setting its own values. Unknown
 * kinds are logged and skipped, so a bad entry does not abort the build.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import de.braveto.bpng.client.ccpxcp.importer.api.CompuMethodImport;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuMethodImportForm;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuMethodImportIdentical;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuMethodImportLinear;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuMethodImportProvider;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuMethodImportRatFunc;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuMethodImportTab;
import de.braveto.bpng.client.ccpxcp.model.CompuMethodDB;
import de.braveto.bpng.client.ccpxcp.model.CompuMethodDBMap;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CCPXCPCompuMethodFactory
{
    private static final Logger LOG = Logger.getLogger(CCPXCPCompuMethodFactory.class.getName());

    public CompuMethodDB createCompuMethodDB(CompuMethodImportProvider importProvider)
    {
        CompuMethodDBMap result = new CompuMethodDBMap();

        // Checks run in a fixed order: identical, linear, rational function, table, formula. The
        // first match wins, so an import that is an instance of several kinds is built only as the
        // earliest one. An empty iterator yields an empty map.
        for (Iterator<CompuMethodImport> iterator = importProvider.compuMethodIterator(); iterator.hasNext();)
        {
            CompuMethodImport cmImport = iterator.next();

            if (cmImport instanceof CompuMethodImportIdentical)
            {
                result.addCompuMethod(this.createCompuMethodIdentical((CompuMethodImportIdentical) cmImport));
                continue;
            }

            if (cmImport instanceof CompuMethodImportLinear)
            {
                result.addCompuMethod(this.createCompuMethodLinear((CompuMethodImportLinear) cmImport));
                continue;
            }

            if (cmImport instanceof CompuMethodImportRatFunc)
            {
                result.addCompuMethod(this.createCompuMethodRatFunc((CompuMethodImportRatFunc) cmImport));
                continue;
            }

            if (cmImport instanceof CompuMethodImportTab)
            {
                result.addCompuMethod(this.createCompuMethodTab((CompuMethodImportTab) cmImport));
                continue;
            }

            if (cmImport instanceof CompuMethodImportForm)
            {
                result.addCompuMethod(this.createCompuMethodForm((CompuMethodImportForm) cmImport));
                continue;
            }

            // The logging framework fills the {0} placeholder with the import's toString value.
            LOG.log(Level.WARNING, "Skipping unknown compu method type \"{0}\"", cmImport.toString() );
        }

        return result;
    }

    private CompuMethodT createCompuMethodIdentical(CompuMethodImportIdentical identicalImport)
    {
        CompuMethodT result = new CompuMethodIdenticalT();

        this.addCompuMethodCommonStuff(identicalImport, result);

        return result;
    }

    private CompuMethodT createCompuMethodLinear(CompuMethodImportLinear linearImport)
    {
        CompuMethodLinearT result = new CompuMethodLinearT();

        this.addCompuMethodCommonStuff(linearImport, result);

        // The arguments handed to the import calls are 1.0 for the factor and 0.0 for the offset;
        // the other builders follow the same pattern with their own values.
        result.setFactor(linearImport.importLinearFactor(1.0));
        result.setOffset(linearImport.importLinearOffset(0.0));

        return result;
    }

    private CompuMethodT createCompuMethodRatFunc(CompuMethodImportRatFunc ratFuncImport)
    {
        CompuMethodRatFuncT result = new CompuMethodRatFuncT();

        this.addCompuMethodCommonStuff(ratFuncImport, result);

        // Coefficients B and F are passed 1.0, while A, C, D and E are passed 0.0.
        result.setCoeffA(ratFuncImport.importRatFuncCoeffA(0.0));
        result.setCoeffB(ratFuncImport.importRatFuncCoeffB(1.0));
        result.setCoeffC(ratFuncImport.importRatFuncCoeffC(0.0));
        result.setCoeffD(ratFuncImport.importRatFuncCoeffD(0.0));
        result.setCoeffE(ratFuncImport.importRatFuncCoeffE(0.0));
        result.setCoeffF(ratFuncImport.importRatFuncCoeffF(1.0));

        return result;
    }

    private CompuMethodT createCompuMethodTab(CompuMethodImportTab compuMethodImportTab)
    {
        CompuMethodTabT result = new CompuMethodTabT();

        this.addCompuMethodCommonStuff(compuMethodImportTab, result);

        result.setCompuTabRef(compuMethodImportTab.importCompuTabRef(null));

        return result;
    }

    /**
     * Runs before the kind-specific setters in each builder. The name becomes the id with null
     * passed, the unit is passed "" and the format "%4.0".
     */
    private void addCompuMethodCommonStuff(CompuMethodImport cmImport, CompuMethodT compuMethod)
    {
        compuMethod.setId(cmImport.importName(null));
        compuMethod.setUnit(cmImport.importUnit(""));
        compuMethod.setFormat(cmImport.importFormat("%4.0"));
    }

    private CompuMethodT createCompuMethodForm(CompuMethodImportForm compuMethodImportForm) 
    {
        CompuMethodFormT result = new CompuMethodFormT();
        
        this.addCompuMethodCommonStuff(compuMethodImportForm, result);
        // The formula is passed an empty string, like the unit in the common step.
        result.setFormula(compuMethodImportForm.importFormula(""));
        
        return result;
    }

}
