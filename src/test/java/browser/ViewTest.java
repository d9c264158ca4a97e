/*
 * Checks the View actions: the toolbar toggles with its two buttons enabled in turn, zooming in
 * and out changes the laid-out height of the pane's text, and full screen hides the menu bar until
 * the standard view.
 */
package browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JToolBar;

import org.junit.Test;

/** Jobs 10, 11 and 13: toolbar on and off, zoom of the text, full screen. */
public class ViewTest extends BrowserTestBase {

	@Test
	public void toolbarOffHidesItAndOnShowsIt() throws Exception {
		JToolBar toolBar = find(gui, JToolBar.class, t -> true);
		click("Toolbar OFF");
		assertFalse(toolBar.isVisible());
		assertTrue(button("Toolbar ON").isEnabled() && !button("Toolbar OFF").isEnabled());
		click("Toolbar ON");
		assertTrue(toolBar.isVisible());
		assertTrue(!button("Toolbar ON").isEnabled() && button("Toolbar OFF").isEnabled());
	}

	@Test
	public void zoomGrowsAndShrinksTheText() throws Exception {
		load(page("text.html", "<p>some text</p><p>more text</p><p>and more</p>"), "more text");
		int height = gui.getHtmlEditorPane().getPreferredSize().height;
		// Each zoom goes through two controls named differently; the height is compared inside
		// waitFor because layout follows the font change.
		click("Zoom In");
		click("Zoom In the text");
		waitFor(() -> gui.getHtmlEditorPane().getPreferredSize().height > height);
		click("Zoom Out");
		click("Zoom Out the text");
		waitFor(() -> gui.getHtmlEditorPane().getPreferredSize().height == height);

		// After two steps in and two out, thirteen more Zoom Out clicks are expected to leave the
		// font at size 0.
		for (int i = 0; i < 13; i++)
			click("Zoom Out");
		assertEquals(0, state.getCurrentFont().getSize());
	}

	@Test
	public void fullScreenHidesTheMenuBarUntilWindowedMode() throws Exception {
		click("Full Screen Mode");
		assertFalse(gui.getJMenuBar().isVisible());
		// In full screen the item that enters it is expected disabled, and both entries come back
		// enabled in the standard view.
		assertFalse(button("Set Full Screen Mode").isEnabled());
		click("Standard View Mode");
		assertTrue(gui.getJMenuBar().isVisible());
		assertTrue(button("Set Full Screen Mode").isEnabled() && button("Full Screen Mode").isEnabled());
	}
}
