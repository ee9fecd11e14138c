/*
 * Draws the curves of the UserFunction functions on an AWT canvas as a grid with labeled axes. The
 * first paint calls init, which fits the plot area inside fixed margins and sizes it to a whole
 * number of grid cells. It then samples every function into keepY through allCalc, which widens
 * any automatic y bound and rounds it with yAdjust. Each paint then draws the grid, the frame, one
 * line per pair of neighboring samples and the labels, all read from the state kept by init. The x
 * range and the y bounds or auto flags must be set before the first paint.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * グラフのメインパネル
 */
class GraphCanvas extends Canvas {
	
	private double xMin;
	private double xMax;
	private double yMin;
	private double yMax;
	/**
	 * When true, the matching y bound is taken from the sampled values, not from the setter.
	 */
	private boolean yMinAuto;
	private boolean yMaxAuto;
	private int canvasWidth; // キャンバス
	private int canvasHeight;
	
	// マージンのピクセルサイズ
	private static int leftSpace = 80;
	private static int rightSpace = 40;
	private static int upperSpace = 10;
	private static int lowerSpace = 20;
	
	private MyRectangle graphMainSize;
	/**
	 * Pixel gap between vertical grid lines; yLineSpan is the same for horizontal lines.
	 */
	private int xLineSpan;
	private int yLineSpan;
	private Font graphIndexFont = new Font("TimesRoman", Font.BOLD, 12);
	
	// 何分割にするか
	private static int nLine = 10;
	
	// グラフのx軸の分割数（点の集合） この数だけ計算をする必要あり
	private static int nPoint;
	
	// 初期化が完了したならtrue
	private boolean init = false;

	//点（x座標は同じ）での計算を保持
	private double[][] keepY;
	
	private double xSpan;
	
	public GraphCanvas() {
		super();
	}
	
	/**
	 * 全ての点を計算してkeepYに保持する.
	 */
	public void allCalc() throws MyOverFlowException {
		int nFunc = UserFunction.getNFunc();
		// Step between samples, e.g. xMin 0, xMax 10 and nPoint 500 give 0.02, so the last stored
		// sample is at xMax minus one step.
		double xSpan = (xMax-xMin)/nPoint;
		
		// y最大値・最小値が固定で与えられているならその値をそのまま使う
		// 自動計算しなければならない場合はx軸の両端、中央部の計算を行い、
		// 一番大きな値を使うようにする。
		if (yMaxAuto) { yMax = UserFunction.function1(xMax); }
		// Seeds the automatic bounds from a real function value, so the comparisons in calc start
		// from data and not from an old bound.
		if (yMinAuto) { yMin = UserFunction.function1(xMin); }
		for (int currentFunc=1; currentFunc<=nFunc; currentFunc++) {
			// yMin,yMaxのうち1つでも計算しなければならないものがある場合
			calc(currentFunc,xMin);
			calc(currentFunc,xMax);
			calc(currentFunc,(xMax+xMin)/2.0);
			// 入力された関数の計算を行う
			double xValue = xMin;
			for (int point=0; point<nPoint; point++) {
				// currentFuncの何番目の点か
				keepY[currentFunc][point] = calc(currentFunc, xValue);
				xValue += xSpan;
			}
		}
		
		// yの値を調べて表示するのに適切なものを決定する
		if (yMaxAuto || yMinAuto) yAdjust();
		
		// y値がオーバーフローか調べる
		if ((float)yMin <= Float.NEGATIVE_INFINITY ||
			(float)yMax >= Float.POSITIVE_INFINITY) {
			// Thrown after yAdjust. The float casts turn doubles beyond float range into infinity,
			// so a finite but very large bound also counts as overflow.
			throw new MyOverFlowException();
		}
	}
	
