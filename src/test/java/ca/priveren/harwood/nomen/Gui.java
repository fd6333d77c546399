package ca.priveren.harwood.nomen;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives the real windows as a user would. Each action runs on the event thread and returns once
 * that thread is idle again or waits in a modal dialog.
 */
class Gui {

	/** The first component of the type under root (menus included) that passes the test, or null. */
	static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
		Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents();
		for (Component c : children) {
			if (type.isInstance(c) && test.test(type.cast(c)))
				return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container) c, type, test);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	static String label(Container root, String part) {
		return find(root, JLabel.class, l -> l.getText() != null && l.getText().contains(part)).getText();
	}

	static AbstractButton button(Container root, String text) {
		return find(root, AbstractButton.class, b -> text.equals(b.getText()));
	}

	static void click(Container root, String text) throws Exception {
		run(button(root, text)::doClick);
	}

	/** Types the text into the component, one key at a time. */
	static void type(Component c, String text) throws Exception {
		for (char ch : text.toCharArray())
			run(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, ch)));
	}

	static void key(Component c, int keyCode) throws Exception {
		run(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED)));
	}

	static void run(Runnable action) throws Exception {
		SwingUtilities.invokeLater(action);
		SwingUtilities.invokeAndWait(() -> {});
	}

	static <T extends Window> T showing(Class<T> type) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (w.isShowing() && type.isInstance(w))
					return type.cast(w);
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " showing");
	}

	/** Closes the showing message or input dialog with OK, after entering input; returns its message. */
	static String closeMessage(String input) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				JOptionPane pane = w.isShowing() ? find(w, JOptionPane.class, p -> true) : null;
				if (pane != null) {
					run(() -> {
						pane.setInputValue(input);
						pane.setValue(JOptionPane.OK_OPTION);
					});
					return String.valueOf(pane.getMessage());
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no message showing");
	}

	static void hide(Window w) throws Exception {
		run(() -> w.setVisible(false));
	}
}
