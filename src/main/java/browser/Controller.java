package browser;

import java.awt.Font;
import java.io.IOException;

import javax.swing.JMenuItem;

public class Controller {
	/** references to view and model */
	private JWebBrowserState browserState;
	private JWebBrowserGUI browserGUI;
	

	 public Controller (JWebBrowserState browserState,JWebBrowserGUI browserGUI){
		 this.browserState=browserState;
		 this.browserGUI=browserGUI;
	 }
	 

	 /**
	  * from the state of the toolbar, the controller give then the order to the gui to make the toolbar visible or not
	  */
	 public void checkToolbar(){
		 // Reads state only; this keeps the GUI in step with the state after construction or
		 // restore.
		 if(browserState.getToolBarState()== true){
			 browserGUI.enableToolBarGUI();
			 
		 }
			 
		 else{
			 browserGUI.disableToolBarGUI();
			 
		 }
	 }
	 
	 /**
	  * from the state of the window, the controller give then the order to the gui to change in full screen
	  */
	 
	  public void checkFullScreen(){
			 // Only switches into full screen; a false state leaves the window as it is.
			 if(browserState.getFullScreenState() ==true)
				 browserGUI.setFullScreenGUI();
			 
		 }
	 
	  /**
	   * from the URL given by the user through the text field, the controller give then the order to load the page and update the gui. Show also the add bookmarks button.
	   * @param url
	   */
	  
	  public void go(String url){
		  	// The state is updated before loading, so getCurrentURL already holds the new URL even
		  	// if the load fails.
		  	this.browserState.setCurrentURL(url);
			ConnectURL.loadPage(this.browserState.getCurrentURL(), this.browserState, this.browserGUI);
			browserGUI.enableAddBookmarks();
			browserGUI.loadPageGUI();
					
	  }
	  
	  /**
	   * save current page in home page state
	   */
	  public void homePage(){
		  this.browserState.setHomePage(this.browserGUI.getStringURL());
	  }
	  
	  /**
	   * write the page source to source.txt and show it in a JEditorWindow.
	   */
	  public void source(){
		  
		  try{
		  Utilities.write("source.txt" ,"UTF-8",this.browserGUI.getHtmlEditorPane().getText() );	  
	        }catch(IOException ioe){
	        	ioe.printStackTrace();
	        }

		  JEditorWindow JEW = new JEditorWindow();
		  JEW.setVisible(true);
		  JEW.openPage();
	  	}
	  
	  /**
	   * From a window given by the gui, the user select a file to show. Then the controller update the url and gives the order to load the page and change the gui.
	   */
	  public void openFile(){
		  	// The chosen file is recorded in history before loading; go sets the current URL again
		  	// with the same value.
		  	String url = this.browserGUI.openFileGUI();
		  	// A cancelled dialog loads nothing.
		  	if (url == null)
		  		return;
			this.browserState.setCurrentURL(url);
			updateHistoryController(this.browserState.getCurrentURL());
			go(this.browserState.getCurrentURL());
	  }
	  
	  /**
	   * give order to the gui to show to the user a window to save the file
	   */
	  public void saveFile(){
		  this.browserGUI.saveFileGUI();
		  
	  }
	  
	  /**
	   * from a new tab is given by the user, the contoller gets the order, add a new tab both to the state and to the gui.
	   * If the user has reached 20 tabs, a message is shown in the state bar instead.
	   */
	  public void newTabController(){
		  // Caps tabs at 20: with 20 open, size is 20 > 19 and no new tab is added.
		  if(this.browserState.getMultiTabSize() > 19){
			  this.browserGUI.setTextStateBar("Max numbers of tabs reached");
		  }else{
		  this.browserState.newTabState();//new tab both to the state and to the gui
		  this.browserGUI.newTabGUI(this.browserState.getIndexTab());
		  }
	  }
	  
	  
	  /**
	   * when switching between tabs, let the gui change the current tab and update the state.
	   * @param currentIndex
	   */
	  public void switchControlTab(int currentIndex){
		  // State index changes first so getCurrentURL below returns the URL of the tab just
		  // selected.
		  this.browserState.setIndexTab(currentIndex);
		  this.browserGUI.setCurrentTab(currentIndex);
		  this.browserGUI.setTextURL(browserState.getCurrentURL());
		  
    
	  }
	  
	  /**
	   * if the user wants to remove a tab and the limit of 1 tab has not yet reached, the controller remove both to state and to gui the tab.
	   */
	  public void removeTabController(){
		  // At least one tab always remains; with a single tab only the state bar message is
		  // shown.
		  if(this.browserState.getMultiTabSize() > 1){
			  this.browserState.removeTabState();
			  this.browserGUI.removeTabGUI();
			  this.browserGUI.setCurrentTab(this.browserState.getIndexTab());
		  }else{
			  this.browserGUI.setTextStateBar("Min numbers of tabs reached");
		  }
		  
	  }
	  
