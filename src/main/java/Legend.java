/*
 * Paints one legend row per user function: a colored line, then that function's label.
 */
import java.awt.Canvas;
import java.awt.Graphics;

/**
 * 凡例：曲線ごとに色の線とラベルを1行ずつ描く
 */
class Legend extends Canvas {
	public void paint(Graphics g) {
		for (int i = 1; i <= UserFunction.getNFunc(); i++) {
			// Rows start at 1, so row 1 puts the text baseline at 15 and the line at 10.
			int y = 20 * i - 5;
			g.setColor(UserFunction.getGraphColor()[i]);
			g.drawLine(5, y - 5, 35, y - 5);
			g.drawString(UserFunction.getLabel(i), 45, y);
		}
	}
}
