/*
 * Builds the browser's menu bar (File, View, History and Bookmarks) and turns each click into a
 * call on the Controller. One actionPerformed serves every item, including the bookmark,
 * page-history and history-day items held in JWebBrowserState, and tells them apart by comparing
 * the event source with each reference in turn. The controller calls the public methods back to
 * keep enabled states and item lists in step with the browser. Examples are loadPageMenu after a
 * page loads, the full-screen toggles, and the bookmark add and delete methods.
 */
package browser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/** The type Menu class extends JMenuBar and implements ActionListener. */
public class Menu extends JMenuBar implements ActionListener {
  /**
   * Holds the bookmark, history and recent-history item lists that this bar shows and matches
   * clicks against; the items live in those lists and are only placed into menus here.
   */
  private JWebBrowserState browserState;
  private Controller controller;

  /**
   * Each of these reports to actionPerformed through this object, which identifies the clicked one
   * by reference equality, so a field must be assigned before the comparison can match it.
   */
  private JMenuItem itemOpenFile,
      itemSaveFile,
      itemExit,
      itemToolbarON,
      itemToolbarOFF,
      itemZoomIn,
      itemZoomOut,
      itemSource,
      itemBack,
      itemForward,
      itemHome,
      itemDelete,
      itemAddBookmark,
      itemDeleteBookmarks,
      itemNewTab,
      itemCloseTab,
      itemSetHomePage,
      itemFullScreen,
      itemLeaveFullScreen,
      itemPrint;

  /**
   * menuHistory holds the fixed entries, then the recent-history submenu, then the page-history
   * items that loadPageMenu appends after the last separator.
   */
  private JMenu menuHistory, menuBookmarks, menuZoom, toolbarMenu, menuRecentHistory;

