package browser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/***
 * History is organized in history directory. 
 * The history of the current day is represented by a file with name of current day. 
 * The dates of the days with a saved history are stored in SavedHistory file.
 * The history files of the last 5 days are loaded into the history menus.
 */

public class History {

	
	/**
	 * Most recently visited URLs, newest at index 0, at most 10 entries.
	 */
	private Vector<JMenuItem> history; 
	/**
	 * One menu per day name read from SavedHistory.txt, in file order; trimmed to the last 5 by
	 * updateHistoryMenu.
	 */
	private Vector<JMenu> menuHistoryDay; 
	/**
	 * Items of the day menus: itemHistoryDay1 belongs to menu index 0, up to itemHistoryDay5 for
	 * index 4.
	 */
	private Vector<JMenuItem> itemHistoryDay1; 
	private Vector<JMenuItem> itemHistoryDay2;
	private Vector<JMenuItem> itemHistoryDay3; 
	private Vector<JMenuItem> itemHistoryDay4;
	private Vector<JMenuItem> itemHistoryDay5;

	private File historyFile; // saves the files of today.
	/**
	 * Appended once per startup, so the same day name can occur several times if the app is
	 * started more than once that day.
	 */
	private File savedHistory; // saved the date of every days keeping track of the history.
	/**
	 * Last entry evicted from history when it was full, null until the first eviction; kept so the
	 * caller can remove the matching menu item.
	 */
	private JMenuItem itemToRemove=null;
	/**
	 * Index into history for back and forward navigation; reset to 0 on every new visit.
	 */
	private int currentPosition;

	
	
	public History(){
		this.history = new Vector<JMenuItem>();
		this.menuHistoryDay = new Vector<JMenu>();
		this.itemHistoryDay1 = new Vector<JMenuItem>();
		this.itemHistoryDay2 = new Vector<JMenuItem>();
		this.itemHistoryDay3 = new Vector<JMenuItem>();
		this.itemHistoryDay4 = new Vector<JMenuItem>();
		this.itemHistoryDay5 = new Vector<JMenuItem>();
		
		// The mkdir result is false when the directory already exists, which is the normal case
		// after the first run.
		currentPosition=0;
		
		
		//create history directory
		boolean success =  (new File("history")).mkdir();
		if (success) {
			System.out.println("Directory: " + "history" + " created");
		}  
		
		// Today's file name comes from Utilities.getDateTime(); the day menus rebuild file names
		// from the name saved in SavedHistory.txt, which is this file's name without ".txt".
		this.historyFile = new File("history/"+Utilities.getDateTime()+".txt");
        
		//file listing the dates with a saved history
		this.savedHistory = new File("history/SavedHistory.txt"); 
        
        
        try {
            //create file if not present
            this.historyFile.createNewFile();
            this.savedHistory.createNewFile();
        } catch (IOException ioe) {
        	ioe.printStackTrace();
        }
       
        //read the dates of the previous days
    	try{
	        BufferedReader buffRead = new BufferedReader(new InputStreamReader(
	        new FileInputStream("history/SavedHistory.txt"), "UTF-8"));
	        String str="";

	     
	        // Day names are read before today's name is appended below, so today only gets a menu
	        // on a later start.
	        while ((str = buffRead.readLine()) != null) {

	        	menuHistoryDay.addElement(new JMenu(str)); //create a JMenu in a vector containing the date of the previous days 
	   
	        }
	        buffRead.close();
        }catch(IOException ioe){
	       	ioe.printStackTrace();
	   	}   
        
	        try {
	            //write date of startup in SavedHistory file
	            Utilities.writeAppend("history/"+this.savedHistory.getName(),"UTF-8",this.historyFile.getName().replace(".txt", ""));
	        } catch (IOException ioe) {
	        	ioe.printStackTrace();
	        }
	        
		
	}
	
	/**
	 * add url passed by controller to the object history and to the historyFile
	 * @param url
	 */
	public void updateHistory(String url){
		// Keeps at most 10 entries: with 10 present the oldest, at the last index, is dropped
		// before the new URL goes in at index 0.
		if(this.history.size()==10){
			this.itemToRemove = this.history.elementAt(this.history.size()-1);
			this.history.remove(this.history.size()-1);
		}
		this.history.add(0,new JMenuItem(url)); //always put first the last url 
		// A new visit discards any back or forward position.
		currentPosition=0;
		

        try {
            // The day file keeps every visit; the 10 entry limit applies only to the in-memory
            // list.
            Utilities.writeAppend("history/"+this.historyFile.getName(),"UTF-8",url);
        } catch (IOException e) {
            e.printStackTrace();
        }
		 
	}
	
