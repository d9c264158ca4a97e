package browser;

import java.awt.Cursor;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;

public class ConnectURL {

	
	/**
	 * @param url
	 * Connect to the URL and display into HtmlEditorPane the content.
	 */
	public static void loadPage(final String url, JWebBrowserState browserState,JWebBrowserGUI browserGUI) {
		// Wait cursor is shown for the whole load; it is reset below whether setPage succeeded or
		// threw.
		browserGUI.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
			try{
				// Forgets the loaded page's address, so loading the same URL again (Refresh) reads it anew.
				browserGUI.getHtmlEditorPane().getDocument().putProperty(Document.StreamDescriptionProperty, null);
				// Opens the page here rather than on a loader thread, so a page that can't be reached
				// throws below instead of failing unseen; the new document is still read in the background.
				((AbstractDocument) browserGUI.getHtmlEditorPane().getDocument()).setAsynchronousLoadPriority(-1);
				// Loading failures show a dialog and fall through, so the URL field is still set
				// to the URL that failed.
				browserGUI.getHtmlEditorPane().setPage(url);// contact the page

			}catch(IOException ex){
				//show error to the user
				JOptionPane.showMessageDialog(null, ex.getMessage(),
						  url, JOptionPane.ERROR_MESSAGE);
			}
			
			browserGUI.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			browserGUI.setTextURL(url);
		
	}
}
