package browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** Job 8: the loaded page printed through DocumentRenderer on as many pages as it needs. */
public class PrintTest extends BrowserTestBase {

	@Test
	public void longPageIsDrawnOnSeveralPages() throws Exception {
		StringBuilder body = new StringBuilder();
		// 150 paragraphs make the pane taller than one page at the width's scale.
		for (int i = 0; i < 150; i++)
			body.append("<p>line " + i + "</p>");
		load(page("long.html", body.toString()), "line 149");

		DocumentRenderer doc = new DocumentRenderer();
		// print opens a modal dialog, so it is called later. Closing the dialog cancels the job,
		// but the renderer keeps the pane, so the page callback can be called directly.
		SwingUtilities.invokeLater(() -> doc.print(gui.getHtmlEditorPane()));
		close(dialog()); // the print dialog, or Java's word that there is no print service

		PageFormat pf = new PageFormat();
		int pages = 0;
		while (draw(doc, pf, pages) != null)
			pages++;
		assertTrue(pages > 1);
		BufferedImage first = draw(doc, pf, 0);
		boolean drawn = false;
		for (int x = 0; x < first.getWidth(); x++)
			for (int y = 0; y < first.getHeight(); y++)
				drawn |= first.getRGB(x, y) != Color.WHITE.getRGB();
		assertTrue(drawn);
		// The first index past the last page gives NO_SUCH_PAGE, whatever graphics it is given.
		assertEquals(Printable.NO_SUCH_PAGE, doc.print(new BufferedImage(1, 1, 1).createGraphics(), pf, pages));
	}

	/** the page drawn on a white image, or null where there is no such page */
	static BufferedImage draw(DocumentRenderer doc, PageFormat pf, int page) throws Exception {
		// The image matches the paper, one pixel per point.
		BufferedImage img = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		// The white fill means any other pixel was drawn by the page.
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		return doc.print(g, pf, page) == Printable.PAGE_EXISTS ? img : null;
	}
}
