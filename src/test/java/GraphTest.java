/*
 * Drives the Graph application end to end through its AWT components and checks the numbers it
 * computes. Each GUI test calls start, which runs Graph.main, picks up the showing Frame whose
 * first component is a Graph, and waits until the canvas's private init flag turns true. Clicks
 * and submissions are dispatched on the AWT event thread with invokeAndWait, so each handler has
 * finished before the assertions run. Results are read from the static UserFunction methods and,
 * through reflection, from the canvas's private yMin and yMax fields. The axis helpers yAutoDecide
 * and yAdjust are also tested directly, without a window.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Graph.main から起動し、ボタンと入力欄を操作して計算結果を確かめる
 */
class GraphTest {
	// デオフィリン 500mg / 30L の t=0 の血中濃度
	private static final double C0 = 500.0 / 30;
	/**
	 * Set by start. Every GUI test must call start before it touches this field.
	 */
	private Graph graph;

	/**
	 * Disposing every window, dialogs included, stops them from showing. Otherwise start could
	 * pick up an old frame, and dialog could find a leftover dialog from an earlier test.
	 */
	@AfterEach
	void closeWindows() {
		for (Window w : Window.getWindows())
			w.dispose();
	}

	@Test
	void startShowsDosePageWithBothCurvesAtTheSameConcentration() throws Exception {
		start();
		assertEquals(new Dimension(760, 451), graph.getSize());
		assertEquals(0.0, yMin());
		// The automatic maximum comes from yAutoDecide(16.67, true), which gives 20.
		assertEquals(20.0, yMax());
		assertEquals(C0, UserFunction.function(1, 0), 1e-9);
		assertEquals(C0, UserFunction.function(2, 0), 1e-9);
		assertEquals("デオフィリン", UserFunction.getLabel(1));
		assertEquals("調べたい血中濃度", UserFunction.getLabel(2));
		assertEquals("500", graph.param1.getText());
		// The button of the page now shown is disabled, as the volume test also checks for
		// button2.
		assertFalse(graph.button1.isEnabled());
	}