	/**
	 * 5 days history are displayed in the recent history panel, every day its history under a dropdown menu. 
	 * When the JMenuDay size is > 5 delete the first JMenuDay elements; allocate the history read from a day file in the respective
	 * itemsHistoryDay.
	 */
	
	public void updateHistoryMenu(){
		
	    
	    // Drops the oldest day names from the front so only the last 5 remain; with 7 names, range
	    // is 2 and the first two are removed.
	    if(this.menuHistoryDay.size()>5){
	    	int range = this.menuHistoryDay.size()-5;
	    	for(int i=0; i<range;i++){
	    		this.menuHistoryDay.removeElementAt(0);
	    	}
	    }
	    
		// Exactly one of the size branches below runs. A missing day file throws, which stops the
		// rest of that branch, so later days are not loaded either.
		if(this.menuHistoryDay.size()==1){
			//load day1 history
			try{


			    BufferedReader buffRead1 = new BufferedReader(new InputStreamReader(
	            new FileInputStream("history/"+this.menuHistoryDay.elementAt(0).getText()+".txt"),"UTF-8"));
	            String str1="";
		     
			       
	            // Items are appended, never cleared, so calling this method again adds every day's
	            // entries a second time.
	            while ((str1 = buffRead1.readLine()) != null) {
	            	this.itemHistoryDay1.addElement(new JMenuItem(str1));
	            }
				buffRead1.close();
	        
	        
	        
	            //add itemhistoryDay1 to JMenu
			

				for(int i=0;i<this.itemHistoryDay1.size();i++){
					this.menuHistoryDay.elementAt(0).add(this.itemHistoryDay1.elementAt(i));
				}
		
			}catch(IOException ioe){
			   	ioe.printStackTrace();
			}
		
		}
		
		if(this.menuHistoryDay.size()==2){
			
			try{

			    
			    BufferedReader buffRead1 = new BufferedReader(new InputStreamReader(
	            new FileInputStream("history/"+this.menuHistoryDay.elementAt(0).getText()+".txt"),"UTF-8"));
	            String str1="";
		        while ((str1 = buffRead1.readLine()) != null) {
	            	this.itemHistoryDay1.addElement(new JMenuItem(str1));
	            }
		        
		        BufferedReader buffRead2 = new BufferedReader(new InputStreamReader(
	            new FileInputStream("history/"+this.menuHistoryDay.elementAt(1).getText()+".txt"),"UTF-8"));
				String str2="";
				while ((str2 = buffRead2.readLine()) != null) {
	            	this.itemHistoryDay2.addElement(new JMenuItem(str2));
	            }
		        // Readers are closed only on success; an exception before this leaves the already
		        // opened readers unclosed.
		        buffRead1.close();
		        buffRead2.close();		        		        
			
			for(int i=0;i<this.itemHistoryDay1.size();i++){
				this.menuHistoryDay.elementAt(0).add(this.itemHistoryDay1.elementAt(i));
				
			}
			
			for(int i=0;i<this.itemHistoryDay2.size();i++){
				
				this.menuHistoryDay.elementAt(1).add(this.itemHistoryDay2.elementAt(i));
			}


			}catch(IOException ioe){
			   	ioe.printStackTrace();
			}
		
		}
		
		if(this.menuHistoryDay.size()==3){
			try{
				
		   

			    BufferedReader buffRead1 = new BufferedReader(new InputStreamReader(
			    new FileInputStream("history/"+this.menuHistoryDay.elementAt(0).getText()+".txt"),"UTF-8"));
			    String str1="";
				while ((str1 = buffRead1.readLine()) != null) {
					this.itemHistoryDay1.addElement(new JMenuItem(str1));
				}
				         
				BufferedReader buffRead2 = new BufferedReader(new InputStreamReader(
				new FileInputStream("history/"+this.menuHistoryDay.elementAt(1).getText()+".txt"),"UTF-8"));
				String str2="";
				while ((str2 = buffRead2.readLine()) != null) {
					this.itemHistoryDay2.addElement(new JMenuItem(str2));
				}
				         
				BufferedReader buffRead3 = new BufferedReader(new InputStreamReader(
				new FileInputStream("history/"+this.menuHistoryDay.elementAt(2).getText()+".txt"),"UTF-8"));
				String str3="";
				while ((str3 = buffRead3.readLine()) != null) {
					this.itemHistoryDay3.addElement(new JMenuItem(str3));
				}
				buffRead1.close();
				buffRead2.close();
				buffRead3.close();					        		        

					
				for(int i=0;i<this.itemHistoryDay1.size();i++){
					this.menuHistoryDay.elementAt(0).add(this.itemHistoryDay1.elementAt(i));
				}
					
				for(int i=0;i<this.itemHistoryDay2.size();i++){
					this.menuHistoryDay.elementAt(1).add(this.itemHistoryDay2.elementAt(i));
				}
					
				for(int i=0;i<this.itemHistoryDay3.size();i++){
					this.menuHistoryDay.elementAt(2).add(this.itemHistoryDay3.elementAt(i));
				}

					
			}catch(IOException ioe){
				ioe.printStackTrace();
			}			
			
		}
		
		if(this.menuHistoryDay.size()==4){
			 
				try{

				    BufferedReader buffRead1 = new BufferedReader(new InputStreamReader(
			        new FileInputStream("history/"+this.menuHistoryDay.elementAt(0).getText()+".txt"),"UTF-8"));
				    String str1="";
					while ((str1 = buffRead1.readLine()) != null) {
						this.itemHistoryDay1.addElement(new JMenuItem(str1));
					}
					         
					BufferedReader buffRead2 = new BufferedReader(new InputStreamReader(
					new FileInputStream("history/"+this.menuHistoryDay.elementAt(1).getText()+".txt"),"UTF-8"));
					String str2="";
					while ((str2 = buffRead2.readLine()) != null) {
						this.itemHistoryDay2.addElement(new JMenuItem(str2));
					}
					         
					BufferedReader buffRead3 = new BufferedReader(new InputStreamReader(
					new FileInputStream("history/"+this.menuHistoryDay.elementAt(2).getText()+".txt"),"UTF-8"));
					String str3="";
					while ((str3 = buffRead3.readLine()) != null) {
						this.itemHistoryDay3.addElement(new JMenuItem(str3));
					}
					
					BufferedReader buffRead4 = new BufferedReader(new InputStreamReader(
					new FileInputStream("history/"+this.menuHistoryDay.elementAt(3).getText()+".txt"),"UTF-8"));
					String str4="";
					while ((str4 = buffRead4.readLine()) != null) {
						this.itemHistoryDay4.addElement(new JMenuItem(str4));
					}
					buffRead1.close();
					buffRead2.close();
					buffRead3.close();
					buffRead4.close();						        		        

						
					for(int i=0;i<this.itemHistoryDay1.size();i++){
						this.menuHistoryDay.elementAt(0).add(this.itemHistoryDay1.elementAt(i));
					}
						
					for(int i=0;i<this.itemHistoryDay2.size();i++){
						this.menuHistoryDay.elementAt(1).add(this.itemHistoryDay2.elementAt(i));
					}
						
					for(int i=0;i<this.itemHistoryDay3.size();i++){
						this.menuHistoryDay.elementAt(2).add(this.itemHistoryDay3.elementAt(i));
					}
					
					for(int i=0;i<this.itemHistoryDay4.size();i++){
						this.menuHistoryDay.elementAt(3).add(this.itemHistoryDay4.elementAt(i));
					}
						
					}catch(IOException ioe){
						ioe.printStackTrace();
					}				
			
		}
		
		if(this.menuHistoryDay.size()==5){
			 
					try{
	
					    BufferedReader buffRead1 = new BufferedReader(new InputStreamReader(
					    new FileInputStream("history/"+this.menuHistoryDay.elementAt(0).getText()+".txt"),"UTF-8"));
					    String str1="";
						while ((str1 = buffRead1.readLine()) != null) {
							this.itemHistoryDay1.addElement(new JMenuItem(str1));
						}
						         
						BufferedReader buffRead2 = new BufferedReader(new InputStreamReader(
						new FileInputStream("history/"+this.menuHistoryDay.elementAt(1).getText()+".txt"),"UTF-8"));
						String str2="";
						while ((str2 = buffRead2.readLine()) != null) {
							this.itemHistoryDay2.addElement(new JMenuItem(str2));
						}
						         
						BufferedReader buffRead3 = new BufferedReader(new InputStreamReader(
						new FileInputStream("history/"+this.menuHistoryDay.elementAt(2).getText()+".txt"),"UTF-8"));
						String str3="";
						while ((str3 = buffRead3.readLine()) != null) {
							this.itemHistoryDay3.addElement(new JMenuItem(str3));
						}
						
						BufferedReader buffRead4 = new BufferedReader(new InputStreamReader(
						new FileInputStream("history/"+this.menuHistoryDay.elementAt(3).getText()+".txt"),"UTF-8"));
						String str4="";
						while ((str4 = buffRead4.readLine()) != null) {
							this.itemHistoryDay4.addElement(new JMenuItem(str4));
						}
						
						BufferedReader buffRead5 = new BufferedReader(new InputStreamReader(
						new FileInputStream("history/"+this.menuHistoryDay.elementAt(4).getText()+".txt"),"UTF-8"));
						String str5="";
						while ((str5 = buffRead5.readLine()) != null) {
							this.itemHistoryDay5.addElement(new JMenuItem(str5));
						}
						buffRead1.close();
						buffRead2.close();
						buffRead3.close();
						buffRead4.close();
						buffRead5.close();							        		        

							
						for(int i=0;i<this.itemHistoryDay1.size();i++){
							this.menuHistoryDay.elementAt(0).add(this.itemHistoryDay1.elementAt(i));
						}
							
						for(int i=0;i<this.itemHistoryDay2.size();i++){
							this.menuHistoryDay.elementAt(1).add(this.itemHistoryDay2.elementAt(i));
						}
							
						for(int i=0;i<this.itemHistoryDay3.size();i++){
							this.menuHistoryDay.elementAt(2).add(this.itemHistoryDay3.elementAt(i));
						}
						
						for(int i=0;i<this.itemHistoryDay4.size();i++){
							this.menuHistoryDay.elementAt(3).add(this.itemHistoryDay4.elementAt(i));
						}
						
						for(int i=0;i<this.itemHistoryDay5.size();i++){
							this.menuHistoryDay.elementAt(4).add(this.itemHistoryDay5.elementAt(i));
						}
							
						}catch(IOException ioe){
							ioe.printStackTrace();
						}				
				
			}
		
		
	}
		
	
	/**
	 * set custom position of list of recently visited webpages
	 */
	public void setCurrentPosition(int i){
		// No range check; callers must keep it within 0 to history size minus 1 before calling
		// getItemHistory.
		this.currentPosition=i;
	}
	
