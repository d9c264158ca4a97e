/*
 * Unit tests that drive MultiTab, History and Utilities directly, with no window. Each test first
 * clears the working directory through BrowserTestBase.clean, so no history or bookmark files from
 * earlier runs are read.
 */
package browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

/** The rules the jobs rest on: tab indices, the history's limits and the file helpers. */
public class RulesTest {

	@Before
	public void cleanDirectory() {
		BrowserTestBase.clean();
	}

	@Test
	public void removingATabKeepsTheIndexOnAnExistingTab() {
		MultiTab tabs = new MultiTab();
		tabs.setCurrentURL("a");
		tabs.newTab();
		tabs.setCurrentURL("b");
		tabs.newTab();
		tabs.setCurrentURL("c");
		// Removing index 2 of three tabs must step the index back to 1, the tab of b; removing
		// index 0 later keeps index 0, which then holds b.
		tabs.removeTab(); // the last one
		assertEquals(1, tabs.getCurrentIndex());
		assertEquals("b", tabs.getCurrentURL());
		tabs.setCurrentIndex(0);
		tabs.removeTab(); // the first, with one after it
		assertEquals(0, tabs.getCurrentIndex());
		assertEquals("b", tabs.getCurrentURL());
	}

	@Test
	public void historyKeepsTheLastTenAndANewVisitResetsThePosition() {
		History history = new History();
		for (int i = 0; i < 10; i++)
			history.updateHistory("url" + i);
		// Ten visits fill the history without pushing anything out.
		assertNull(history.getItemToRemove());
		history.setCurrentPosition(3);
		// The eleventh visit is expected to drop url0, put url10 at index 0 and reset the position
		// from 3 to 0, leaving url1 at index 9.
		history.updateHistory("url10");
		assertEquals(0, history.getCurrentPosition());
		assertEquals(10, history.getHistory().size());
		assertEquals("url0", history.getItemToRemove().getText());
		assertEquals("url10", history.getItemHistory(0).getText());
		assertEquals("url1", history.getItemHistory(9).getText());
	}

	@Test
	public void historyMenuKeepsTheLastFiveDays() throws Exception {
		new File("history").mkdir();
		// Seven days go into the index and into their own files; only day3 to day7 are expected,
		// in file order, with each day's list at index i+1 of getItemHistoryDayAtIndex.
		for (int day = 1; day <= 7; day++) {
			Utilities.writeAppend("history/SavedHistory.txt", "UTF-8", "day" + day);
			Utilities.write("history/day" + day + ".txt", "UTF-8", "http://visited/" + day);
		}
		History history = new History();
		history.updateHistoryMenu();
		assertEquals(5, history.getMenuRecentHistory().size());
		for (int i = 0; i < 5; i++) {
			assertEquals("day" + (i + 3), history.getMenuRecentHistory().elementAt(i).getText());
			assertEquals("http://visited/" + (i + 3), history.getItemHistoryDayAtIndex(i + 1).firstElement().getText());
		}
	}

	@Test
	public void writeOverwritesWriteAppendAddsAndReadEndsEveryLine() throws Exception {
		// The second write must replace the first, writeAppend adds a line, and read ends every
		// line with CRLF; the accented character checks that UTF-8 is used both ways.
		Utilities.write("rules.txt", "UTF-8", "old");
		Utilities.write("rules.txt", "UTF-8", "first");
		Utilities.writeAppend("rules.txt", "UTF-8", "s\u00e9cond");
		assertEquals("first\r\ns\u00e9cond\r\n", Utilities.read("rules.txt", "UTF-8"));
	}
}
