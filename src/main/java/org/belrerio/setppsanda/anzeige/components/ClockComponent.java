/*
 * A Swing panel that shows a countdown match clock as minutes, tens of seconds, ones of seconds
 * and tenths on four Segment7 digits with a colon label between minutes and seconds. It runs as a
 * Runnable: run() resumes from the time last stored in the controller, subtracts the measured
 * elapsed time every tick, redraws, and sends numbered events through controller.notifyListeners
 * when logging is on. Events arrive in update() because the constructor registers the panel in the
 * controller's listener list for its mode; they set, reset, stop or shift the time. The remaining
 * time is read and written by the countdown thread, by update() callers and by a delayed timer
 * task that resyncs the display after a stop.
 */
package org.belrerio.setppsanda.anzeige.components;

import java.awt.Color;
import java.awt.Font;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppsanda.anzeige.AnzeigeController;
import org.belrerio.setppsanda.anzeige.constants.MainConstants;
import org.belrerio.setppsanda.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppsanda.anzeige.matchtime.MatchtimeHelper;
import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppsanda.anzeige.utils.DateUtils;

public class ClockComponent extends JPanel implements Runnable, IAnzeigeEventListener {
	
	/**
	 * Replaced by the constructor; used as an index into MainConstants arrays and to pick the
	 * controller's listener list.
	 */
	private int mode = 3;
	
	/**
	 * Runs only the per-second callbacks, so the tick loop never waits for those listeners.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();

	private static final long serialVersionUID = -1295753154920288726L;
		
	DecimalFormat decimalFormat = new DecimalFormat("0");
	
	/**
	 * Volatile because stopClock is called from other threads while run() polls the flag.
	 */
	private volatile boolean running;
	
	/**
	 * Nominal tick length; the time actually subtracted is measured with System.nanoTime, not
	 * taken from this value.
	 */
	long sleepInterval = 100;
	
	private Color timeColor = MainConstants.TIME_COLOR;
		
	/**
	 * Match time from MatchtimeHelper multiplied by 1000, so 120 becomes 120000; reset() restores
	 * this value and run() compares against it to detect a match start.
	 */
	private long matchDuration = MatchtimeHelper.getMatchtime() * 1000; /* Milli seconds*/
	
	/**
	 * Never driven below 0 by the countdown loop or by event 250.
	 */
	private long remainingMillis = matchDuration; /* Milli seconds*/
	
	Segment7 minuteDigit; 
    Segment7 secondTensDigit;
    Segment7 secondOnesDigit;
    Segment7 tenthsDigit;
    JLabel separatorLabel;/* Seconds separator */
    
    private AnzeigeController controller;
    
    private boolean logging;
    
    /**
     * One timestamp is appended per run at start and one at end; both lists are cleared on event
     * 44.
     */
    private ArrayList<String> clockStart = new ArrayList<String>();
    private ArrayList<String> clockEnd = new ArrayList<String>();
    
    /**
     * Seconds reported by event 253; 0 means none, so the formatted text falls back to this
     * clock's own time.
     */
    private int otherClockSeconds = 0;
	
	/**
	 * Order matters: the colour is chosen before the digits are built, so they start in the idle
	 * colour, and the initial value is drawn only after the digits exist.
	 */
	public ClockComponent(Color color, int mode, AnzeigeController acontrol, boolean logging){
													
		this.mode = mode;
		controller = acontrol;
		this.logging = logging;
				
		checkBackground(true);
		
		this.setOpaque(true);		
		this.setBackground(color);				
		
		initComponent();	
		registerPanel();
		setTimeValue();
		repaintClock();
		
	}
		
	/**
	 * Only chooses timeColor; the digits change only when setColor() runs afterwards. With isidle
	 * true and the idle property exactly "true" a grey shade is used, otherwise TIME_COLOR_WHITE
	 * for any background other than "black" and TIME_COLOR for black.
	 */
	public void checkBackground(boolean isidle) {
		if (isidle && AnzeigePropertiesHelper.getPpcoloridleothercolor().equals("true")) {
			this.setIdleColor();
		}
		else {
		if (!AnzeigePropertiesHelper.getBackground().equals("black")) {			
			timeColor = MainConstants.TIME_COLOR_WHITE;
		}
		else {
			timeColor = MainConstants.TIME_COLOR;
		}
		}
	}
	
