/*
 * Rational-function compu method exposed as six coefficients, A to F. RatFuncCompuMethodReader
 * reads them as the first to sixth values after the COEFFS keyword.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

public interface CompuMethodImportRatFunc extends CompuMethodImport {

    Double importRatFuncCoeffA(Double defaultVal);

    Double importRatFuncCoeffB(Double defaultVal);

    Double importRatFuncCoeffC(Double defaultVal);

    Double importRatFuncCoeffD(Double defaultVal);

    Double importRatFuncCoeffE(Double defaultVal);

    Double importRatFuncCoeffF(Double defaultVal);

}
