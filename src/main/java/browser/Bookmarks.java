package browser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.JMenuItem;

/**
 * ich we liste mit den bookmarks erzeugt, dessen elemente vom typ JMenuItem sind.
 * mit addBookmarks wir ein weiteres element hinzugefügt. Die bookmarks sind in einem vektor, gesichert.
 * wenn man zum ersten mal die app startet, wir die datei bookmarks.txt erzeugt; dort kommen die bookmarks.
 */

public class Bookmarks {

	/**
	 * Backing file, resolved against the working directory, so every start from another directory
	 * reads and writes a different bookmarks list.
	 */
	private File bookmarksFile;
	/**
	 * One JMenuItem per line of the file, kept in file order so the vector and the file stay
	 * aligned.
	 */
	private Vector<JMenuItem> bookmarksVector;

	public Bookmarks() {
		this.bookmarksFile = new File("bookmarks.txt");
		this.bookmarksVector = new Vector<JMenuItem>();
		// Returns false without error when the file already exists; only an I/O failure is caught
		// and printed.
		try {
            //create file if not present
            this.bookmarksFile.createNewFile();
        } catch (IOException ioe) {
        	ioe.printStackTrace();
        }

		//getting url from bookmarks.txt, creating JMenuItems and adding it into Vector
    	try{
	        BufferedReader buffRead = new BufferedReader(new InputStreamReader(
	        new FileInputStream("bookmarks.txt"), "UTF-8"));
	        String str="";
	     
	        // Every line becomes an item, including empty lines; an empty file leaves the vector
	        // empty.
	        while ((str = buffRead.readLine()) != null) {
	            this.bookmarksVector.addElement(new JMenuItem(str));
	           
	        }
	        buffRead.close();
        }catch(IOException ioe){
	       	ioe.printStackTrace();
	   	}
		
	}

	/**
	 * return the bookmarks in a vector of JmenuItem
	 * @return JMenuItem vector
	 */
	public Vector<JMenuItem> getBookmarks(){
		return this.bookmarksVector;
	}

	/**
	 * delete bookmarks from vector and the bookmarks file
	 */
	public void deleteBookmarks() {
		// Clears the vector first; the file is then removed and is not recreated until the next
		// construction or the next append.
		this.bookmarksVector.removeAllElements();
		this.bookmarksFile.delete();
	}

	/**
	 * return size of the vector of bookmarks
	 * @return vector size
	 */
	public int getSize() {
		return this.bookmarksVector.size();
	}

	/**
	 * add bookmarks to the vector and into the bookmarks file by first creating a JMenuItem
	 * @param url
	 */
	public void addBookmark(String url) {
		// The file is appended before the menu item is created; a failed write is only printed, so
		// the item still appears for this session but is gone on restart.
		try {
			Utilities.writeAppend("bookmarks.txt" ,"UTF-8",url);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		this.bookmarksVector.addElement(new JMenuItem(url));
	}
}
