package browser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * 
 * Splash screen shown while JWebBrowser starts: the program's name and version as text,
 * in an undecorated window centred on the screen.
 * 
 */
public class SplashScreenJWB extends JWindow {

	private static final int SPLASH_WIDTH  =400;
	private static final int SPLASH_HEIGHT =200;

	/** Create and show the splash screen; the caller disposes it */
	public SplashScreenJWB() {
		JLabel title = new JLabel("JWebBrowser v2.0", SwingConstants.CENTER);
		title.setFont(new Font("", Font.BOLD, 28));
		// A border in the text colour frames the window, which has no decoration of its own.
		title.setBorder(BorderFactory.createLineBorder(title.getForeground()));
		
		this.getContentPane().add(title, BorderLayout.CENTER);
		// The size is set before the location, so the centring uses the final size.
		this.setSize(new Dimension(SPLASH_WIDTH, SPLASH_HEIGHT));
		// null centres the window on the screen
		this.setLocationRelativeTo(null);
		this.setVisible(true);
	}
}
