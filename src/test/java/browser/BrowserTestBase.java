package browser;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the browser as JWebBrowser.main joins it, in a clean working directory, and drives it
 * through its own menus, buttons and address bar.
 */
public abstract class BrowserTestBase {

	protected JWebBrowserState state;
	protected JWebBrowserGUI gui;

	@Before
	public void startBrowser() throws Exception {
		// Files left by an earlier test would carry its bookmarks and history into this one.
		clean();
		gui = start();
	}

	@After
	public void closeWindows() throws Exception {
		edt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
	}

	/** a new start of the program on the files already in the working directory */
	JWebBrowserGUI start() throws Exception {
		// Each start gets a new state, so only the files on disk carry over from an earlier start.
		state = new JWebBrowserState();
		JWebBrowserGUI g = new JWebBrowserGUI(state);
		waitFor(g::isShowing);
		return g;
	}

	static void clean() {
		for (String name : new String[] {"bookmarks.txt", "history", "source.txt", "pages"})
			delete(new File(name));
	}

	static void delete(File f) {
		// listFiles gives null for a plain or missing file, which ends the recursion. Children go
		// first, because a directory must be empty before it can be deleted.
		File[] children = f.listFiles();
		if (children != null)
			for (File c : children)
				delete(c);
		f.delete();
	}

	/** waits up to 10 s for the condition, read on the event thread */
	static void waitFor(BooleanSupplier condition) throws Exception {
		boolean[] met = new boolean[1];
		// 200 tries, 50 ms apart, make 10 s. The first try does not sleep.
		for (int i = 0; i < 200 && !met[0]; i++) {
			if (i > 0)
				Thread.sleep(50);
			// Swing components are read on the event thread. The array lets the lambda hand its
			// result back.
			edt(() -> met[0] = condition.getAsBoolean());
		}
		assertTrue(met[0]);
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** writes a page under pages/ and gives its file: URL */
	static String page(String name, String body) throws Exception {
		new File("pages").mkdir();
		File f = new File("pages", name);
		Utilities.write(f.getPath(), "UTF-8", "<html><body>" + body + "</body></html>");
		return f.getAbsoluteFile().toURI().toString();
	}

	@SuppressWarnings("unchecked")
	static <T> T find(Component c, Class<T> type, Predicate<T> p) {
		// Depth-first search: a component is tested before its children, and the first match wins.
		if (type.isInstance(c) && p.test((T) c))
			return (T) c;
		// A JMenu keeps its items in its popup menu, not as child components, so its menu
		// components are searched instead.
		Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
				: c instanceof Container ? ((Container) c).getComponents() : new Component[0];
		for (Component child : children) {
			T found = find(child, type, p);
			if (found != null)
				return found;
		}
		return null;
	}

	/** menu item or button with this text or tooltip */
	static AbstractButton button(Window w, String text) {
		return find(w, AbstractButton.class, b -> text.equals(b.getText()) || text.equals(b.getToolTipText()));
	}

	AbstractButton button(String text) {
		AbstractButton b = button(gui, text);
		return b != null ? b : find(gui.getJMenuBar(), JMenuItem.class, i -> text.equals(i.getText()));
	}

	void click(String text) throws Exception {
		AbstractButton b = button(text);
		edt(() -> b.doClick(0));
	}

	/** clicks without waiting, for an action that opens a modal dialog */
	static void clickLater(AbstractButton b) {
		// doClick inside invokeAndWait would block until the modal dialog closed, so the test
		// could never answer it.
		SwingUtilities.invokeLater(() -> b.doClick(0));
	}

	/** waits for a window of this type to show */
	static <T extends Window> T showing(Class<T> type) throws Exception {
		Object[] found = new Object[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					found[0] = w;
			return found[0] != null;
		});
		return type.cast(found[0]);
	}

	static JDialog dialog() throws Exception {
		return showing(JDialog.class);
	}

	static void close(JDialog d) throws Exception {
		// This sends the same event as the window's close button, then waits until the window is
		// hidden.
		edt(() -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
		waitFor(() -> !d.isShowing());
	}

	/** answers the file chooser that the action opens with the given file, or cancels it if null */
	static void choose(AbstractButton action, File file) throws Exception {
		clickLater(action);
		JFileChooser fc = find(dialog(), JFileChooser.class, c -> true);
		if (file == null)
			edt(fc::cancelSelection);
		else
			edt(() -> { fc.setSelectedFile(file.getAbsoluteFile()); fc.approveSelection(); });
		// An empty invokeAndWait returns only after the events queued before it have run.
		edt(() -> {}); // the action goes on once the dialog is gone
	}

	JTextField addressBar() {
		return find(gui, JTextField.class, t -> true);
	}

	JLabel statusBar() {
		// The status bar is the only label whose parent is the content pane itself.
		return find(gui, JLabel.class, l -> l.getParent() == gui.getContentPane());
	}

	JTabbedPane tabs() {
		return find(gui, JTabbedPane.class, t -> true);
	}

	JEditorPane paneOfTab(int i) {
		return find(tabs().getComponentAt(i), JEditorPane.class, p -> true);
	}

	/** types the URL in the address bar and presses Enter */
	void type(String url) throws Exception {
		// postActionEvent fires the field's action listeners, as Enter does.
		edt(() -> { addressBar().setText(url); addressBar().postActionEvent(); });
	}

	void load(String url, String text) throws Exception {
		type(url);
		// Waiting on the text is only meaningful when that text differs from the page shown
		// before.
		waitFor(() -> shown().contains(text));
	}

	String shown() {
		return gui.getHtmlEditorPane().getText();
	}
}