	  /**
	   * if the next history is clicked the controller gets the position of the history by the state and gives the order to load the page.
	   */
	  public void nextHistory(){
		  // History is newest first (index 0), so going forward moves towards index 0. No bound is
		  // checked here; at position 0 this asks for index -1.
		  int m = this.browserState.getHistoryCurrentPosition();
		  m--;
		  browserState.setHistoryCurrentPosition(m);
		  String url =this.browserState.getItemHistoryState(m).getText();
		  go(url);
	  }
	  
	  /**
	   * if the back history is clicked the controller gets the position of the history by the state and gives the order to load the page.
	   */
	  public void backHistory(){
		  // Going back moves towards older entries at higher indices; no upper bound is checked
		  // here.
		  int m = this.browserState.getHistoryCurrentPosition();
		  m++;
		  browserState.setHistoryCurrentPosition(m);
		  String url =this.browserState.getItemHistoryState(m).getText();
		  go(url);
	  }
	  
	  /**
	   * when a page is succesfully loaded, the controller save with the state the name of the page
	   * @param url
	   */
	  public void updateHistoryController(String url){
		  this.browserState.updateHistoryState(url);
	  }
	  
	  /**
	   * delete history in both the state and menu of the gui
	   */
	  public void deleteHistoryController() {
		  // Menu items are removed from the GUI before the state vector is cleared, since the loop
		  // reads the items from that vector.
		  for (int j=this.browserState.getHistoryState().size()-1;j>=0;j--) {
			    this.browserGUI.deleteHistoryGUI(this.browserState.getHistoryState().elementAt(j));
			  }
		  this.browserState.deleteHistoryState();
	  }
	  /**
	   * delete bookmarks both in state and gui
	   */
	  public void deleteBookmarksController() {
		  
		  // Same order as for history: GUI entries first, then the state that holds them.
		  for (int n=this.browserState.getBookmarksState().size()-1;n>=0;n--) {
			    this.browserGUI.deleteBookmarksGUI(this.browserState.getBookmarksState().elementAt(n)) ; 
			    
			  }
		  this.browserState.deleteBookmarksState();
		  
	  }

	  
	  /**
	   * expand font both in state and gui
	   */
	  public void expandFont(){
		  // The new font has an empty family name and is always plain, so only the size carries
		  // over from the current font.
		  int size = this.browserState.getCurrentFont().getSize();
		  size++;
		  Font f = new Font("",Font.PLAIN, size);
		  this.browserState.setCurrentFont(f);
		  this.browserGUI.setFontGUI(f);
	  }
	  
	  
	  /**
	   * reduce font both in state and gui
	   */
	  public void reduceFont() {
		  int size = this.browserState.getCurrentFont().getSize();
		  // Size never drops below zero: at 1 it becomes 0, at 0 it stays 0.
		  if(size >=1)
			  size--;
		  Font f = new Font("",Font.PLAIN, size);
		  this.browserState.setCurrentFont(f);
		  this.browserGUI.setFontGUI(f);
		  
	  }
	  
	  /** enable the toolbar and the related JMenuItem both to the state and to the gui */
	  public void enableToolbar(){
		  this.browserState.enableToolBarState();
		  this.browserGUI.enableToolBarGUI();
		  
	  }
	  
	  /** disable the toolbar and the related JMenuItem both to the state and to the gui */
	  
	  public void disableToolbar(){
		  this.browserState.disableToolBarState();
		  this.browserGUI.disableToolBarGUI();
	  }
	  
	  /** move to full screen mode* both in state and gui */
	  public void setFullScreenMode(){
		 this.browserState.setFullScreenState();
		 this.browserGUI.setFullScreenGUI();
		  
	  }
	  
	  /** move from full screen mode both in state and gui */
	  public void leaveFullScreenMode() {
		 this.browserState.setWindowedMode();
		 this.browserGUI.setWindowedModeGUI();
	  }
	  
	  /** gives the order to just print the page; nothing is stored in the state */
	   public void printPage() {
		  System.out.println("Printing...");
		  DocumentRenderer doc = new DocumentRenderer();
		  doc.pageDialog();
		  doc.print(this.browserGUI.getHtmlEditorPane());
		  System.out.println("Print done!");
	  }
	    
	   
	   /**
	    * add bookmark both to state and gui
	    */
	   public void addBookmark() {
		   if (!this.browserState.getCurrentURL().equals("http://")){ // only add a bookmark when a page is loaded
			   this.browserState.addBookmarkState();
			   // Relies on addBookmarkState appending the new item at the end of the bookmarks
			   // vector.
			   this.browserGUI.addBookmarkGUI(this.browserState.getBookmarksState().lastElement());
			   this.browserGUI.disableAddBookmarks();	
			}else{
			   this.browserGUI.disableAddBookmarks();	
			}
	   }
}