	// 関数を使って計算
	private double calc(int funcNo, double x) {
		// 計算
		double y = UserFunction.function(funcNo, x);
		// yの値を確認して最大値や最小値を記憶しておく
		if (yMaxAuto) if (yMax < y) yMax = y;
		// Only a bound whose auto flag is set is widened; a fixed bound is never changed here.
		if (yMinAuto) if (y < yMin) yMin = y;
		return y;
	}
	
	
	private void drawGraphIndex( Graphics g){
		// まずグラフのあらゆる数値メモリを書き込む。

		g.setFont(graphIndexFont);
		FontMetrics fMet = g.getFontMetrics();

		// 数値を文字列として生成
		String yMinString = String.valueOf((float) yMin);
		String yMaxString = String.valueOf((float) yMax);
		String yMidString = String.valueOf((float) ((yMax + yMin) / 2.0));

		// 描画する際のそれぞれの文字列の大きさを来得る
		int yMinStringWidth = fMet.stringWidth(yMinString);
		// はみだすなら置き換える
		if (leftSpace < yMinStringWidth){
			// Caps the offset at the margin width, so a long label is cut at the left rather than
			// shifted further left.
			yMinStringWidth = leftSpace;
		}

		int yMaxStringWidth = fMet.stringWidth(yMaxString);
		// はみだすなら置き換える
		if (leftSpace < yMaxStringWidth){
			yMaxStringWidth = leftSpace;
		}

		int yMidStringWidth = fMet.stringWidth(yMidString);
		// はみだすなら置き換える
		if (leftSpace < yMidStringWidth){
			yMidStringWidth = leftSpace;
		}


		int stringHeight = fMet.getHeight();

		// Adding a quarter of the text height lowers the baseline so the label sits about centered
		// on its grid line.
		g.drawString(yMinString, graphMainSize.x0 - yMinStringWidth-5, 
			graphMainSize.y1 + stringHeight / 4);
		g.drawString(yMaxString, graphMainSize.x0 - yMaxStringWidth-5, 
			graphMainSize.y0 + stringHeight / 4);
		g.drawString(yMidString, graphMainSize.x0 - yMidStringWidth-5,
			(graphMainSize.y0 + graphMainSize.y1) / 2 + stringHeight / 4);

		// 数値を文字列として生成
		String xMinString = String.valueOf((float) xMin);
		String xMaxString = String.valueOf((float) xMax);
		String xMidString = String.valueOf((float) ((xMax + xMin) / 2.0));

		// 描画する際の文字列の大きさを来得る
		int xMinStringWidth = fMet.stringWidth(xMinString);
		int xMaxStringWidth = fMet.stringWidth(xMaxString);
		int xMidStringWidth = fMet.stringWidth(xMidString);

		// 実際に描画する
		int y = (graphMainSize.y1 + 15);
		// Each x label is centered under its grid line, 15 pixels below the bottom edge.
		g.drawString(xMinString, graphMainSize.x0 - xMinStringWidth / 2,y);
		g.drawString(xMaxString, graphMainSize.x1-xMaxStringWidth /2, y);
		g.drawString(xMidString, (graphMainSize.x1+graphMainSize.x0)/2 - xMidStringWidth / 2, y);
	}
	
	/**
	 * 初回描画時にグラフ領域を決定し、全ての点を計算する。
	 */
	public void init() throws MyOverFlowException {
	// Runs once only; a later resize does not recompute the layout or the samples.
	if (init)
		return;
		
		// このキャスバスの大きさを決定する
		Rectangle rec = getBounds();
		setSize(rec.width,rec.height);
	
		// このクラス内でキャバスの大きさを必要とするのでメンバ変数に保存
		canvasWidth = rec.width;
		canvasHeight = rec.height;
		
		// マージンを考慮したグラフ領域を保持
		graphMainSize = new MyRectangle(leftSpace, upperSpace,
			rec.width - leftSpace - rightSpace,
			rec.height - upperSpace - lowerSpace);
	
		// x,yの罫線をどれだけにするか決定する 
		xLineSpan = graphMainSize.width / nLine;
		// Integer division, e.g. an inner width of 380 gives a span of 38; changeSize then trims
		// the plot area to span times nLine.
		yLineSpan = graphMainSize.height / nLine;
		
		//余りを考慮してグラフの大きさを変更
		graphMainSize.changeSize(xLineSpan*nLine,yLineSpan*nLine);

		// 幅と高さの大きい方に合わせる
		if (graphMainSize.height < graphMainSize.width) {
			// One sample per pixel along the longer side of the plot area.
			nPoint = graphMainSize.width;
		} else { 
			nPoint = graphMainSize.height;
		}
	
		// 点の計算を行う
		int nFunc = UserFunction.getNFunc();
	
		// nFuncは0は未使用、1～nFuncが入っていることにする。
		keepY = new double[nFunc+2][nPoint];
		// keepY must exist before allCalc fills it; if allCalc throws, init stays false.
		allCalc();
				
		// これでこれは完了
		init = true;
	}
	
	public void paint(Graphics g) {
	
		try {
			// 初期化をして無い場合(最初に呼び出された場合)
			if (!init) {
				init();
			}
		} catch (MyOverFlowException e) {
			// 途中でエラーが発生したので、アプリケーション終了
			System.out.println(e);
			// An overflow during the first paint ends the process with status 1.
			System.exit(1);
		}
	
		// The background is drawn first so the curves and labels sit on top of it.
		paintBackGround(g);
	
		paintGraph(g);
	}
	
