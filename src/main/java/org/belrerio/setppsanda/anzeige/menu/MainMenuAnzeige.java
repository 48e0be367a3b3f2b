/*
 * Builds the application's Swing menu bar, with every menu and item created in the constructor in
 * left-to-right order. Plain command items only forward their clicks to the ActionListener passed
 * in by the caller. Setting items have their own listeners. These write "true"/"false" or a count
 * as strings through AnzeigePropertiesHelper, save the properties and sometimes pass a numeric
 * code to the controller's listeners. On construction, each setting item's initial state is read
 * from the saved properties, and some stored mode values are rewritten and saved before the user
 * touches anything.
 */
package org.belrerio.setppsanda.anzeige.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import org.belrerio.setppsanda.anzeige.AnzeigeController;
import org.belrerio.setppsanda.anzeige.constants.MainConstants;
import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppsanda.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppsanda.anzeige.settings.SettingsBreak;
import org.belrerio.setppsanda.anzeige.settings.SettingsMedicalTime;
import org.belrerio.setppsanda.anzeige.settings.SettingsSounds;
import org.belrerio.setppsanda.anzeige.utils.FehlerFenster;

/**
 * The whole bar is assembled once in the constructor; the item fields exist so that the anonymous
 * listeners can read their own item's selection state.
 */
public class MainMenuAnzeige extends JMenuBar {
	private static final long serialVersionUID = 2186548401516718681L;
	/**
	 * currentMenu and currentItem serve as reusable cursors while building. After construction
	 * they still point at the last menu and item built, the "?" menu and its about entry.
	 */
	JMenu currentMenu;
	JMenuItem currentItem;
	JMenuItem spareMenuItem;
	JCheckBoxMenuItem spareRadioItemD;
	JRadioButtonMenuItem sandaModeItem;
	JRadioButtonMenuItem sandaLightModeItem;
	JRadioButtonMenuItem pointModeItem;

	AnzeigeController controller;

	private JCheckBoxMenuItem colorIdleItem;
	private JCheckBoxMenuItem blinkPointItem;
	private JCheckBoxMenuItem firstSpareCheckBox;
	private JCheckBoxMenuItem autoWinnerPopupItem;
	private JCheckBoxMenuItem secondSpareCheckBox;
	private JCheckBoxMenuItem thirdSpareCheckBox;
	private JCheckBoxMenuItem fourthSpareCheckBox;
	private JCheckBoxMenuItem directPointsItem;
	private JCheckBoxMenuItem fifthSpareCheckBox;
	private JCheckBoxMenuItem sixthSpareCheckBox;
	private JCheckBoxMenuItem seventhSpareCheckBox;
	private JCheckBoxMenuItem hidePointDiffItem;
	private JCheckBoxMenuItem simpleDesignItem;

