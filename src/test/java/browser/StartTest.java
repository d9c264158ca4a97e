/*
 * Runs JWebBrowser.main on its own thread so the test can catch the splash screen while main is
 * still running, then joins it. After main returns the splash is expected gone and the main window
 * showing the welcome page, with bookmarks.txt and history/SavedHistory.txt created in the cleaned
 * directory.
 */
package browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;

import org.junit.After;
import org.junit.Test;

/** Job 1: the program's own main shows the splash, then the main window with the welcome page. */
public class StartTest {

	/**
	 * Disposes every window, main's included, since this class does not extend BrowserTestBase.
	 */
	@After
	public void closeWindows() throws Exception {
		BrowserTestBase.edt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
	}

	@Test
	public void mainShowsSplashThenWelcomePage() throws Exception {
		BrowserTestBase.clean();
		Thread main = new Thread(() -> {
			try {
				JWebBrowser.main(new String[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		main.start();
		// The splash is awaited before the join, because it is expected to be closed once main
		// returns.
		SplashScreenJWB splash = BrowserTestBase.showing(SplashScreenJWB.class);
		main.join();

		JWebBrowserGUI gui = BrowserTestBase.showing(JWebBrowserGUI.class);
		assertFalse(splash.isShowing());
		assertEquals("JWebBrowser", gui.getTitle());
		assertTrue(gui.getHtmlEditorPane().getText().contains("Benvenuti"));
		assertTrue(new File("bookmarks.txt").isFile());
		assertTrue(new File("history/SavedHistory.txt").isFile());
	}
}
