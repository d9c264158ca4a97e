package browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import org.junit.Test;

/** Job 5: new, closed and clicked tabs, and the limits of 20 and 1 tabs. */
public class TabsTest extends BrowserTestBase {

	@Test
	public void newTabIsShownAndTakesTheNextLoad() throws Exception {
		String a = page("pageA.html", "page A");
		load(a, "page A");
		click("New Tab");
		assertEquals(1, tabs().getSelectedIndex());
		assertEquals("http://", addressBar().getText());
		load(page("pageB.html", "page B"), "page B");
		assertTrue(paneOfTab(1).getText().contains("page B"));
		assertTrue(paneOfTab(0).getText().contains("page A"));

		click("Close Tab");
		assertEquals(a, addressBar().getText());
		assertEquals(gui.getHtmlEditorPane(), paneOfTab(0));

		click("New Tab");
		// The selection change is followed by a MOUSE_CLICKED at 5,5 on the tab bar, the event the
		// address bar is expected to follow.
		edt(() -> {
			tabs().setSelectedIndex(0);
			tabs().dispatchEvent(new MouseEvent(tabs(), MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
		});
		assertEquals(a, addressBar().getText());
	}

	@Test
	public void tabsStayBetweenOneAndTwenty() throws Exception {
		// Nineteen new tabs after the first make twenty; a twenty-first is refused with a status
		// message.
		for (int i = 1; i < 20; i++)
			click("New Tab");
		assertEquals(20, tabs().getTabCount());
		click("New Tab");
		assertEquals(20, tabs().getTabCount());
		assertEquals("Max numbers of tabs reached", statusBar().getText());

		// Nineteen closes bring the count back to one; the next close is refused.
		for (int i = 1; i < 20; i++)
			click("Close Tab");
		click("Close Tab");
		assertEquals(1, tabs().getTabCount());
		assertEquals("Min numbers of tabs reached", statusBar().getText());
	}
}
