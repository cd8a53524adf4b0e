/*
 * Holds the integer and string codes that the CPCL builder compares against or writes into its
 * command lines. The integer groups choose keywords in CPCL's switches for rotation, units,
 * justification, concatenation and media kind. The string barcode codes are written verbatim as
 * the type field, and the 2D ones are also matched with equals. Several groups reuse the same
 * small numbers, so a value alone does not tell which group it came from. The text sizes, ratios,
 * patterns and contrast levels are never read by CPCL itself, and a caller passes them as plain
 * numbers to matching parameters such as fontSize or darkness.
 */
package com.norvazo.jpos.command;

public class CPCLConst {

	/**
	 * Each width constant has the same value as the height constant of the same size, 1 through
	 * 16.
	 */
	public static final int CMP_CPCL_TXT_1WIDTH = 1;
	public static final int CMP_CPCL_TXT_1HEIGHT = 1;
	public static final int CMP_CPCL_TXT_2WIDTH = 2;
	public static final int CMP_CPCL_TXT_2HEIGHT = 2;
	public static final int CMP_CPCL_TXT_3WIDTH = 3;
	public static final int CMP_CPCL_TXT_3HEIGHT = 3;
	public static final int CMP_CPCL_TXT_4WIDTH = 4;
	public static final int CMP_CPCL_TXT_4HEIGHT = 4;
	public static final int CMP_CPCL_TXT_5WIDTH = 5;
	public static final int CMP_CPCL_TXT_5HEIGHT = 5;
	public static final int CMP_CPCL_TXT_6WIDTH = 6;
	public static final int CMP_CPCL_TXT_6HEIGHT = 6;
	public static final int CMP_CPCL_TXT_7WIDTH = 7;
	public static final int CMP_CPCL_TXT_7HEIGHT = 7;
	public static final int CMP_CPCL_TXT_8WIDTH = 8;
	public static final int CMP_CPCL_TXT_8HEIGHT = 8;
	public static final int CMP_CPCL_TXT_9WIDTH = 9;
	public static final int CMP_CPCL_TXT_9HEIGHT = 9;
	public static final int CMP_CPCL_TXT_10WIDTH = 10;
	public static final int CMP_CPCL_TXT_10HEIGHT = 10;
	public static final int CMP_CPCL_TXT_11WIDTH = 11;
	public static final int CMP_CPCL_TXT_11HEIGHT = 11;
	public static final int CMP_CPCL_TXT_12WIDTH = 12;
	public static final int CMP_CPCL_TXT_12HEIGHT = 12;
	public static final int CMP_CPCL_TXT_13WIDTH = 13;
	public static final int CMP_CPCL_TXT_13HEIGHT = 13;
	public static final int CMP_CPCL_TXT_14WIDTH = 14;
	public static final int CMP_CPCL_TXT_14HEIGHT = 14;
	public static final int CMP_CPCL_TXT_15WIDTH = 15;
	public static final int CMP_CPCL_TXT_15HEIGHT = 15;
	public static final int CMP_CPCL_TXT_16WIDTH = 16;
	public static final int CMP_CPCL_TXT_16HEIGHT = 16;

	/**
	 * setConcat writes VCONCAT only for 1, and any other value gives CONCAT.
	 */
	public static final int CMP_CPCL_CONCAT = 0;
	public static final int CMP_CPCL_VCONCAT = 1;

	/**
	 * Media kinds are stored through SetMedia. setFormMode writes a sensing line only for LABEL
	 * (0, also the field default) and BLACKMARK (1), and none for CONTINUOUS (2).
	 */
	public static final int CMP_CPCL_CONTINUOUS = 2;
	public static final int CMP_CPCL_LABEL = 0;
	public static final int CMP_CPCL_BLACKMARK = 1;

	/**
	 * setJustification values, and a value outside 0..2 appends nothing.
	 */
	public static final int CMP_CPCL_LEFT = 0;
	public static final int CMP_CPCL_CENTER = 1;
	public static final int CMP_CPCL_RIGHT = 2;

	/**
	 * Barcode type codes are copied into the command line as they are, so CMP_CPCL_BCS_39 adds the
	 * field "39".
	 */
	public static final String CMP_CPCL_BCS_39 = "39";
	public static final String CMP_CPCL_BCS_39F = "F39";
	/**
	 * Ratio codes run 0..15, and the number in a name is not the value written:
	 * CMP_CPCL_BCS_20RATIO writes 5 and CMP_CPCL_BCS_30RATIO writes 15.
	 */
	public static final int CMP_CPCL_BCS_0RATIO = 0;
	public static final int CMP_CPCL_BCS_1RATIO = 1;
	public static final int CMP_CPCL_BCS_2RATIO = 2;
	public static final int CMP_CPCL_BCS_3RATIO = 3;
	public static final int CMP_CPCL_BCS_4RATIO = 4;
	public static final int CMP_CPCL_BCS_20RATIO = 5;
	public static final int CMP_CPCL_BCS_21RATIO = 6;
	public static final int CMP_CPCL_BCS_22RATIO = 7;
	public static final int CMP_CPCL_BCS_23RATIO = 8;
	public static final int CMP_CPCL_BCS_24RATIO = 9;
	public static final int CMP_CPCL_BCS_25RATIO = 10;
	public static final int CMP_CPCL_BCS_26RATIO = 11;
	public static final int CMP_CPCL_BCS_27RATIO = 12;
	public static final int CMP_CPCL_BCS_28RATIO = 13;
	public static final int CMP_CPCL_BCS_29RATIO = 14;
	public static final int CMP_CPCL_BCS_30RATIO = 15;

