/*
 * Static registry of plotted curves: labels and colours for slots 1 to 5, plus formulas read from
 * one shared parameter array. Callers must call setParam and setNFunc before function, which
 * checks the number against nFunc and dispatches. Slot 0 is unused.
 */
import java.awt.Color;

/**
 *  計算する関数を指定する
 */

abstract class UserFunction {

	
	// パラメータを格納する配列
	private static double[] param;
	// 現在何個の関数が指定されているか
	private static int nFunc;
	
	// ラベル
	private static final String[] label = new String[6]; // 0は未使用
	// 曲線の色
	private static final Color[] graphColor = new Color[6];
	
	/**
	 * 関数番号に応じた関数の値を返す。
	 */
	public static double function(int funcNo,double x) throws IllegalArgumentException {
		// 0 passes this check and, like 4 and 5, falls into default and yields 0.
		if (funcNo < 0 || UserFunction.nFunc < funcNo) {
			throw new IllegalArgumentException();
		}
		double retValue;
		switch (funcNo) {
			case 1 :
				retValue = function1(x);
				break;
			case 2 :
				retValue = function2(x);
				break;
			case 3 :
				retValue = function3(x);
				break;
			default :
				retValue = 0;
		}
		return retValue;
	}
	
	public static double function1(double x) {
		// y = param[2]/param[3] * exp(-(0.693/param[1]) * x), so at x = param[1] the value is half
		// the start; it needs param of length at least 4.
		double retValue = 0;
		// y = a * exp( -1*(log2/T)*x)
		// T=param[1]
		// M=param[2]
		// V=param[3]

		// y=M/V * exp(-1*(log2/T)*x)
		retValue = param[2]/param[3] * Math.exp(-1*( 0.6930000000000001/param[1] ) * x);
		
		return retValue;
	}
	public static double function2(double x) {
		// Same decay using param[4] as the half-life, param[5]/param[6] as the start; it needs
		// length at least 7.
		double retValue = 0;
		// y = a * exp( -1*(log2/T)*x)
		
		// y=M/V * exp(-1*(log2/T)*x)
		retValue = param[5]/param[6] * Math.exp(-1*( 0.6930000000000001/param[4] ) * x);
		
		return retValue;
	}
	
	public static double function3(double x) {
		// It shares param[2] with function1 but uses fixed constants for the divisor and the rate.
		double retValue = 0;
	
		retValue = param[2] / 250 * Math.exp( -0.08662500000000001 * x);
	
		return retValue;
	}
	
	public static double function4(double x) {
		// Always 0; function never dispatches here.
		double retValue = 0;
		// 実装しないか
	
		return retValue;
	}
	public static double function5(double x) {
		double retValue = 0;
		// 実装しないか
	
		return retValue;
	}	
	

	/**
	 * Returns the internal array itself, so writes by callers change the shared colours.
	 */
	public static Color[] getGraphColor() { return graphColor; }
	
	static {
		// 定数ラベルの代入
		label[1] = "デオフィリン";
		label[2] = "調べたい血中濃度";
		label[3] = "シクロスポリン";
		// Slots 4 and 5 start empty until setLabel fills them.
		label[4] = "";
		label[5] = "";
	
		// 曲線の色
		graphColor[1] = Color.red;
		graphColor[2] = Color.magenta;
		graphColor[3] = Color.blue;
		graphColor[4] = Color.green;
		graphColor[5] = Color.yellow;
	
	}
	public static String getLabel(int i) {
		// Returns null outside 1..nFunc even though the array has a slot there.
		if (i < 1 || UserFunction.nFunc < i) {
			return null;
		}
		return label[i];
	}
	
	public static int getNFunc() { return nFunc; }
	/**
	 * No bounds check; an index above 5 throws ArrayIndexOutOfBoundsException.
	 */
	public static void setLabel(int no, String name) { label[no] = name; }
	public static void setNFunc(int nFunc) { UserFunction.nFunc = nFunc; }
	/**
	 * Stores the caller's array reference, so later changes to it alter the curves.
	 */
	public static void setParam(double[] param) { UserFunction.param = param; }
	
}
