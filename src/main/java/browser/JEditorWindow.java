package browser;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

/**
 *
 * Component GUI that allow you to view and edit documents HTML on the page
 * previously loaded.
 */
public class JEditorWindow extends JFrame implements ActionListener {

	/**
	 * Preferred size applied before pack(), so the editor opens at 600 by 400 pixels.
	 */
	private static final int JFRAME_WIDTH  = 600;
	private static final int JFRAME_HEIGHT = 400;
		
	/**
	 * Set only by an approved open or save dialog and kept after Close, so the next save dialog
	 * does not start from it.
	 */
	private File currentFile = null;
	
	// Menu componentis
    private JMenuItem itemOpenFile;
    private JMenuItem itemCloseFile;
    private JMenuItem itemSaveAsFile;
    private JMenuItem itemExitFile;
    
    // File Chooser
    private JFileChooser fc;
    
    /** Panel for contains JTextArea */
    private JScrollPane scrollPane;
    
    /**
     * Null until a file or source.txt is loaded and again after Close; save() reads its text, so
     * it needs a loaded area.
     */
    private JTextArea textArea;

    /** Create an JEditorWindow */
    public JEditorWindow (){
    	super("JEditorWindow");
    	// Hiding instead of disposing keeps this frame, its chooser and any loaded text reusable
    	// when it is shown again.
    	setDefaultCloseOperation(HIDE_ON_CLOSE);
		this.setPreferredSize(new Dimension(JFRAME_WIDTH, JFRAME_HEIGHT));
        
    	// The menu bar must exist before pack() so its height counts in the frame's size.
    	createMenu();
            	
        // Create JFileChooser
        fc = new JFileChooser();
    
        // Create ScrolllPanel for contains JTextArea
        scrollPane= new JScrollPane();

        // Create Layout 
        Container contPane = this.getContentPane();
        contPane.setLayout(new BorderLayout());
        contPane.add(scrollPane, BorderLayout.CENTER);
        
        // Create bottom JPanel
        JPanel bottomPanel = new JPanel();
        contPane.add(bottomPanel, BorderLayout.PAGE_END);
            	
        // Sizes the frame from the preferred size and the menu bar, before any text area is added.
        pack();
        
    	 // set the Nimbus look and feel
        try {
            // The look and feel is set after the components are built, so this frame keeps the
            // look it was created with; a failure only prints a trace and leaves the current look.
            UIManager.setLookAndFeel(
                "javax.swing.plaf.nimbus.NimbusLookAndFeel");
        } 
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Create  JMenu */
    private void createMenu() {
        JMenuBar menuBar = new JMenuBar();
        
        // File menu
        JMenu menu = new JMenu("File");
        menu.setMnemonic(KeyEvent.VK_F);

        menuBar.add(menu);
        
        itemOpenFile = new JMenuItem("Open File...", KeyEvent.VK_O);
        itemOpenFile.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_O, ActionEvent.ALT_MASK));	
        itemOpenFile.addActionListener(this);
        menu.add(itemOpenFile);
        
        itemCloseFile = new JMenuItem("Close", KeyEvent.VK_C);
        itemCloseFile.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_W, ActionEvent.ALT_MASK));	
        itemCloseFile.addActionListener(this);
        itemCloseFile.setEnabled(true);
        menu.add(itemCloseFile);
        
        menu.addSeparator();
     
        itemSaveAsFile  = new JMenuItem("Save");
        itemSaveAsFile.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_S, ActionEvent.ALT_MASK));	
        itemSaveAsFile.addActionListener(this);
        itemSaveAsFile.setEnabled(true);	        
        menu.add(itemSaveAsFile);
        
        menu.addSeparator();
        
        itemExitFile = new JMenuItem("Exit");
        itemExitFile.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_X, ActionEvent.ALT_MASK));
        itemExitFile.addActionListener(this);	        
        menu.add(itemExitFile);
     
        this.setJMenuBar(menuBar);
	}

	private void closeTextArea() {
		// Dropping the viewport view empties the scroll pane; the field is cleared as well so no
		// stale area is saved.
		scrollPane.setViewportView(null);
		textArea=null;
	}
	
    /*load source.txt into the text area*/
    public void openPage() {
        try {
            // Reads a fixed relative path, resolved against the working directory, as UTF-8.
            textArea = new JTextArea(Utilities.read("source.txt", "UTF-8"));
            scrollPane.setViewportView(textArea);
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }
	}
	
    /** Method for call library JFileChooser for open dialog */
    private void openFile() {
        // The shared chooser remembers the last directory between open and save.
        int returnVal = fc.showOpenDialog(this);
        
        // On cancel or error the current text area and file are left as they were.
        if (returnVal == JFileChooser.APPROVE_OPTION) {
        	currentFile=fc.getSelectedFile();        	
        	
        	try {
            textArea= new JTextArea(Utilities.read(currentFile.getPath(), "UTF-8"));
            scrollPane.setViewportView(textArea);
        	}
			catch (IOException ioe) {
	            ioe.printStackTrace();
	        }
        }
        // Both items are enabled again whatever the dialog returned.
        itemSaveAsFile.setEnabled(true);			
        itemCloseFile.setEnabled(true);
    }
    
    /** Write the text area contents to the given file; false, after telling the user, if that fails */
    private boolean save(String fileName) {
        try {
        	// Always UTF-8, matching how files are read in openFile() and openPage().
        	Utilities.write(fileName, "UTF-8", textArea.getText());
        	return true;
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
            JOptionPane.showMessageDialog(this, ioe.getMessage(), fileName, JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }
    
    /** Method for call library JFileChooser for save dialog */
	private int saveAs() {
        // With no text area (none loaded, or after Close) there is nothing to save and no dialog.
        if (textArea == null)
        	return JFileChooser.CANCEL_OPTION;
        // Returns the chooser result, or ERROR_OPTION if the write failed, so a caller can tell
        // whether anything was written.
        int returnVal=fc.showSaveDialog(this);
                
        if (returnVal == JFileChooser.APPROVE_OPTION){
        	currentFile=fc.getSelectedFile();        	
 
        	if (!save(currentFile.getPath()))
        		returnVal = JFileChooser.ERROR_OPTION;
        }
		return returnVal;
	}
	
	public void actionPerformed(ActionEvent e) {
		
		// One listener serves all four menu items, told apart by event source.
		if (e.getSource()== itemOpenFile) 
			openFile();
		if (e.getSource()== itemCloseFile) 
			closeTextArea();
		if (e.getSource()== itemSaveAsFile) 
			saveAs();
		// Exit only hides the frame, matching the close operation set in the constructor.
		if (e.getSource() == itemExitFile) 
			setVisible(false);
	}
	
}
