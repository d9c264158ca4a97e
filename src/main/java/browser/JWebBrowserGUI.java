package browser;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLEditorKit;

/**
 * 
 * Main GUI component of the web browser JWebBrowser. This GUI contains:
 *  -menu
 *  - toollbar
 *  - address bar
 *  - menu bar contextual
 *  - multi tab
 * 
 */
public class JWebBrowserGUI extends JFrame implements ActionListener,MouseListener,HyperlinkListener {
		

		/**
		 * Fixed capacity of 20 tabs; every tab index used with these arrays must be 0 to 19.
		 */
		private JEditorPane [] htmlEditorPane;
	
		private JScrollPane [] scrollPane;

		// Current html editor pane
		private JEditorPane currentHtmlEditorPane;
		
		// Current scroll pane
		private JScrollPane currentScrollPane;
		
		// Url bar in the top
		private JButton go;
		private JTextField textUrl;
		
		// State bar in the down
		private JLabel textStateBar;
		
		// Multi tab
		private JTabbedPane jTab;
	
		private static final int JFRAME_WIDTH  =850;
		private static final int JFRAME_HEIGHT =550;
		
		// Menu GUI component
		private Menu menu;				

		// ToolBar GUI component
		private ToolBar toolBar;
				
		// File chooser component
		private JFileChooser fc;

		// Current file
		private File currentFile;
					
		// JWeb browser component
		private Container contPane;
		
		//state
		private JWebBrowserState browserState;

		//Controller for event manager		
		private Controller controller;
		
		//contain string in hyperlink
		private String hyperLink;
		
		//contextual menu
		private JPopupMenu popupMenu;
		private JMenuItem inThisTab;
		private JMenuItem inNewTab;
		