	public static final String CMP_CPCL_BCS_EAN13 = "EAN13";
	public static final String CMP_CPCL_BCS_EAN8 = "EAN8";
	public static final String CMP_CPCL_BCS_EAN132 = "EAN132";
	public static final String CMP_CPCL_BCS_EAN82 = "EAN82";
	public static final String CMP_CPCL_BCS_EAN135 = "EAN135";
	public static final String CMP_CPCL_BCS_EAN85 = "EAN85";
	public static final String CMP_CPCL_BCS_UPCA = "UPCA";
	public static final String CMP_CPCL_BCS_UPCA2 = "UPCA2";
	public static final String CMP_CPCL_BCS_UPCA5 = "UPCA5";
	public static final String CMP_CPCL_BCS_UPCE = "UPCE";
	public static final String CMP_CPCL_BCS_UPCE2 = "UPCE2";
	public static final String CMP_CPCL_BCS_UPCE5 = "UPCE5";
	public static final String CMP_CPCL_BCS_39C = "39C";
	public static final String CMP_CPCL_BCS_39FC = "F39C";
	public static final String CMP_CPCL_BCS_128 = "128";
	public static final String CMP_CPCL_BCS_EAN128 = "UCCEAN128";
	public static final String CMP_CPCL_BCS_93 = "93";
	public static final String CMP_CPCL_BCS_MSI1C = "MSI10";
	public static final String CMP_CPCL_BCS_MSI2C = "MSI1010";
	public static final String CMP_CPCL_BCS_CODABAR = "CODABAR";
	public static final String CMP_CPCL_BCS_CODABARC = "CODABAR16";
	public static final String CMP_CPCL_BCS_MSI11C = "MSI1110";
	public static final String CMP_CPCL_BCS_MSI = "MSI";
	public static final String CMP_CPCL_BCS_I2OF5 = "I2OF5";
	/**
	 * These four are the only types that setCPCL2DBarcode and resetCPCL2DBarcode recognise,
	 * matched by exact string equality.
	 */
	public static final String CMP_CPCL_BCS_PDF417 = "PDF-417";
	public static final String CMP_CPCL_BCS_DATAMATRIX = "DATAMATRIX";
	public static final String CMP_CPCL_BCS_QRCODE = "QRCODE";
	public static final String CMP_CPCL_BCS_MAXICODE = "MAXICODE";
	public static final String CMP_CPCL_BCS_POSTNET = "POSTNET";

	/**
	 * Unit codes for setMeasure are declared out of numeric order: INCH 0, CENTI 1, MILLI 2, DOTS
	 * 3.
	 */
	public static final int CMP_CPCL_DOTS = 3;
	public static final int CMP_CPCL_INCH = 0;
	public static final int CMP_CPCL_MILLI = 2;
	public static final int CMP_CPCL_CENTI = 1;

	/**
	 * NO_ROTATION and 0_ROTATION are both 0. Text maps all four rotation codes, while barcodes
	 * distinguish only the 90 code (1).
	 */
	public static final int CMP_CPCL_NO_ROTATION = 0;
	public static final int CMP_CPCL_90_ROTATION = 1;

	public static final int CMP_CPCL_180_ROTATION = 2;
	public static final int CMP_CPCL_270_ROTATION = 3;
	public static final int CMP_CPCL_0_ROTATION = 0;

	/**
	 * Pattern numbers 100..106 are written verbatim by setPattern.
	 */
	public static final int CMP_CPCL_SQUARE_PATTERN = 105;
	public static final int CMP_CPCL_CROSS_PATTERN = 106;
	public static final int CMP_CPCL_RDIAGON_PATTERN = 103;
	public static final int CMP_CPCL_LDIAGON_PATTERN = 104;
	public static final int CMP_CPCL_VERTICAL_PATTERN = 102;
	public static final int CMP_CPCL_HORIZON_PATTERN = 101;
	public static final int CMP_CPCL_DEFAULT_PATTERN = 100;

	/**
	 * Contrast levels 0..3 are written verbatim by setContrast, with 0 as the default.
	 */
	public static final int CMP_CPCL_CONT_VERY_DARK = 3;
	public static final int CMP_CPCL_CONT_DARK = 2;
	public static final int CMP_CPCL_CONT_MEDIUM = 1;
	public static final int CMP_CPCL_CONT_DEFAULT = 0;

}
