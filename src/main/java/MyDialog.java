/*
 * A message dialog with an OK button and one label, arranged by a centred FlowLayout. Every
 * constructor chains to the one-argument builder and then sets the title, message or modality.
 * addNotify adds the window insets once, and setVisible(true) centres the dialog over its parent.
 * Both closing the window and pressing OK dispose it; the close goes through a static adapter and
 * OK through an inner ActionListener.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

public final class MyDialog extends Dialog {
	// 画面の調整をしたかどうかを保持する
	boolean fComponentsAdjusted = false;
	
	// GUI部品たち
	Button okButton = new Button();
	Label msg1 = new Label();
	
	public MyDialog(Frame parent) {
		super(parent);
		
		// The FlowLayout positions components itself when the dialog is laid out, so the setBounds
		// calls below and the inset shift in addNotify are replaced then.
		setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		setBackground(Color.lightGray);
		setSize(292, 109);
		setVisible(false);
		
		okButton.setLabel("OK");
		add(okButton);
		okButton.setBackground(Color.lightGray);
		okButton.setBounds(105, 5, 31, 23);
		
		// Placeholder text that the title-and-message constructor overwrites.
		msg1.setText("msg1");
		add(msg1);
		msg1.setBounds(141, 5, 46, 23);
		
		setTitle("MyDialog");
		
		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		
		SymAction lSymAction = new SymAction();
		okButton.addActionListener(lSymAction);
	}
	
	public MyDialog(Frame parent, String title, String msg) {
		// Builds the full dialog first, then overrides the default title and the label text.
		this(parent);
		setTitle(title);
		msg1.setText(msg);
	}
	
	/**
	 * タイトルのみ変更するコンストラクタ
	 * 
	 * @param parent 親フレーム
	 * @param title 変更するタイトル
	 * @param modal モーダルかどうか
	 */
	public MyDialog(Frame parent, String title, boolean modal) {
		this(parent,modal);
		setTitle(title);
	}
	
	/**
	 * The Dialog(Frame) superclass constructor creates a non-modal dialog, so modality is applied
	 * afterwards here.
	 */
	public MyDialog(Frame parent, boolean modal) {
		this(parent);
		setModal(modal);
	}
	
	/**
	 * WindowClosingイベント
	 * 問答無用にdispose
	 *  
	 * @param event
	 */
	void MyDialog_WindowClosing(WindowEvent event) {
		// Disposing releases the peer; showing the dialog again runs addNotify, whose flag
		// prevents a second inset adjustment.
		this.dispose();
	}
	
	// インセットに合わせて部品の位置とウィンドウの大きさを調整する
	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();
		super.addNotify();
		if (fComponentsAdjusted)
			return;
		// Adjust components according to the insets
		Insets ins = getInsets();
		// Insets 4,4,23,4 turn 292 x 109 into 300 x 136.
		setSize(ins.left + ins.right + d.width, ins.top + ins.bottom + d.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(ins.left, ins.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	/**
	 * ボタンが押されたイベント
	 * 
	 * @param event
	 */
	void okButton_ActionPerformed(ActionEvent event) {
		okButton_ActionPerformed_Interaction1(event);
	}
	
	// okButtonが押されたときの処理
	void okButton_ActionPerformed_Interaction1(ActionEvent event) {
		// Any exception thrown by dispose is swallowed, so pressing OK never propagates an error.
		try {
			this.dispose();
		} catch (Exception e) {
		}
	}

	/**
	 * 画面を表示した時、親ウィンドウの中央に表示する。
	 */
	public void setVisible(boolean b) {
		if (b) {
			// The parent is the owner frame passed in; the same integer centring arithmetic as the
			// other dialog applies.
			Rectangle bounds = getParent().getBounds();
			Rectangle abounds = getBounds();

			setLocation(bounds.x + (bounds.width - abounds.width) / 2,
				bounds.y + (bounds.height - abounds.height) / 2);
		}
		super.setVisible(b);
	}	
	
	// イベントリスナーに必要
	static class SymWindow extends java.awt.event.WindowAdapter {
		MyDialog adaptee;
		
		SymWindow(MyDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void windowClosing(WindowEvent event) {
			Object object = event.getSource();
			if (object == adaptee) {
				adaptee.MyDialog_WindowClosing(event);
			}
		}
	}

	// イベントリスナーに必要
	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == okButton) {
				okButton_ActionPerformed(event);
			}
		}
	}	
	
}
