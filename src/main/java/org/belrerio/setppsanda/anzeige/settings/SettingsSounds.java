/*
 * Builds a settings window where the user picks, clears and previews three WAV sound paths (start,
 * stop and warn) and can switch the warn sound off. Each of the three rows uses the same controls:
 * a text field, a search button whose file chooser shows only .wav files and directories, a reset
 * button, and a test button that hands the field's path to AePlayWave. Each search, reset or
 * checkbox click writes its value through AnzeigePropertiesHelper and saves the properties at
 * once, so there is no separate save step. The constructor sizes and centres the frame, waits for
 * its icon, builds the rows in initComponent and then shows itself.
 */
package org.belrerio.setppsanda.anzeige.settings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppsanda.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppsanda.anzeige.sound.AePlayWave;
import org.belrerio.setppsanda.anzeige.utils.GrafikDeviceUtils;
import org.belrerio.setppsanda.anzeige.utils.License;
import org.belrerio.setppsanda.anzeige.version.Version;

/**
 * The frame is its own ActionListener, but only the close button is registered with it; the row
 * buttons use anonymous listeners.
 */
public class SettingsSounds extends JFrame implements ActionListener
{
	private static final long serialVersionUID = -1003801023381257450L;
	private JPanel					contentPanel;
	private JPanel					buttonPanel;
	private JButton					closeButton;

	// Sound
	private JTextField warnSoundField;
	/**
	 * Held as a field, like warnSoundField, so the anonymous listeners and the loading step at the
	 * end of initComponent can reach it; the stop row's field is a final local instead.
	 */
	private JTextField warnSound2Field;
	private JCheckBox disableWarnSoundCheckBox;
		
