/*
 * Shows a row of icon buttons that repeat the main browser actions, and forwards each click to the
 * Controller through one actionPerformed that matches the event source by reference. The
 * controller keeps the buttons' enabled states current by calling back. loadPageToolBar runs after
 * a page load and sets Back, Next, Refresh and Add bookmark from the history position. Other calls
 * handle the full-screen pair and the bookmark button. Home and Refresh read the home page and
 * current URL from JWebBrowserState.
 */
package browser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * The ToolBar Class extends JToolBar and implements ActionListener
 */
public class ToolBar extends JToolBar implements ActionListener {

  /* The BrowserState storing all the browser data. */
  private JWebBrowserState browserState;

  /* The Controller. */
  private Controller controller;

  /**
   * Back, Next, Refresh and Add bookmark start disabled and are enabled by loadPageToolBar; Leave
   * Full Screen starts disabled and is swapped with Full Screen by the two mode methods.
   */
  private JButton buttonHome,
          buttonBack,
          buttonNext,
          buttonOpen,
          buttonAddBookmarks,
          buttonRefresh,
          buttonSave,
          buttonZoomIn,
          buttonZoomOut,
          buttonSource,
          buttonNewTab,
          buttonCloseTab,
          buttonFullScreen,
          buttonLeaveFullScreen,
          buttonPrint;



  /**
   * Buttons are added in display order, with separators splitting them into tab, file, navigation,
   * zoom, page and screen-mode groups.
   */
  public ToolBar(JWebBrowserState browserState, Controller controller){
    this.browserState = browserState;
    this.controller = controller;

    buttonNewTab = getButton("add", "New Tab");
    this.add(buttonNewTab);
    buttonNewTab.setEnabled(true);
    buttonNewTab.addActionListener(this);

    buttonCloseTab = getButton("remove", "Close Tab");
    this.add(buttonCloseTab);
    buttonCloseTab.addActionListener(this);
    buttonCloseTab.setEnabled(true);

    this.addSeparator();

    buttonOpen = getButton("open", "Open a file");
    this.add(buttonOpen);
    buttonOpen.addActionListener(this);
    buttonOpen.setEnabled(true);

    buttonSave = getButton("save", "Save the page");
    this.add(buttonSave);
    buttonSave.addActionListener(this);
    buttonSave.setEnabled(true);

    buttonPrint = getButton("document-print", "Print the current page");
    buttonPrint.setEnabled(true);
    this.add(buttonPrint);
    buttonPrint.addActionListener(this);

    this.addSeparator();

    buttonBack = getButton("previous", "Go to the previous page");
    this.add(buttonBack);
    buttonBack.addActionListener(this);
    buttonBack.setEnabled(false);

    buttonNext = getButton("next", "Go to the next page");
    this.add(buttonNext);
    buttonNext.addActionListener(this);
    buttonNext.setEnabled(false);

    buttonRefresh = getButton("refresh", "Refresh the page");
    this.add(buttonRefresh);
    buttonRefresh.addActionListener(this);
    buttonRefresh.setEnabled(false);

    buttonHome = getButton("home", "Go to Home Page");
    this.add(buttonHome);
    buttonHome.addActionListener(this);
    buttonHome.setEnabled(true);

    this.addSeparator();

    buttonZoomIn = getButton("zoom-in", "Zoom In the text");
    this.add(buttonZoomIn);
    buttonZoomIn.addActionListener(this);
    buttonZoomIn.setEnabled(true);

    buttonZoomOut = getButton("zoom-out", "Zoom Out the text");
    this.add(buttonZoomOut);
    buttonZoomOut.addActionListener(this);
    buttonZoomOut.setEnabled(true);

    this.addSeparator();

    buttonSource = getButton("view-source", "View the HTML code");
    this.add(buttonSource);
    buttonSource.addActionListener(this);
    buttonSource.setEnabled(true);

    buttonAddBookmarks = getButton("bookmark", "Add the page in Bookmarks");
    this.add(buttonAddBookmarks);
    buttonAddBookmarks.addActionListener(this);
    buttonAddBookmarks.setEnabled(false);

    this.addSeparator();

    buttonFullScreen = getButton("view-fullscreen", "Set Full Screen Mode");
    this.add(buttonFullScreen);
    buttonFullScreen.addActionListener(this);

    buttonLeaveFullScreen = getButton("view-leave-fullscreen", "Standard View Mode");
    buttonLeaveFullScreen.setEnabled(false);
    buttonLeaveFullScreen.addActionListener(this);
    this.add(buttonLeaveFullScreen);



  }