		/** Create an JWebBrowser */
		public JWebBrowserGUI(JWebBrowserState browserState) {
			super("JWebBrowser");
			
			this.browserState = browserState;
	
			// Slot positions match tab positions in jTab.
			htmlEditorPane = new JEditorPane[20];
			htmlEditorPane[browserState.getIndexTab()] = createHtmlEditorPane();
			currentHtmlEditorPane = htmlEditorPane[browserState.getIndexTab()];
			
			scrollPane = new JScrollPane[20];
			scrollPane[browserState.getIndexTab()] = new JScrollPane(currentHtmlEditorPane);
			currentScrollPane = scrollPane[browserState.getIndexTab()];
			
			currentFile = null;
			
			// Closing this window ends the program, unlike the editor window, which only hides.
			setDefaultCloseOperation(EXIT_ON_CLOSE);
			this.setPreferredSize(new Dimension(JFRAME_WIDTH, JFRAME_HEIGHT));
			
			// Must run before the Menu is built so the history menu reflects today's entries.
			browserState.updateStateHistoryMenu();// add menuItem of day for new page visited
			
			controller = new Controller(browserState,this);		
		
			menu = new Menu(browserState,controller);
			this.setJMenuBar(menu);		
			toolBar = new ToolBar(browserState,controller);
			
			// The toolbar starts hidden when the saved state says so.
			if(!browserState.getToolBarState())
				toolBar.setVisible(false);			
			
			//contextual menu
			popupMenu = new JPopupMenu();
			inThisTab = new JMenuItem("Load in this tab");
			inThisTab.addActionListener(this);
			inNewTab = new JMenuItem("Load in new tab");
			inNewTab.addActionListener(this);
			popupMenu.add(inThisTab);
			popupMenu.add(inNewTab);
			
			// File chooser
			fc = new JFileChooser();
			jTab = new JTabbedPane();
			
			// JWeb browser
			contPane = this.getContentPane();
			contPane.setLayout(new BorderLayout());
			// The first tab is added here; later tabs come from newTabGUI().
			jTab.add("(New Tab)",currentScrollPane);
			// Tab clicks go through mouseClicked/mousePressed, which resync the current pane with
			// the selected tab.
			jTab.addMouseListener(this);
			contPane.add(jTab, BorderLayout.CENTER);
			
			// Create query bar in the top
			textUrl = new JTextField(browserState.getCurrentURL());
			textUrl.addActionListener(this);					
			
			// The Go button is built by the toolbar so it shares its icons but is placed in the
			// URL row.
			go =  toolBar.getButton("execute", "Load URL");
			go.addActionListener(this);
			
			// Create state bar in the down
			textStateBar = new JLabel(" ");
	
			
			/** create command panel */
		
			JPanel panelCommand = new JPanel(new BorderLayout());
			panelCommand.add(new JLabel(" Url : "), BorderLayout.WEST);
			panelCommand.add(textUrl, BorderLayout.CENTER);
			panelCommand.add(go, BorderLayout.EAST);
		
			panelCommand.add(toolBar,BorderLayout.NORTH);
			
			contPane.add(panelCommand, BorderLayout.NORTH);

			// Add state bar
			contPane.add(textStateBar, BorderLayout.SOUTH);
			
			// The font applies only to the first pane; new tabs get theirs through setFontGUI().
			currentHtmlEditorPane.setFont(browserState.getCurrentFont());
			controller.checkToolbar();
			controller.checkFullScreen();
			
        	// pack() and show are deferred to the event thread after construction, so the frame
        	// appears fully built.
        	SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    pack();
                    //Start gui only finished loading start java screen
                    setVisible(true);
                }
            });
		}
	
	
		/** Create an html editor pane for new tab */	
	
		private JEditorPane createHtmlEditorPane () {
			
			// JEditorPane supports JTextComponent classes HTML
			// The HTML displayed the page is encapsulated in one object
			// HTMLDocument and displayed in a JComponent type JEditorPane.
			JEditorPane editor= new JEditorPane(); 
			
			// An HTML kit makes the pane render markup and raise hyperlink events.
			editor.setEditorKit(new HTMLEditorKit());
			// The page's text takes the pane's font, which the zoom commands change.
			editor.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
			// Each pane reports both links and mouse presses to this frame.
			editor.addHyperlinkListener(this);
			editor.addMouseListener(this);
			// Set html editor not editable
			editor.setEditable(false);
			
			return editor;
		}
		
	
		/** function called by controller, setVisible on toolbar GUI component */
		
		public void enableToolBarGUI(){
			toolBar.setVisible(true);
		}
		
		
		/** function called by controller, setVisible on toolbar GUI component */
		
		public void disableToolBarGUI(){
			toolBar.setVisible(false);
		}
		
		
		/** function called by controller, setVisible on full screen modality GUI component */
				
		public void setFullScreenGUI(){
		    //the default screen device handles full screen mode
			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment() ;
	        GraphicsDevice device = ge.getDefaultScreenDevice();
	        // Takes over the default screen; passing null in setWindowedModeGUI() gives it back.
	        device.setFullScreenWindow(this);
	        
	        //set visible icon and name fullscreen modality on off 
	     	menu.setFullScreenMenu();
	     	toolBar.setFullScreenToolBar();
		}
				
		
		/** function called by controller, setVisible on off fullscreen modality GUI component */
		
		public void setWindowedModeGUI(){
		    //the default screen device handles full screen mode
			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment() ;
	        GraphicsDevice device = ge.getDefaultScreenDevice();
	        device.setFullScreenWindow(null);
	        //set windowed mode
			menu.setWindowedMode();
			toolBar.setWindowedModeToolBar();			
		}
		
		
		public void setTextHtml(String html) {
			currentHtmlEditorPane.setText(html);
		}
		
		/** Return address in the top that's opened*/
		
		public String getStringURL() {
			return textUrl.getText();
		}
		
		
		public void setTextURL(String url) {	
			textUrl.setText(url);
		}
		
	
		public JEditorPane getHtmlEditorPane()  {	
			// Indexed by the state's tab index; currentHtmlEditorPane follows it on a new tab, a
			// close and a tab switch.
			return htmlEditorPane[browserState.getIndexTab()];
		}
		
		
		/** set tab title from the loaded page url */
		
		public void loadPageGUI() {
			menu.loadPageMenu();
			toolBar.loadPageToolBar();
			
			int lengthURL=browserState.getCurrentURL().length();
			int end= Math.min(lengthURL, 30);
			// The title starts after the scheme's "://" (at 0 if there is none) and ends by the 30th character.
			int scheme= browserState.getCurrentURL().indexOf("://");
			int begin= scheme < 0 ? 0 : scheme + 3;
			String title=browserState.getCurrentURL().substring(begin,end);			
			
			jTab.setTitleAt(browserState.getIndexTab(), title);
		}
		
	
		/** open a local file and return its file url, or null if the dialog was cancelled */
		
		public String openFileGUI() {
		
		int returnVal=fc.showOpenDialog(this);
							
			if (returnVal == JFileChooser.APPROVE_OPTION){
				currentFile=fc.getSelectedFile();
	        }
			else {
				return null;
			}
					
					return ("file:///"+ currentFile.toString());
		}
		
	
		/** Method for call library JFileChooser for save dialog*/
	
		public void saveFileGUI()
		{
			int returnVal=fc.showSaveDialog(this);
					
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			currentFile=fc.getSelectedFile();        	
		}
		// A cancelled dialog writes nothing.
		else {
			return;
		}
	
		 try {
			 	Utilities.write(currentFile.getPath(), "UTF-8", htmlEditorPane[browserState.getIndexTab()].getText());
		 	}
				catch (IOException ioe) {
				ioe.printStackTrace();	
				JOptionPane.showMessageDialog(this, ioe.getMessage(), currentFile.getPath(), JOptionPane.ERROR_MESSAGE);
					}
		}
		
		
		/** set text state bar when a url has been seen*/
		
		public void setTextStateBar(String msg) {
			textStateBar.setText(msg);
		}	
		
		
		/** Create new tab	*/

		public void newTabGUI(int index) {
			// The index must be below 20; the new tab is selected and its pane becomes current.
			htmlEditorPane[index] = createHtmlEditorPane();
			scrollPane[index] = new JScrollPane(htmlEditorPane[index]);
			currentHtmlEditorPane = htmlEditorPane[index];
			
			jTab.add("(New Tab)",scrollPane[index]);
			// Re-adding jTab keeps it in the content pane; a component can only have one parent,
			// so it is not duplicated.
			contPane.add(jTab);
			jTab.setSelectedIndex(index);
			
			setCurrentTab(index);
		}
		
		
		/** set current tab */
		
		public void setCurrentTab(int index)
		{
			// Shows the state's current URL, so the state's tab index must already point at this
			// tab.
			textUrl.setText(browserState.getCurrentURL());
			currentHtmlEditorPane = htmlEditorPane[index];
			currentScrollPane = scrollPane[index];
		}

		
		/** remove current tab*/
		
		public void removeTabGUI()
		{
			int remove=jTab.getSelectedIndex();
			
			jTab.removeTabAt(remove);
			
			// Later entries move down one slot so array slots keep matching tab positions. A slot
			// whose successor is null keeps its old value, so the last filled slot stays as it
			// was.
			for (int i=remove; i<19; i++){
				if (htmlEditorPane[i+1]!=null)
					htmlEditorPane[i]=htmlEditorPane[i+1];
			}
			
			for (int i=remove; i<19; i++){
				if (scrollPane[i+1]!=null)
					scrollPane[i]=scrollPane[i+1];
			}
		}
		
		
		/** delete history */

		public void deleteHistoryGUI(JMenuItem item)
		{
			menu.deleteHistoryMenu(item);
		}
		
		
		/** delete bookmarks */
		
		public void deleteBookmarksGUI(JMenuItem item)
		{
			menu.deleteBookmarksMenu(item);
		}
		
		
		/** set font*/
		
		public void setFontGUI(Font f)
		{
			currentHtmlEditorPane.setFont(f);
		}
		
		/** add bookmarks */
		
		public void addBookmarkGUI(JMenuItem item)
		{
			menu.addBookmarkMenu(item);		
			toolBar.disableAddBookmarksToolBar();
		}
		
		/** disable add bookmarks */
		
		public void disableAddBookmarks()
		{
			menu.disableAddBookmarks();
			toolBar.disableAddBookmarksToolBar();
		}
		
		
		/** enable add bookmarks */
		
		public void enableAddBookmarks()
		{
			menu.enableAddBookmarks();
			toolBar.enableAddBookmarksToolBar();
		}
		
		
		/** Method actionPerformed event definition by actionListener interface */
		
		
		public void actionPerformed(ActionEvent e) {
				
			if (e.getSource() == go) {
				// History is updated before loading, so the entry records the typed text even if
				// the load fails.
				controller.updateHistoryController(textUrl.getText());
				controller.go(textUrl.getText());
			}
				
			if (e.getSource() == textUrl) {
				controller.updateHistoryController(textUrl.getText());
				controller.go(textUrl.getText());
			}
			
			//load page in this tab
			if(e.getSource()== inThisTab){
				controller.updateHistoryController(hyperLink);
				controller.go(hyperLink);
			}
			
			//load page in new tab
			if(e.getSource()== inNewTab){
				// A new tab is made first so the link loads there instead of in the current tab.
				controller.newTabController();
				controller.updateHistoryController(hyperLink);
				controller.go(hyperLink);
			}
				
		
		}
		
		
		/** mouseClicked event definition by mouseListener interface */		

		public void mouseClicked(MouseEvent e) {
			
			// Any click on a pane or tab resyncs the current pane and the controller to the
			// selected tab.
			currentHtmlEditorPane = htmlEditorPane[jTab.getSelectedIndex()];
			currentScrollPane = scrollPane[jTab.getSelectedIndex()];
			
			// The popup opens only over a link that is still hovered; hyperLink is set on ENTERED
			// and cleared on EXITED.
			controller.switchControlTab(jTab.getSelectedIndex());
			
			//se è attivo il link e triggo il click destro del mouse si attiva il menu contestuale
			if (SwingUtilities.isRightMouseButton(e) && hyperLink!=null && e.isPopupTrigger())
				popupMenu.show(e.getComponent(), e.getX(), e.getY());
		}
		

		/** mousePressed event definition by mouseListener interface */
		
		public void mousePressed(MouseEvent e) {
			
			currentHtmlEditorPane = htmlEditorPane[jTab.getSelectedIndex()];
			currentScrollPane = scrollPane[jTab.getSelectedIndex()];
			
			controller.switchControlTab(jTab.getSelectedIndex());

			//se è attivo il link e triggo il click destro del mouse si attiva il menu contestuale
			if (SwingUtilities.isRightMouseButton(e) && hyperLink!=null && e.isPopupTrigger())
				popupMenu.show(e.getComponent(), e.getX(), e.getY());
		}
		
		
		/** mouseReleased event definition by mouseListener interface */
		
		public void mouseReleased(MouseEvent e) {
			//se è attivo il link e triggo il click destro del mouse si attiva il menu contestuale
			if (SwingUtilities.isRightMouseButton(e) && hyperLink!=null && e.isPopupTrigger())
				popupMenu.show(e.getComponent(), e.getX(), e.getY());
		}
		
		
		public void mouseEntered(MouseEvent e) {}
		
		
		public void mouseExited(MouseEvent e) {}
		
		
		/** hyperlinkUpdate event definition by hyperlinkListener interface */
		
		public void hyperlinkUpdate(HyperlinkEvent e) {
			
			// A link whose target is no URL (javascript:, an unknown scheme) is not followed or shown.
			if (e.getURL() == null)
				return;
			
			if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {	
				controller.updateHistoryController(e.getURL().toString());
				controller.go(e.getURL().toString());
				// The address bar follows the clicked link, after the load has been started.
				textUrl.setText(e.getURL().toString());
	        } 
			
			else if (e.getEventType() == HyperlinkEvent.EventType.ENTERED) {
				textStateBar.setText(" " + e.getURL().toString());
				// Remembered for the context menu's "Load in this tab" and "Load in new tab".
				hyperLink=e.getURL().toString();
			
			}else if (e.getEventType() == HyperlinkEvent.EventType.EXITED) {
				textStateBar.setText(" ");
				hyperLink=null;
			}
	        
		}
		
		public int getCurrentIndex() {
			return jTab.getSelectedIndex();
		}
}
