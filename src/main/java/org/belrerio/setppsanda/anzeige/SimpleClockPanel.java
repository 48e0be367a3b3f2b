/*
 * Opens a small always-on-top window that shows the timer text pushed by a SimpleClockComponent
 * and offers stop and close buttons. The constructor registers the window with the component
 * through setTimerlabel, after which the component calls updateTimerLabel. Stopping by button, by
 * window close or by the text reaching "0" also saves the component's current seconds to the
 * control panel as injury time. Every closing path stops first, then disposes the clock component
 * and this window.
 */
package org.belrerio.setppsanda.anzeige;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.belrerio.setppsanda.anzeige.components.SimpleClockComponent;
import org.belrerio.setppsanda.anzeige.constants.MainConstants;
import org.belrerio.setppsanda.anzeige.interfaces.ITimer;
import org.belrerio.setppsanda.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppsanda.anzeige.utils.GrafikDeviceUtils;
import org.belrerio.setppsanda.anzeige.utils.License;
import org.belrerio.setppsanda.anzeige.version.Version;

public class SimpleClockPanel extends JFrame implements ActionListener, ITimer {
	
	private static final long serialVersionUID = -1003801023381257450L;
	private JPanel panel;
	private SimpleClockComponent clockComponent;
	private JButton stopButton;
	private JButton closeButton;
	private JLabel timeLabel;
	private AnzeigeControlPanel controlPanel;
	private String label;
	private Color color;

	/**
	 * A label of "RED" saves into the Aka injury time and "BLUE" into the Ao one, and any other
	 * label saves nothing; a null color falls back to MainConstants.AKA_COLOR.
	 */
	public SimpleClockPanel(SimpleClockComponent clock, AnzeigeControlPanel acp, String AKA_AO_LABEL, Color colorlabel, int ychange) {
		super();
		
		this.clockComponent = clock;
		this.controlPanel = acp; 
		this.label = AKA_AO_LABEL;
		this.color = colorlabel;
		
		setTitle(Version.getCopyright()+" ("+License.getLicense()+")");
		
		Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();

		
		// Centres a 300 by 150 window and moves it down by ychange; on a 1920 by 1080 screen with
		// ychange 40 it sits at x 810, y 505.
		setBounds((screenSize.width-300)/2,((screenSize.height-150)/2)+ychange,300,150);
		
		Image img = getToolkit().getImage("images/setlogo.png");
		
		// Waits until the icon image has loaded; an interrupt is ignored and the icon is set
		// anyway.
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img, 0);
		try {
			mt.waitForAll();
		} catch (InterruptedException e) {
		}
		
		setIconImage(img);
		
		initComponent();
			
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				stopClock();
				closeClock();
				setVisible(false);
				dispose();
			}
		});
		
		// Registered only after initComponent has created timeLabel, which updateTimerLabel writes
		// to.
		clock.setTimerlabel(this);

		setVisible(true);
		setAlwaysOnTop(true);
		closeButton.requestFocus();
	}	
	
	public void initComponent() {
		this.panel = new JPanel();
		this.panel.setLayout(new GridLayout(2,1));
		this.stopButton= new JButton(AnzeigeResource.getResourceString("general.stop"));
		this.stopButton.addActionListener(this);
		this.closeButton = new JButton(AnzeigeResource.getResourceString("general.close"));
		this.closeButton.addActionListener(this);	
		JLabel ltext = new JLabel(AnzeigeResource.getResourceString("general.timer"));
		
		JPanel pbuttons = new JPanel();
		pbuttons.add(ltext);
		pbuttons.add(stopButton);
		pbuttons.add(closeButton);
		
		this.timeLabel = new JLabel("");
		this.timeLabel.setFont(new Font("Dialog", Font.BOLD, 20));
		if (this.color==null) {
			this.timeLabel.setForeground(MainConstants.AKA_COLOR);
		} else {
			this.timeLabel.setForeground(color);
		}
		
		JPanel ptime = new JPanel();
		ptime.add(this.timeLabel);
		
		this.panel.add(ptime);
		this.panel.add(pbuttons);
		this.add(this.panel);
	}
	
	public void stopClock() {
		this.clockComponent.stopClock();
		saveInjuryTime();
	}
	
	public void closeClock() {
		this.clockComponent.setVisible(false);
		this.clockComponent.dispose();
	}

	/**
	 * Both buttons stop the clock; only close also disposes the windows.
	 */
	public void actionPerformed(ActionEvent arg0) {
		Object source = arg0.getSource();
		if (source.equals(stopButton)) {
			stopClock();
		} 
		
		if (source.equals(closeButton)) {
			stopClock();
			closeClock();
			setVisible(false);
			dispose();
		}
	}

	public void updateTimerLabel(String timestring) {
		this.timeLabel.setText(timestring);
		this.timeLabel.repaint();
		// Only the exact text "0" closes everything; texts such as "00" do not.
		if (timestring.equals("0")) {
			stopClock();
			closeClock();
			setVisible(false);
			dispose();
		}
	}
	
	/**
	 * Without a control panel nothing is saved.
	 */
	private void saveInjuryTime() {
		if (this.controlPanel!=null) {
			if (this.label.equals("RED")) {
				this.controlPanel.setAkainjurytimeact(this.clockComponent.getSecoundsact());
				this.controlPanel.setTextInjuryTimeAka();
			}
			
			if (this.label.equals("BLUE")) {
				this.controlPanel.setAoinjurytimeact(this.clockComponent.getSecoundsact());
				this.controlPanel.setTextInjuryTimeAo();
			} 
			
		}
	}
	
	public int getSecondsAct() {
		return this.clockComponent.getSecoundsact();
	}
	
	public boolean isRunning() {
		return this.clockComponent.isRunning();
	}
}