	/**
	 * GRAY on a non-black background, LIGHT_GRAY on black.
	 */
	private void setIdleColor() {
		if (!AnzeigePropertiesHelper.getBackground().equals("black")) {			
			timeColor = Color.GRAY;
		}
		else {
			timeColor = Color.LIGHT_GRAY;
		}
		
	}	
	
	/**
	 * Pushes the current timeColor into all four digits and the separator; must follow
	 * checkBackground to show a new colour.
	 */
	public void setColor() {
		
		minuteDigit.setColornofocus(timeColor);
		secondTensDigit.setColornofocus(timeColor);
		secondOnesDigit.setColornofocus(timeColor);
		separatorLabel.setForeground(timeColor);
		tenthsDigit.setColornofocus(timeColor);
		
	}
	
	@Override
	public void registerPanel() {		
		// Registering under this.mode makes events sent to that mode's listeners reach update().
		controller.getListenersImp(this.mode).add(this);		
	}

	public void initComponent() {
		
		minuteDigit = new Segment7 ( 0, timeColor, timeColor, false, false, false, false, this.mode );
		secondTensDigit = new Segment7 ( 0, timeColor, timeColor, false, false, false, false, this.mode );
		secondOnesDigit = new Segment7 ( 0, timeColor, timeColor, false, false, false, false, this.mode );		
		tenthsDigit = new Segment7 ( 0, timeColor, timeColor, false, false, false, false, this.mode );;
		tenthsDigit.setAddstr(".");
		
		separatorLabel = new JLabel(":");
		separatorLabel.setHorizontalAlignment(SwingConstants.CENTER);
		separatorLabel.setVerticalAlignment(SwingConstants.CENTER);
		separatorLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_TEXT[mode]);
		separatorLabel.setForeground(timeColor);
					
	
		
		// Adding order is the left-to-right display order M : S S tenths under the panel's default
		// FlowLayout.
		add(minuteDigit);
		add(separatorLabel);
		add(secondTensDigit);
		add(secondOnesDigit);
		add(tenthsDigit);
		