	public SettingsSounds()
	{
		super();
		this.setTitle(Version.getCopyright() + " (" + License.getLicense() + ")");
		Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
		// Centres a fixed 750x300 window, e.g. on a 1920x1080 screen x = (1920 - 750) / 2 = 585
		// and y = (1080 - 300) / 2 = 390.
		this.setBounds((screenSize.width - 750) / 2, (screenSize.height - 300) / 2, 750, 300);
		// The relative path is resolved against the process working directory.
		Image img = this.getToolkit().getImage("images/setlogo.png");
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img, 0);
		try {
			// Blocks until the icon image has loaded so the frame gets a complete image; an
			// interruption is swallowed and the icon is set anyway.
			mt.waitForAll();
		} catch (InterruptedException e1) {}
		this.setIconImage(img);		
		// Components are built before setVisible so the window appears already filled.
		initComponent();
		this.addWindowListener(new WindowAdapter()
		{
			// Closing by the window frame does the same as the close button: hide, then release
			// the native resources.
			public void windowClosing(WindowEvent event)
			{
				setVisible(false);
				dispose();
			}
		});
		// Constructing the object is enough to show the window; callers do not call setVisible
		// themselves.
		this.setVisible(true);
	}

	public void initComponent()
	{		
		this.contentPanel = new JPanel();
		// A single cell that holds the three-row sound panel.
		this.contentPanel.setLayout(new GridLayout(1, 1));
				
		//***************
		//*** SOUND 
		//***************
		JPanel jpwarnpeep = new JPanel();
		// Three rows, filled in the order start, stop, warn by the adds further down.
		jpwarnpeep.setLayout(new GridLayout(3, 1));
		warnSoundField = new JTextField(30);
		warnSoundField.setText("");		
		JButton bwarnpeepsearch = new JButton(AnzeigeResource.getResourceString("general.search"));		
		bwarnpeepsearch.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				JFileChooser chooser = new JFileChooser();
				chooser.setDialogType(JFileChooser.OPEN_DIALOG);
				chooser.setDialogTitle(AnzeigeResource.getResourceString("general.search"));
				chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
				chooser.setMultiSelectionEnabled(false);
				// With the accept-all filter off, the WAV filter is the only one offered.
				chooser.setAcceptAllFileFilterUsed(false);
				// Relative, so the chooser opens in a "sounds" folder under the working directory
				// when one exists.
				chooser.setCurrentDirectory(new File("sounds"));
				chooser.addChoosableFileFilter(new FileFilter() 
				{
					public boolean accept(File f) 
					{
						// Directories pass so the user can navigate; the suffix test is
						// case-insensitive, so "Alarm.WAV" is accepted too.
						if (f.getName().toLowerCase().endsWith(".wav") || f.isDirectory()) 
						{
							return true;
						}
						return false;
					}
					
					public String getDescription() 
					{
						return "WAV Files";
					}
				});
				JFrame pframe = SettingsSounds.this;
				if (chooser.showOpenDialog(pframe) == JFileChooser.APPROVE_OPTION) {			
					try {					
						// Backslashes become forward slashes, e.g. a chosen C:\snd\a.wav is stored
						// as C:/snd/a.wav.
						warnSoundField.setText(chooser.getSelectedFile().toString().replace('\\','/'));				
						// The field's trimmed text is stored, not the raw file; if the save
						// throws, the trace is printed and the field still shows the new path.
						AnzeigePropertiesHelper.setWarnsound(warnSoundField.getText().trim());
						AnzeigePropertiesHelper.saveAnzeigeProps();
					}
					catch (Exception e) { e.printStackTrace(); }
				}
			}
		});
		JButton bwarnpeepreset = new JButton(AnzeigeResource.getResourceString("general.reset"));
		bwarnpeepreset.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				try {					
					// Stores an empty string, the same value the loading step at the end of
					// initComponent treats as "nothing set".
					AnzeigePropertiesHelper.setWarnsound("");
					AnzeigePropertiesHelper.saveAnzeigeProps();
					// The field is cleared only after the save succeeds; if saving throws, the
					// field keeps showing the old path.
					warnSoundField.setText("");
				}
				catch (Exception e) { e.printStackTrace(); }
			}
		});		
		JButton bwarnpeeptest = new JButton(AnzeigeResource.getResourceString("general.test"));
		bwarnpeeptest.setIcon(new ImageIcon("images/sound.png"));
		bwarnpeeptest.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				try {
					// A blank or whitespace-only field plays nothing; any exception from playback
					// is silently ignored.
					if (!warnSoundField.getText().trim().equals(""))
					{
						(new AePlayWave(warnSoundField.getText().trim())).start();
					}
				}
				catch (Exception e) {  }
			}			
		});		
		JPanel pwarnpeep = new JPanel();
		// Each row is framed by a titled border with a bold 10-point Dialog font, its title taken
		// from the resource strings.
		pwarnpeep.setBorder(new TitledBorder(null, AnzeigeResource.getResourceString("peep.start"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 10)));
		pwarnpeep.add(warnSoundField);
		pwarnpeep.add(bwarnpeepsearch);
		pwarnpeep.add(bwarnpeepreset);
		pwarnpeep.add(bwarnpeeptest);		
		// Declared final so the anonymous listeners below can capture it.
		final JTextField tfstop = new JTextField(30);
		tfstop.setText("");		
		JButton bstopsearch = new JButton(AnzeigeResource.getResourceString("general.search"));		
		bstopsearch.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				JFileChooser chooser = new JFileChooser();
				chooser.setDialogType(JFileChooser.OPEN_DIALOG);
				chooser.setDialogTitle(AnzeigeResource.getResourceString("general.search"));
				chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
				chooser.setMultiSelectionEnabled(false);
				chooser.setAcceptAllFileFilterUsed(false);
				chooser.setCurrentDirectory(new File("sounds"));
				chooser.addChoosableFileFilter(new FileFilter() 
				{
					public boolean accept(File f) 
					{
						if (f.getName().toLowerCase().endsWith(".wav") || f.isDirectory()) 
						{
							return true;
						}
						return false;
					}
					
					public String getDescription() 
					{
						return "WAV Files";
					}
				});
				JFrame pframe = SettingsSounds.this;
				if (chooser.showOpenDialog(pframe) == JFileChooser.APPROVE_OPTION) 
				{			
					try {					
						tfstop.setText(chooser.getSelectedFile().toString().replace('\\','/'));				
						// Same flow as the start row, but stored through setPpsandastopsound.
						AnzeigePropertiesHelper.setPpsandastopsound(tfstop.getText().trim());
						AnzeigePropertiesHelper.saveAnzeigeProps();
					}
					catch (Exception e) { e.printStackTrace(); }
				}
			}
		});
		JButton bstopreset = new JButton(AnzeigeResource.getResourceString("general.reset"));
		bstopreset.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				try {					
					AnzeigePropertiesHelper.setPpsandastopsound("");
					AnzeigePropertiesHelper.saveAnzeigeProps();
					tfstop.setText("");
				}
				catch (Exception e) { e.printStackTrace(); }
			}
		});		
		JButton bstoptest = new JButton(AnzeigeResource.getResourceString("general.test"));
		bstoptest.setIcon(new ImageIcon("images/sound.png"));
		bstoptest.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				try {
					if (!tfstop.getText().trim().equals(""))
					{
						(new AePlayWave(tfstop.getText().trim())).start();
					}
				}
				catch (Exception e) {  }
			}			
		});		
		JPanel pstoppeep = new JPanel();
		pstoppeep.setBorder(new TitledBorder(null, AnzeigeResource.getResourceString("peep.stop"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 10)));
		pstoppeep.add(tfstop);
		pstoppeep.add(bstopsearch);
		pstoppeep.add(bstopreset);
		pstoppeep.add(bstoptest);
		warnSound2Field = new JTextField(30);
		warnSound2Field.setText("");		
		JButton bwarnpeepsearch2 = new JButton(AnzeigeResource.getResourceString("general.search"));		
		bwarnpeepsearch2.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				JFileChooser chooser = new JFileChooser();
				chooser.setDialogType(JFileChooser.OPEN_DIALOG);
				chooser.setDialogTitle(AnzeigeResource.getResourceString("general.search"));
				chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
				chooser.setMultiSelectionEnabled(false);
				chooser.setAcceptAllFileFilterUsed(false);
				chooser.setCurrentDirectory(new File("sounds"));
				chooser.addChoosableFileFilter(new FileFilter() 
				{
					public boolean accept(File f) 
					{
						if (f.getName().toLowerCase().endsWith(".wav") || f.isDirectory()) 
						{
							return true;
						}
						return false;
					}
					
					public String getDescription() 
					{
						return "WAV Files";
					}
				});
				JFrame pframe = SettingsSounds.this;
				if (chooser.showOpenDialog(pframe) == JFileChooser.APPROVE_OPTION) {			
					try {					
						warnSound2Field.setText(chooser.getSelectedFile().toString().replace('\\','/'));				
						// Same flow again, stored through setPpwarnsound2.
						AnzeigePropertiesHelper.setPpwarnsound2(warnSound2Field.getText().trim());
						AnzeigePropertiesHelper.saveAnzeigeProps();
					}
					catch (Exception e) { e.printStackTrace(); }
				}
			}
		});
		JButton bwarnpeepreset2 = new JButton(AnzeigeResource.getResourceString("general.reset"));
		bwarnpeepreset2.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				try {					
					AnzeigePropertiesHelper.setPpwarnsound2("");
					AnzeigePropertiesHelper.saveAnzeigeProps();
					warnSound2Field.setText("");
				}
				catch (Exception e) { e.printStackTrace(); }
			}
		});		
		JButton bwarnpeeptest2 = new JButton(AnzeigeResource.getResourceString("general.test"));
		bwarnpeeptest2.setIcon(new ImageIcon("images/sound.png"));
		bwarnpeeptest2.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				try {
					if (!warnSound2Field.getText().trim().equals(""))
					{
						(new AePlayWave(warnSound2Field.getText().trim())).start();
					}
				}
				catch (Exception e) {  }
			}			
		});		
		// The checkbox label is a fixed English word, unlike the other captions, which come from
		// AnzeigeResource.
		disableWarnSoundCheckBox = new JCheckBox("disable");
		// Only the exact string "true" pre-selects the box; any other stored value, "TRUE"
		// included, leaves it unchecked.
		if (AnzeigePropertiesHelper.getPpwakolcdisablewarnsound().equals("true"))
		{
			disableWarnSoundCheckBox.setSelected(true);
		}
		disableWarnSoundCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				try {
					// Writes the strings "true" or "false" and saves; a failing save is ignored
					// without any trace.
					if (disableWarnSoundCheckBox.isSelected())
					{
						AnzeigePropertiesHelper.setppsandadisablewarnsound("true");
					}
					else 
					{
						AnzeigePropertiesHelper.setppsandadisablewarnsound("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
				}
				catch (Exception e) {  }
			}
		});
		JPanel pwarnpeep2 = new JPanel();
		pwarnpeep2.setBorder(new TitledBorder(null, AnzeigeResource.getResourceString("peep.warn"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 10)));
		pwarnpeep2.add(warnSound2Field);
		pwarnpeep2.add(bwarnpeepsearch2);
		pwarnpeep2.add(bwarnpeepreset2);
		pwarnpeep2.add(bwarnpeeptest2);
		pwarnpeep2.add(disableWarnSoundCheckBox);
		jpwarnpeep.add(pwarnpeep);
		jpwarnpeep.add(pstoppeep);
		jpwarnpeep.add(pwarnpeep2);
		this.contentPanel.add(jpwarnpeep);
		// Stored paths are loaded after all rows are built; an empty stored value leaves the field
		// at the empty text set when it was created.
		if (!AnzeigePropertiesHelper.getWarnsound().equals(""))
		{
			warnSoundField.setText(AnzeigePropertiesHelper.getWarnsound());			
		}
		if (!AnzeigePropertiesHelper.getPpsandastopsound().equals(""))
		{
			tfstop.setText(AnzeigePropertiesHelper.getPpsandastopsound());									
		}
		if (!AnzeigePropertiesHelper.getPpwarnsound2().equals(""))
		{
			warnSound2Field.setText(AnzeigePropertiesHelper.getPpwarnsound2());
		}
		
		// ----------------------------------------
		// -- s o u n d    e n d e
		// -----------------------------------------------------------------------------------------------------------
			
		this.buttonPanel = new JPanel();
		this.closeButton = new JButton(AnzeigeResource.getResourceString("general.close"));		
		this.closeButton.addActionListener(this);		
		this.buttonPanel.add(this.closeButton);
		// The button bar goes to the bottom edge of the frame.
		this.add(this.buttonPanel, BorderLayout.SOUTH);
		// Added with no constraint, the content panel fills the centre of the frame's default
		// BorderLayout.
		this.add(this.contentPanel);
	}

	/**
	 * The source check keeps this handler tied to the close button even though nothing else is
	 * registered with it.
	 */
	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		// Hiding and then disposing releases the window; since the constructor shows it, reopening
		// means creating a new instance.
		if (source.equals(this.closeButton))
		{
			this.setVisible(false);
			this.dispose();
		}
	}
}
