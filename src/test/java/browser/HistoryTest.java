/*
 * Checks back, forward, refresh and the History menu within one start, then the Recent history
 * menu filled from files left by an earlier start. The second test reads history/SavedHistory.txt,
 * whose last CRLF-ended line names a day whose file history/<day>.txt must exist, then restarts
 * the browser on the same directory and finds the visited URL under that day's submenu.
 */
package browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.Test;

/** Jobs 14 and 15: moving through the history, its menu, and the days saved by earlier starts. */
public class HistoryTest extends BrowserTestBase {

	@Test
	public void backNextRefreshListedUrlAndDelete() throws Exception {
		String a = page("pageA.html", "page A");
		String b = page("pageB.html", "page B");
		load(a, "page A");
		load(b, "page B");
		click("Back page");
		waitFor(() -> shown().contains("page A"));
		assertEquals(a, addressBar().getText());
		click("Go to the next page");
		waitFor(() -> shown().contains("page B"));

		// Rewriting the same file with new text shows the refresh only if the page is read again.
		page("pageB.html", "page B changed");
		click("Refresh the page");
		waitFor(() -> shown().contains("page B changed"));

		// Exactly one listener means one click loads the page once; after it the clicked URL is
		// expected at the head of the history state.
		assertEquals(1, historyItem(a).getActionListeners().length);
		edt(() -> historyItem(a).doClick(0));
		waitFor(() -> shown().contains("page A"));
		assertEquals(a, state.getHistoryState().firstElement().getText());

		click("Delete history");
		assertTrue(state.getHistoryState().isEmpty());
		assertNull(historyItem(a));
	}

	@Test
	public void recentHistoryListsTheDaysOfEarlierStarts() throws Exception {
		String a = page("pageA.html", "page A");
		load(a, "page A");
		// The last line is taken as the day of this run's visit.
		String[] days = Utilities.read("history/SavedHistory.txt", "UTF-8").split("\r\n");
		String day = days[days.length - 1];
		assertTrue(new File("history/" + day + ".txt").isFile());

		gui = start();
		JMenu recent = find(gui.getJMenuBar(), JMenu.class, m -> "Recent history".equals(m.getText()));
		JMenu menuDay = find(recent, JMenu.class, m -> day.equals(m.getText()));
		JMenuItem item = find(menuDay, JMenuItem.class, i -> a.equals(i.getText()));
		edt(() -> item.doClick(0));
		waitFor(() -> shown().contains("page A"));
	}

	/**
	 * Only items whose parent is the History menu's own popup count, so items nested in its
	 * submenus are skipped.
	 */
	JMenuItem historyItem(String url) {
		JMenu history = find(gui.getJMenuBar(), JMenu.class, m -> "History".equals(m.getText()));
		return find(history, JMenuItem.class, i -> i.getParent() == history.getPopupMenu() && url.equals(i.getText()));
	}
}
