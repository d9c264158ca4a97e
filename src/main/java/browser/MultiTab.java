package browser;

import java.util.Vector;

/**
 * The MultiTab class contains an auxiliary variable that stores the URL of each tab and the current index of the active tab.
 */
public class MultiTab {

  /** The current index of the tab. */
  private int currentIndex;

  /** The vectors that store the URL of tabs. */
  private Vector<String> tabURL;

  /**
   * The Constructor of MultiTab.
   * Creates a new instance of MultiTab,.
   */
  public MultiTab() {
    currentIndex = 0;
    tabURL = new Vector<String>();
    tabURL.add(currentIndex, "http://");
  }

  /**
   * Used to create a new tab
   */
  public void newTab(){
    tabURL.add("http://");
    // The new tab becomes the current one. For example, with 2 tabs, a new tab goes to index 2 and
    // currentIndex becomes 2.
    currentIndex = tabURL.size()-1;
  }

  /**
   * Used to set the current index of a tab
   * @param currentIndex
   */
  public void setCurrentIndex(int currentIndex) {
    // The index is not range-checked. A bad value makes the later URL lookups throw.
    this.currentIndex = currentIndex;
  }

  /**
   * Returns the current index.
   * @return currentIndex
   */
  public int getCurrentIndex(){
    return currentIndex;
  }

  /**
   * Removes the current tab and all the stored information in it
   */
  public void removeTab(){
    tabURL.removeElementAt(currentIndex);
    // When the last tab in the list is removed, the index steps back one place. For example,
    // removing index 2 of 3 leaves index 1. Otherwise the next tab slides into the same index.
    // Removing the only tab leaves an index of -1.
    if(currentIndex == tabURL.size()){
      currentIndex--;
    }
  }

  /**
   * Returns the current URL
   * @return current URL
   */
  public String getCurrentURL() {
    return tabURL.elementAt(currentIndex);
  }

  /**
   * Sets the current URL with a new URL. The old URL is removed.
   * @param url
   */
  public void setCurrentURL(String url) {
    // Replaces the URL in place, so the positions of the other tabs do not change.
    tabURL.remove(currentIndex);
    tabURL.add(currentIndex, url);
  }

  /**
   * Returns one of the tabURL
   * @param index refers to the index in the vector
   * @return url
   */
  public String getURL(int index){
    return tabURL.elementAt(index);
  }

  /**
   * Gets the size of tabURL
   * @return size
   */
  public int getSizeTabUrl(){
    return tabURL.size();
  }

}