  /**
   * Creates a button with an image from the resources and a tooltip.
   * @param fileName refers to the name of the image
   * @param tooltipText refers to the tooltip text of the button
   * @return jbut
   */
  public JButton getButton(String fileName, String tooltipText){
    ImageIcon imgIco; // loaded from the class resources
    // The path is resolved against the package of JWebBrowserGUI, so an icon named "home" is
    // looked up as img/home.png next to that class; a missing image makes getResource return null
    // and the ImageIcon constructor fails.
    imgIco = new ImageIcon(JWebBrowserGUI.class.getResource("img/"+ fileName+".png"));

    JButton jbut  = new JButton(imgIco);

    // customization buttons
    jbut.setToolTipText(tooltipText);

    return jbut;
  }

  /**
   * Sets the FullScreenToolbar enabling the Leave FullScreen Mode button and disabling the FullScreen Mode button.
   */
  public void setFullScreenToolBar() {
    // Mirrors setFullScreenMenu in the menu bar, but the toolbar stays visible, so Leave Full
    // Screen can be clicked from here.
    buttonFullScreen.setEnabled(false);
    buttonLeaveFullScreen.setEnabled(true);
  }

  /**
   * Sets the WindowedModeToolbar enabling the FullScreen Mode button and disabling the Leave FullScreen Mode button.
   */
  public void setWindowedModeToolBar() {
    buttonFullScreen.setEnabled(true);
    buttonLeaveFullScreen.setEnabled(false);
  }

  /**
   * Sets the ToolBar after loading the page.
   */
  public void loadPageToolBar() {

    // Refresh and Add bookmark become usable once any page has loaded; the calls below can only
    // turn Back and Next on or off.
    buttonAddBookmarks.setEnabled(true);
    buttonRefresh.setEnabled(true);

    // Same rule as the menu's Back and Next: for example, with 4 entries at position 3, Back is
    // off and Next is on.
    if(browserState.getHistoryCurrentPosition() < browserState.getHistoryState().size()-1) {
      buttonBack.setEnabled(true);
    } else {
      buttonBack.setEnabled(false);
    }

    if(browserState.getHistoryCurrentPosition() > 0) {
      buttonNext.setEnabled(true);
    } else {
      buttonNext.setEnabled(false);
    }
  }

  /**
   * Disables the AddBookmarks button.
   */
  public void disableAddBookmarksToolBar(){
    buttonAddBookmarks.setEnabled(false);
  }

  /**
   * Enables the AddBookmark button.
   */
  public void enableAddBookmarksToolBar(){
    buttonAddBookmarks.setEnabled(true);
  }

  /**
   * Performs a specific task according to the type of button i.e. expand, refresh, add bookmark and so on.
   * @param e refers to the ActionEvent.
   */
  @Override
  public void actionPerformed(ActionEvent e) {

    if(e.getSource() == buttonRefresh) {
      if(!browserState.getCurrentURL().equals("http://")) {
        controller.go(browserState.getCurrentURL());
      } else {
        buttonRefresh.setEnabled(false);
      }
    }

    if(e.getSource() == buttonSource) {
      controller.source();
    }

    if(e.getSource() == buttonHome){
      // Unlike Refresh, Home first records the home page in history and only then navigates, so
      // Back and Next shift as they do for a newly loaded page.
      controller.updateHistoryController(browserState.getHomePage());
      controller.go(browserState.getHomePage());
    }

    if (e.getSource() == buttonOpen){
      controller.openFile();
    }

    if (e.getSource() == buttonSave){
      controller.saveFile();
    }

    if(e.getSource() == buttonNewTab){
        controller.newTabController();
    }

    if(e.getSource() == buttonCloseTab){
      controller.removeTabController();
    }

    if(e.getSource() == buttonNext){
      controller.nextHistory();
    }

    if(e.getSource() == buttonBack){
      controller.backHistory();
    }

    if(e.getSource() == buttonZoomIn){
      controller.expandFont();
    }

    if(e.getSource() == buttonZoomOut){
      controller.reduceFont();
    }

    if (e.getSource() == buttonFullScreen){
      controller.setFullScreenMode();
    }

    if (e.getSource() == buttonLeaveFullScreen){
      controller.leaveFullScreenMode();
    }

    if (e.getSource() == buttonPrint){
      controller.printPage();
    }

    if (e.getSource() == buttonAddBookmarks){
      controller.addBookmark();
    }
  }
}
