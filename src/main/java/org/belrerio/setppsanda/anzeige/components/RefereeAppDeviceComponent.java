package org.belrerio.setppsanda.anzeige.components;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

import org.belrerio.setppsanda.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppsanda.anzeige.beans.ScoringAuthObject;
import org.belrerio.setppsanda.anzeige.utils.FehlerFenster;
import org.belrerio.setppsanda.anzeige.utils.GenericYesNoOption;
import org.belrerio.setppsanda.barcode.BarcodeDialog;
import org.belrerio.setppsanda.swing.components.ScoringDeviceListRenderer;

/**
 * UI component for assigning referees to integer-numbers entered in scoring app.
 *
 */
public class RefereeAppDeviceComponent extends JPanel {

	private static final long serialVersionUID = -3543036327030311388L;

	private JList<String>          deviceList;
	/**
	 * imeis and deviceLabels are parallel: list row i shows deviceLabels[i] for the device
	 * imeis[i]. Both are rebuilt together, so selected indices map to IMEIs only until the next
	 * refresh.
	 */
	private Vector<String>          imeis = new Vector<String>();
	private Vector<String>          deviceLabels = new Vector<String>();

	private JButton                 refreshButton;
	private JButton                 assignButton;
	private JButton                 removeButton;
	private JButton                 authButton;

	public RefereeAppDeviceComponent() {

		initComponent();
		refreshDevices();

	}

	public void initComponent(){

		setLayout(new BorderLayout());

		// Panel with device list
		deviceList = new JList<String>();
		// Multiple selection lets Assign and Remove act on several devices at once.
		deviceList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		ListCellRenderer<Object> renderer = new ScoringDeviceListRenderer();
		deviceList.setCellRenderer(renderer);
		add(new JScrollPane(deviceList),BorderLayout.CENTER);

		// Doubleclick mouse listener
		deviceList.addMouseListener(new MouseAdapter(){
			@Override
			public void mouseClicked(MouseEvent evt){
				if (evt.getClickCount() == 2) {
					// Double-click goes through the Assign button, so it also refreshes the list
					// afterwards.
					assignButton.doClick();
				}

			}
		});

		// Panel for buttons underneath list
		JPanel psouth = new JPanel();

		// Authentication button
		authButton = new JButton("Authentication");
		authButton.setIcon(new ImageIcon("images/qrcode.jpg"));
		authButton.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e){
				// Show qr code to authenticate scoring devices with SET
				if (AnzeigeMaster.getInstance().isJettyServerRunning()){
					new BarcodeDialog().setVisible(true);	
				} 
				// Offer option to restart jetty server
				else {
					// Restarting means stopping and then starting the server, even if a stop is
					// not needed.
					if (GenericYesNoOption.option("Server is NOT running! Do you want to try to restart the Webserver for the SETScoring APP?") == JOptionPane.YES_OPTION){
						AnzeigeMaster.getInstance().stopJettyServer();
						AnzeigeMaster.getInstance().startJettyServer();
					}
				}
			}
		});
		psouth.add(authButton);

		// Refresh button
		refreshButton = new JButton("Refresh");
		refreshButton.setIcon(new ImageIcon("images/Re1.gif"));
		refreshButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				refreshDevices();
			}
		});
		psouth.add(refreshButton);

		// Assign button
		assignButton = new JButton("Assign");
		assignButton.setIcon(new ImageIcon("images/tick.png"));
		assignButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				assignSelected();
				// Refreshes after the change so each label shows the new "Assigned" state.
				refreshDevices();
			}
		});
		psouth.add(assignButton);

		// Remove button
		removeButton = new JButton("Remove");
		removeButton.setIcon(new ImageIcon("images/delete.png"));
		removeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				removeSelected();
				refreshDevices();
			}
		});
		psouth.add(removeButton);

		add(psouth,BorderLayout.SOUTH);

	}

	private void refreshDevices(){

		// Clear device-Vectors
		imeis.clear();
		deviceLabels.clear();

		// Fill imeis with imeis from iterator
		Iterator<String> refs = AnzeigeMaster.getInstance().getReferees().keySet().iterator();
		while (refs.hasNext()){
			String imei = refs.next();
			imeis.add(imei);
			// Label example: "<imei> (Referee 3) Assigned: true".
			deviceLabels.add(imei + " (Referee " + AnzeigeMaster.getInstance().getReferees().get(imei).getRefnr() + ") Assigned: " + AnzeigeMaster.getInstance().getReferees().get(imei).isIsassigned());
		}

		// Add data to JList
		deviceList.setListData(deviceLabels);   

	}

	/**
	 * Assign selected referees (mark them as assigned).
	 * A referee number that is already assigned is reported and not assigned again.
	 */
	
	private void assignSelected(){

		if (deviceList.getSelectedIndices().length>0){
			// get actually selected devices from JList
			int indices[] = deviceList.getSelectedIndices();

			ScoringAuthObject sao;

			// Iterate through selected devices and get set as assigned
			for (int i = 0; i < indices.length; i++){
				// Get selected scoring auth object for a referee
				sao = AnzeigeMaster.getInstance().getReferees().get(imeis.get(indices[i]));
				
				// Check if already assigned; show an error if already assigned
				if (sao.isIsassigned()||AnzeigeMaster.getInstance().hasAssignedReferee(sao.getRefnr())){
					
					if (sao.isIsassigned()){
						new FehlerFenster("Entry " + sao.getImei() + " Referee " + sao.getRefnr() + " is already assigned!");
					} else {
						new FehlerFenster(" Referee " + sao.getRefnr() + " is already assigned!");
					}
				} 
				else {
					sao.setIsassigned(true);
				}
			}
			// save new settings
			AnzeigeMaster.getInstance().saveRefereesToProps();
		}

	}

	private void removeSelected(){

		if (deviceList.getSelectedIndices().length>0){
			int indices[] = deviceList.getSelectedIndices();

			for (int i = 0; i < indices.length; i++){
				// Removal goes by IMEI. The imeis vector is rebuilt only after this loop, so the
				// indices stay valid while removing.
				AnzeigeMaster.getInstance().removeReferee(imeis.get(indices[i]));
			}
		}

	}
}
