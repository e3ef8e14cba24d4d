/*
 * Builds a compu table database from an import provider, turning each table import into a verbal,
 * verbal-range or numeric table. Each builder copies the id and default value, then appends one
 * model row per imported row in iterator order. Unlike the compu method factory, an unknown import
 * kind throws and stops the whole build.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import de.braveto.bpng.client.ccpxcp.importer.api.CompuTabImport;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuTabImportNum;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuTabImportProvider;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuTabImportVerbal;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuTabImportVerbalRange;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuTabRowImportNum;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuTabRowImportVerbal;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuTabRowImportVerbalRange;
import de.braveto.bpng.client.ccpxcp.model.CompuTabDB;
import de.braveto.bpng.client.ccpxcp.model.CompuTabDBMap;

import java.util.Iterator;

public class CCPXCPCompuTabFactory
{

    public CompuTabDB createCompuTabDB(CompuTabImportProvider compuTabImportProvider)
    {
        final CompuTabDBMap result = new CompuTabDBMap();

        for (final Iterator<CompuTabImport> iterator = compuTabImportProvider.compuTabIterator(); iterator.hasNext();)
        {
            final CompuTabImport ctImport = iterator.next();

            // Branches are tried in the order verbal, verbal range, numeric. The first match wins,
            // so an import that is an instance of more than one kind is built as the earliest.
            if (ctImport instanceof CompuTabImportVerbal)
            {
                result.addCompuTab(this.createCompuTabVerbal((CompuTabImportVerbal) ctImport));
            }
            else if (ctImport instanceof CompuTabImportVerbalRange)
            {
                result.addCompuTab(this.createCompuTabVerbalRange((CompuTabImportVerbalRange) ctImport));
            }
            else if (ctImport instanceof CompuTabImportNum)
            {
                result.addCompuTab(this.createCompuTabNum((CompuTabImportNum) ctImport));
            }
            else
            {
                // Tables added before this point are lost with the exception, since the map is
                // never returned.
                throw new IllegalStateException(String.format("Cannot handle compu tab importer \"%s\"", ctImport.toString()));
            }
        }

        return result;
    }

    /**
     * Shared by all three builders and called before any rows are added; both import calls are
     * passed null.
     */
    private void addCompuTabCommonStuff(CompuTabT result, CompuTabImport compuTabImport)
    {
        result.setId(compuTabImport.importID(null));
        result.setDefaultValue(compuTabImport.importDefaultVal(null));
    }

    private CompuTabT createCompuTabVerbal(CompuTabImportVerbal compuTabImportVerbal)
    {
        final CompuTabVerbalT result = new CompuTabVerbalT();

        this.addCompuTabCommonStuff(result, compuTabImportVerbal);

        for (final Iterator<? extends CompuTabRowImportVerbal> iterator = compuTabImportVerbal.rowIterator(); iterator.hasNext();)
        {
            final CompuTabRowImportVerbal currentImp = iterator.next();
            // Each row is a fresh object added to the list from getCompuTabRow, so the table keeps
            // the row order of the import.
            final CompuTabVerbalT.CompuTabRow row = new CompuTabVerbalT.CompuTabRow();
            row.setInValue(currentImp.importInValue(0.0));
            row.setOutValue(currentImp.importOutValue(""));
            result.getCompuTabRow().add(row);
        }

        return result;
    }

    private CompuTabT createCompuTabVerbalRange(CompuTabImportVerbalRange compuTabImport)
    {
        final CompuTabVerbalRangeT result = new CompuTabVerbalRangeT();

        this.addCompuTabCommonStuff(result, compuTabImport);

        for (final Iterator<? extends CompuTabRowImportVerbalRange> iterator = compuTabImport.rowIterator(); iterator.hasNext();)
        {
            final CompuTabRowImportVerbalRange currentImp = iterator.next();
            final CompuTabVerbalRangeT.CompuTabRow row = new CompuTabVerbalRangeT.CompuTabRow();
            // A range row carries a minimum and a maximum input, both passed 0.0, and one text
            // output passed "".
            row.setInValueMin(currentImp.importInValueMin(0.0));
            row.setInValueMax(currentImp.importInValueMax(0.0));
            row.setOutValue(currentImp.importOutValue(""));
            result.getCompuTabRow().add(row);
        }

        return result;
    }

    private CompuTabT createCompuTabNum(CompuTabImportNum compuTabImportNum)
    {
        final CompuTabNumT result = new CompuTabNumT();

        this.addCompuTabCommonStuff(result, compuTabImportNum);

        // Numeric tables add a numeric default, passed null, and an interpolation flag, passed
        // false, on top of the common id and default value.
        result.setDefaultValueNumeric(compuTabImportNum.importDefaultValueNumeric(null));
        result.setInterpolation(compuTabImportNum.importInterpolation(false));

        for (final Iterator<? extends CompuTabRowImportNum> iterator = compuTabImportNum.rowIterator(); iterator.hasNext();)
        {
            final CompuTabRowImportNum currentImp = iterator.next();

            final CompuTabNumT.CompuTabRow row = new CompuTabNumT.CompuTabRow();
            // Input and output are both numeric here, each passed 0.0.
            row.setInValue(currentImp.importInValue(0.0));
            row.setOutValue(currentImp.importOutValue(0.0));
            result.getCompuTabRow().add(row);
        }
        return result;
    }

}