		// The tenths digit gets a smaller font sized DISPLAY_SEGMENT_MAX_FACTOR[mode] times 10,
		// aligned to the bottom.
		tenthsDigit.getLtime().setFont(new Font("Dialog", Font.BOLD, (MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode]*10)));
		tenthsDigit.getLtime().setVerticalAlignment(SwingConstants.BOTTOM);
			
			
	}
	
	/**
	 * Sets both the full duration and the remaining time and stores the value in the controller,
	 * which run() reads on the next start; nothing is redrawn here, so callers follow with
	 * reset().
	 */
	public void setTime(long millis) {
					
		this.matchDuration = millis;
		this.remainingMillis = matchDuration;
		
		controller.setLasttime(remainingMillis);
			
		
		
	}
	
	
	
	/**
	 * Restores the full duration, redraws and clears the other clock's seconds; the controller's
	 * stored time is left unchanged.
	 */
	public void reset() {
		
		
		this.remainingMillis = matchDuration;
		
		setTimeValue();
		repaintClock();
		resetOtherClock();
		
	}
	
	public void resetOtherClock() {
		otherClockSeconds = 0;
	}	
	
	

	@Override
	public void run() {
		
		resetOtherClock();
		
			running = true;
			
			// Resumes from the controller's stored time, so a clock stopped with logging on
			// continues where it left off.
			remainingMillis = controller.getLasttime();
						
			checkBackground(false);
			setColor();						
		
														
			repaintClock();
			
			// The start-of-match event is sent only when the resumed time equals the full
			// duration, i.e. on the first start after a set or reset.
			if (remainingMillis == matchDuration) {
				if(logging) {
					if(logging) {
						controller.notifyListeners(188, getSecoundsact() + " Start match");
					}					
				}
				
			}
			
			clockStart.add(DateUtils.getDateFormatedShort());
			
			while (running && remainingMillis > 0) {
				
				// Elapsed time is measured around the sleep; an interrupted sleep is ignored and
				// the loop still subtracts what really passed.
				long systemtime = System.nanoTime();
				
			    try {
					Thread.sleep(sleepInterval);
				} catch (InterruptedException e) {
				}								
			    long systemtimenew = System.nanoTime();
			    
			    // If stopClock ran during the sleep, that last interval is not subtracted.
			    if(running) {
			   
				
				long previousMillis = remainingMillis + 0;
				// Nanoseconds are divided down to milliseconds with truncation: an interval of
				// 103.7 ms subtracts 103.
				remainingMillis = remainingMillis - ((systemtimenew - systemtime)/1000000);
				
				
				if (remainingMillis < 0) {
					remainingMillis = 0;
				}
								
				
				setTimeValue();
				repaintClock();
								
				
				//callback
				if (previousMillis/1000 != remainingMillis/1000 ) {
					//get secounds on callback
					
					if(logging) {
						// Fires when the whole-second part changes, e.g. 10050 to 9950 gives 10
						// then 9; getSecoundsact is evaluated later on the executor thread, so it
						// may reflect a later tick.
						executor.submit(() -> {
							controller.notifyListeners(192,"" + getSecoundsact());
				          });									
					}								
					
				}
								
				
				//below 10 seconds
				if (remainingMillis <= 10000) //below 10 seconds
				{
					//warn once each time a full second below 10 seconds is passed
				
					if (previousMillis >= 10000 && remainingMillis < 10000) {
						// Each of the blocks for 10 down to 1 second fires once when the time
						// crosses that whole second, e.g. 10020 to 9915 crosses 10000 and reports
						// 10 seconds; the sound events need the property to be exactly "false".
						if (logging && AnzeigePropertiesHelper.getPpwakolcdisablewarnsound().equals("false")) {
							controller.notifyListeners(42,"" + getSecoundsact());
							controller.notifyListeners(88,"Seconds left:" + getSecoundsact());
						}
												
						continue;
					}
					if (previousMillis >= 9000 && remainingMillis < 9000) {
						if (logging && AnzeigePropertiesHelper.getPpwakolcdisablewarnsound().equals("false")) {
							controller.notifyListeners(42,"" + getSecoundsact());
							controller.notifyListeners(88,"Seconds left:" + getSecoundsact());
						}						
						continue;
					}
					if (previousMillis >= 8000 && remainingMillis < 8000) {
						if (logging && AnzeigePropertiesHelper.getPpwakolcdisablewarnsound().equals("false")) {
							controller.notifyListeners(42,"" + getSecoundsact());
							controller.notifyListeners(88,"Seconds left:" + getSecoundsact());
						}						
						continue;
					}
					if (previousMillis >= 7000 && remainingMillis < 7000) {
						if (logging && AnzeigePropertiesHelper.getPpwakolcdisablewarnsound().equals("false")) {
							controller.notifyListeners(42,"" + getSecoundsact());
							controller.notifyListeners(88,"Seconds left:" + getSecoundsact());
						}						
						continue;
					}
					if (previousMillis >= 6000 && remainingMillis < 6000) {
						if (logging && AnzeigePropertiesHelper.getPpwakolcdisablewarnsound().equals("false")) {
							controller.notifyListeners(42,"" + getSecoundsact());
							controller.notifyListeners(88,"Seconds left:" + getSecoundsact());
						}						
						continue;
					}
					if (previousMillis >= 5000 && remainingMillis < 5000) {
						if (logging && AnzeigePropertiesHelper.getPpwakolcdisablewarnsound().equals("false")) {
							controller.notifyListeners(42,"" + getSecoundsact());
							controller.notifyListeners(88,"Seconds left:" + getSecoundsact());
						}						
						continue;
					}
					if (previousMillis >= 4000 && remainingMillis < 4000) {
						if (logging && AnzeigePropertiesHelper.getPpwakolcdisablewarnsound().equals("false")) {
							controller.notifyListeners(42,"" + getSecoundsact());
							controller.notifyListeners(88,"Seconds left:" + getSecoundsact());
						}						
						continue;
					}
					if (previousMillis >= 3000 && remainingMillis < 3000) {
						if (logging && AnzeigePropertiesHelper.getPpwakolcdisablewarnsound().equals("false")) {
							controller.notifyListeners(42,"" + getSecoundsact());
							controller.notifyListeners(88,"Seconds left:" + getSecoundsact());
						}						
						continue;
					}
					
					if (previousMillis >= 2000 && remainingMillis < 2000) {
						if (logging && AnzeigePropertiesHelper.getPpwakolcdisablewarnsound().equals("false")) {
							controller.notifyListeners(42,"" + getSecoundsact());
							controller.notifyListeners(88,"Seconds left:" + getSecoundsact());
						}						
						continue;
					}
					
					if (previousMillis >= 1000 && remainingMillis < 1000) {
						if(logging) {
							if (AnzeigePropertiesHelper.getPpwakolcdisablewarnsound().equals("false")) {
								controller.notifyListeners(42,"" + getSecoundsact());
								controller.notifyListeners(88,"Seconds left:" + getSecoundsact());
							}							
						}						
						continue;
					}
				}				
		    }
			}
			
			if(logging) {
				// Only logging instances write back the final time, so other instances leave the
				// controller's stored value alone.
				controller.setLasttime(remainingMillis);
			}
					
			
			// The end-of-match events fire only when the countdown reached zero, not when it was
			// stopped early.
			if (remainingMillis == 0) {
				if(logging) {
					controller.notifyListeners(198,"");
					controller.notifyListeners(45,"" + remainingMillis/1000);
					controller.notifyListeners(43,"" + remainingMillis/1000);			
					controller.notifyListeners(89,"");
				}				
			}
			
			clockEnd.add(DateUtils.getDateFormatedShort());
			
			// The sync task runs 500 ms later and acts only if running is false, which stopClock
			// sets right after.
			syncTimeDelayed();
			stopClock();	
			checkBackground(true);
			setColor();				
			
			repaintClock();
		
		
	}
	
	public void stopClock() {
		
		running = false;
		
	}
	
	
	/**
	 * Example 125430 ms: 125 seconds, minutes 2, tens (125-120)/10 = 0, ones 5, tenths 430/100 =
	 * 4, shown as 2:05.4. Minutes are not capped, so 10 or more goes to the single minute digit.
	 */
	public void setTimeValue() {
		
		int secondcount  = (int)(remainingMillis/1000);
		
		int minval = secondcount/60;
		int sek1val = (secondcount - (minval*60))/10;
		int sek2val = ((secondcount - (minval*60))) -(sek1val*10);
		int sek3val = (int) ((remainingMillis-(secondcount*1000))/100);
						
		minuteDigit.setValue(minval);
		secondTensDigit.setValue(sek1val);
		secondOnesDigit.setValue(sek2val);
		tenthsDigit.setValue(sek3val);
	}
	
	
	public void repaintClock() {
		
		minuteDigit.repaint();
	    secondTensDigit.repaint();
	    secondOnesDigit.repaint();		
	    tenthsDigit.repaint();
		
	}

	/**
	 * Rounds up to whole seconds: 9001 gives 10, 9000 gives 9, 0 gives 0.
	 */
	public int getSecoundsact() {
		if (remainingMillis%1000 == 0) {
			return (int) remainingMillis/1000;
		}
		return (int) (remainingMillis/1000 + 1);
	}

	/**
	 * Events 0 and 1 only report the current seconds; every other event code listed below changes
	 * the clock or the stored seconds.
	 */
	@Override
	public void update(int event, String message) {
		
		if (event == 0) {
				//start clock
				if(logging) {
					controller.notifyListeners(46,"Seconds left:" + getSecoundsact());
				}				
			
		}
		
		if (event == 1) {
			//stop clock
			if(logging) {
				controller.notifyListeners(47,"Seconds left:" + getSecoundsact());
			}
		}
		
		if (event == 2) {
						
			try {
				
				// The message is a decimal seconds value kept to tenths: "90.57" times 10 is
				// 905.7, intValue gives 905, times 100 gives 90500 ms.
				BigDecimal dec = new BigDecimal(message).multiply(new BigDecimal(10));							
			
				remainingMillis = dec.intValue() * 100;
				
				
							
			} catch (Exception e) {
				e.printStackTrace();
				// Any parse failure falls back to two minutes.
				remainingMillis = 2 * 60000;
			}
			
			setTime(remainingMillis);	
			reset();						
			
			if(logging) {
				controller.notifyListeners(48,"Seconds left:" + getSecoundsact());
			}
						
		}
		
		if (event == 44) {
										
			stopClock();
			reset();			
			clearClockLists();			
			
		}
		
		if (event == 111) {
			
			setTime(1000 * 60);
			reset();
			
		}
		
		if (event == 249) {
			
			//change time
			
			remainingMillis += 1000;
			controller.setLasttime(remainingMillis);
			setTimeValue();
			repaintClock();
									
			if(logging) {
				controller.notifyListeners(251,""+" ADD 1 SECOND" + " -> Seconds left:" + getSecoundsact());
			}
			
		}
		
		if (event == 250) {
			
			//change time
			
			remainingMillis = Math.max(remainingMillis - 1000, 0);
			controller.setLasttime(remainingMillis);
			setTimeValue();
			repaintClock();			
									
			if(logging) {
				controller.notifyListeners(252,""+" REMOVE 1 SECOND" + " -> Seconds left:" + getSecoundsact());
			}
			
		}
		
		if (event == 253) {
			
			try {
				// A non-numeric message leaves the previous value in place.
				otherClockSeconds = Integer.parseInt(message);
			} catch (NumberFormatException e) {
			}
			
		}
				
	}
	
	public boolean  isRunningTrue() {
		return running;
	}
	
	private void clearClockLists() {
		
		clockStart.clear();
		clockEnd.clear();
		
	}


	/**
	 * The getters return the live lists and the setters replace them, so changes are shared with
	 * callers.
	 */
	public ArrayList<String> getClockstart() {
		return clockStart;
	}


	public void setClockstart(ArrayList<String> clockstart) {
		this.clockStart = clockstart;
	}


	public ArrayList<String> getClockend() {
		return clockEnd;
	}


	public void setClockend(ArrayList<String> clockend) {
		this.clockEnd = clockend;
	}
	
	/**
	 * Returns milliseconds despite the name.
	 */
	public long getSecoundsactNormal() {
		return remainingMillis;
	}
	
	/**
	 * Minutes are taken modulo 60, so an hour or more wraps; 125430 ms gives "2:05".
	 */
	public String getFormatedDateStringShort() {
		
		long min = TimeUnit.MILLISECONDS.toMinutes(getSecoundsactNormal()) % 60;
		long sec =  TimeUnit.MILLISECONDS.toSeconds(getSecoundsactNormal()) % 60;
		String toRet = String.format("%01d:%02d", min, sec);
		return toRet;
	}
	
	/**
	 * Same format from whole seconds: 75 gives "1:15".
	 */
	public static String getFormatedDateStringShort(int seconds) {
		
		long min = TimeUnit.MILLISECONDS.toMinutes(seconds * 1000) % 60;
		long sec =  TimeUnit.MILLISECONDS.toSeconds(seconds*1000) % 60;
		String toRet = String.format("%01d:%02d", min, sec);
		return toRet;
	}
	
	/**
	 * Pads minutes to two digits: 75 gives "01:15".
	 */
	public static String getFormatedDateStringShortMMSS(int seconds) {
		
		long min = TimeUnit.MILLISECONDS.toMinutes(seconds * 1000) % 60;
		long sec =  TimeUnit.MILLISECONDS.toSeconds(seconds*1000) % 60;
		String toRet = String.format("%02d:%02d", min, sec);
		return toRet;
	}
	
	public String getFormatedDateStringShortOtherClock() {
		
		if (otherClockSeconds == 0) {
			return getFormatedDateStringShort();
		}
		
		long min = TimeUnit.MILLISECONDS.toMinutes(otherClockSeconds * 1000) % 60;
		long sec =  TimeUnit.MILLISECONDS.toSeconds(otherClockSeconds*1000) % 60;
		String toRet = String.format("%01d:%02d", min, sec);
		return toRet;
	}	
	
	/**
	 * Adds tenths: 125430 gives "2:05.4"; from 10 minutes on both formats print two minute digits.
	 */
	public String getFormatedDateStringShortLong() {
		
		long min = TimeUnit.MILLISECONDS.toMinutes(getSecoundsactNormal()) % 60;
		long sec =  TimeUnit.MILLISECONDS.toSeconds(getSecoundsactNormal()) % 60;
		
		int secondcount  = (int)(remainingMillis/1000);
		
		
		int sek3val = (int) ((remainingMillis-(secondcount*1000))/100);
		
		
		String toRet = String.format("%02d:%02d.%01d", min, sec,sek3val);
		if (min < 10) {
			toRet = String.format("%01d:%02d.%01d", min, sec,sek3val);
		}
		return toRet;
	}
	
/**
 * Each call creates a one-shot daemon Timer thread that does not keep the JVM alive; after 500 ms
 * it reloads the controller's stored time and redraws in the idle colour if the clock is not
 * running.
 */
public void syncTimeDelayed() {
		
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                
            	if(!isRunningTrue()) {           		
            		
            		remainingMillis = controller.getLasttime();
    				setTimeValue();
    				checkBackground(true);
    				setColor();
    				repaintClock();
    				
    				System.out.println("Clock synced " + remainingMillis + " -> " + getFormatedDateStringShortLong());
            		
            	}
            	
            }
        };

        Timer timer = new Timer("Timer", true);
         
        long delay = 500L;
        timer.schedule(task, delay);
        
    }

}
