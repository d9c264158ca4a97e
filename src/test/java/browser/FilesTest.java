/*
 * Checks opening a local file, saving the shown page, and the source window with its own Save and
 * Close. Each file chooser is driven through choose(), which clicks the action later and then
 * answers the modal dialog. Each test also cancels a chooser and checks that nothing changed: the
 * address bar keeps the last URL, or the saved file keeps the last content.
 */
package browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.junit.Test;

/** Jobs 6, 7 and 12: open a local file, save the page, view and save its source. */
public class FilesTest extends BrowserTestBase {

	/**
	 * Line ends become LF and outer whitespace is dropped, so a file compares with the pane's text
	 * whatever line ends the writer used.
	 */
	static String text(String file) throws Exception {
		return Utilities.read(file, "UTF-8").replace("\r\n", "\n").trim();
	}

	@Test
	public void openFileLoadsTheChosenFile() throws Exception {
		page("local.html", "local page");
		File file = new File("pages/local.html").getAbsoluteFile();
		choose(button("Open File..."), file);
		waitFor(() -> shown().contains("local page"));
		assertEquals("file:///" + file, addressBar().getText());

		String b = page("pageB.html", "page B");
		load(b, "page B");
		choose(button("Open File..."), null);
		assertEquals(b, addressBar().getText());
	}

	@Test
	public void saveWritesThePageOverAnExistingFile() throws Exception {
		load(page("pageA.html", "page A"), "page A");
		// The file already holds other text, so the save has to replace it, not add to it.
		Utilities.write("saved.html", "UTF-8", "old text");
		choose(button("Save"), new File("saved.html"));
		assertEquals(shown().trim(), text("saved.html"));

		String a = shown().trim();
		load(page("pageB.html", "page B"), "page B");
		// A cancelled save must leave saved.html holding page A.
		choose(button("Save"), null);
		assertEquals(a, text("saved.html"));
	}

	@Test
	public void sourceIsWrittenShownSavedAndClosed() throws Exception {
		load(page("pageA.html", "page A"), "page A");
		click("View the HTML code");
		JEditorWindow editor = showing(JEditorWindow.class);
		assertEquals(shown().trim(), text("source.txt"));
		JTextArea area = find(editor, JTextArea.class, t -> true);
		assertTrue(area.getText().contains("page A"));

		choose(button(editor, "Save"), new File("copy.txt"));
		assertEquals(area.getText().replace("\r\n", "\n").trim(), text("copy.txt"));

		edt(() -> button(editor, "Close").doClick(0));
		// After Close the scroll pane is expected to show no view, and a later Save must open no
		// dialog; the empty event-thread round lets that click be handled before the windows are
		// checked.
		assertNull(find(editor, JScrollPane.class, s -> true).getViewport().getView());
		clickLater(button(editor, "Save"));
		edt(() -> {});
		for (Window w : Window.getWindows())
			assertFalse(w instanceof JDialog && w.isShowing());
	}
}
