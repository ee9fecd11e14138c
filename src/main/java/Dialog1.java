/*
 * A fixed-layout AWT hint dialog with two text labels and an OK button, built hidden with absolute
 * bounds given for the client area. When the native peer is created, addNotify grows the window by
 * its insets and shifts every component once, and setVisible(true) centres it over the parent.
 * Closing from the title bar only hides it, while clicking OK disposes it. Both paths go through
 * the static nested listeners, which forward to the package-private handlers.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

public class Dialog1 extends Dialog {
	// 画面の調整をしたかどうかを保持する
	boolean fComponentsAdjusted = false;
	
	// GUI部品たち
	Button button1 = new Button();
	Label label1 = new Label();
	Label label2 = new Label();
	
	/**
	 * タイトルのみ変更するコンストラクタ
	 * 
	 * @param parent 親フレーム
	 * @param title 変更するタイトル
	 * @param modal モーダルかどうか
	 */
	public Dialog1(Frame parent, String title, boolean modal) {
		// The delegate already sets a default title at the end of its body, so this title replaces
		// it.
		this(parent, modal);
		setTitle(title);
	}
	
	/**
	 * @param parent 親フレーム
	 * @param modal モーダルかどうか
	 */
	public Dialog1(Frame parent, boolean modal) {
		super(parent, modal);
		
		setLayout(null);
		setBackground(Color.lightGray);
		// These are client-area sizes; addNotify later adds the insets, e.g. insets 4,4,23,4 give
		// 286 x 137.
		setSize(278, 110);
		// Goes through the override with false, so no centring happens and getParent is not used
		// yet.
		setVisible(false);
		
		button1.setLabel("OK");
		add(button1);
		button1.setBackground(Color.lightGray);
		// With a null layout these bounds stay as given, measured from the client-area origin
		// until addNotify shifts them.
		button1.setBounds(84, 72, 101, 26);
		
		label1.setText("\u534a\u6e1b\u671f\u3092\u534a\u5206\u306b\u3057\u305f\u308a\u3001\uff12\u500d\u306b\u3057\u305f\u308a\u3059\u308b\u3068");
		add(label1);
		label1.setBounds(12, 12, 252, 24);
		
		label2.setText("\u3069\u3046\u306a\u308b\u304b\u3001\u8abf\u3079\u3066\u307f\u307e\u3057\u3087\u3046\u3002");
		add(label2);
		label2.setBounds(12, 36, 240, 24);
		
		setTitle("\u30d2\u30f3\u30c8");
		
		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		
		SymMouse aSymMouse = new SymMouse(this);
		// Only a mouse click reaches the OK handler, since no ActionListener is registered on the
		// button.
		button1.addMouseListener(aSymMouse);
	}

	/**
	 * WindowClosingイベント
	 * 自分自身を隠す。
	 * 
	 * @param event
	 */
	void Dialog1_WindowClosing(WindowEvent event) {
		// Hiding keeps the dialog and its peer, so the same instance can be shown again, unlike
		// the OK path.
		setVisible(false);
	}
	
	/**
	 * インセットに合わせて部品の位置とウィンドウの大きさを調整する
	 */
	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();
		// The size must be read before the peer exists, because the insets are only known
		// afterwards.
		super.addNotify();
		// The flag stops a second addNotify, for example after dispose and a later show, from
		// growing and shifting everything again.
		if (fComponentsAdjusted)
			return;
		// Adjust components according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			// Insets left 4 and top 23 move the button from (84,72) to (88,95).
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	/**
	 * ボタンが押されたイベント
	 * 
	 * @param event
	 */
	void button1_MouseClicked(MouseEvent event) {
		this.dispose();
	}
	
	/**
	 * 表示時に親フレームの中央に配置する
	 */
	public void setVisible(boolean b) {
		if (b) {
			// Parent (100,100,600,400) and dialog 286 x 137 give x = 100 + 314/2 = 257 and y = 100
			// + 263/2 = 231 with integer division; a dialog larger than its parent gets a negative
			// offset.
			Rectangle bounds = getParent().getBounds();
			Rectangle abounds = getBounds();

			setLocation(bounds.x + (bounds.width - abounds.width) / 2,
				bounds.y + (bounds.height - abounds.height) / 2);
		}
		super.setVisible(b);
	}
	
	// イベントリスナーの部品
	static class SymWindow extends java.awt.event.WindowAdapter {
		Dialog1 adaptee;
		
		SymWindow(Dialog1 adaptee) {
			this.adaptee = adaptee;
		}
		
		public void windowClosing(WindowEvent event) {
			Object object = event.getSource();
			// Forwards only events whose source is this dialog.
			if (object == adaptee) {
				adaptee.Dialog1_WindowClosing(event);
			}
		}
	}

	// イベントリスナーの部品
	static class SymMouse extends java.awt.event.MouseAdapter {
		Dialog1 adaptee;
		
		SymMouse(Dialog1 adaptee) {
			this.adaptee = adaptee;
		}
		
		public void mouseClicked(MouseEvent event) {
			Object object = event.getSource();
			if (object == adaptee.button1) {
				adaptee.button1_MouseClicked(event);
			}
		}
	}

}