	/**
	 * グラフの背景を描画
	 */
	private void paintBackGround(Graphics g) {
	
		int x0;
		int y0;
		int x1;
		int y1;
	
		// 背景の罫線を引く
		Color oldColor = g.getColor();
		// The loop includes nLine, so nLine+1 lines are drawn each way, the outer ones on the plot
		// edges.
		for (int i = 0; i <= nLine; i++) {
			// xの罫線
			g.setColor(Color.lightGray);
	
			x0 = graphMainSize.x0 + xLineSpan * i;
			x1 = x0;
			y0 = graphMainSize.y0;
			y1 = graphMainSize.y1;
			g.drawLine(x0, y0, x1, y1);
	
			// yの罫線
			x0 = graphMainSize.x0;
			x1 = graphMainSize.x1;
			y0 = graphMainSize.y0 + yLineSpan * i;
			y1 = y0;
			g.drawLine(x0, y0, x1, y1);
		}
	
		// グラフの枠を描画
		g.setColor(Color.black);
		g.drawLine(graphMainSize.x0, graphMainSize.y0,
			graphMainSize.x0, graphMainSize.y1);
		g.drawLine(graphMainSize.x0, graphMainSize.y1,
			graphMainSize.x1, graphMainSize.y1);
	
		// A second line one pixel inside makes the left and bottom frame two pixels thick.
		g.drawLine(graphMainSize.x0 + 1, graphMainSize.y0,
			graphMainSize.x0 + 1, graphMainSize.y1);
		g.drawLine(graphMainSize.x0, graphMainSize.y1 - 1,
			graphMainSize.x1, graphMainSize.y1 - 1);
	
	
		g.setColor(oldColor);
	}
	
	/**
	 * グラフ描画。
	 */

	private void paintGraph(Graphics g) {
		
		int nFunc = UserFunction.getNFunc();
		// yの値の枠（実際に表示する）
		double ySpan = (yMax-yMin)/nPoint;
		// 点一つ描くときのx座標どれだけ開けるべきか
		double pointXSpan = (double)graphMainSize.width/nPoint;
		// 点一つ描くときのy座標どれだけ開けるべきか
		double pointYSpan = (double)graphMainSize.height/nPoint;
	
		Color oldColor = g.getColor();
		// 描き始める
		Color[] graphColor = UserFunction.getGraphColor();
		
		for (int currentFunc=1; currentFunc<=nFunc; currentFunc++) {
			for (int i=0; i<nPoint-1; i++) {
				// この場合、描画しない方がいい点
				// 今２点両方とも下へ抜け出た
				if ((keepY[currentFunc][i] < yMin && keepY[currentFunc][i+1] < yMin) ||
					  // 今２点両方とも上へ抜け出た
					(yMax < keepY[currentFunc][i] && yMax < keepY[currentFunc][i+1])) {
					// A segment whose two ends lie past the same bound is skipped.
					continue;
				}
				int x0 = graphMainSize.x0 + (int)(pointXSpan*i);
				int x1 = graphMainSize.x0  + (int)(pointXSpan*(i+1));
				int y0 = graphMainSize.y1 - (int)((keepY[currentFunc][i]-yMin)/ySpan * pointYSpan);
				int y1 = graphMainSize.y1 - (int)((keepY[currentFunc][i+1]-yMin)/ySpan * pointYSpan);

				// 表示されるyの値に固定指定された場合、表示画面外に影響を与えてしまう。
				if (!yMinAuto || !yMaxAuto) {
					// 今2点とも画面外
					if (y0 < graphMainSize.y0 && y1 < graphMainSize.y0 ||
						graphMainSize.y1 < y0 && graphMainSize.y1 < y1) {
						// With a fixed bound, samples can fall outside the frame, so a segment
						// with both pixel ends past the same edge is dropped.
						continue;
					}
					// 線が通っている座標は補正して考えるようにする
					if (y0 < graphMainSize.y0) { y0 = graphMainSize.y0; }
					// An end outside the frame is moved onto the top or bottom edge, so a crossing
					// segment is drawn flattened against that edge.
					if (graphMainSize.y1 < y0) { y0 = graphMainSize.y1; }
					if (y1 < graphMainSize.y0) { y1 = graphMainSize.y0; }
					if (graphMainSize.y1 < y1) { y1 = graphMainSize.y1; }
				}
				// Colors are indexed by function number, like keepY rows.
				g.setColor(graphColor[currentFunc]);
				g.drawLine(x0,y0,x1,y1);
			}
		}
		g.setColor(oldColor);
	
		drawGraphIndex(g);
	}
	
