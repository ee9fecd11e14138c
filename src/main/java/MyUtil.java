/*
 * Walks a component's parent chain up to the nearest enclosing Frame.
 */
import java.awt.Component;
import java.awt.Frame;
import javax.swing.SwingUtilities;

class MyUtil {
	/**
	 * コンポーネントを含むフレームを親をたどって探す
	 */
	static Frame getFrame(Component component) {
		// Yields null when no Frame ancestor exists.
		return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, component);
	}
}
