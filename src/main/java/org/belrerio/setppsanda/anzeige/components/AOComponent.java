/*
 * Shows a point count on one seven-segment display and reacts to events from the controller. The
 * constructor builds the segment, adds it to the panel and registers itself in the controller's
 * listener list for its mode, so the controller can call update. Every change to the count goes
 * through updatePoints, which pushes the value to the segment and repaints it; adding points can
 * also start a short blink on a SwingWorker. The run loop is a separate, ongoing blink driven by
 * the volatile blinking flag, which stopBlink or events 44 and 145 clear.
 */
package org.belrerio.setppsanda.anzeige.components;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.belrerio.setppsanda.anzeige.AnzeigeController;
import org.belrerio.setppsanda.anzeige.constants.MainConstants;
import org.belrerio.setppsanda.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;

public class AOComponent extends JPanel implements Runnable, IAnzeigeEventListener {
    
	private static final long serialVersionUID = -1295753154920288726L;
	
	/**
	 * The default is replaced in the constructor before any use; mode is both the key for the
	 * listener list and the index into the segment factor arrays.
	 */
	private int mode = 3;
	private Color offColor = MainConstants.AO_COLOR;
	private Color onColor;
	Segment7 segment;
	private int points = 0;
	/**
	 * Volatile so that a stopBlink call from another thread is seen by the loop in run.
	 */
	private volatile boolean blinking;
	private long blinkDelay = 500;
	private AnzeigeController controller;
	private boolean logging;
	
    public AOComponent(final Color onColor, final int mode, AnzeigeController controller,
    		boolean logging) {

        this.onColor = onColor;
        this.mode=mode;
        this.controller = controller;
        this.logging = logging;
        segment = new Segment7(11, offColor, offColor, false, false, false, false, mode);
        
        setOpaque(false);
        setBackground(this.onColor);
        
        // Komponenten an das Panel hängen
        initComponent();
        
        // Listener anmelden
        registerPanel();
        
        // Unless the simple design is "true" or logging is on, the segment factors are scaled by
        // 1.3 and truncated, e.g. a factor of 7 becomes (int) 9.1 = 9.
        if (!(AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") || logging)) {
			segment.setFactor((int)(MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode]*1.3), 
					(int)(MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode]*1.3));
			segment.setBackground(this.onColor);
			segment.repaint();
    	}
    }
    
    @Override
    public void registerPanel() {
        // Adds itself to the list the controller returns for this mode.
        controller.getListeners(mode).add(this);
    }
    
    public void initComponent(){
        add(segment);
    }

    public void reset() {
        points = 0;
        updatePoints();
    }

    public void updatePoints() {
    	segment.setValue(points);
		repaintao();
    }
    
    public void setBlinkColor(Color blinkOnColor) {
        segment.setColornofocus(blinkOnColor);
    }
    
    public void repaintao() {
    	segment.repaint();
    }
    
    public void addPoint() {
        points++;
        updatePoints();
        blinkOnPoint();
    }
    
    public void removePoint() {
        // No lower bound is applied, so the count can go below zero; removing points does not
        // blink.
        points--;
        updatePoints();
    }
    
    public void addPoints(int po) {
        points = points + po;
        updatePoints();
        blinkOnPoint();
    }

    public void removePoints(int po) {
        points = points - po;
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
        // The flag is set on entry. Each pass sleeps blinkDelay, then even passes show onColor and
        // odd passes show offColor, e.g. on at 500 ms and off at 1000 ms.
        blinking = true;
        int i = 0;
        while(blinking) {
            try { Thread.sleep(blinkDelay); } catch (InterruptedException e) { }
            // Checked again after the sleep so that a stop during the pause does not paint one
            // more color.
            if(blinking) {
                if(i % 2 == 0)
                    setBlinkColor(onColor);
                else
                	setBlinkColor(offColor);
                repaintao();
            }
            i++;
        }
        // When the loop ends, the segment is left in offColor.
        setBlinkColor(offColor);
        repaintao();
    }
    
    public void stopBlink() {
        blinking = false;
    }

    @Override
    public void update(int event, String message) {
        // bei aktiviertem Logging werden die Ereignisse als Log-Ereignisse weitergereicht
        if(event == 8) {
            reset();
            if(logging) {
            	controller.notifyListeners(54, "");
            }
        }
        // With logging on, events 9 to 24 are passed on as the event number plus 46, e.g. 9
        // becomes 55 and 17 becomes 63.
        if(event == 9 && logging) {
        	controller.notifyListeners(55, "");
        }
        if(event == 17 && logging) {
        	controller.notifyListeners(63, "");
        }
        if(event == 10 && logging) {
        	controller.notifyListeners(56, "");
        }
        if(event == 18 && logging) {
        	controller.notifyListeners(64, "");
        }
        if(event == 11 && logging) {
        	controller.notifyListeners(57, "");
        }
        if(event == 19 && logging) {
        	controller.notifyListeners(65, "");
        }
        if(event == 12 && logging) {
        	controller.notifyListeners(58, "");
        }
        if(event == 20 && logging) {
        	controller.notifyListeners(66, "");
        }
        if(event == 13 && logging) {
        	controller.notifyListeners(59, "");
        }
        if(event == 21 && logging) {
        	controller.notifyListeners(67, "");
        }
        if(event == 14 && logging) {
        	controller.notifyListeners(60, "");
        }
        if(event == 22 && logging) {
        	controller.notifyListeners(68, "");
        }
        if(event == 15 && logging) {
        	controller.notifyListeners(61, "");
        }
        if(event == 23 && logging) {
        	controller.notifyListeners(69, "");
        }
        if(event == 16 && logging) {
        	controller.notifyListeners(62, "");
        }
        if(event == 24 && logging) {
        	controller.notifyListeners(70, "");
        }
        // Events 44 and 145 both end any running blink loop and set the count back to zero.
        if(event == 44) {
            stopBlink();
            reset();
        }
        if (event == 145) {
            stopBlink();
            reset();
        }
    }
    
    private void blinkOnPoint() {
        // The blink runs only when the property string is exactly "true".
        if (AnzeigePropertiesHelper.getPpblinkonpoint().equals("true")) {
            SwingWorker sw = new SwingWorker() {
        
                protected String runBlink() {
                    //Background task
                    int blinkcount = 2;
                    // Two cycles of on for 300 ms and off for 300 ms, about 1.2 seconds in all;
                    // the color changes are queued to the event thread with invokeLater.
                    for (int i = 0; i < blinkcount; i++) {
                        SwingUtilities.invokeLater(() -> setBlinkColor(onColor));
                        repaintao();
                        synchronized(this) {
                            // A timed wait on the worker's own monitor serves as the pause between
                            // colors.
                            try { wait(300); } catch(Exception e) {}
                        }
                        SwingUtilities.invokeLater(() -> setBlinkColor(offColor));
                        repaintao();
                        synchronized(this) {
                            try { wait(300); } catch(Exception e) {}
                        }
                    }
                    return "";
                }
                
                @Override
                protected void done() {
                }
        
                @Override
                protected Object doInBackground() throws Exception {
                    return runBlink();
                }
            };
            sw.execute();
        }
    }
}