	/**
	 * get position on the history vector
	 */
	public int getCurrentPosition(){
		return this.currentPosition;
	}	
	
	/**
	 * return the history into a vector of JMenuItems
	 * @return
	 */	
	public Vector<JMenuItem> getHistory(){
		return this.history;
	}
	
	/**
	 * Null until the history has reached 10 entries and one was evicted; afterwards it keeps the
	 * last evicted item.
	 */
	public JMenuItem getItemToRemove(){
		return this.itemToRemove;
	}
	
	public JMenuItem getItemHistory(int i){
		return this.history.elementAt(i);
	}
	
	/**
	 * delete History vector
	 */
	public void deleteHistory(){
		this.history.removeAllElements();
	}

	/**
	 * return the recent history files into a vector of JMenu
	 * @return
	 */
	public Vector<JMenu> getMenuRecentHistory(){
		return this.menuHistoryDay;
	}
	
	/**
	 * return the items of the history day at index i (1 to 5), null for any other index
	 * @param i
	 * @return
	 */
	public Vector<JMenuItem> getItemHistoryDayAtIndex(int i){
		
		// Indices are 1-based here, while menuHistoryDay is 0-based: day i belongs to menu i-1.
		if(i==1)
		return this.itemHistoryDay1;
		
		if(i==2)
		return this.itemHistoryDay2;
		
		if(i==3)
		return this.itemHistoryDay3;	

		if(i==4)
		return this.itemHistoryDay4;
		
		if(i==5)
		return this.itemHistoryDay5;
		
		System.out.println("Wrong index");
		return null;

	} 
	
}