	/**
	 * These values are read by allCalc and the drawing code, so after init a change affects the
	 * curves only if allCalc runs again.
	 */
	public void setXMax(double xMax) { this.xMax = xMax; }
	public void setXMin(double xMin) { this.xMin = xMin; }
	public void setXMinMaxValue(double xMin,double xMax) {
		this.xMin = xMin;
		this.xMax = xMax;
	}
	public void setYAuto(boolean yMinAuto,boolean yMaxAuto) {
		this.yMinAuto = yMinAuto;
		this.yMaxAuto = yMaxAuto;
	}
	public void setYMinMaxValue(double yMin,double yMax) {
		this.yMin = yMin;
		this.yMax = yMax;
	}
	/**
	 * yMinAuto,yMaxの自動計算しなければならない時に呼ばれる
	 * ので決定の処理を行う。
	 * オーバーフローはチェックしない
	 * 計算方法は平易なものにする(10以上違うならもう片方を0とか)
	 */
	
	public void yAdjust() {
		// 指定されたyが片方だけで、もう片方はスクリーンサイズに依存するので自動で与える。
		// 1つか0か
		double yMaxAbs = Math.abs(yMax);
		// If one magnitude is at least ten times the other, only the larger bound is rounded. The
		// smaller automatic bound becomes 0, or minus a tenth of the other; e.g. yMax 92 and yMin
		// 3 give 95 and 0.
		double yMinAbs = Math.abs(yMin);
	
		// 10倍以上の差があるならもう片方を削除（０にするか）
		if (yMinAbs*10 <= yMaxAbs) {
			if (yMaxAuto) { yMax = yAutoDecide(yMax,true); }
			if (yMinAuto) {
				if (yMin >= 0) {
					yMin = 0;
				} else {
					yMin = -1*yMax/10;
				}
			}
		} else if (yMaxAbs*10 <= yMinAbs) {
			if (yMinAuto) { yMin = yAutoDecide(yMin,false); }
			if (yMaxAuto) {
				if (yMax <= 0) {
					yMax = 0;
				} else {
					yMax = -1*yMin/10;
				}
			}
		} else {
			if (yMaxAuto) { yMax = yAutoDecide(yMax,true); }
			if (yMinAuto) { yMin = yAutoDecide(yMin,false); }
	
		}
	
		// 値が単に同じなら枠線を表示したい
		if (yMax == yMin) {
			// Equal bounds would give a zero range and a zero ySpan in paintGraph; each automatic
			// bound moves one unit apart.
			if (yMaxAuto) { yMax += 1; }
			if (yMinAuto) { yMin -= 1; }
		}
	}
	
	/**
	 * 引数 inputValue を切り上げか切り捨てして、
	 * 端数をいい感じにして返す。
	 */
	public static double yAutoDecide(double inputValue, boolean plus) {
		// fig counts the powers of ten removed to bring the magnitude into 1 to 10; exactly 10 is
		// left as it is, and 0 skips both loops.
		int fig = 0;
		double retValue;
		double inputValueAbs = Math.abs(inputValue);
	
		// まず値を1<= <10にしてしまう
		// 1未満の値なら十以上にして（最初の桁をどうはずすか）
		if (inputValueAbs >= 1) {
			while (inputValueAbs > 10) {
				inputValueAbs /= 10;
				fig++;
			}
		} else {
			while (inputValueAbs < 1 && inputValueAbs > 0) {
				inputValueAbs *= 10;
				fig--;
			}
		}
		if (inputValue > 0) {
			retValue = inputValueAbs;
		} else {
			retValue = inputValueAbs*-1;
		}
	
		// 端数が+0.5以下なら+0.5したものがほしい
		double key = Math.abs( inputValueAbs - Math.floor(inputValueAbs) );
		// 0～1の間の数について+1とかかけたいのでフラグで処理
		int sign = 1;
		if (plus) {
			sign = 1;
		} else {
			sign = -1;
		}
	
		// A whole mantissa is kept unchanged.
		if (key == 0) { // 端数が無いのでそのまま
			retValue = (int) retValue;
		} else if (sign*retValue > 0) {
			// Moving away from zero in the plus direction goes to the next half step: 9.2 becomes
			// 9.5, and 9.7 becomes 10. With plus false, -3.7 (from -0.37, fig -1) becomes -4,
			// which is -0.4 once scaled.
			if (key <= 0.5) {
				retValue = (int)retValue + 0.5*sign;
			} else {
				retValue = (int)retValue + sign;
			}
		} else {
			// Moving toward zero goes to the lower half step, e.g. -3.7 with plus true becomes
			// -3.5, and -3.2 becomes -3.
			if (key <= 0.5) {
				retValue = (int)retValue;
			} else {
				retValue = (int)retValue + 0.5*sign*-1;
			}
		}
		// 戻す
		retValue = retValue * Math.pow(10,fig);
	
		// The value was multiplied by ten to the power fig just above, so -4 with fig -1 comes
		// back as -0.4.
		return retValue;
	}
	
}