  /**
   * Reads the bookmark and recent-history lists from browserState during construction, so the
   * state must already hold them when the menu is built.
   */
  public Menu(JWebBrowserState browserState, Controller controller) {
    this.browserState = browserState;
    this.controller = controller;

    JMenu menuFile = new JMenu("File");
    this.add(menuFile);

    itemNewTab = new JMenuItem("New Tab", KeyEvent.VK_T);
    itemNewTab.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, ActionEvent.ALT_MASK));
    menuFile.add(itemNewTab);
    itemNewTab.addActionListener(this);

    itemCloseTab = new JMenuItem("Close Tab", KeyEvent.VK_Q);
    itemCloseTab.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.ALT_MASK));
    menuFile.add(itemCloseTab);
    itemCloseTab.addActionListener(this);

    menuFile.addSeparator();

    itemOpenFile = new JMenuItem("Open File...", KeyEvent.VK_O);
    itemOpenFile.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.ALT_MASK));
    menuFile.add(itemOpenFile);
    itemOpenFile.addActionListener(this);

    itemSaveFile = new JMenuItem("Save");
    itemSaveFile.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.ALT_MASK));
    menuFile.add(itemSaveFile);
    itemSaveFile.addActionListener(this);

    menuFile.addSeparator();

    itemPrint = new JMenuItem("Print");
    itemPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.ALT_MASK));
    menuFile.add(itemPrint);
    itemPrint.addActionListener(this);

    menuFile.addSeparator();

    itemExit = new JMenuItem("Exit");
    itemExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.ALT_MASK));
    menuFile.add(itemExit);
    itemExit.addActionListener(this);

    JMenu menuView = new JMenu("View");
    this.add(menuView);

    toolbarMenu = new JMenu("Toolbar");
    menuView.add(toolbarMenu);

    itemToolbarON = new JMenuItem("Toolbar ON");
    // Toolbar ON starts disabled and Toolbar OFF enabled; actionPerformed swaps them on every
    // click so that only one is ever enabled.
    itemToolbarON.setEnabled(false);
    toolbarMenu.add(itemToolbarON);
    itemToolbarON.addActionListener(this);

    itemToolbarOFF = new JMenuItem("Toolbar OFF");
    toolbarMenu.add(itemToolbarOFF);
    itemToolbarOFF.addActionListener(this);

    menuZoom = new JMenu("Zoom Text");
    menuView.add(menuZoom);

    itemZoomIn = new JMenuItem("Zoom In");
    itemZoomIn.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_PLUS, ActionEvent.ALT_MASK));
    menuZoom.add(itemZoomIn);
    itemZoomIn.addActionListener(this);

    itemZoomOut = new JMenuItem("Zoom Out");
    itemZoomOut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, ActionEvent.ALT_MASK));
    menuZoom.add(itemZoomOut);
    itemZoomOut.addActionListener(this);

    itemSource = new JMenuItem("Source code");
    itemSource.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, ActionEvent.ALT_MASK));
    menuView.add(itemSource);
    itemSource.addActionListener(this);

    menuView.addSeparator();

    itemFullScreen = new JMenuItem("Full Screen Mode");
    menuView.add(itemFullScreen);
    itemFullScreen.addActionListener(this);

    itemLeaveFullScreen = new JMenuItem("Windowed Mode");
    menuView.add(itemLeaveFullScreen);
    itemLeaveFullScreen.addActionListener(this);

    // Windowed Mode stays disabled until setFullScreenMenu enables it; setWindowedMode reverses
    // the pair.
    itemLeaveFullScreen.setEnabled(false);

    menuHistory = new JMenu("History");
    this.add(menuHistory);

    itemBack = new JMenuItem("Back page");
    menuHistory.add(itemBack);
    itemBack.addActionListener(this);
    // Back and Next stay disabled until loadPageMenu derives them from the history position.
    itemBack.setEnabled(false);

    itemForward = new JMenuItem("Next page");
    itemForward.setEnabled(false);
    menuHistory.add(itemForward);
    itemForward.addActionListener(this);

    itemHome = new JMenuItem("Home page");
    itemHome.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, ActionEvent.ALT_MASK));
    menuHistory.add(itemHome);
    itemHome.addActionListener(this);

    menuHistory.addSeparator();

    itemDelete = new JMenuItem("Delete history");
    menuHistory.add(itemDelete);
    itemDelete.addActionListener(this);

    menuHistory.addSeparator();

    menuRecentHistory = new JMenu("Recent history");
    menuRecentHistory.addActionListener(this);

    menuHistory.add(menuRecentHistory);

    menuHistory.addSeparator();

    // Fills menuRecentHistory, so it must run after that submenu is created and added.
    this.viewMenuHistoryDay();

    menuBookmarks = new JMenu("Bookmarks");
    this.add(menuBookmarks);

    itemSetHomePage = new JMenuItem("Set Home Page");
    // Set Home Page and Add bookmark stay disabled until loadPageMenu runs after a page load.
    itemSetHomePage.setEnabled(false);
    menuBookmarks.add(itemSetHomePage);
    itemSetHomePage.addActionListener(this);

    itemAddBookmark = new JMenuItem("Add bookmark");
    itemAddBookmark.setEnabled(false);

    itemDeleteBookmarks = new JMenuItem("Delete all Bookmarks");
    itemDeleteBookmarks.setEnabled(true);

    menuBookmarks.add(itemAddBookmark);
    itemAddBookmark.addActionListener(this);

    menuBookmarks.addSeparator();

    menuBookmarks.add(itemDeleteBookmarks);
    itemDeleteBookmarks.addActionListener(this);

    menuBookmarks.addSeparator();

    // Saved bookmarks go below the second separator, each wired to this listener; with no
    // bookmarks, Delete all Bookmarks starts disabled.
    if (!browserState.getBookmarksState().isEmpty()) {
      for (int m = 0; m < browserState.getBookmarksState().size(); m++) {
        menuBookmarks.add(browserState.getBookmarksState().elementAt(m));
        browserState.getBookmarksState().elementAt(m).addActionListener(this);
      }
    } else {
      itemDeleteBookmarks.setEnabled(false);
    }
  }

  /**
   * Swaps the two full-screen items and hides the whole menu bar, so none of its items can be
   * clicked until setWindowedMode shows it again.
   */
  public void setFullScreenMenu() {
    itemFullScreen.setEnabled(false);
    itemLeaveFullScreen.setEnabled(true);

    this.setVisible(false);
  }

  public void setWindowedMode() {
    itemFullScreen.setEnabled(true);
    itemLeaveFullScreen.setEnabled(false);

    this.setVisible(true);
  }

  /**
   * Places every recent-history element into the submenu and then registers this listener on each
   * item of each history day. That way a click on a day entry reaches the last loop of
   * actionPerformed.
   */
  private void viewMenuHistoryDay() {
    int i = 0;
    int j = 0;
    int k = 0;

    for (i = 0; i < browserState.getMenuRecentHistoryState().size(); i++) {
      menuRecentHistory.add(browserState.getMenuRecentHistoryState().elementAt(i));
    }

    for (j = 0; j < browserState.getMenuRecentHistoryState().size(); j++) {
      // Day lists are numbered from 1: entry j of the recent-history list pairs with
      // getHistoryDay(j + 1), so with 3 entries days 1, 2 and 3 are wired.
      if (browserState.getHistoryDay(j + 1).size() != 0) {
        for (k = 0; k < browserState.getHistoryDay(j + 1).size(); k++) {
          browserState.getHistoryDay(j + 1).elementAt(k).addActionListener(this);
        }
      }
    }
  }

  /**
   * Appends a new bookmark below the existing ones and wires it. Add bookmark is disabled until
   * loadPageMenu or enableAddBookmarks turns it back on; Delete all is enabled because at least
   * one bookmark now exists.
   */
  public void addBookmarkMenu(JMenuItem item) {
    menuBookmarks.add(item);
    item.addActionListener(this);

    itemAddBookmark.setEnabled(false);
    itemDeleteBookmarks.setEnabled(true);
  }

  /**
   * Called after a page loads. It drops the item the state marks for removal, then re-appends
   * every history item, so the menu follows the order of the history vector.
   */
  public void loadPageMenu() {
    itemSetHomePage.setEnabled(true);
    itemAddBookmark.setEnabled(true);

    if (browserState.getItemToRemoveState() != null) {
      menuHistory.remove(browserState.getItemToRemoveState());
    }

    for (int i = 0; i < browserState.getHistoryState().size(); i++) {
      // Adding an item that already sits in this menu moves it to the end instead of duplicating
      // it, which is why the whole list can be re-added on each load.
      menuHistory.add(browserState.getHistoryState().elementAt(i));
      // Removed first, so an item already listening here is not added a second time.
      browserState.getHistoryState().elementAt(i).removeActionListener(this);
      browserState.getHistoryState().elementAt(i).addActionListener(this);
    }

    // Back is enabled while the position is below the last index and Next while it is above 0; for
    // example, with 3 entries at position 0, Back is on and Next is off.
    if (browserState.getHistoryCurrentPosition() < browserState.getHistoryState().size() - 1) {
      itemBack.setEnabled(true);
    } else {
      itemBack.setEnabled(false);
    }

    if (browserState.getHistoryCurrentPosition() > 0) {
      itemForward.setEnabled(true);
    } else {
      itemForward.setEnabled(false);
    }
  }

  /**
   * Only detaches the item from the menu; the history lists in browserState are left as they are.
   */
  public void deleteHistoryMenu(JMenuItem item) {
    menuHistory.remove(item);
  }

  public void deleteBookmarksMenu(JMenuItem item) {
    menuBookmarks.remove(item);
    itemDeleteBookmarks.setEnabled(false);

    if (browserState.getCurrentURL().equals("http://")) {
      itemAddBookmark.setEnabled(false);
    }
  }

  public void disableAddBookmarks() {
    itemAddBookmark.setEnabled(false);
  }

  public void enableAddBookmarks() {
    itemAddBookmark.setEnabled(true);
  }

  @Override
  public void actionPerformed(ActionEvent e) {

    // Ends the JVM at once, so none of the later checks run for this event.
    if (e.getSource() == itemExit) {
      System.exit(0);
    }

    if (e.getSource() == itemSource) {
      controller.source();
    }

    if (e.getSource() == itemHome) {
      controller.updateHistoryController(browserState.getHomePage());
      controller.go(browserState.getHomePage());
    }

    if (e.getSource() == itemSetHomePage) {
      controller.homePage();
    }

    if (e.getSource() == itemOpenFile) {
      controller.openFile();
    }

    if (e.getSource() == itemSaveFile) {
      controller.saveFile();
    }

    if (e.getSource() == itemNewTab) {
      controller.newTabController();
    }

    if (e.getSource() == itemCloseTab) {
      controller.removeTabController();
    }

    // k is reused by both the history scan and the bookmark scan below.
    int k = 0;

    if (browserState.getHistoryState().size() != 0) {
      // Scans page history from the last index down; a match records the item's text as a history
      // entry, then navigates to it.
      for (k = browserState.getHistoryState().size() - 1; k >= 0; k--) {
        if (e.getSource() == browserState.getHistoryState().elementAt(k)) {
          String urlCorr = browserState.getHistoryState().elementAt(k).getText();
          controller.updateHistoryController(urlCorr);
          controller.go(urlCorr);
          // Clear the source so the event is not handled again by later checks
          e.setSource(null);
        }
      }
    }

    if (e.getSource() == itemForward) {
      controller.nextHistory();
    }

    if (e.getSource() == itemBack) {
      controller.backHistory();
    }

    if (e.getSource() == itemDelete) {
      controller.deleteHistoryController();
    }

    if (e.getSource() == itemDeleteBookmarks) {
      controller.deleteBookmarksController();
    }

    // Bounded by getBookmarksSize but indexed into getBookmarksState, so the two must report the
    // same count. A matched bookmark navigates to its own text as the URL.
    for (k = 0; k < browserState.getBookmarksSize(); k++) {
      if (e.getSource() == browserState.getBookmarksState().elementAt(k)) {
        String urlCorr = browserState.getBookmarksState().elementAt(k).getText();
        controller.updateHistoryController(urlCorr);
        controller.go(urlCorr);
      }
    }
    if (e.getSource() == itemAddBookmark) {
      controller.addBookmark();
    }

    if (e.getSource() == itemZoomIn) {
      controller.expandFont();
    }

    if (e.getSource() == itemZoomOut) {
      controller.reduceFont();
    }

    // The toolbar toggle keeps exactly one of the two items enabled, mirroring the state set in
    // the constructor.
    if (e.getSource() == itemToolbarON) {
      controller.enableToolbar();
      itemToolbarON.setEnabled(false);
      itemToolbarOFF.setEnabled(true);
    }

    if (e.getSource() == itemToolbarOFF) {
      controller.disableToolbar();
      itemToolbarON.setEnabled(true);
      itemToolbarOFF.setEnabled(false);
    }

    if (e.getSource() == itemFullScreen) {
      controller.setFullScreenMode();
    }

    if (e.getSource() == itemLeaveFullScreen) {
      controller.leaveFullScreenMode();
    }

    if (e.getSource() == itemPrint) {
      controller.printPage();
    }

    // History
    int j = 0;
    // Matches history-day items using the same j + 1 pairing as viewMenuHistoryDay; a match
    // records the entry's text in history and then loads it.
    for (j = 0; j < browserState.getMenuRecentHistoryState().size(); j++) {
      for (k = 0; k < browserState.getHistoryDay(j + 1).size(); k++) {
        if (e.getSource() == browserState.getHistoryDay(j + 1).elementAt(k)) {
          controller.updateHistoryController(
              browserState.getHistoryDay(j + 1).elementAt(k).getText());
          controller.go(browserState.getHistoryDay(j + 1).elementAt(k).getText());
        }
      }
    }
  }
}
