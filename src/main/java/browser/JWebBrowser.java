/*
 * Starts the browser: it builds the shared state first, shows a splash screen for four seconds,
 * then creates the main window around that state and fills its current tab with a built-in welcome
 * page.
 */
package browser;

/**
 * 
 * Main program launcher GUI JWebBrowser.
 * 
 */

public class JWebBrowser
{
   
	public static void main(String[] args)    throws Exception    
	{

		JWebBrowserState browserState = new JWebBrowserState();
		
		// Splash Screen start program
		SplashScreenJWB SS = new SplashScreenJWB();
		try {
			// The main thread blocks for 4000 ms while the splash is on screen, and the main
			// window is built only after that.
			Thread.sleep(4000);
			SS.dispose();// splash screen hides
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		JWebBrowserGUI browserGUI = new JWebBrowserGUI(browserState);		
       
        String homeHtml = "<html><head></head><body>";
        homeHtml+="<div align=\"center\"><h1>Benvenuti</h1>";
        homeHtml+="<h2>JWebBrowser v2.0</h2>";
        homeHtml+="<h3>by Mario Rossi, Luca Bianchi</h3>";
        homeHtml+="<h4>Universita" + "'" + " degli Studi di Perugia</h4>";
        homeHtml+="<h4>Facolta" + "'" +" di Ingegneria</h4>";
        homeHtml+="<h4>Corso di Laurea Magistrale in Informatica ed Automazione</h4>";
        homeHtml+="<p></p>";
        homeHtml+="<p>Inserire l" + "'" + "url nella barra in alto e buona navigazione!!</p>";
        
        homeHtml+="</div></body></html>";

        // The page is written to the window's current editor pane, which right after construction
        // is the pane at the state's tab index.
        browserGUI.setTextHtml(homeHtml);
	}
}
