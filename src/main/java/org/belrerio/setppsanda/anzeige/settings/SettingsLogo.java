/*
 * Lets the user pick an image file as the logo or clear it, keeping the path in the display
 * properties and notifying the controller passed to the constructor after every change.
 * initComponent builds a text field showing the stored path, plus Search and Reset buttons. Search
 * opens a file chooser limited to JPG, GIF and PNG names. Both buttons save the properties and
 * then call notifyListeners with code 150 and an empty string. The close button and the window's
 * close box both hide and dispose the frame.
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
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.belrerio.setppsanda.anzeige.AnzeigeController;
import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppsanda.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppsanda.anzeige.utils.GrafikDeviceUtils;
import org.belrerio.setppsanda.anzeige.utils.License;
import org.belrerio.setppsanda.anzeige.version.Version;

/**
 * Die Klasse SettingsLogo stellt das Logo Menue dar.
 * 
 * 
 */

public class SettingsLogo extends javax.swing.JFrame implements java.awt.event.ActionListener {
	private static final long serialVersionUID = -1003801023381257450L;

	private JPanel mainPanel;
	private JPanel buttonPanel;
	private JButton closeButton;
	private JTextField logoField;
	/**
	 * Set from the constructor argument before initComponent runs; the Search and Reset handlers
	 * use it to send code 150 after saving.
	 */
	private AnzeigeController controller;

	/**
	 * Dies ist der Konstruktor. Es wird das Fenster zusammengebaut.
	 * 
	 */
	public SettingsLogo(AnzeigeController anz) {
		super();
		controller = anz;
		setTitle(Version.getCopyright()+" ("+License.getLicense()+")");
		Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
		// Centers a 750 by 300 window; on a 1280 wide screen x = (1280 - 750) / 2 = 265.
		setBounds((screenSize.width - 750) / 2, (screenSize.height - 300) / 2, 750, 300);
		Image img = this.getToolkit().getImage("images/setlogo.png");
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img, 0);
		try {
			// Waits for the icon to load; an interruption is ignored and the icon is set anyway.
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
		// This border title is a fixed string, not a resource lookup, and the panel keeps its
		// default FlowLayout.
		jpwarnpeep.setBorder(new TitledBorder(null, "logo", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 10)));
		logoField = new JTextField(30);
		logoField.setText("");
		
		JButton bwarnpeepsearch = new JButton(AnzeigeResource.getResourceString("general.search"));
		bwarnpeepsearch.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent evt){
				JFileChooser chooser = new JFileChooser();
				chooser.setDialogType(JFileChooser.OPEN_DIALOG);
				chooser.setDialogTitle(AnzeigeResource.getResourceString("general.search"));
				chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
				chooser.setMultiSelectionEnabled(false);
				// With the accept-all filter removed, only the image filter below is offered.
				chooser.setAcceptAllFileFilterUsed(false);
				chooser.addChoosableFileFilter(new javax.swing.filechooser.FileFilter(){
					public boolean accept(java.io.File f){
						// Directories are always accepted so the user can browse; a file passes
						// only when its lower-cased name ends in .jpg, .gif or .png, so LOGO.PNG
						// passes and logo.bmp does not.
						if(!(f.getName().toLowerCase().endsWith(".jpg")) && !(f.getName().toLowerCase().endsWith(".gif"))  && !(f.getName().toLowerCase().endsWith(".png"))  && !f.isDirectory())
							return false;
						return true;
					}
					public String getDescription(){
						return "Image Files";
					}
				});
				// Any result other than approval, such as cancel, leaves both the field and the
				// stored value unchanged.
				if(chooser.showOpenDialog(SettingsLogo.this) == JFileChooser.APPROVE_OPTION){
					try{
						
						// Backslashes become forward slashes, so img\logo.png is shown and stored
						// as img/logo.png.
						logoField.setText(chooser.getSelectedFile().toString().replace('\\', '/'));
						// The stored value is the trimmed field text, read back right after the
						// line above sets it.
						AnzeigePropertiesHelper.setPplogo(logoField.getText().trim());
						AnzeigePropertiesHelper.saveAnzeigeProps();
						// Runs only if saving succeeded; any exception skips the notification and
						// only prints a stack trace.
						controller.notifyListeners(150, "");
					}
					catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		});
		
		
		JButton bwarnpeepreset = new JButton(AnzeigeResource.getResourceString("general.reset"));
		bwarnpeepreset.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent evt){
				try {
					// Stores an empty path; the field is cleared and the controller notified only
					// after saving succeeds.
					AnzeigePropertiesHelper.setPplogo("");
					AnzeigePropertiesHelper.saveAnzeigeProps();
					logoField.setText("");
					controller.notifyListeners(150, "");
				}
				catch(Exception e) {
					e.printStackTrace();
				}
			}
		});

		JPanel pwarnpeep = new JPanel();
		pwarnpeep.add(logoField);
		pwarnpeep.add(bwarnpeepsearch);
		pwarnpeep.add(bwarnpeepreset);

		jpwarnpeep.add(pwarnpeep);
		mainPanel.add(jpwarnpeep);
		// The field keeps its empty starting text unless a non-empty logo path is stored.
		if(!AnzeigePropertiesHelper.getPplogo().equals("")) {
			logoField.setText(AnzeigePropertiesHelper.getPplogo());
		}
		
		buttonPanel = new JPanel();
		closeButton = new JButton(AnzeigeResource.getResourceString("general.close"));
		closeButton.addActionListener(this);
		buttonPanel.add(closeButton);
		
		add(buttonPanel, BorderLayout.SOUTH);
		
		add(mainPanel);
	}

	/**
	 * Es wird das {@link java.awt.event.ActionEvent} <code>ActionEvent</code> verarbeitet.
	 * 
	 * @param event
	 * 		Das {@link java.awt.event.ActionEvent} <code>ActionEvent</code>.
	 */
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		// Only closeButton registers this frame as its listener, so this just guards that single
		// source.
		if (source.equals(closeButton)) {
			setVisible(false);
			dispose();
		}
	}
}