	/**
	 * actionlistener receives the clicks of all plain command items. When embedded is true, the
	 * language menu is left out and the automatic winner popup checkbox is added. The controller
	 * is only used later, inside listeners, to broadcast change codes.
	 */
	public MainMenuAnzeige(ActionListener actionlistener, boolean embedded, AnzeigeController controller) {

		this.controller = controller;

		// Anwendung
		currentMenu = new JMenu(AnzeigeResource.getResourceString("nextfight.menu.view.main"));
		// ImageIcon loads from a path relative to the working directory; if the file is not there
		// no exception is thrown and the menu simply shows no icon.
		currentMenu.setIcon(new ImageIcon("images/application.png"));

		currentItem = new JMenuItem(AnzeigeResource.getResourceString("general.autoadjust"));
		currentItem.setIcon(new ImageIcon("images/arrow_inout.png"));
		currentItem.addActionListener(actionlistener);
		currentMenu.add(currentItem);

		currentMenu.addSeparator();

		currentItem = new JMenuItem(AnzeigeResource.getResourceString("nextfight.fullscreen.menu"));
		currentItem.setIcon(new ImageIcon("images/arrow_out.png"));
		currentItem.addActionListener(actionlistener);
		currentMenu.add(currentItem);

		currentItem = new JMenuItem(AnzeigeResource.getResourceString("nextfight.menu.hideframeborder"));
		currentItem.setIcon(new ImageIcon("images/application_form_delete.png"));
		currentItem.addActionListener(actionlistener);
		currentMenu.add(currentItem);

		currentItem = new JMenuItem(AnzeigeResource.getResourceString("nextfight.menu.showframeborder"));
		currentItem.setIcon(new ImageIcon("images/application_form_add.png"));
		currentItem.addActionListener(actionlistener);
		currentMenu.add(currentItem);

		// Each add call appends to the right of the menus already added, so the order of these
		// blocks is the order the user sees.
		add(currentMenu);

		// Background

		currentMenu = new JMenu(AnzeigeResource.getResourceString("main.menu.background"));
		currentMenu.setIcon(new ImageIcon("images/bg_edit.png"));
		currentItem = new JMenuItem(AnzeigeResource.getResourceString("main.menu.blackmode"));
		currentItem.setIcon(new ImageIcon("images/bg_black.png"));
		currentItem.addActionListener(actionlistener);
		currentMenu.add(currentItem);

		currentItem = new JMenuItem(AnzeigeResource.getResourceString("main.menu.whitemode"));
		currentItem.setIcon(new ImageIcon("images/bg_white.png"));
		currentItem.addActionListener(actionlistener);
		currentMenu.add(currentItem);

		add(currentMenu);

	
		// The separator is added before the only item, so it appears at the top of the popup.
		currentMenu = new JMenu("Point Panel " + AnzeigeResource.getResourceString("license.manager.title"));
		currentMenu.setIcon(new ImageIcon("images/license_key.png"));
		currentMenu.addSeparator();

		currentItem = new JMenuItem(AnzeigeResource.getResourceString("license.manager.title"));
		currentItem.addActionListener(actionlistener);
		currentMenu.add(currentItem);
		add(currentMenu);

		// The language menu is only built for the standalone (non-embedded) bar.
		if(!embedded){
		// Sprachen
		currentMenu = new JMenu(AnzeigeResource.getResourceString("general.language"));
		// A heavyweight popup is used so that the language list can be drawn above any heavyweight
		// component rather than hidden behind it.
		currentMenu.getPopupMenu().setLightWeightPopupEnabled(false);
		// LANGUAGES and LANGUAGES_ICONS are read with the same index, so the icon array must be at
		// least as long as the language array or the loop throws.
		for (int i = 0; i < MainConstants.LANGUAGES.length; i++) {
			currentItem = new JMenuItem(MainConstants.LANGUAGES[i]);
			currentItem.setIcon(new ImageIcon(MainConstants.LANGUAGES_ICONS[i]));
			currentItem.addActionListener(actionlistener);
			currentMenu.add(currentItem);
		}
		add(currentMenu);
		}

		currentMenu = new JMenu("Mode");
		currentMenu.setIcon(new ImageIcon("images/protest16.png"));

		// The group keeps at most one of the two mode items selected. If neither stored mode is
		// "true", both start unselected.
		ButtonGroup GRP1 = new ButtonGroup();

		sandaModeItem = new JRadioButtonMenuItem();
		sandaModeItem.setText("Sanda Mode");
		// a saved FC mode is switched over to LC mode
		if(AnzeigePropertiesHelper.getPpwakolcenablefcmode().equals("true")){
			AnzeigePropertiesHelper.setppsandaenablelcmode("true");
			AnzeigePropertiesHelper.setppsandaenablek1mode("false");
			AnzeigePropertiesHelper.setppsandaenablefcmode("false");
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}

		// set menu mode according to the LC mode property
		if(AnzeigePropertiesHelper.getPpwakolcenablelcmode().equals("true")){
			sandaModeItem.setSelected(true);
		}

		sandaModeItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// The save and the notification below run even when the branch is skipped, so each
				// click on this item persists the properties and broadcasts code 179.
				if(sandaModeItem.isSelected()){

					AnzeigePropertiesHelper.setppsandaenablelcmode("true");
					AnzeigePropertiesHelper.setppsandaenablek1mode("false");
					AnzeigePropertiesHelper.setppsandaenablefcmode("false");
				}	
				AnzeigePropertiesHelper.saveAnzeigeProps();
				// Both mode items send the same code 179, so listeners have to read the stored
				// properties to learn which mode is active.
				controller.notifyListeners(179, "");

			}
		});


		GRP1.add(sandaModeItem);
		currentMenu.add(sandaModeItem);

		sandaLightModeItem = new JRadioButtonMenuItem();
		sandaLightModeItem.setText("Sanda Light Mode");
		// set menu mode according to the K1 mode property
		if(AnzeigePropertiesHelper.getPpwakolcenablek1mode().equals("true")){
			sandaLightModeItem.setSelected(true);
		}

		// Mirrors the Sanda Mode listener with the roles swapped: K1 mode is set to "true", LC and
		// FC to "false".
		sandaLightModeItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if(sandaLightModeItem.isSelected()){
					AnzeigePropertiesHelper.setppsandaenablelcmode("false");
					AnzeigePropertiesHelper.setppsandaenablek1mode("true");
					AnzeigePropertiesHelper.setppsandaenablefcmode("false");
				}
				AnzeigePropertiesHelper.saveAnzeigeProps();
				controller.notifyListeners(179, "");

			}
		});

		GRP1.add(sandaLightModeItem);
		currentMenu.add(sandaLightModeItem);
		
		// point mode is forced off if saved in properties
		if(AnzeigePropertiesHelper.getPpwakolcenablepointmode().equals("true")){
			AnzeigePropertiesHelper.setppsandaenablepointmode("false");
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}

		add(currentMenu);

		// Settings
		currentMenu = new JMenu(AnzeigeResource.getResourceString("settings.others"));
		currentMenu.setIcon(new ImageIcon("images/Sknife.gif"));

		currentItem = new JMenuItem(AnzeigeResource.getResourceString("general.sounds"));
		currentItem.setIcon(new ImageIcon("images/sound.png"));
		currentItem.addActionListener(actionlistener);
		// The item has two listeners: the shared one, and one that opens a new SettingsSounds
		// instance on every click.
		currentItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				new SettingsSounds();
			}
		});
		currentMenu.add(currentItem);

		currentItem = new JMenuItem("logo");
		currentItem.setIcon(new ImageIcon("images/image.gif"));
		currentItem.addActionListener(actionlistener);
		currentMenu.add(currentItem);

		currentMenu.addSeparator();

		currentItem = new JMenuItem(AnzeigeResource.getResourceString("general.break"));
		currentItem.addActionListener(actionlistener);
		currentItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				new SettingsBreak();
			}
		});
		currentMenu.add(currentItem);
		
		currentMenu.addSeparator();
		
		currentItem = new JMenuItem("Medical Time");
		currentItem.addActionListener(actionlistener);
		currentItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				new SettingsMedicalTime();
			}
		});
		currentMenu.add(currentItem);

		currentMenu.addSeparator();

		
		directPointsItem = new JCheckBoxMenuItem(AnzeigeResource.getResourceString("settings.enable.direct.scores"));
		// Setting the action command explicitly to the same localized text ties it to the resource
		// string rather than to whatever the visible label might later become.
		directPointsItem.setActionCommand(AnzeigeResource.getResourceString("settings.enable.direct.scores"));
		directPointsItem.addActionListener(
				new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						// Any exception from setting, saving or notifying is caught and dropped
						// silently, so the checkbox keeps its new state either way.
						try{

								 if(directPointsItem.isSelected()){
									 
										 AnzeigePropertiesHelper.setppsandaenabledirectpoints("true");
									 }else{
										 AnzeigePropertiesHelper.setppsandaenabledirectpoints("false");	 
									 }

									AnzeigePropertiesHelper.saveAnzeigeProps();
									// Code 213 is broadcast after the save, so listeners that
									// react to it read the already updated property.
									controller.notifyListeners(213, "");
							 
							}catch(Exception e2){

							}
					}
				});
		
		// setSelected fires no ActionEvent, so restoring the saved state here does not trigger the
		// listener's save and notification.
		if(AnzeigePropertiesHelper.getPpwakolcenabledirectpoints().equals("true")){
			directPointsItem.setSelected(true);
		}else{
			directPointsItem.setSelected(false);
		}
		currentMenu.add(directPointsItem);
		
		currentMenu.addSeparator();

		
		// Unlike the direct points item, this listener notifies nobody; the new value only matters
		// wherever the property is read next.
		colorIdleItem = new JCheckBoxMenuItem(AnzeigeResource.getResourceString("setting.color.id"));
		colorIdleItem.setActionCommand(AnzeigeResource.getResourceString("setting.color.id"));
		colorIdleItem.addActionListener(
				new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						try{

								 if(colorIdleItem.isSelected()){
									 AnzeigePropertiesHelper.setPpcoloridleothercolor("true");
								 }else{
									 AnzeigePropertiesHelper.setPpcoloridleothercolor("false");	 
								 }

									AnzeigePropertiesHelper.saveAnzeigeProps();
								
						}catch(Exception e2){

						}
					}
				});
		if(AnzeigePropertiesHelper.getPpcoloridleothercolor().equals("true")){
			colorIdleItem.setSelected(true);
		}else{
			colorIdleItem.setSelected(false);
		}
		currentMenu.add(colorIdleItem);
		
		// configured but not added to the menu
		blinkPointItem = new JCheckBoxMenuItem(AnzeigeResource.getResourceString("setting.point.blink"));
		blinkPointItem.setActionCommand(AnzeigeResource.getResourceString("setting.point.blink"));
		blinkPointItem.addActionListener(
				new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						try{

								 if(blinkPointItem.isSelected()){
									 AnzeigePropertiesHelper.setPpblinkonpoint("true");
								 }else{
									 AnzeigePropertiesHelper.setPpblinkonpoint("false");	 
								 }

									AnzeigePropertiesHelper.saveAnzeigeProps();
								
						}catch(Exception e2){

						}
					}
				});
		// The state is restored even though the item is never placed in a menu, so it mirrors the
		// stored blink setting without being reachable by the user.
		if(AnzeigePropertiesHelper.getPpblinkonpoint().equals("true")){
			blinkPointItem.setSelected(true);
		}else{
			blinkPointItem.setSelected(false);
		}

		// Only the embedded bar offers the automatic winner popup checkbox; the standalone bar
		// never creates it, so the field stays null there.
		if(embedded){
			autoWinnerPopupItem = new JCheckBoxMenuItem(AnzeigeResource.getResourceString("settings.winnerpopup.auto"));
			autoWinnerPopupItem.setActionCommand(AnzeigeResource.getResourceString("settings.winnerpopup.auto"));
			autoWinnerPopupItem.addActionListener(
					new ActionListener() {
	
						@Override
						public void actionPerformed(ActionEvent e) {
							try{
										 
								 if(autoWinnerPopupItem.isSelected()){
									 AnzeigePropertiesHelper.setPpautowinnerpopup("true");
								 }else{
									 AnzeigePropertiesHelper.setPpautowinnerpopup("false");	 
								 }

									AnzeigePropertiesHelper.saveAnzeigeProps();
								
						}catch(Exception e2){
	
						}
					}
				});
			
			if(AnzeigePropertiesHelper.getPpautowinnerpopup().equals("true")){
				autoWinnerPopupItem.setSelected(true);
	
			}else{
				autoWinnerPopupItem.setSelected(false);
			}
			currentMenu.add(autoWinnerPopupItem);
		}
 
		currentMenu.addSeparator();

		// The action command is fixed English text here, not a resource string as on the items
		// above.
		hidePointDiffItem = new JCheckBoxMenuItem("Hide points difference view");
		hidePointDiffItem.setActionCommand("Hide points difference view");
		hidePointDiffItem.addActionListener(
				new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						try{
							
								 if(hidePointDiffItem.isSelected()){
									 AnzeigePropertiesHelper.setppsandahidepointdiffview("true");
								 }else{
									 AnzeigePropertiesHelper.setppsandahidepointdiffview("false");	 
								 }

									AnzeigePropertiesHelper.saveAnzeigeProps();
									// Code 229 is sent only after the save, matching the order
									// used by the direct points item.
									controller.notifyListeners(229, "");
									
						}catch(Exception e2){

						}
					}
				});
		if(AnzeigePropertiesHelper.getPpwakolchidepointdiffview().equals("true")){
			hidePointDiffItem.setSelected(true);
		}else{
			hidePointDiffItem.setSelected(false);
		}

		currentMenu.add(hidePointDiffItem);

		currentMenu.addSeparator();

		simpleDesignItem = new JCheckBoxMenuItem("Use simple design");
		simpleDesignItem.addActionListener(
				new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						try{
							
								 if(simpleDesignItem.isSelected()){
									 AnzeigePropertiesHelper.setPpusesimpledesign("true");
								 }else{
									 AnzeigePropertiesHelper.setPpusesimpledesign("false");	 
								 }

									AnzeigePropertiesHelper.saveAnzeigeProps();
									// The restart message is shown after the save, and the
									// controller is not notified; the design setting is only
									// picked up after a restart.
									new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));

						}catch(Exception e2){

						}
					}
				});

		if(AnzeigePropertiesHelper.getPpusesimpledesign().equals("true")){
			simpleDesignItem.setSelected(true);
		}else{
			simpleDesignItem.setSelected(false);
		}
		currentMenu.add(simpleDesignItem);

		currentMenu.addSeparator();

		JRadioButtonMenuItem mreferees5 = new JRadioButtonMenuItem("5 Referees");
		// Any stored value other than "3" counts as five referees; for example, a stored "4"
		// selects this item.
		if(!AnzeigePropertiesHelper.getPpitfreferees().equals("3")){
			mreferees5.setSelected(true);
		}else{
			mreferees5.setSelected(false);
		}

		mreferees5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				try{

					// The value is written unconditionally. Clicking the item that is already
					// selected still saves, sends code 240 and shows the restart message.
					AnzeigePropertiesHelper.setPpitfreferees("5");
					AnzeigePropertiesHelper.saveAnzeigeProps();

					controller.notifyListeners(240, "");
					new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));

				}catch (Exception e2) {
					// Nothing to do
				}
			}
		});
		currentMenu.add(mreferees5);

		JRadioButtonMenuItem mreferees3 = new JRadioButtonMenuItem("3 Referees");
		if(AnzeigePropertiesHelper.getPpitfreferees().equals("3")){
			mreferees3.setSelected(true);
		}else{
			mreferees3.setSelected(false);
		}

		mreferees3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				try{

					// Same sequence as the five-referee item: it writes "3", saves, sends code 240
					// and shows the restart message.
					AnzeigePropertiesHelper.setPpitfreferees("3");
					AnzeigePropertiesHelper.saveAnzeigeProps();

					controller.notifyListeners(240, "");
					new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));

				}catch (Exception e2) {
					// Nothing to do
				}
			}
		});

		currentMenu.add(mreferees3);

		// The group is filled after both items have their initial state. Since the two conditions
		// above are exact opposites, exactly one item is selected when they are added, and the
		// group keeps that selection.
		ButtonGroup group = new ButtonGroup();
		group.add(mreferees5);
		group.add(mreferees3);

		currentMenu.addSeparator();

		// A local variable rather than a field; the anonymous listener can only refer to it
		// because it is never reassigned.
		JCheckBoxMenuItem miscoreafterclock = new JCheckBoxMenuItem("Enable scoring if clock not running");

		miscoreafterclock.addActionListener(
				new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						try{

							 if(miscoreafterclock.isSelected()){
								 AnzeigePropertiesHelper.setPpsandascoreafterclockstop("true");
							 }else{
								AnzeigePropertiesHelper.setPpsandascoreafterclockstop("false");	 
							 }

								AnzeigePropertiesHelper.saveAnzeigeProps();
								
						}catch(Exception e2){

						}
					}
				});

		// As with the other checkboxes, this initial setSelected runs after the listener is
		// attached but fires no action, so nothing is saved at start-up.
		if(AnzeigePropertiesHelper.getPpsandascoreafterclockstop().equals("true")){
			miscoreafterclock.setSelected(true);
		}else{
			miscoreafterclock.setSelected(false);
		}
		
		currentMenu.add(miscoreafterclock);
		
		add(currentMenu);

		// Hilfe
		currentMenu = new JMenu("?");
		// The leading separator puts a line above the about entry in the help menu.
		currentMenu.addSeparator();

		// The about label is the localized prefix followed by the fixed product name.
		currentItem = new JMenuItem(AnzeigeResource.getResourceString("main.menu.help.about") + " SET Point Panel Sanda");
		currentItem.addActionListener(actionlistener);
		currentMenu.add(currentItem);

		add(currentMenu);
	}

	/**
	 * The button is appended after all menus, at the right end of the bar. Each call adds one more
	 * component.
	 */
	public void addButton(JButton testButton) {
		add(testButton);
	}

}
