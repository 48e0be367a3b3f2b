/*
 * Shows a small window for editing a break duration in seconds, which is kept as a string in the
 * display properties. initComponent builds the panels and fills the text field through
 * loadBreakTime, so the field starts with the stored value, or 60 when nothing is stored. The Set
 * button checks and saves the entered number, and Reset stores an empty value and shows 60 again.
 * The close button and the window's close box both hide and dispose the frame.
 */
package org.belrerio.setppsanda.anzeige.settings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppsanda.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppsanda.anzeige.utils.FehlerFenster;
import org.belrerio.setppsanda.anzeige.utils.GrafikDeviceUtils;
import org.belrerio.setppsanda.anzeige.utils.License;
import org.belrerio.setppsanda.anzeige.version.Version;

/**
 * Die Klasse SettingsBreak stellt das Pausenmenue dar.
 * 
 * 
 */

public class SettingsBreak extends javax.swing.JFrame implements java.awt.event.ActionListener {
	private static final long serialVersionUID = -1003801023381257450L;

	private JPanel mainPanel;
	private JPanel buttonPanel;
	private JButton closeButton;
	/**
	 * Shared by the Set and Reset handlers and by loadBreakTime; it is created in initComponent,
	 * so none of them may run before that.
	 */
	private JTextField timeField;

	/**
	 * Dies ist der Standardkonstruktor. Es wird das Fenster zusammengebaut.
	 * 
	 */
	public SettingsBreak() {
		super();
		setTitle(Version.getCopyright()+" ("+License.getLicense()+")");
		Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
		// Centers a 750 by 300 window: on a 1920 by 1080 screen x = (1920 - 750) / 2 = 585 and y =
		// (1080 - 300) / 2 = 390, and a screen narrower than 750 gives a negative x.
		setBounds((screenSize.width - 750) / 2, (screenSize.height - 300) / 2, 750, 300);
		Image img = this.getToolkit().getImage("images/setlogo.png");
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img, 0);
		try {
			// Blocks until the icon image has loaded so setIconImage receives a complete image; an
			// interruption is ignored and the icon is set anyway.
			mt.waitForAll();
		} catch (InterruptedException e1) {}
		setIconImage(img);
		initComponent();
		
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent event) {
				setVisible(false);
				dispose();
			}
		});
		setVisible(true);
	}

	/**
	 * Baut das Fenster zusammen
	 * 
	 */
	public void initComponent() {
		mainPanel = new JPanel();
		mainPanel.setLayout(new GridLayout(1, 1));
		
		JPanel  jpwarnpeep = new JPanel();
		jpwarnpeep.setLayout(new GridLayout(1, 1));
		jpwarnpeep.setBorder(new TitledBorder(null, AnzeigeResource.getResourceString("general.break"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 10)));
		timeField = new JTextField(10);
		timeField.setText("");

		JLabel lsecondstext = new JLabel(AnzeigeResource.getResourceString("fight.time.seconds"));
		
		JButton bsettime = new JButton(AnzeigeResource.getResourceString("general.set"));
		bsettime.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent evt){
				try {
					// The text is trimmed before parsing, so " 90 " gives 90; empty or non-numeric
					// input throws NumberFormatException and lands in the catch below.
					int seconds = Integer.parseInt(timeField.getText().trim());
					if(seconds > 0) {
						// The parsed number is stored, not the raw text, so "090" or "+90" is
						// saved as "90"; zero and negative values never get here.
						AnzeigePropertiesHelper.setPpwakobreaktime(""+seconds);
						AnzeigePropertiesHelper.saveAnzeigeProps();
					}
					else {
						new FehlerFenster(AnzeigeResource.getResourceString("break.custom.time.error"));
					}
				}
				catch(Exception e) {
					// Also catches failures while saving, which then show the same invalid-time
					// message.
					new FehlerFenster(AnzeigeResource.getResourceString("break.custom.time.error"));
				}

			}
		});
		
		JButton bwarnpeepreset = new JButton(AnzeigeResource.getResourceString("general.reset"));
		bwarnpeepreset.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent evt){
				try {
					// An empty value means no custom break time, and loadBreakTime then shows 60,
					// matching the text set below; the field changes only if saving succeeds.
					AnzeigePropertiesHelper.setPpwakobreaktime("");
					AnzeigePropertiesHelper.saveAnzeigeProps();
					timeField.setText("60");
				}
				catch(Exception e) {
					e.printStackTrace();
				}
			}
		});

		JPanel penchosentime = new JPanel();
		penchosentime.add(lsecondstext);
		penchosentime.add(timeField);
		penchosentime.add(bsettime);
		penchosentime.add(bwarnpeepreset);

		jpwarnpeep.add(penchosentime);
		mainPanel.add(jpwarnpeep);
		loadBreakTime();
		
		buttonPanel = new JPanel();
		closeButton = new JButton(AnzeigeResource.getResourceString("general.close"));
		closeButton.addActionListener(this);
		buttonPanel.add(closeButton);
		
		// The content pane uses BorderLayout, so the buttons go south and mainPanel, added without
		// a constraint, fills the center.
		add(buttonPanel, BorderLayout.SOUTH);
		
		add(mainPanel);
	}
	
	/**
	 * Laedt die Pausenzeit aus der Konfiguration.
	 * 
	 */
	private void loadBreakTime() {
		// A non-empty stored value is shown as it is; an empty one falls back to 60 seconds.
		if(!AnzeigePropertiesHelper.getPpwakobreaktime().equals("")) {
			timeField.setText(AnzeigePropertiesHelper.getPpwakobreaktime());
		}
		else {
			timeField.setText("60");
		}
	}

	/**
	 * Es wird das {@link java.awt.event.ActionEvent} <code>ActionEvent</code> verarbeitet.
	 * 
	 * @param event
	 * 		Das {@link java.awt.event.ActionEvent} <code>ActionEvent</code>.
	 */
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		// Only closeButton registers this frame as its listener, so this check guards that single
		// source.
		if (source.equals(closeButton)) {
			setVisible(false);
			dispose();
		}
	}
}
