/*
 * Checks the bookmark and home-page actions end to end: pages are written under pages/, loaded
 * through the address bar, and the controls are clicked by their text or tooltip. The bookmark
 * test starts the browser a second time on the same working directory, so the Bookmarks menu of
 * that start has to be filled from bookmarks.txt.
 */
package browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.Test;

/** Job 16: bookmarks added, kept over a restart, chosen and deleted; the home page set. */
public class BookmarksTest extends BrowserTestBase {

	@Test
	public void bookmarkIsKeptChosenAndDeleted() throws Exception {
		String a = page("pageA.html", "page A");
		load(a, "page A");
		click("Add the page in Bookmarks");
		// One added bookmark reads back as the URL plus CRLF, and the Add bookmark button is
		// expected to be disabled right after the add.
		assertEquals(a + "\r\n", Utilities.read("bookmarks.txt", "UTF-8"));
		assertFalse(button("Add bookmark").isEnabled());

		// gui now points at the new window, so bookmark() and load() search that one.
		gui = start();
		load(page("pageB.html", "page B"), "page B");
		edt(() -> bookmark(a).doClick(0));
		waitFor(() -> shown().contains("page A"));

		click("Delete all Bookmarks");
		assertNull(bookmark(a));
		assertFalse(new File("bookmarks.txt").exists());
	}

	@Test
	public void setHomePageTakesTheAddressInTheBar() throws Exception {
		load(page("pageA.html", "page A"), "page A");
		String b = page("pageB.html", "page B");
		edt(() -> addressBar().setText(b));
		click("Set Home Page");
		click("Go to Home Page");
		waitFor(() -> shown().contains("page B"));
		assertEquals(b, state.getHomePage());
	}

	/**
	 * Returns the item whose text is the URL inside the Bookmarks menu, or null; find walks the
	 * menu's own components, so this works while the menu is closed.
	 */
	JMenuItem bookmark(String url) {
		JMenu menu = find(gui.getJMenuBar(), JMenu.class, m -> "Bookmarks".equals(m.getText()));
		return find(menu, JMenuItem.class, i -> url.equals(i.getText()));
	}
}
