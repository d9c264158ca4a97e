package browser;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JEditorPane;

/**
 * Prints the page shown in a JEditorPane through the system's print service. The page is scaled
 * to the imageable width of the paper and spread over as many pages as its height needs.
 */
public class DocumentRenderer implements Printable {

	/** printer job of the system and the page format kept between the dialogs */
	private PrinterJob pJob;
	private PageFormat pFormat;
	
	/** pane whose page is printed */
	private JEditorPane editorPane;

	/** Create a DocumentRenderer with the system's printer job and its default page format */
	public DocumentRenderer() {
		pJob = PrinterJob.getPrinterJob();
		pFormat = pJob.defaultPage();
	}

	/** let the user change the page format; a cancelled dialog keeps the old one */
	public void pageDialog() {
		pFormat = pJob.pageDialog(pFormat);
	}

	/**
	 * show the print dialog and, when the user confirms, print the page of the pane
	 * @param pane
	 */
	public void print(JEditorPane pane) {
		editorPane = pane;
		pJob.setPrintable(this, pFormat);
		try {
			if (pJob.printDialog())
				pJob.print();
		} catch (PrinterException pe) {
			pe.printStackTrace();
		}
	}

	/** draw the part of the pane that falls on the page pageIndex */
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		// Scale fits the pane's width to the imageable width. For example, a pane 800 px wide on
		// 400 pt of imageable width gives 0.5, so a page with 600 pt of imageable height covers
		// 1200 pane pixels.
		double scale = pf.getImageableWidth() / editorPane.getWidth();
		// height of one page in the pane's own pixels
		double pageHeight = pf.getImageableHeight() / scale;
		
		// Page pageIndex begins at pageIndex * pageHeight in the pane. Once that start reaches the
		// pane's height, nothing is left to draw, and returning NO_SUCH_PAGE ends the job.
		if (pageIndex * pageHeight >= editorPane.getHeight())
			return NO_SUCH_PAGE;
		
		Graphics2D g2 = (Graphics2D) g;
		// The order matters: move to the imageable origin in paper units, then scale, then shift
		// up by the pages already printed, so that this page's slice starts at the top.
		g2.translate(pf.getImageableX(), pf.getImageableY());
		g2.scale(scale, scale);
		g2.translate(0, -pageIndex * pageHeight);
		// The clip is in pane pixels after the transforms, so text of the next page is not drawn
		// on this one.
		g2.clip(new Rectangle2D.Double(0, pageIndex * pageHeight, editorPane.getWidth(), pageHeight));
		editorPane.print(g2);
		return PAGE_EXISTS;
	}
}
