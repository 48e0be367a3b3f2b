/*
 * Runs an undecorated, always-on-top 600x300 window with a minutes:seconds clock. A caller starts
 * run on a thread, and each tick of tickMillis counts the seconds down to 0 or, in increasing
 * mode, up to secondsStop. Each tick reports to the controller, updates the three Segment7 digits
 * and the optional ITimer, and raises a warning event at warnSeconds when logging is on. The
 * running flag is shared between the ticking thread and stopClock, update and the window-close
 * handler. Controller events 0 to 2 log, stop or load a new time, but they only arrive after
 * registerPanel is called, which the constructor does not do.
 */
package org.belrerio.setppsanda.anzeige.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppsanda.anzeige.AnzeigeController;
import org.belrerio.setppsanda.anzeige.constants.MainConstants;
import org.belrerio.setppsanda.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppsanda.anzeige.interfaces.ITimer;
import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppsanda.anzeige.utils.GrafikDeviceUtils;
import org.belrerio.setppsanda.anzeige.utils.License;
import org.belrerio.setppsanda.anzeige.version.Version;

public class SimpleClockComponent  extends JFrame implements Runnable,IAnzeigeEventListener {

	private int mode=3;

	private static final long serialVersionUID = -1295753154920288726L;

	DecimalFormat format = new DecimalFormat("0");
	/**
	 * Written by stopClock from other threads and read by the ticking loop, so it is volatile to
	 * make the stop visible to that loop.
	 */
	private volatile boolean running;
	/**
	 * Sleep per tick in milliseconds; run waits twice this long after the clock runs out.
	 */
	long tickMillis = 1000;

	private Color timeColor=MainConstants.TIMER_DEFAULT_COLOR;

	private Color backColor=MainConstants.BACK_COLOR;


	/**
	 * secondsAct is the shown value, secondsStart is the value that reset restores, and
	 * secondsStop is the target in increasing mode only.
	 */
	private int secondsStart=60;
	private int secondsAct=secondsStart;
	private int secondsStop=0;




	/**
	 * False counts down to 0; true counts up until secondsStop is reached.
	 */
	private boolean increasing=false;


	Segment7 minutesDigit;
	Segment7 tensDigit;
	Segment7 onesDigit;
	JLabel colonLabel;

	private AnzeigeController controller;

	private boolean logging;
	private JPanel clockPanel;


	/**
	 * When secondsAct reaches this value during a run and logging is on, the clock sends event 42
	 * once.
	 */
	private int warnSeconds=0;
	private ITimer timerLabel;
	private Color overrideColor;
	private JLabel headerLabel;

	public SimpleClockComponent(int mode,AnzeigeController controller,boolean logging,Color overrideColor) {
		this(mode,controller,logging,overrideColor,false);
	}

	/**
	 * A non-null overrideColor replaces the theme's time colour. The constructor shows the frame
	 * immediately but does not start the clock or register it with the controller.
	 */
	public SimpleClockComponent(int mode,AnzeigeController controller,boolean logging,Color overrideColor,boolean increasing) {
		this.mode=mode;
		this.controller=controller;
		this.logging=logging;
		this.overrideColor=overrideColor;
		this.increasing=increasing;


		setTitle(Version.getCopyright()+ " ("+License.getLicense()+")");

		Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();

		// Centres the fixed 600x300 window on the default screen.
		setBounds((screenSize.width - 600) / 2, (screenSize.height - 300) / 2,
				600, 300);

		Image img =getToolkit().getImage("images/setlogo.png");
		// Waits until the icon image has loaded before setting it; an interrupt stops the wait
		// silently and the icon is set anyway.
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img,0);
		try {
		   mt.waitForAll();
		}catch(InterruptedException ie) {
			
		}
		setIconImage(img);

		checkBackground();
		setBackground(backColor);
		initComponent();
		
