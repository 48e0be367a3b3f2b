package org.belrerio.setppsanda.anzeige.components;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.belrerio.setppsanda.anzeige.AnzeigeController;
import org.belrerio.setppsanda.anzeige.constants.MainConstants;
import org.belrerio.setppsanda.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;

/**
 * AKAComponent
 * 
 * Komponente fuer die Punkteanzeige (AKA) als Segmentanzeige
 *
 */


public class AKAComponent extends JPanel  implements Runnable, IAnzeigeEventListener {
	
	private static final long serialVersionUID = -1295753154920288726L;
	
	private int displayMode = 3;
	private Color defaultColor = MainConstants.AKA_COLOR;
	private Color blinkColor;
	Segment7 segment;
	private int points = 0;
	private volatile boolean blinking;
	private long blinkInterval = 500;
	private AnzeigeController controller;
	private boolean logging;
	
	/**
	 * Konstruktor
	 * @param blinkColor 	Farbe, mit der geblinkt wird
	 * @param mode			DisplayMode - Haupt-/Nebenanzeige
	 * @param controller	Controller, bei dem der Listener zu registrieren ist
	 */
	public AKAComponent(Color blinkColor, int mode, AnzeigeController controller, boolean logging) {
		this.blinkColor = blinkColor;
		this.displayMode = mode;
		this.controller = controller;
		this.logging = logging;

		segment = new Segment7(11, defaultColor, defaultColor, false, false, false, false, mode);
		setOpaque(false);
		setBackground(blinkColor);
		
		initComponent();
		// Must come after displayMode is set, because the listener list is chosen by mode.
		registerPanel();
		
		//ohne "einfaches" Design und ohne Logging wird die Segmentanzeige vergroessert
		if (!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") && !logging) {
			// mode also indexes the factor arrays; scaling by 1.3 is truncated, so 10 gives 13.
			int factor = (int) (MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode]*1.3);
			int factorl = (int) (MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode]*1.3);
			segment.setFactor(factor, factorl);
			segment.setBackground(blinkColor);
			segment.repaint();
		}

		
	}
	
	/**
	 * Registriert das Panel am Anzeigecontroller für die empfangenen Events
	 */
	@Override
	public void registerPanel() {

			controller.getListeners(displayMode).add(this);
	}
	
	
	/**
	 * Initialisiert das Panel und fügt die Segmentanzeige hinzu
	 */
	public void initComponent() {
		add(segment);
	}
	
	/**
	 * Setzt die Punkte zurueck - Anzeige wird aktualisiert
	 */
	public void reset() {
		points = 0;
		updatePoints();
	}
	
	/**
	 * Anzeige wird entsprechend der neu gesetzten Punkte aktualisiert
	 */
	public void updatePoints() {
		segment.setValue(points);
		repaintAKA();
	}
	
	/**
	 * gibt true zurueck, wenn die Segmentanzeige in einem Container liegt.
	 * @return Hat die Segmentanzeige einen Parent.
	 */
	public boolean checkMinusIsOnPanel() {
		if (segment.getParent() != null)
			return true;
		
		return false;
	}
	
	/**
	 * Farbe, mit der geblinkt wird, auf die uebergebene Farbe aendern
	 * @param InputColor	Blinkfarbe
	 */
	public void setBlinkColor(Color InputColor) {
		segment.setColornofocus(InputColor);
	}
	
	/**
	 * Aktualisiert das AKA-Panel 
	 */
	public void repaintAKA() {
		segment.repaint();
	}
	
	public void addPoint() {
		points++;
		updatePoints();
		blinkOnPoint();
	}
	
	public void removePoint() {
		// No lower bound, so the points can go negative; removing never blinks.
		points--;
		updatePoints();
	}
	
	public void addPoints(int po) {
		points+=po;
		updatePoints();
		blinkOnPoint();
	}
	
	public void removePoints(int po) {
		points-=po;
		updatePoints();
	}
	
	public int getPoints() {
		return points;
	}
	
	public void setPoints(int po) {
		points = po;
		updatePoints();
	}
	
	@Override
	public void run() {
		// Runs on its own thread and blinks every 500 ms until stopBlink() clears the volatile
		// flag from another thread.
		blinking = true;
		int i = 0;

		while (blinking) {
			try {
				Thread.sleep(blinkInterval);
			} catch (InterruptedException e) {
			}
			
			// Re-checked after the sleep so a stop during the pause does not flip the colour once
			// more; even ticks show the blink colour, odd ticks the default.
			if (blinking) {		
				if ((i%2) == 0)
					setBlinkColor(blinkColor);
				else
					setBlinkColor(defaultColor);
										
				repaintAKA();
			}
			
			i++;
		}
		// Always ends on the default colour, whichever phase the loop stopped in.
		setBlinkColor(defaultColor);
		repaintAKA();

	}
	
	/**
	 * Bricht das Blinken ab
	 */
	public void stopBlink() {
		blinking = false;
	}
	
	/**
	 * Legt Verhalten bei empfangenen Events fest
	 */
	@Override
	public void update(int event, String message) {
		
		// A reset sets the points to 0; only with logging is 53 sent on.
		if (event == 5) {
			reset();
			if (logging) {
				controller.notifyListeners(53, "");
			}
		}
		
		// With logging on, events 25 to 40 are forwarded as event + 46, for example 25 becomes 71
		// and 40 becomes 86; without logging they are ignored.
		if (event == 25 && logging) 
			controller.notifyListeners(71, "");	
		
		if (event == 33 && logging)
			controller.notifyListeners(79, "");
		
		if (event == 26 && logging)
			controller.notifyListeners(72, "");
		
		if (event == 34 && logging)
			controller.notifyListeners(80, "");
		
		if (event == 27 && logging)
			controller.notifyListeners(73, "");
		
		if (event == 35 && logging)
			controller.notifyListeners(81, "");
			
		if (event == 28 && logging)
			controller.notifyListeners(74, "");	
		
		if (event == 36 && logging)
			controller.notifyListeners(82, "");
		
		if (event == 29 && logging) 
			controller.notifyListeners(75, "");	
		
		if (event == 37 && logging)
			controller.notifyListeners(83, "");
		
		if (event == 30 && logging)
			controller.notifyListeners(76, "");
		
		if (event == 38 && logging)
			controller.notifyListeners(84, "");
		
		if (event == 31 && logging)
			controller.notifyListeners(77, "");
		
		if (event == 39 && logging)
			controller.notifyListeners(85, "");
		
		if (event == 32 && logging)
			controller.notifyListeners(78, "");
		
		if (event == 40 && logging)
			controller.notifyListeners(86, "");
		
		
		// Events 44 and 145 both end any running blink and set the points to 0.
		if (event == 44) {
			stopBlink();
			reset();
		}
		
		if (event == 145) {
			stopBlink();
			reset();
		}
	}
	
    
    //Blinken bei jedem hinzufügen
    private void blinkOnPoint() {
    	

		if (AnzeigePropertiesHelper.getPpblinkonpoint().equals("true")) {
		
		// Runs in the background so the pauses do not block the caller; two cycles of 300 ms on
		// and 300 ms off take about 1.2 s.
		new SwingWorker()
		{
		  protected String blinkTwice()
		  { 
			  int blinkcount = 2;
			  for (int i = 0; i < blinkcount; i++){
					// Colour changes are handed to the Swing event thread.
					SwingUtilities.invokeLater(() -> setBlinkColor(blinkColor));
					repaintAKA();
					
					synchronized(this){
				        try {this.wait(300);} catch (Exception e){}
						}
					SwingUtilities.invokeLater(() -> setBlinkColor(defaultColor));
					repaintAKA();
					
					synchronized(this){
				        try {this.wait(300);} catch (Exception e){}
				    }
			  }
		    return "";
		  }

		  @Override
		  protected void done() {
		   
		  }

		  @Override
		  protected Object doInBackground() throws Exception {
		   return blinkTwice();
		  }
		 }.execute();
		}
    }
		
}
