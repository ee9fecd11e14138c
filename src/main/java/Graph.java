/*
 * Runs an interactive AWT applet that plots blood-concentration curves on GraphCanvas and lets the
 * learner change drug parameters against a reference drug shown in read-only green fields. Five
 * page buttons reach the buttonN_MouseClicked handlers through SymMouse. Each handler records the
 * page in g_page, rewrites the explanatory labels, shows or hides the inputs and the comparison
 * table, sets the curve count in UserFunction, and ends in redraw. redraw, also used by the submit
 * button, calls setCurrentValue to turn the reference fields and the page's input into the shared
 * param array, then recalculates and repaints. main runs it standalone.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

public class Graph extends Applet{
	private final static boolean DEV = false;
	/**
	 * Parameter slots passed to UserFunction. setCurrentValue fills indices 1 to 3 with the
	 * reference half-life, dose and volume, and 4 to 6 with the page's comparison values in the
	 * same order.
	 */
	private double[] param = new double[31];
	/**
	 * Current page, 1 to 5, matching button1 to button5. Each click handler sets it before calling
	 * redraw, and both setCurrentValue and redraw switch on it.
	 */
	public int g_page;

	Label label1 = new Label();
	/**
	 * The yellow editable input. It holds the dose on page 1, the distribution volume on pages 2
	 * and 4, and the half-life on page 3, and it is hidden on page 5.
	 */
	TextField param1 = new TextField();
	/**
	 * Only re-reads the inputs and redraws. It never changes the page.
	 */
	Button submit = new Button();
	Legend legend1 = new Legend();
	GraphCanvas graphCanvas1 = new GraphCanvas();
	/**
	 * textField1 to textField11 form the read-only reference block: captions in 1 to 4, values in
	 * 5 to 8, units in 9 to 11. setCurrentValue parses textField6, 7 and 8 on every redraw, so
	 * their text must stay numeric.
	 */
	TextField textField1 = new TextField();
	TextField textField2 = new TextField();
	TextField textField3 = new TextField();
	TextField textField4 = new TextField();
	TextField textField5 = new TextField();
	TextField textField6 = new TextField();
	TextField textField7 = new TextField();
	TextField textField8 = new TextField();
	Label label6 = new Label();
	Label label7 = new Label();
	Label label8 = new Label();
	TextField textField9 = new TextField();
	TextField textField10 = new TextField();
	TextField textField11 = new TextField();
	/**
	 * label9 to label11, label16, label6 and label8 stack into the upper explanation block (y 95
	 * to 195), and label12 to label15 form the question block below the input rows (y 265 to 325).
	 * Every page handler rewrites all of them.
	 */
	Label label9 = new Label();
	Label label10 = new Label();
	Label label11 = new Label();
	Label label12 = new Label();
	Label label13 = new Label();
	Label label14 = new Label();
	Label label15 = new Label();
	Label label16 = new Label();
	Label label17 = new Label();
	/**
	 * Second input row (label17, textField29, label18), shown only on page 4, where textField29
	 * supplies the comparison half-life.
	 */
	TextField textField29 = new TextField();
	Label label18 = new Label();
	Button button1 = new Button();
	Button button2 = new Button();
	Button button3 = new Button();
	Button button4 = new Button();
	Button button5 = new Button();
	/**
	 * textField12 to textField36 form a table of six rows by four columns under the graph, with
	 * the header in 12 to 15. textField29 belongs to the input row, so the fifth row is made of
	 * 28, 30, 31 and 32.
	 */
	TextField textField12 = new TextField();
	TextField textField13 = new TextField();
	TextField textField14 = new TextField();
	TextField textField15 = new TextField();
	TextField textField16 = new TextField();
	TextField textField17 = new TextField();
	TextField textField18 = new TextField();
	TextField textField19 = new TextField();
	TextField textField20 = new TextField();
	TextField textField21 = new TextField();
	TextField textField22 = new TextField();
	TextField textField23 = new TextField();
	TextField textField24 = new TextField();
	TextField textField25 = new TextField();
	TextField textField26 = new TextField();
	TextField textField27 = new TextField();
	TextField textField28 = new TextField();
	TextField textField30 = new TextField();
	TextField textField31 = new TextField();
	TextField textField32 = new TextField();
	TextField textField33 = new TextField();
	TextField textField34 = new TextField();
	TextField textField35 = new TextField();
	TextField textField36 = new TextField();
	/**
	 * label19 is the note under the table shown only on page 4, label20 is the page title above
	 * the graph, and label21 is the caption by the graph's horizontal axis.
	 */
	Label label19 = new Label();
	Label label20 = new Label();
	Label label21 = new Label();
	
	/**
	 * Page 1 varies the dose. The default input of 500 equals the reference dose, so both curves
	 * coincide until the learner edits it.
	 */
	void button1_MouseClicked(MouseEvent event) {
		g_page = 1;
		label20.setText("投与量");
		submit.show();
		label1.setText("投与量");
		param1.setText("500");
		label7.setText("ｍｇ");
		label1.show();
		param1.show();
		label7.show();
		label17.hide();
		textField29.hide();
		label18.hide();
		label9.setText("半減期や分布容積は薬物に固有の");
		label10.setText("値です。同じ薬物を同じ人に投与する");
		label11.setText("場合には一定とみなせます。");
		label16.setText("");
		label6.setText("では投与量を変えたら血中濃度は");
		label8.setText("どうなるでしょうか");
		label12.setText("テオフィリンの有功血中濃度は");
		label13.setText("５μg/Lから20μg/Lの間です。");
		label14.setText("この患者の場合投与量をいくらに");
		label15.setText("すればいいでしょうか？");
		label19.hide();
		textField12.hide();
		textField13.hide();
		textField14.hide();
		textField15.hide();
		textField16.hide();
		textField17.hide();
		textField18.hide();
		textField19.hide();
		textField20.hide();
		textField21.hide();
		textField22.hide();
		textField23.hide();
		textField24.hide();
		textField25.hide();
		textField26.hide();
		textField27.hide();
		textField28.hide();
		textField30.hide();
		textField31.hide();
		textField32.hide();
		textField33.hide();
		textField34.hide();
		textField35.hide();
		textField36.hide();
		// Curve index 2 is the comparison curve. Every handler except page 5's restores this label
		// and the two-curve count, which undoes page 5's three-curve setup.
		UserFunction.setLabel(2, "調べたい血中濃度");
		UserFunction.setNFunc(2);
		legend1.repaint();
		// Must run after g_page and param1 are set, because setCurrentValue reads both to build
		// the comparison parameters.
		redraw();
	};

	/**
	 * Page 2 varies the distribution volume. param1 becomes the volume in litres, defaulting to
	 * the reference 30.
	 */
	void button2_MouseClicked(MouseEvent event) {
		g_page = 2;
		label20.setText("分布容量");
		submit.show();
		label1.setText("分布容積");
		param1.setText("30");
		label7.setText("Ｌ");
		label1.show();
		param1.show();
		label7.show();
		label17.hide();
		textField29.hide();
		label18.hide();
		label9.setText("分布容積は体重に比例します。");
		label10.setText("テオフィリンの場合は、0.5L/kgと");
		label11.setText("いわれています。");
		label16.setText("");
		label6.setText("分布容積を変えると血中濃度は");
		label8.setText("どうなるでしょうか");
		label12.setText("テオフィリンの有功血中濃度は");
		label13.setText("５μg/Lから20μg/Lの間です。");
		label14.setText("体重50kgの患者の場合投与量を");
		label15.setText("どうすればいいでしょうか？");
		label19.hide();
		textField12.hide();
		textField13.hide();
		textField14.hide();
		textField15.hide();
		textField16.hide();
		textField17.hide();
		textField18.hide();
		textField19.hide();
		textField20.hide();
		textField21.hide();
		textField22.hide();
		textField23.hide();
		textField24.hide();
		textField25.hide();
		textField26.hide();
		textField27.hide();
		textField28.hide();
		textField30.hide();
		textField31.hide();
		textField32.hide();
		textField33.hide();
		textField34.hide();
		textField35.hide();
		textField36.hide();
		UserFunction.setLabel(2, "調べたい血中濃度");
		UserFunction.setNFunc(2);
		legend1.repaint();
		redraw();
	};

	/**
	 * Page 3 varies the half-life. It also fills a two-column table of half-lives for several
	 * patient conditions, which is only displayed and never parsed.
	 */
	void button3_MouseClicked(MouseEvent event) {
		g_page = 3;
		label20.setText("半減期");
		submit.show();
		label1.setText("半減期");
		param1.setText("8");
		label7.setText("時間");
		label1.show();
		param1.show();
		label7.show();
		label17.hide();
		textField29.hide();
		label18.hide();
		label9.setText("薬物の半減期は患者の病気や");
		label10.setText("同時に投与している薬物の影響を");
		label11.setText("受けます。");
		label16.setText("グラフの下にいろいろな場合の");
		label6.setText("テオフィリンの半減期を挙げました。");
		label8.setText("血中濃度がどうなるか調べましょう。");
		label12.setText("テオフィリンの有功血中濃度は");
		label13.setText("５μg/Lから20μg/Lの間です。");
		label14.setText("喫煙歴のある患者の場合投与量を");
		label15.setText("どのようにすればいいでしょう？");
		// Table text is written before the fields are shown, so the placeholder text from init
		// never appears. Columns 3 and 4 stay hidden on this page.
		textField12.setText("　　疾患等");
		textField13.setText("半減期(時間)");
		textField14.setText("");
		textField15.setText("");
		textField16.setText("喫煙暦のある患者");
		textField17.setText("     5");
		textField18.setText("");
		textField19.setText("");
		textField20.setText("うっ血性心不全の患者");
		textField21.setText("    20");
		textField22.setText("");
		textField23.setText("");
		textField24.setText("肝硬変の患者");
		textField25.setText("    16");
		textField26.setText("");
		textField27.setText("");
		textField28.setText("エリスロマイシンの併用");
		textField30.setText("    11");
		textField31.setText("");
		textField32.setText("");
		textField33.setText("フェニトインの併用");
		textField34.setText("     5");
		textField35.setText("");
		textField36.setText("");
		label19.hide();
		textField12.show();
		textField13.show();
		textField14.hide();
		textField15.hide();
		textField16.show();
		textField17.show();
		textField18.hide();
		textField19.hide();
		textField20.show();
		textField21.show();
		textField22.hide();
		textField23.hide();
		textField24.show();
		textField25.show();
		textField26.hide();
		textField27.hide();
		textField28.show();
		textField30.show();
		textField31.hide();
		textField32.hide();
		textField33.show();
		textField34.show();
		textField35.hide();
		textField36.hide();
		UserFunction.setLabel(2, "調べたい血中濃度");
		UserFunction.setNFunc(2);
		legend1.repaint();
		redraw();
		// ヒントを表示する
		Dialog1 dialog1 = new Dialog1(MyUtil.getFrame(this), false);
		dialog1.setVisible(true);
	};

	/**
	 * Page 4 compares drugs. param1 supplies the volume and textField29 the half-life, and four
	 * table rows of four columns are shown together with the note label19.
	 */
	void button4_MouseClicked(MouseEvent event) {
		g_page = 4;
		label20.setText("薬物の違い");
		submit.show();
		label1.setText("分布容積");
		param1.setText("30");
		label7.setText("Ｌ");
		label17.setText("半減期");
		// Reset to 8 on each visit, replacing the 500 placed there by init. setCurrentValue parses
		// it on this page.
		textField29.setText("8");
		label18.setText("時間");
		label1.show();
		param1.show();
		label7.show();
		label17.show();
		textField29.show();
		label18.show();
		label9.setText("薬物を変えると半減期や分布容積が");
		label10.setText("変わります。");
		label11.setText("");
		label16.setText("グラフの下にいろいろな薬物の");
		label6.setText("分布容積と半減期を挙げました。");
		label8.setText("血中濃度がどうなるか調べましょう。");
		label12.setText("");
		label13.setText("");
		label14.setText("");
		label15.setText("");
		textField12.setText("　　薬物");
		textField13.setText("分布容積(L)");
		textField14.setText("半減期(時間)");
		textField15.setText("治療域(mg/L)");
		textField16.setText("カルバマゼビン");
		textField17.setText("     84");
		textField18.setText("     15");
		textField19.setText("    4 - 12");
		textField20.setText("シクロスポリン");
		textField21.setText("    250");
		textField22.setText("      8");
		textField23.setText(" 0.15 - 0.4");
		textField24.setText("リドカイン");
		textField25.setText("     78");
		textField26.setText("     10");
		textField27.setText("    1 - 5");
		textField28.setText("フェノバルビタール");
		textField30.setText("     36");
		textField31.setText("    120");
		textField32.setText("   10 - 30");
		textField33.setText("");
		textField34.setText("");
		textField35.setText("");
		textField36.setText("");
		label19.show();
		textField12.show();
		textField13.show();
		textField14.show();
		textField15.show();
		textField16.show();
		textField17.show();
		textField18.show();
		textField19.show();
		textField20.show();
		textField21.show();
		textField22.show();
		textField23.show();
		textField24.show();
		textField25.show();
		textField26.show();
		textField27.show();
		textField28.show();
		textField30.show();
		textField31.show();
		textField32.show();
		textField33.hide();
		textField34.hide();
		textField35.hide();
		textField36.hide();
		UserFunction.setLabel(2, "調べたい血中濃度");
		UserFunction.setNFunc(2);
		legend1.repaint();
		redraw();
	};

	/**
	 * Page 5 is a summary with no input. submit and both input rows are hidden, and three curves
	 * are drawn.
	 */
	void button5_MouseClicked(MouseEvent event) {
		g_page = 5;
		label20.setText("まとめ　血中濃度の違い");
		submit.hide();
		label1.hide();
		param1.hide();
		label7.hide();
		label17.hide();
		textField29.hide();
		label18.hide();
		label9.setText("投与量を変えれば血中濃度が変化");
		label10.setText("するのは当然ですが、患者の状態");
		label11.setText("によって、また、薬物によっても");
		label16.setText("血中濃度が大きく変化することが");
		label6.setText("おわかり頂けたでしょうか？");
		label8.setText("");
		label12.setText("それぞれの薬物に対して必要な");
		label13.setText("有効血中濃度を保つための精密な");
		label14.setText("投与計画が必要なのはこのため");
		label15.setText("です。");
		label19.hide();
		textField12.hide();
		textField13.hide();
		textField14.hide();
		textField15.hide();
		textField16.hide();
		textField17.hide();
		textField18.hide();
		textField19.hide();
		textField20.hide();
		textField21.hide();
		textField22.hide();
		textField23.hide();
		textField24.hide();
		textField25.hide();
		textField26.hide();
		textField27.hide();
		textField28.hide();
		textField30.hide();
		textField31.hide();
		textField32.hide();
		textField33.hide();
		textField34.hide();
		textField35.hide();
		textField36.hide();
		// Curve index 2 is relabelled for smokers, which matches setCurrentValue fixing the
		// half-life at 5 on this page, the smoker value listed on page 3.
		UserFunction.setLabel(2, "喫煙者");
		UserFunction.setNFunc(3);
		legend1.repaint();
		redraw();
	};

	/**
	 * Builds the absolute layout, wires the listeners and reads the applet parameters. YMINI_AUTO,
	 * YMAX_AUTO, YMINI, YMAX and GRAPHNUM must be present and numeric, otherwise the valueOf calls
	 * below throw and init stops.
	 */
	public void init(){
		// With no layout manager, each setBounds below is the final pixel position. The canvas
		// spans x 20 to 500 and y 20 to 275, and the text blocks start at x 500.
		setLayout(null);

		setBackground(Color.white);
		setSize(760,451);

		/* ココカラ */
		{
			label1.setText("投与量");
			add(label1);
			label1.setBounds(500,220,60,20);
		}
		{
			param1.setText("500");
			add(param1);
            // Yellow marks editable inputs, green the read-only reference block, and blue the
            // comparison table.
            param1.setBackground(Color.yellow);
			param1.setBounds(560,220,40,20);
		}
		{
			submit.setLabel("更新");
			add(submit);
			submit.setBackground(Color.lightGray);
			submit.setBounds(640,220,80,20);
		}
		add(legend1);
		legend1.setBounds(95,280,192,60);
		{
			add(graphCanvas1);
			graphCanvas1.setBounds(20,20,480,255);
		}
		{
			textField1.setEditable(false);
			textField1.setText("薬物名");
			add(textField1);
			textField1.setBackground(new Color(210,255,210));
			textField1.setBounds(505,10,60,20);
		}
		{
			textField2.setEditable(false);
			textField2.setText("半減期");
			add(textField2);
			textField2.setBackground(new Color(210,255,210));
			textField2.setBounds(505,30,60,20);
		}
		{
			textField3.setEditable(false);
			textField3.setText("投与量");
			add(textField3);
			textField3.setBackground(new Color(210,255,210));
			textField3.setBounds(505,50,60,20);
		}
		{
			textField4.setEditable(false);
			textField4.setText("分布容積");
			add(textField4);
			textField4.setBackground(new Color(210,255,210));
			textField4.setBounds(505,70,60,20);
		}
		{
			textField5.setEditable(false);
			textField5.setText(" デオフィリン");
			add(textField5);
			textField5.setBackground(new Color(210,255,210));
			textField5.setBounds(565,10,100,20);
		}
		{
			textField6.setEditable(false);
			// The leading spaces only align the text. Double.valueOf trims surrounding whitespace,
			// so setCurrentValue reads this as 8.0.
			textField6.setText("       8");
			add(textField6);
			textField6.setBackground(new Color(210,255,210));
			textField6.setBounds(565,30,60,20);
		}
		{
			textField7.setEditable(false);
			textField7.setText("     500");
			add(textField7);
			textField7.setBackground(new Color(210,255,210));
			textField7.setBounds(565,50,60,20);
		}
		{
			textField8.setEditable(false);
			textField8.setText("      30");
			add(textField8);
			textField8.setBackground(new Color(210,255,210));
			textField8.setBounds(565,70,60,20);
		}
		{
			label6.setText("では投与量を変えたら血中濃度は");
			add(label6);
			label6.setBounds(500,175,200,20);
		}
		{
			label7.setText(" ｍｇ");
			add(label7);
			label7.setBounds(600,220,40,20);
		}
		{
			label8.setText("どうなるでしょうか");
			add(label8);
			label8.setBounds(500,195,140,20);
		}
		{
			textField9.setEditable(false);
			textField9.setText("時間");
			add(textField9);
			textField9.setBackground(new Color(210,255,210));
			textField9.setBounds(625,30,40,20);
		}
		{
			textField10.setEditable(false);
			textField10.setText("ｍｇ");
			add(textField10);
			textField10.setBackground(new Color(210,255,210));
			textField10.setBounds(625,50,40,20);
		}
		{
			textField11.setEditable(false);
			textField11.setText("Ｌ");
			add(textField11);
			textField11.setBackground(new Color(210,255,210));
			textField11.setBounds(625,70,40,20);
		}
		{
			label9.setText("半減期や分布容積は薬物に固有の");
			add(label9);
			label9.setBounds(500,95,220,20);
		}
		{
			label10.setText("値です。同じ薬物を同じ人に投与する");
			add(label10);
			label10.setBounds(500,115,220,20);
		}
		{
			label11.setText("場合には一定とみなせます。");
			add(label11);
			label11.setBounds(500,135,220,20);
		}
		{
			label12.setText("テオフィリンの有功血中濃度は");
			add(label12);
			label12.setBounds(500,265,220,20);
		}
		{
			label13.setText("５μg/Lから20μg/Lの間です。");
			add(label13);
			label13.setBounds(500,285,220,20);
		}
		{
			label14.setText("この患者の場合投与量をいくらに");
			add(label14);
			label14.setBounds(500,305,220,20);
		}
		{
			label15.setText("すればいいでしょうか？");
			add(label15);
			label15.setBounds(500,325,220,20);
		}
		add(label16);
		label16.setBounds(500,155,220,20);
		{
			label17.setText("半減期");
			add(label17);
			label17.setBounds(500,240,60,20);
			// Hidden until page 4 shows this row.
			label17.setVisible(false);
		}
		{
			// Placeholder only. Page 4 replaces it with 8 before the field is ever visible or
			// parsed.
			textField29.setText("500");
			add(textField29);
            textField29.setBackground(Color.yellow);
			textField29.setBounds(560,240,40,20);
			textField29.setVisible(false);
		}
		{
			label18.setText(" 時間");
			add(label18);
			label18.setBounds(600,240,40,20);
			label18.setVisible(false);
		}
		{
			button1.setLabel("投与量");
			// Starts disabled because the applet opens on page 1. redraw keeps the same rule on
			// later page changes.
			button1.setEnabled(false);
			add(button1);
			button1.setBackground(Color.lightGray);
			button1.setBounds(440,350,80,20);
		}
		{
			button2.setLabel("分布容積");
			add(button2);
			button2.setBackground(Color.lightGray);
			button2.setBounds(520,350,80,20);
		}
		{
			button3.setLabel("半減期");
			add(button3);
			button3.setBackground(Color.lightGray);
			button3.setBounds(600,350,80,20);
		}
		{
			button4.setLabel("薬物の違い");
			add(button4);
			button4.setBackground(Color.lightGray);
			button4.setBounds(680,350,80,20);
		}
		{
			button5.setLabel("まとめ");
			add(button5);
			button5.setBackground(Color.lightGray);
			button5.setBounds(440,375,80,20);
		}
		{
			textField12.setEditable(false);
			// Placeholder text. Pages 3 and 4 overwrite it before showing the field.
			textField12.setText("１２３４５６７８９０１");
			add(textField12);
			textField12.setBackground(new Color(211,214,254));
			// Table rows are 15 pixels high, from y 340 to 415. The columns start at x 50, 190,
			// 270 and 350.
			textField12.setBounds(50,340,140,15);
			textField12.setVisible(false);
		}
		{
			textField13.setEditable(false);
			textField13.setText("分布容量(L)");
			add(textField13);
			textField13.setBackground(new Color(211,214,254));
			textField13.setBounds(190,340,80,15);
			textField13.setVisible(false);
		}
		{
			textField14.setEditable(false);
			textField14.setText("半減期(時間)");
			add(textField14);
			textField14.setBackground(new Color(211,214,254));
			textField14.setBounds(270,340,80,15);
			textField14.setVisible(false);
		}
		{
			textField15.setEditable(false);
			textField15.setText("治療域(mg/L)");
			add(textField15);
			textField15.setBackground(new Color(211,214,254));
			textField15.setBounds(350,340,80,15);
			textField15.setVisible(false);
		}
		{
			textField16.setEditable(false);
			textField16.setText("１２３４５６７８９");
			add(textField16);
			textField16.setBackground(new Color(211,214,254));
			textField16.setBounds(50,355,140,15);
			textField16.setVisible(false);
		}
		{
			textField17.setEditable(false);
			textField17.setText("分布容量(L)");
			add(textField17);
			textField17.setBackground(new Color(211,214,254));
			textField17.setBounds(190,355,80,15);
			textField17.setVisible(false);
		}
		{
			textField18.setEditable(false);
			textField18.setText("半減期(時間)");
			add(textField18);
			textField18.setBackground(new Color(211,214,254));
			textField18.setBounds(270,355,80,15);
			textField18.setVisible(false);
		}
		{
			textField19.setEditable(false);
			textField19.setText("治療域(mg/L)");
			add(textField19);
			textField19.setBackground(new Color(211,214,254));
			textField19.setBounds(350,355,80,15);
			textField19.setVisible(false);
		}
		{
			textField20.setEditable(false);
			textField20.setText("１２３４５６７８９");
			add(textField20);
			textField20.setBackground(new Color(211,214,254));
			textField20.setBounds(50,370,140,15);
			textField20.setVisible(false);
		}
		{
			textField21.setEditable(false);
			textField21.setText("分布容量(L)");
			add(textField21);
			textField21.setBackground(new Color(211,214,254));
			textField21.setBounds(190,370,80,15);
			textField21.setVisible(false);
		}
		{
			textField22.setEditable(false);
			textField22.setText("半減期(時間)");
			add(textField22);
			textField22.setBackground(new Color(211,214,254));
			textField22.setBounds(270,370,80,15);
			textField22.setVisible(false);
		}
		{
			textField23.setEditable(false);
			textField23.setText("治療域(mg/L)");
			add(textField23);
			textField23.setBackground(new Color(211,214,254));
			textField23.setBounds(350,370,80,15);
			textField23.setVisible(false);
		}
		{
			textField24.setEditable(false);
			textField24.setText("１２３４５６７８９");
			add(textField24);
			textField24.setBackground(new Color(211,214,254));
			textField24.setBounds(50,385,140,15);
			textField24.setVisible(false);
		}
		{
			textField25.setEditable(false);
			textField25.setText("分布容量(L)");
			add(textField25);
			textField25.setBackground(new Color(211,214,254));
			textField25.setBounds(190,385,80,15);
			textField25.setVisible(false);
		}
		{
			textField26.setEditable(false);
			textField26.setText("半減期(時間)");
			add(textField26);
			textField26.setBackground(new Color(211,214,254));
			textField26.setBounds(270,385,80,15);
			textField26.setVisible(false);
		}
		{
			textField27.setEditable(false);
			textField27.setText("治療域(mg/L)");
			add(textField27);
			textField27.setBackground(new Color(211,214,254));
			textField27.setBounds(350,385,80,15);
			textField27.setVisible(false);
		}
		{
			textField28.setEditable(false);
			textField28.setText("１２３４５６７８９");
			add(textField28);
			textField28.setBackground(new Color(211,214,254));
			textField28.setBounds(50,400,140,15);
			textField28.setVisible(false);
		}
		{
			textField30.setEditable(false);
			textField30.setText("分布容量(L)");
			add(textField30);
			textField30.setBackground(new Color(211,214,254));
			textField30.setBounds(190,400,80,15);
			textField30.setVisible(false);
		}
		{
			textField31.setEditable(false);
			textField31.setText("半減期(時間)");
			add(textField31);
			textField31.setBackground(new Color(211,214,254));
			textField31.setBounds(270,400,80,15);
			textField31.setVisible(false);
		}
		{
			textField32.setEditable(false);
			textField32.setText("治療域(mg/L)");
			add(textField32);
			textField32.setBackground(new Color(211,214,254));
			textField32.setBounds(350,400,80,15);
			textField32.setVisible(false);
		}
		{
			textField33.setEditable(false);
			textField33.setText("１２３４５６７８９");
			add(textField33);
			textField33.setBackground(new Color(211,214,254));
			textField33.setBounds(50,415,140,15);
			textField33.setVisible(false);
		}
		{
			textField34.setEditable(false);
			textField34.setText("分布容量(L)");
			add(textField34);
			textField34.setBackground(new Color(211,214,254));
			textField34.setBounds(190,415,80,15);
			textField34.setVisible(false);
		}
		{
			textField35.setEditable(false);
			textField35.setText("半減期(時間)");
			add(textField35);
			textField35.setBackground(new Color(211,214,254));
			textField35.setBounds(270,415,80,15);
			textField35.setVisible(false);
		}
		{
			textField36.setEditable(false);
			textField36.setText("治療域(mg/L)");
			add(textField36);
			textField36.setBackground(new Color(211,214,254));
			textField36.setBounds(350,415,80,15);
			textField36.setVisible(false);
		}
		{
			label19.setText("体重６０ｋｇとしての換算");
			add(label19);
			label19.setBounds(135,430,220,20);
			// Visible only on page 4.
			label19.setVisible(false);
		}
		{
			label20.setText("投与量");
			add(label20);
			label20.setFont(new Font("Dialog", Font.PLAIN, 16));
			label20.setBounds(115,0,300,20);
		}
		{
			label21.setText("時間");
			add(label21);
			label21.setFont(new Font("Dialog", Font.PLAIN, 16));
			label21.setBounds(420,275,40,20);
		}
		/* ココマデ */

		SymAction lSymAction = new SymAction();
		// submit reports through an ActionListener, while the page buttons use a shared
		// MouseListener that dispatches on the event source.
		submit.addActionListener(lSymAction);

		SymMouse aSymMouse = new SymMouse(this);
		button1.addMouseListener(aSymMouse);
		button2.addMouseListener(aSymMouse);
		button3.addMouseListener(aSymMouse);
		button4.addMouseListener(aSymMouse);
		button5.addMouseListener(aSymMouse);
		
		// パラメータの設定
		g_page = 1;
		// Both flags stay off unless the parameter parses to exactly 1. Any other integer leaves
		// that end of the y range fixed.
		boolean yMinAuto = false;
		boolean yMaxAuto = false;
		// 1 のときは自動設定
		if(Integer.valueOf(getParameter("YMINI_AUTO")).intValue()==1)
			yMinAuto = true;
		if(Integer.valueOf(getParameter("YMAX_AUTO")).intValue()==1)
			yMaxAuto = true;
		// Under main's stub both auto parameters read "1", so both ends are automatic and the
		// YMINI and YMAX values of 0 are only stored.
		graphCanvas1.setYAuto(yMinAuto, yMaxAuto);
		double yMin = Double.valueOf(getParameter("YMINI")).doubleValue();
		double yMax = Double.valueOf(getParameter("YMAX")).doubleValue();
		graphCanvas1.setYMinMaxValue(yMin, yMax);
		// GRAPHNUM sets the curve count only while setCurrentValue runs here. Straight after that
		// it is reset to 2 for page 1, the page init leaves g_page on.
		int nFunc = Integer.valueOf(getParameter("GRAPHNUM")).intValue();
		UserFunction.setNFunc(nFunc);
		// Loads the page 1 parameters without drawing: param 1 to 6 become 8, 500, 30, 8, 500, 30.
		// init itself never calls redraw.
		setCurrentValue();
		UserFunction.setNFunc(2);
	}

	/**
	 * Runs the applet in a plain Frame. An AppletStub stands in for the browser so that init's
	 * getParameter calls succeed.
	 */
	public static void main(String args[]){
		Frame f = new Frame("Graph");
		Graph graph = new Graph();
		// ブラウザに代わってパラメータを渡す（yは自動設定、関数は2個）
		graph.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
			// Trace: YMINI_AUTO and YMAX_AUTO end in "_AUTO" and get "1", GRAPHNUM gets "2", and
			// YMINI and YMAX fall through to "0", which parses as 0.0.
			public String getParameter(String name) {
				if (name.equals("GRAPHNUM")) return "2";
				if (name.endsWith("_AUTO")) return "1";
				return "0";
			}
		});
		// Called by hand because there is no browser. setStub must come first, since init reads
		// its parameters through the stub.
		graph.init();
		// Defaults that mirror the stub: both ends automatic and a range of 0 to 0.
		boolean yMinAuto = true;
		boolean yMaxAuto = true;
		double yMin = 0;
		double yMax = 0;
		// Each option takes the next argument as its value, and i++ consumes it. Example:
		// "-yMinAuto 0 -yMin 2 -yMax 40" gives yMinAuto false, yMaxAuto true, yMin 2.0, yMax 40.0.
		// Only a value of exactly 0 turns an auto flag off.
		for(int i=0;i<args.length;i++){
			if(args[i].compareTo("-yMinAuto")==0){
				i++;
				if(i<args.length){
					if(Integer.valueOf(args[i]).intValue()==0)
						yMinAuto = false;
				}
			}
			if(args[i].compareTo("-yMaxAuto")==0){
				i++;
				if(i<args.length){
					if(Integer.valueOf(args[i]).intValue()==0)
						yMaxAuto = false;
				}
			}
			if(args[i].compareTo("-yMin")==0){
				i++;
				if(i<args.length){
					yMin = Double.valueOf(args[i]).doubleValue();
				}
			}
			if(args[i].compareTo("-yMax")==0){
				i++;
				if(i<args.length){
					yMax = Double.valueOf(args[i]).doubleValue();
				}
			}
		}
		// Applied after init, so these command-line values replace the stub-derived settings init
		// passed to the canvas.
		graph.graphCanvas1.setYAuto(yMinAuto, yMaxAuto);
		graph.graphCanvas1.setYMinMaxValue(yMin, yMax);
		// Called by hand, as a browser would call it after init.
		graph.start();
		f.add("Center",graph);
		f.pack();
		f.addWindowListener(new WindowAdapter() {
			// Closing the window ends the whole JVM.
			public void windowClosing(WindowEvent event) { System.exit(0); }
		});
		f.show();
	}

    /**
     * Full refresh: reload the parameters, recalculate, repaint and update the page buttons. If
     * setCurrentValue reports bad input, allCalc still runs with whatever UserFunction last
     * received.
     */
    public void redraw() {
		setCurrentValue();
		try {
			// If the curves overflow, a dialog asks for a smaller value. The repaint and button
			// updates below still run.
			graphCanvas1.allCalc();
		} catch (MyOverFlowException e) {
			Frame f = MyUtil.getFrame(this);
			MyDialog myDialog = new MyDialog(f, "すみません", "もう少し小さな値でお願いします．");
			myDialog.setSize(250, 35);
			myDialog.setVisible(true);
		}
        graphCanvas1.repaint();
        // Enables all buttons, then disables the current page's button. For example, g_page 3
        // leaves buttons 1, 2, 4 and 5 usable and 3 disabled, and a g_page outside 1 to 5 leaves
        // all five enabled.
        button1.enable(true);
        button2.enable(true);
        button3.enable(true);
        button4.enable(true);
        button5.enable(true);
		// 表示中のページのボタンだけ無効にする
		switch (g_page) {
            case 1:
                button1.enable(false);
                break;
            case 2:
                button2.enable(false);
                break;
            case 3:
                button3.enable(false);
                break;
            case 4:
                button4.enable(false);
                break;
            case 5:
                button5.enable(false);
                break;
			default:
		}
    };
    
    /**
     * Fixes the horizontal range at 0 to 30 and fills param from the text fields. Indices 1 to 3
     * always come from the reference block, and 4 to 6 depend on g_page.
     */
    public void setCurrentValue(){
		try{
			graphCanvas1.setXMax(30);
			graphCanvas1.setXMin(0);
			// 半減期(時間),投与量(mg),分布容量(L)
			param[1] = Double.valueOf(textField6.getText()).doubleValue();
			param[2] = Double.valueOf(textField7.getText()).doubleValue();
			param[3] = Double.valueOf(textField8.getText()).doubleValue();
			// Each page swaps the learner's input into the slot it studies and copies the rest
			// from the reference. For example, page 2 with param1 set to "15" gives param 4 to 6
			// as 8, 500, 15.
			switch (g_page) {
				case 1: 
					param[4] = Double.valueOf(textField6.getText()).doubleValue();
					param[5] = Double.valueOf(param1.getText()).doubleValue();
					param[6] = Double.valueOf(textField8.getText()).doubleValue();
					break;
				case 2: 
					param[4] = Double.valueOf(textField6.getText()).doubleValue();
					param[5] = Double.valueOf(textField7.getText()).doubleValue();
					param[6] = Double.valueOf(param1.getText()).doubleValue();
					break;
				case 3: 
					param[4] = Double.valueOf(param1.getText()).doubleValue();
					param[5] = Double.valueOf(textField7.getText()).doubleValue();
					param[6] = Double.valueOf(textField8.getText()).doubleValue();
					break;
				// Page 4 takes the half-life from textField29 and the volume from param1, so two
				// slots differ from the reference at once.
				case 4: 
					param[4] = Double.valueOf(textField29.getText()).doubleValue();
					param[5] = Double.valueOf(textField7.getText()).doubleValue();
					param[6] = Double.valueOf(param1.getText()).doubleValue();
					break;
				case 5: 
					// No input on this page. The half-life is fixed at 5, the value page 3 lists
					// for smokers, and the dose and volume are the reference values.
					param[4] = 5;
					param[5] = Double.valueOf(textField7.getText()).doubleValue();
					param[6] = Double.valueOf(textField8.getText()).doubleValue();
					break;
				default:
			}
			// Reached only if every parse succeeds. On a NumberFormatException setParam is
			// skipped, but slots assigned before the failing parse stay changed in param. For
			// example, page 1 with "abc" sets param[4] to 8 and then fails on param[5].
			UserFunction.setParam(param);
		} catch (NumberFormatException e) {
			Frame f = MyUtil.getFrame(this);
			MyDialog myDialog = new MyDialog(f, "入力値エラー", "正しい値を入力してください");
			myDialog.setSize(220, 35);
			myDialog.setVisible(true);
		}
	}
	
	/**
	 * Handles submit by redrawing with the current page and inputs.
	 */
	void submit_ActionPerformed(ActionEvent event){
        redraw();
	};

	/**
	 * Reaches the enclosing applet's submit field directly and ignores events from any other
	 * source.
	 */
	class SymAction implements ActionListener{
		public void actionPerformed(ActionEvent event){
			Object object = event.getSource();
			if(object == submit){
				submit_ActionPerformed(event); }
		}
	}

	/**
	 * 内部クラス：ページ切替ボタンのクリック処理
	 */
	static class SymMouse extends MouseAdapter {
		/**
		 * Applet whose buttons are compared against the event source and whose handlers are
		 * called.
		 */
		private Graph graph;
		
		SymMouse(Graph graph){
			this.graph = graph;
		}

		/**
		 * Matches the source by identity against the five page buttons. A click from any other
		 * component does nothing.
		 */
		public void mouseClicked(MouseEvent event){
			Object object = event.getSource();
			if(object == graph.button1){
				graph.button1_MouseClicked(event); }
			else if(object == graph.button2){
				graph.button2_MouseClicked(event); }
			else if(object == graph.button3){
				graph.button3_MouseClicked(event); }
			else if(object == graph.button4){
				graph.button4_MouseClicked(event); }
			else if(object == graph.button5){
				graph.button5_MouseClicked(event); }
		}
	}
}