		// Must come before setVisible, because Swing only allows decoration to change while the
		// frame is not displayable.
		setUndecorated(true);
		// Closing the window also stops a running countdown thread, so the clock stops instead of
		// ticking behind a disposed frame.
		addWindowListener(new WindowAdapter() {
					@Override
					public void windowClosing(WindowEvent event) {
						stopClock();
						setVisible(false);
						dispose();
					}
				});
		setVisible(true);
		setAlwaysOnTop(true);

	}

	/**
	 * overrideColor is checked last, so it wins over both theme colours.
	 */
	public void checkBackground() {
		if (!AnzeigePropertiesHelper.getBackground().equals("black")) {
			backColor=MainConstants.BACK_COLOR_WHITE;
			timeColor=MainConstants.TIME_COLOR_WHITE;
		} else {
			backColor=MainConstants.BACK_COLOR;
			timeColor=MainConstants.TIME_COLOR;
		}
		if (overrideColor!=null) {
			timeColor=overrideColor;
		}

	}

	@Override
	public void registerPanel() {
		controller.getListeners(mode).add(this);
	}

	/**
	 * clockPanel keeps its default flow layout, so minutes, colon, tens and ones sit in one row;
	 * the one-cell grid wrapper makes that row fill the centre of the frame, and the header goes
	 * in the north region.
	 */
	public void initComponent() {
		clockPanel=new JPanel();
		
		clockPanel.setOpaque(true);
		clockPanel.setBackground(backColor);

		minutesDigit = new Segment7(0,timeColor,timeColor,false,false,false,false,mode);
		tensDigit = new Segment7(0,timeColor,timeColor,false,false,false,false,mode);
		onesDigit = new Segment7(0,timeColor,timeColor,false,false,false,false,mode);

		colonLabel = new JLabel(":");
		colonLabel.setHorizontalAlignment(SwingConstants.CENTER);
		colonLabel.setVerticalAlignment(SwingConstants.CENTER);
		colonLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_TEXT[mode]);
		colonLabel.setForeground(timeColor);


		clockPanel.add(minutesDigit);
		clockPanel.add(colonLabel);
		clockPanel.add(tensDigit);
		clockPanel.add(onesDigit);


		JPanel jpmainhelp=new JPanel();
		jpmainhelp.setLayout(new GridLayout(1,1));
		jpmainhelp.add(clockPanel);
		add(jpmainhelp);
		
		JPanel pnorth=new JPanel();
		pnorth.setLayout(new GridLayout());
		pnorth.setOpaque(true);
		pnorth.setBackground(backColor);

		headerLabel=new JLabel(" ");
		headerLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		headerLabel.setBackground(backColor);
		headerLabel.setForeground(timeColor);
		headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
		pnorth.add(headerLabel);
		add(pnorth,BorderLayout.NORTH);

	}

	/**
	 * Sets both the restart value and the current value, but it does not redraw; the caller must
	 * use reset to show the new time.
	 */
	public void setTime(int seconds) {
		this.secondsStart=seconds;
		this.secondsAct=seconds;
	}

	public void setWarn(final int seconds) {
		warnSeconds=seconds;

	}



	/**
	 * Restores the start value and redraws the digits; it does not touch the running flag, so a
	 * running loop keeps counting from the restored value.
	 */
	public void reset() {
		this.secondsAct=secondsStart;
		setTimeValue();

		repaintClock();
	}

	/**
	 * Blocks until the count ends or stopClock is called, so it must run on its own thread. An
	 * interrupted sleep is ignored and that tick still proceeds.
	 */
	@Override
	public void run() {
		running = true;
		if (this.increasing) {
			// With the defaults, where secondsStop is 0 and secondsAct is 60, this loop never
			// runs; a caller must set secondsStop above secondsAct first.
			while(running&&secondsAct<secondsStop) {
				try {
					Thread.sleep(tickMillis);
				} catch (InterruptedException ie) {
					
				}
				// Both events carry the value from before this tick's step.
				controller.notifyListeners(88,"TIMER: Seconds left:"+this.secondsAct);
				controller.notifyListeners(253,""+this.secondsAct);


				// Checked again after the sleep, so a stop during the sleep prevents one more
				// step.
				if (running) {
					secondsAct=secondsAct+1;
					setTimeValue();
					repaintClock();

					// The warning must fall strictly before the stop value, so reaching the stop
					// itself does not send event 42 here.
					if (secondsAct==warnSeconds&&secondsAct<secondsStop &&logging) {
						controller.notifyListeners(42,""+this.secondsAct);
					}

					if (timerLabel!=null) {
						timerLabel.updateTimerLabel(""+this.secondsAct);
					}
				}
			}
			// Also true after a stop if the count had already reached the target; in that case,
			// with logging on, events 89 and 42 are both sent.
			if (this.secondsAct>=secondsStop) {
				if (logging) {
					controller.notifyListeners(89,"");
					controller.notifyListeners(42,""+this.secondsAct);
				}
				
				// short pause once the clock has run out
				try {
					Thread.sleep(tickMillis*2);
				} catch (InterruptedException ie) {
					
				}

			}
		} else {
			// Counts down one second per tick; for example, a start of 3 sends 88 and 253 with 3,
			// 2 and 1 and ends showing 0:00.
			while(running&&secondsAct>0) {
				try {
					Thread.sleep(tickMillis);
				} catch (InterruptedException ie) {
					
				}
				controller.notifyListeners(88,"TIMER: Seconds left:"+this.secondsAct);
				controller.notifyListeners(253,""+this.secondsAct);


				if (running) {
					secondsAct=secondsAct-1;
					setTimeValue();
					repaintClock();

					// Requiring secondsAct above 0 means the default warnSeconds of 0 never sends
					// a warning.
					if (secondsAct==warnSeconds&&secondsAct>0&& logging) {
						controller.notifyListeners(42,""+this.secondsAct);
					}

					if (timerLabel!=null) {
						timerLabel.updateTimerLabel(""+this.secondsAct);
					}
				}
			}
			// Only a count that really reaches 0 sends event 89; a stopped clock leaves secondsAct
			// above 0 and skips it.
			if (this.secondsAct==0) {
				if (logging) {
					controller.notifyListeners(89,"");
				}
				
				// short pause once the clock has run out
				try {
					Thread.sleep(tickMillis*2);
				} catch (InterruptedException ie) {
					
				}

			}

		}
		// Cleared on every exit path, so isRunning reports false once run returns.
		running=false;

	}
	
	/**
	 * Only clears the flag; the ticking thread notices it after its current sleep, so up to one
	 * tick can pass before it stops.
	 */
	public void stopClock() {
		running=false;
		controller.notifyListeners(88,"TIMER: Stop Timer!");
	}

	/**
	 * Splits the seconds into minutes, tens and ones; for example, 125 gives 2, 0 and 5, which
	 * shows as 2:05. Minutes are not capped at 9, because Segment7 shows its whole value.
	 */
	public void setTimeValue() {
		int minval=this.secondsAct/60;
		int sek1val=(this.secondsAct-minval*60)/10;
		int sek2val=(this.secondsAct-minval*60-sek1val*10);
		minutesDigit.setValue(minval);
		tensDigit.setValue(sek1val);
		onesDigit.setValue(sek2val);
	}

	public void repaintClock() {
		minutesDigit.repaint();
		tensDigit.repaint();
		onesDigit.repaint();
	}



	public int getSecoundsact() {
		return secondsAct;
	}

	public void setSecoundsact(int secoundsact) {

		this.secondsAct = secoundsact;

	}

	/**
	 * Event 0 only logs, event 1 stops the clock, and event 2 loads a new time from info. The
	 * logging events 46, 47 and 48 are sent only when logging is on.
	 */
	@Override
	public void update(int event, String info) {
		if (event==0) {

			if (logging) controller.notifyListeners(46,"Seconds left:"+this.getSecoundsact());
		}
		if (event==1) {
			this.stopClock();
			if (logging) controller.notifyListeners(47,"Seconds left:"+this.getSecoundsact());

		}
		// Parses info as seconds and then makes it both the start value and the shown value,
		// without changing the running flag.
		if (event==2) {
			try {
				this.secondsAct=Integer.parseInt(info);
			} catch (Exception e) {
				e.printStackTrace();
				// Text that does not parse falls back to 120 seconds, which shows as 2:00.
				this.secondsAct=120;
			}
			this.setTime(this.secondsAct);
			this.reset();
			if (logging) controller.notifyListeners(48,"Seconds left:"+this.getSecoundsact());
		}


	}
	public ITimer getTimerlabel() {
		return timerLabel;
	}
	/**
	 * When set, each tick passes the new seconds value to this ITimer as text.
	 */
	public void setTimerlabel(ITimer timerlabel) {
		this.timerLabel = timerlabel;
	}

	public int getSecoundsstart() {
		return secondsStart;
	}

	public void setSecoundsstart(int secoundsstart) {
		this.secondsStart = secoundsstart;
	}

	/**
	 * The header starts as a single space, which keeps the north region at the label's font height
	 * even before any text is set.
	 */
	public void setHeader(final String text) {
		headerLabel.setText(text);
		headerLabel.repaint();
	}

	public boolean isIncreasing() {
		return increasing;
	}

	public void setIncreasing(boolean increasing) {
		this.increasing = increasing;
	}

	public int getSecoundstop() {
		return secondsStop;
	}

	/**
	 * Used only in increasing mode as the value at which counting stops.
	 */
	public void setSecoundstop(int secoundstop) {
		this.secondsStop = secoundstop;
	}

	public boolean isRunning() {
		return running;
	}

}
