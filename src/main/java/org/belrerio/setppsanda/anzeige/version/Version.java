package org.belrerio.setppsanda.anzeige.version;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.GregorianCalendar;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import org.belrerio.setppsanda.anzeige.utils.DateUtils;
import org.belrerio.setppsanda.anzeige.utils.GrafikDeviceUtils;
import org.belrerio.setppsanda.anzeige.utils.JLinkLabel;
import org.belrerio.setppsanda.anzeige.utils.License;

public class Version extends JFrame implements ActionListener{

	private static final long serialVersionUID = -769281623838165806L;
	public static String VERSION = "v 4.0.0";
	  JButton okButton = new JButton("    Ok    ");
	  JPanel topPanel = new JPanel();
	  JPanel centerPanel = new JPanel();
	  JPanel buttonPanel = new JPanel();
	  Image iconImage;
	  JLinkLabel linkLabel =
		      new JLinkLabel(" http://set.example ", "http://set.example");
	  			
	public Version() {

		    Container cp = getContentPane();
		    Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
		    // Centres a fixed 700 by 400 frame; on a 1920 by 1080 screen it lands at x 610, y 340.
		    setBounds((screenSize.width-700)/2, (screenSize.height-400)/2, 700, 400);
		    cp.setLayout(new BorderLayout());
		    setIconImage(iconImage);
		    setTitle("About SET Point Panel Sanda");
		    setBackground(Color.LIGHT_GRAY);

		    JPanel pbild = new JPanel();
		    JLabel bild = new JLabel();
		    bild.setIcon(new ImageIcon("images/wkvlogo-klein-old.png"));
		    bild.setBorder(new BevelBorder(BevelBorder.LOWERED));
		    pbild.add(bild);

		    // With a fixed row count, GridLayout adds columns as components arrive, so the two
		    // panels added below end up side by side.
		    topPanel.setLayout(new GridLayout(1,1));

		    JPanel panel11 = new JPanel();
		    Font font = new Font("Dialog", Font.BOLD, 20);
		    panel11.setLayout(new BorderLayout());
		    JLabel lversion = new JLabel();
		    lversion.setFont(font);
		    lversion.setText(" SET Point Panel Sanda " + VERSION);
		    panel11.add(lversion, BorderLayout.CENTER);

		    topPanel.add(panel11);
		    topPanel.add(pbild);

		    cp.add(topPanel, BorderLayout.NORTH);

		    JLabel ltext = new JLabel();
		    String text = "<html>";
		    text += "License: " + License.getLicense() + "<br><br>";
		    text += "Copyright " + Version.getCopyright() + ". All rights reserved.<br>";
		    text += "For questions and further informations:<br>";
		    text += "Contact: info@example.com<br><br>";          
		    // The last sentence is left open because the link label sits directly beneath it in
		    // the SOUTH slot.
		    text += "For news and updates please visit:<br></html>";
		    ltext.setText(text);

		    centerPanel.setLayout(new BorderLayout());
		    centerPanel.add(ltext, BorderLayout.CENTER);
		    // A single-space label in the WEST slot indents the text block from the frame's edge.
		    centerPanel.add(new JLabel(" "), BorderLayout.WEST);
		    centerPanel.add(linkLabel, BorderLayout.SOUTH);

		    cp.add(centerPanel, BorderLayout.CENTER);

		    okButton.addActionListener(this);
		    buttonPanel.add(okButton);
		    cp.add(buttonPanel, BorderLayout.SOUTH);

		    addWindowListener(new WindowAdapter(){public void windowClosing(WindowEvent event) {setVisible(false); dispose();} });
		    setVisible(true);
		    setAlwaysOnTop(true);
	}
	
	public void actionPerformed(ActionEvent ae) {
	    // Only the Ok button registers this listener, and the source check keeps any other event
	    // from closing the frame.
	    if(ae.getSource().equals(okButton)) {
	      setVisible(false);
	      dispose();
	    }
	}
	
	public static int getCurrentYear() {
		GregorianCalendar cal = new GregorianCalendar();
		return cal.get(GregorianCalendar.YEAR);		
	}
	
	public static String getCopyright() {
		// For a current year Y, the range reads 2000-Y, followed by the short date in parentheses.
		return "SET (c) Example Company 2000-" + getCurrentYear() + " (" + DateUtils.getDateFormatedShort() + ")";
	}
}