	@Test
	void closingTheFrameEndsTheProgram() throws Exception {
		// The test runs in a separate JVM with the same classpath, because closing the frame is
		// expected to end the whole process. The child falls back to exit code 3 after 20 seconds,
		// so an exit value of 0 can only come from the close.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
			"-cp", System.getProperty("java.class.path"), "GraphTest").inheritIO().start();
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, process.exitValue());
	}

	// closingTheFrameEndsTheProgram の子プロセス：起動してフレームを閉じる
	public static void main(String[] args) throws Exception {
		GraphTest test = new GraphTest();
		test.start();
		Frame frame = (Frame) test.graph.getParent();
		// This sends the same event as the window's close box, on the event thread.
		EventQueue.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		Thread.sleep(20000);
		System.exit(3);
	}

	@Test
	void doublingTheDoseDoublesTheConcentration() throws Exception {
		start();
		submit("1000");
		assertEquals(1000.0 / 30, UserFunction.function(2, 0), 1e-9);
		assertEquals(C0, UserFunction.function(1, 0), 1e-9);
		assertEquals(0.0, yMin());
		// 1000/30 is about 33.3, which rounds up to 35. The minimum stays 0.
		assertEquals(35.0, yMax());
	}

	@Test
	void volumePageDividesTheDoseByTheNewVolume() throws Exception {
		start();
		click(graph.button2);
		assertEquals("30", graph.param1.getText());
		assertEquals("分布容積は体重に比例します。", graph.label9.getText());
		submit("60");
		assertEquals(500.0 / 60, UserFunction.function(2, 0), 1e-9);
		assertFalse(graph.button2.isEnabled());
		assertTrue(graph.button1.isEnabled());
	}

	@Test
	void halfLifePageHalvesTheConcentrationAfterTheNewHalfLife() throws Exception {
		start();
		click(graph.button3);
		// The half-life page opens a hint dialog, and the test must dismiss it before going on.
		Dialog1 hint = (Dialog1) dialog("ヒント");
		click(hint.button1);
		assertFalse(hint.isShowing());
		assertEquals("8", graph.param1.getText());
		assertTrue(graph.textField16.isVisible());
		assertEquals("喫煙暦のある患者", graph.textField16.getText());
		submit("16");
		// Curve 2 now halves at the new half-life of 16, while curve 1 still halves at 8. The 0.01
		// tolerance allows for the computed decay.
		assertEquals(C0 / 2, UserFunction.function(2, 16), 0.01);
		assertEquals(C0 / 2, UserFunction.function(1, 8), 0.01);
	}

	@Test
	void drugPageUsesVolumeAndHalfLifeOfTheChosenDrug() throws Exception {
		start();
		click(graph.button4);
		assertEquals("30", graph.param1.getText());
		assertEquals("8", graph.textField29.getText());
		assertTrue(graph.label19.isVisible());
		assertEquals("カルバマゼビン", graph.textField16.getText());
		// The drug's half-life is set before submit, so the update reads both the volume and the
		// half-life.
		graph.textField29.setText("15");
		submit("84");
		assertEquals(500.0 / 84, UserFunction.function(2, 0), 1e-9);
		assertEquals(500.0 / 84 / 2, UserFunction.function(2, 15), 0.01);
	}

	@Test
	void summaryPageShowsThreeCurvesAndTheFirstPageRestoresTwo() throws Exception {
		start();
		click(graph.button5);
		assertFalse(graph.param1.isVisible());
		assertEquals(3, UserFunction.getNFunc());
		assertEquals("喫煙者", UserFunction.getLabel(2));
		assertEquals("シクロスポリン", UserFunction.getLabel(3));
		assertEquals(C0 / 2, UserFunction.function(2, 5), 0.01);
		assertEquals(2.0, UserFunction.function(3, 0), 1e-9);
		assertEquals(1.0, UserFunction.function(3, 8), 0.01);
		// 凡例の3行目にシクロスポリンの青い線
		BufferedImage image = new BufferedImage(192, 60, BufferedImage.TYPE_INT_RGB);
		graph.legend1.paint(image.getGraphics());
		assertEquals(Color.blue.getRGB(), image.getRGB(20, 50));

		click(graph.button1);
		assertEquals(2, UserFunction.getNFunc());
		assertEquals("調べたい血中濃度", UserFunction.getLabel(2));
	}

	@Test
	void invalidInputShowsAnErrorAndKeepsTheLastGoodValues() throws Exception {
		start();
		submit("1000");
		submit("abc");
		MyDialog dialog = (MyDialog) dialog("入力値エラー");
		assertEquals("正しい値を入力してください", dialog.msg1.getText());
		// After the bad input, curve 2 still shows the last good dose of 1000.
		assertEquals(1000.0 / 30, UserFunction.function(2, 0), 1e-9);
		EventQueue.invokeAndWait(() -> dialog.okButton.dispatchEvent(
			new ActionEvent(dialog.okButton, ActionEvent.ACTION_PERFORMED, "")));
		assertFalse(dialog.isShowing());
	}

	@Test
	void valuesBeyondAFloatShowTheTooLargeDialog() throws Exception {
		start();
		// 1e40 is beyond the float range, so the sorry dialog appears. It is disposed so the next
		// search finds only the dialog raised by -1e40.
		submit("1e40");
		dialog("すみません").dispose();
		submit("-1e40");
		assertEquals("もう少し小さな値でお願いします．", ((MyDialog) dialog("すみません")).msg1.getText());
	}

	@Test
	void startOptionsFixTheYAxis() throws Exception {
		// Turning both automatic ends off fixes the axis at 5 to 12, and a later update does not
		// change it.
		start("-yMinAuto", "0", "-yMaxAuto", "0", "-yMin", "5", "-yMax", "12");
		assertEquals(5.0, yMin());
		assertEquals(12.0, yMax());
		submit("1000");
		assertEquals(5.0, yMin());
		assertEquals(12.0, yMax());
	}

	@Test
	void yAutoDecideRoundsAwayFromZeroInHalfSteps() {
		// True rounds up and false rounds down, to a half step of the value's decade. For example,
		// 7.8 becomes 8, 0.123 becomes 0.15, and -16.67 becomes -15 when rounding up or -20 when
		// rounding down. An exact step such as 5 stays the same.
		assertEquals(20.0, GraphCanvas.yAutoDecide(16.67, true), 1e-9);
		assertEquals(35.0, GraphCanvas.yAutoDecide(33.3, true), 1e-9);
		assertEquals(8.0, GraphCanvas.yAutoDecide(7.8, true), 1e-9);
		assertEquals(0.15, GraphCanvas.yAutoDecide(0.123, true), 1e-9);
		assertEquals(-20.0, GraphCanvas.yAutoDecide(-16.67, false), 1e-9);
		assertEquals(-15.0, GraphCanvas.yAutoDecide(-16.67, true), 1e-9);
		assertEquals(5.0, GraphCanvas.yAutoDecide(5, false), 1e-9);
	}

	@Test
	void yAdjustDropsTheSmallerEndWhenTheOtherIsTenTimesLarger() {
		// Here 16.67 is more than ten times 1.24, so the minimum drops to 0 and the maximum rounds
		// to 20. A negative -1 instead rounds to -2, and two zero ends widen to -1 and 1.
		assertAdjusted(1.24, 16.67, 0, 20);
		assertAdjusted(-1, 16.67, -2, 20);
		assertAdjusted(-16.67, -1, -20, 0);
		assertAdjusted(5, 12, 5, 15);
		assertAdjusted(0, 0, -1, 1);
	}

	@Test
	void functionAndLabelRejectNumbersOutsideTheCurves() {
		// The curves are numbered from 1 to nFunc. Any other number throws an exception from
		// function and gives null from getLabel.
		UserFunction.setNFunc(2);
		assertThrows(IllegalArgumentException.class, () -> UserFunction.function(3, 0));
		assertThrows(IllegalArgumentException.class, () -> UserFunction.function(-1, 0));
		assertNull(UserFunction.getLabel(0));
		assertNull(UserFunction.getLabel(3));
	}

	private static void assertAdjusted(double yMin, double yMax, double newMin, double newMax) {
		// A fresh canvas with both ends on automatic, so yAdjust is free to move either end.
		GraphCanvas canvas = new GraphCanvas();
		canvas.setYAuto(true, true);
		canvas.setYMinMaxValue(yMin, yMax);
		canvas.yAdjust();
		assertEquals(newMin, (Double) field(canvas, "yMin"), 1e-9);
		assertEquals(newMax, (Double) field(canvas, "yMax"), 1e-9);
	}

	// Graph.main で起動し、グラフの初回描画まで待つ
	private void start(String... args) {
		Graph.main(args);
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && f.getComponent(0) instanceof Graph)
				graph = (Graph) f.getComponent(0);
		// This polls for up to 10 seconds until the first drawing has set init.
		waitFor(() -> (Boolean) field(graph.graphCanvas1, "init"));
	}

	// ページボタンをマウスでクリックする
	private void click(Button button) throws Exception {
		EventQueue.invokeAndWait(() -> button.dispatchEvent(
			new MouseEvent(button, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
	}

	// 入力欄に書いて「更新」を押す
	private void submit(String value) throws Exception {
		EventQueue.invokeAndWait(() -> {
			graph.param1.setText(value);
			graph.submit.dispatchEvent(new ActionEvent(graph.submit, ActionEvent.ACTION_PERFORMED, ""));
		});
	}

	// 表示されたダイアログをタイトルで探す
	private static Dialog dialog(String title) {
		// A one-element array, because the lambda cannot assign to a local variable.
		Dialog[] found = new Dialog[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && w.isShowing() && ((Dialog) w).getTitle().equals(title))
					found[0] = (Dialog) w;
			return found[0] != null;
		});
		return found[0];
	}

	private double yMin() { return (Double) field(graph.graphCanvas1, "yMin"); }
	private double yMax() { return (Double) field(graph.graphCanvas1, "yMax"); }

	/**
	 * This reads private fields by reflection and rethrows any lookup failure as an unchecked
	 * exception.
	 */
	private static Object field(Object object, String name) {
		try {
			Field field = object.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(object);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void waitFor(BooleanSupplier condition) {
		// 200 checks at 50 ms each give a 10-second limit before the test fails.
		for (int i = 0; i < 200; i++) {
			if (condition.getAsBoolean())
				return;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		fail("timed out");
	}
}
