/*
 * Checks loading through the address bar and the Load URL button, the error dialogs for a bad
 * scheme and for a missing file, and following links. Link events are fired on the shown pane
 * directly as HyperlinkEvents rather than by clicking rendered text. The context-menu test sends a
 * hover event, then a right-button press, and reads the opened popup from Swing's
 * MenuSelectionManager.
 */
package browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.event.HyperlinkEvent;

import org.junit.Test;

/** Jobs 2, 3 and 4: loading a URL, following a link and the link's context menu. */
public class LoadPageTest extends BrowserTestBase {

	@Test
	public void enterAndGoLoadThePageAndABadUrlShowsTheError() throws Exception {
		String a = page("pageA.html", "page A");
		load(a, "page A");
		// The tab title is expected to be the URL cut to its first 30 characters.
		assertEquals(a.substring(0, 30), tabs().getTitleAt(0));
		assertEquals(a, state.getHistoryState().firstElement().getText());
		assertTrue(button("Refresh the page").isEnabled() && button("Add bookmark").isEnabled());

		String b = page("pageB.html", "page B");
		edt(() -> addressBar().setText(b));
		click("Load URL");
		waitFor(() -> shown().contains("page B"));
		assertEquals(b, state.getHistoryState().firstElement().getText());
		assertTrue(button("Go to the previous page").isEnabled());

		edt(() -> addressBar().setText("htp://bad"));
		// clickLater because the error is a modal dialog: clicking through invokeAndWait would
		// block until it closed.
		clickLater(button("Load URL"));
		assertTrue(find(dialog(), JOptionPane.class, p -> true) != null);
		close(dialog());
		// Same folder with a file name that does not exist, so the URL is well formed but reading
		// it fails.
		edt(() -> addressBar().setText(a.replace("pageA", "missing")));
		clickLater(button("Load URL"));
		assertTrue(find(dialog(), JOptionPane.class, p -> true) != null);
		close(dialog());
		// After both errors a good URL must still load.
		load(a, "page A");
	}

	@Test
	public void linkLoadsAndShowsInStatusBar() throws Exception {
		String b = page("pageB.html", "page B");
		load(page("pageA.html", "<a href=\"pageB.html\">to B</a>"), "to B");
		link(HyperlinkEvent.EventType.ENTERED, b);
		// The status bar shows the hovered URL after one leading space.
		assertEquals(" " + b, statusBar().getText());
		link(HyperlinkEvent.EventType.ACTIVATED, b);
		waitFor(() -> shown().contains("page B"));
		assertEquals(b, addressBar().getText());
	}

	@Test
	public void linkMenuLoadsInThisTabOrInANewTab() throws Exception {
		String a = page("pageA.html", "<a href=\"pageB.html\">to B</a>");
		String b = page("pageB.html", "page B");
		load(a, "to B");
		popupItem(b, "Load in this tab");
		waitFor(() -> shown().contains("page B"));
		assertEquals(1, tabs().getTabCount());

		load(a, "to B");
		popupItem(b, "Load in new tab");
		waitFor(() -> shown().contains("page B"));
		// The new tab is expected to become the selected one at index 1, while tab 0 keeps the
		// page with the link.
		assertEquals(1, tabs().getSelectedIndex());
		assertTrue(paneOfTab(0).getText().contains("to B"));
	}

	/**
	 * Fires the event on the event thread; the URL's checked exception is wrapped because a
	 * Runnable cannot throw it.
	 */
	void link(HyperlinkEvent.EventType type, String url) throws Exception {
		JEditorPane pane = gui.getHtmlEditorPane();
		edt(() -> {
			try {
				pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, type, new URL(url)));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	/** hovers the link, right-clicks and chooses the item of the context menu */
	void popupItem(String url, String text) throws Exception {
		link(HyperlinkEvent.EventType.ENTERED, url);
		JEditorPane pane = gui.getHtmlEditorPane();
		// A press of button 3 at 10,10 with popupTrigger true; after the ENTERED event it is
		// expected to open the link's context menu for that URL.
		edt(() -> pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				InputEvent.BUTTON3_DOWN_MASK, 10, 10, 1, true, MouseEvent.BUTTON3)));
		// The first element of the selected path is the open popup, shown during the dispatch
		// above.
		JPopupMenu popup = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
		JMenuItem item = find(popup, JMenuItem.class, i -> text.equals(i.getText()));
		edt(() -> item.doClick(0));
	}
}
