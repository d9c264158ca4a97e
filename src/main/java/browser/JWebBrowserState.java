/*
 * Holds the browser's settings and navigation state in one object shared by the window and its
 * controller. It keeps the toolbar and full-screen flags, the font and the home page, and forwards
 * bookmark, history and tab calls to Bookmarks, History and MultiTab. The current URL and tab
 * index therefore live in MultiTab. The constructor also sets the Nimbus look and feel, and the
 * launcher creates this object before any window.
 */
package browser;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.UIManager;

/**
 * JWebBrowserState is a component of JWebBrowser that contains the
 * state of the program
 * 
 */
public class JWebBrowserState{		
	
	private String homePage;

	//Bookmark state
	private Bookmarks bookmarks;
	
	//History state
	private History history;
	
	//Multi tab state
	private MultiTab multiTab;
	
	private boolean toolBar; 
	
	private boolean fullScreen;
	
	//Current font 
	private Font currentFont;
	
	/**
	 * Create a JWebBrowserState
	 */
	
	public JWebBrowserState() {
		currentFont= new Font("", Font.PLAIN, 12);		

    	// Setting the look and feel before any window exists lets the components created later use
    	// it. A failure is only printed, and the default look stays.
    	try {
	     	//setta il look&feel nimbus
	     	UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");	     
	    } 
	    catch (Exception e) {
	        e.printStackTrace();
	    }
	   
	    // The toolbar starts shown. The window constructor hides the toolbar when this flag is
	    // false.
	    toolBar=true;
	    fullScreen=false;
	   	    	
		bookmarks= new Bookmarks();
	   	history= new History();
	   	multiTab= new MultiTab();
	   	// home page value ---------------------------------START APPLICATION-----------------------------------
	   	homePage="http://www.google.it";
	}
	
	
	/*toolbar methods*/
	
	public Boolean getToolBarState(){return toolBar;}	
	public void enableToolBarState(){toolBar=true;}
	public void disableToolBarState(){toolBar=false;}
	
	/*full screen methods*/
	
	public Boolean getFullScreenState(){return fullScreen;}
	public void setFullScreenState(){fullScreen=true;}
	public void setWindowedMode(){fullScreen=false;}
		
	
	/*MultiTab methods*/
	
	public void setCurrentURL(String url){multiTab.setCurrentURL(url);}
	/**
	 * This is the URL of the tab MultiTab marks as current, so its value follows setIndexTab.
	 */
	public String getCurrentURL(){return multiTab.getCurrentURL();}
	
	public String getTabUrl(int i){return multiTab.getURL(i);}
	
	/*history methods*/
	
	public Vector<JMenuItem> getHistoryState(){return history.getHistory();}
	public void updateHistoryState(String url){history.updateHistory(url);}
	
	public String getHomePage(){return homePage;}
	public void setHomePage(String url){homePage=url;}
	
	public void newTabState(){multiTab.newTab();}
	public void removeTabState(){multiTab.removeTab();}
	
	public void setIndexTab(int index){multiTab.setCurrentIndex(index);}
	/**
	 * The window indexes its arrays of 20 editor and scroll panes with this value, so it must stay
	 * below 20.
	 */
	public int getIndexTab(){return multiTab.getCurrentIndex();}
	
	public void deleteHistoryState(){history.deleteHistory();}
	public void deleteBookmarksState(){bookmarks.deleteBookmarks();}
	
	public int getHistoryCurrentPosition(){return history.getCurrentPosition();}
	public void setHistoryCurrentPosition(int i){history.setCurrentPosition(i);}
	public JMenuItem getItemHistoryState(int i){return history.getItemHistory(i);}
	public JMenuItem getItemToRemoveState(){return history.getItemToRemove();}
	
	public Vector<JMenuItem> getBookmarksState(){return bookmarks.getBookmarks();}
	public int getBookmarksSize(){return bookmarks.getSize();}
	
	
	public int getMultiTabSize(){return multiTab.getSizeTabUrl();}

	public Font getCurrentFont(){return currentFont;}	
	public void setCurrentFont(Font f){currentFont=f;}

	/**
	 * Bookmarks the current tab's URL, as getCurrentURL returns it.
	 */
	public void addBookmarkState(){bookmarks.addBookmark(this.getCurrentURL());}
	
	//update state of history menu
	public Vector<JMenu> getMenuRecentHistoryState(){return history.getMenuRecentHistory();}
	/**
	 * The window constructor calls this once at startup, before the menu that shows the history is
	 * built.
	 */
	public void updateStateHistoryMenu(){history.updateHistoryMenu();}	
	public Vector<JMenuItem> getHistoryDay(int index){return history.getItemHistoryDayAtIndex(index);}
	
}
