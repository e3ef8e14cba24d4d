/*
 * Rational conversion method with six coefficients A to F, rendered as a formula for display. When
 * a RatFuncConverter built from the coefficients reports a linear function, the display is f(x)
 * with the converter's factor and offset. Otherwise the display is labelled as the inverse and
 * shows (A x² + B x + C) / (D x² + E x + F). Zero terms are skipped, and the denominator is
 * omitted when it is the constant 1. A part gets brackets only when it has two or more nonzero
 * terms; the numerator also needs a denominator after it.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu.RatFuncConverter;

import java.text.DecimalFormat;

/**
 * A2L COMPU_METHOD RAT_FUNC
 */
public class CompuMethodRatFuncT extends CompuMethodT {

	protected double coeffA;

	protected double coeffB;

	protected double coeffC;

	protected double coeffD;

	protected double coeffE;

	protected double coeffF;

	public static final String JiBX_bindingList = "|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v02Factory|"
			+ "de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v03Factory|";

	/**
	 * coeff1 of rational function
	 * 
	 */
	public double getCoeffA() {
		return coeffA;
	}

	public void setCoeffA(double value) {
		coeffA = value;
	}

	/**
	 * coeff2 of rational function
	 */
	public double getCoeffB() {
		return coeffB;
	}

	public void setCoeffB(double value) {
		coeffB = value;
	}

	/**
	 * coeff3 of rational function
	 */
	public double getCoeffC() {
		return coeffC;
	}

	public void setCoeffC(double value) {
		coeffC = value;
	}

	/**
	 * coeff4 of rational function
	 */
	public double getCoeffD() {
		return coeffD;
	}

	public void setCoeffD(double value) {
		coeffD = value;
	}

	/**
	 * coeff5 of rational function
	 */
	public double getCoeffE() {
		return coeffE;
	}

	public void setCoeffE(double value) {
		coeffE = value;
	}

	/**
	 * coeff6 of rational function
	 */
	public double getCoeffF() {
		return coeffF;
	}

	public void setCoeffF(double value) {
		coeffF = value;
	}

	/**
	 * Does rational function contain any square terms? This indicates that it's not invertible without selecting one of two possible solutions
	 * 
	 * @return true if square terms are involved
	 */
	public boolean hasSquare() {
		// A or D is the x² coefficient of numerator or denominator, so either being nonzero means
		// a square term.
		return coeffA != 0 || coeffD != 0;
	}

	@Override
	protected String getDisplayValue() {
		RatFuncConverter converter = new RatFuncConverter(coeffA, coeffB, coeffC, coeffD, coeffE, coeffF);
		StringBuilder builder = new StringBuilder();
		if (converter.isLinear()) {
			builder.append("f(x) = ");
			// Passing 0 as the x² coefficient leaves only the converter's factor times x plus its
			// offset.
			addPartDisplayValue(builder, 0, converter.getFactor(), converter.getOffset());
		} else {
			// In the non-linear case the coefficients are printed directly, with no conversion.
			builder.append("f\u207b\u00b9(x) = ");
			boolean numeratorBraces = useBracesForNumerator();
			if(numeratorBraces) {
				builder.append('(');
			}
			addPartDisplayValue(builder, coeffA, coeffB, coeffC);
			if(numeratorBraces) {
				builder.append(')');
			}
			if (hasDenominator()) {
				builder.append(" / ");
				boolean denominatorBraces = useBracesForDenominator();
				if(denominatorBraces) {
					builder.append('(');
				}
				addPartDisplayValue(builder, coeffD, coeffE, coeffF);
				if(denominatorBraces) {
					builder.append(')');
				}
			}
		}
		return builder.toString();
	}

	private void addPartDisplayValue(StringBuilder builder, double coeff1, double coeff2, double coeff3) {
		// A part whose coefficients are all zero prints as "0".
		if(allCoeffsAreZero(coeff1, coeff2, coeff3)) {
			builder.append("0");
			return;
		}
		DecimalFormat firstElemFormatter = new DecimalFormat("0.##########");
		DecimalFormat elemFormatter = new DecimalFormat(" + 0.##########; - 0.##########");
		
		// A term uses the unsigned leading format only when every earlier coefficient is zero;
		// otherwise it gets a " + " or " - " separator, e.g. A=0, B=2, C=-3 gives "2x - 3".
		DecimalFormat coeff1Formatter = coeff1 == 0.0 ? firstElemFormatter : elemFormatter;
		DecimalFormat coeff2Formatter = (coeff1 == 0.0 && coeff2 == 0.0) ? firstElemFormatter : elemFormatter;
		
		addSummand(builder, coeff1, firstElemFormatter, 2);
		addSummand(builder, coeff2, coeff1Formatter, 1);
		addSummand(builder, coeff3, coeff2Formatter, 0);
	}

	// * needed if there are at least 2 summands
	// * needed only if there is a denominator
	private boolean useBracesForNumerator() {
		return !hasOnlyOneSummand(coeffA, coeffB, coeffC) && hasDenominator();
	}

	// * needed if there are at least 2 summands
	private boolean useBracesForDenominator() {
		return !hasOnlyOneSummand(coeffD, coeffE, coeffF);
	}
	
	private boolean hasOnlyOneSummand(double coeff1, double coeff2, double coeff3) {
		// True when at least two of the three coefficients are zero, i.e. at most one term is
		// printed; this includes the all-zero case.
		return (coeff1 == 0.0 && coeff2 == 0.0) || (coeff2 == 0.0 && coeff3 == 0.0) || (coeff3 == 0.0 && coeff1 == 0.0);
	}

	private void addSummand(StringBuilder builder, double coeff, DecimalFormat elemFormatter, int xExp) {
		// A coefficient of exactly 1 prints the x power alone, e.g. a leading 1 for x² gives "x²"
		// and a later 1 for x gives " + x"; -1 is not special and prints as " - 1x".
		if(coeff == 1.0) {
			// keep the " + " separator of a non-leading summand, drop the digit
			String formatted = elemFormatter.format(coeff);
			builder.append(formatted, 0, formatted.length() - 1);
			if(xExp == 0) {
				builder.append("1");
			} else {
				builder.append(getXRepresentation(xExp));
			}
		} else if(coeff != 0.0) {
			builder.append(elemFormatter.format(coeff));
			builder.append(getXRepresentation(xExp));
		}
	}

	private String getXRepresentation(int xExponent) {
		switch (xExponent) {
			case 0:
				return "";
			case 1:
				return "x";
			case 2:
				return "x" + '\u00b2';
			default:
				// The callers in this class pass only exponents 0, 1 and 2.
				throw new IllegalArgumentException(String.format("Unexpected exponent of x: \"%d\"", xExponent));
		}
	}

	private boolean allCoeffsAreZero(double coeff1, double coeff2, double coeff3) {
		return (coeff1 == 0 && coeff2 == 0 && coeff3 == 0);
	}

	private boolean hasDenominator() {
		// D=0, E=0, F=1 is the constant denominator 1, which is not printed, so " / 1" never
		// appears.
		return !(coeffD == 0.0 && coeffE == 0.0 && coeffF == 1.0);
	}
	
}
