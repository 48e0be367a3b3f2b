/*
 * Lays out a panel where the operator picks a port path and line settings, then opens or closes
 * two jSerialComm ports: the main one and the vscoring one. Both SerialPort objects are kept in
 * the AnzeigeMaster singleton. The constructor builds the widgets, fills the port list, then sets
 * the status, since updateStatus needs the labels and buttons to exist. Both Open buttons read the
 * same combo boxes. A successful open saves the choice back to AnzeigeMaster as strings, and every
 * open or close ends by recomputing the labels and buttons from AnzeigeMaster.
 */
package org.belrerio.setppsanda.serialinterface;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortInvalidPortException;

import org.belrerio.setppsanda.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppsanda.anzeige.utils.FehlerFenster;

/**
 * SerialPortsPanel
 * 
 * GUI element to choose the serial port settings and to open and close
 * the serial port and the serial port for vscoring held by AnzeigeMaster
 * 
 */
public class SerialPortsPanel extends JPanel {

	private static final long serialVersionUID = 2718384902755129460L;

	//selectable values, the settings are stored as jSerialComm numbers
	private static final String[] BAUD_RATES = {"1200", "2400", "4800", "9600", "19200", "38400", "57600", "115200"};
	private static final String[] DATA_BITS = {"5", "6", "7", "8"};
	private static final String[] STOP_BITS_LABELS = {"1", "1.5", "2"};
	/**
	 * STOP_BITS and PARITY run parallel to their label arrays. The selected index of a combo box
	 * picks the jSerialComm constant at the same position, so each pair must keep the same order
	 * and length.
	 */
	private static final int[] STOP_BITS = {SerialPort.ONE_STOP_BIT, SerialPort.ONE_POINT_FIVE_STOP_BITS, SerialPort.TWO_STOP_BITS};
	private static final String[] PARITY_LABELS = {"None", "Odd", "Even", "Mark", "Space"};
	private static final int[] PARITY = {SerialPort.NO_PARITY, SerialPort.ODD_PARITY, SerialPort.EVEN_PARITY, SerialPort.MARK_PARITY, SerialPort.SPACE_PARITY};

	//serial ports of the machine, editable to type a port path (virtual ports are not listed)
	private JComboBox<String> portComboBox;

	private JComboBox<String> baudRateComboBox;
	private JComboBox<String> dataBitsComboBox;
	private JComboBox<String> stopBitsComboBox;
	private JComboBox<String> parityComboBox;

	private JButton openButton;
	private JButton closeButton;
	private JLabel statusLabel;

	private JButton openVscoringButton;
	private JButton closeVscoringButton;
	private JLabel statusVscoringLabel;

	public SerialPortsPanel() {

		initComponent();
		refreshPorts();
		updateStatus();

	}

	public void initComponent(){

		setLayout(new BorderLayout());

		JPanel pcenter = new JPanel();
		pcenter.setLayout(new GridLayout(4, 1));

		// Port selection
		JPanel pport = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pport.add(new JLabel("Port"));
		portComboBox = new JComboBox<String>();
		// Editable so that a path not returned by getCommPorts can be typed in. The prototype
		// value only sets the box's width.
		portComboBox.setEditable(true);
		portComboBox.setPrototypeDisplayValue("/dev/ttyUSB0 ...........");
		pport.add(portComboBox);
		pcenter.add(pport);

		// Port settings
		JPanel psettings = new JPanel(new FlowLayout(FlowLayout.LEFT));
		baudRateComboBox = new JComboBox<String>(BAUD_RATES);
		// The stored baud rate and data bits are strings matched against the items. A stored value
		// that is not in the list leaves the first item selected.
		baudRateComboBox.setSelectedItem(AnzeigeMaster.getInstance().getSerialBaudRate());
		dataBitsComboBox = new JComboBox<String>(DATA_BITS);
		dataBitsComboBox.setSelectedItem(AnzeigeMaster.getInstance().getSerialDataBits());
		stopBitsComboBox = new JComboBox<String>(STOP_BITS_LABELS);
		// Stop bits and parity are stored as jSerialComm numbers, so indexOf turns them back into
		// positions in the label lists.
		stopBitsComboBox.setSelectedIndex(indexOf(STOP_BITS, AnzeigeMaster.getInstance().getSerialStopBits()));
		parityComboBox = new JComboBox<String>(PARITY_LABELS);
		parityComboBox.setSelectedIndex(indexOf(PARITY, AnzeigeMaster.getInstance().getSerialParity()));
		psettings.add(new JLabel("Baud Rate"));
		psettings.add(baudRateComboBox);
		psettings.add(new JLabel("Data Bits"));
		psettings.add(dataBitsComboBox);
		psettings.add(new JLabel("Stop Bits"));
		psettings.add(stopBitsComboBox);
		psettings.add(new JLabel("Parity"));
		psettings.add(parityComboBox);
		pcenter.add(psettings);

		// Serial port
		JPanel pserial = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pserial.add(new JLabel("Serial Port"));
		openButton = new JButton("Open");
		openButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				openPort(false);
			}
		});
		pserial.add(openButton);
		closeButton = new JButton("Close");
		closeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				closePort(false);
			}
		});
		pserial.add(closeButton);
		statusLabel = new JLabel();
		pserial.add(statusLabel);
		pcenter.add(pserial);

		// Serial port vscoring
		JPanel pvscoring = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pvscoring.add(new JLabel("Serial Port VScoring"));
		openVscoringButton = new JButton("Open");
		openVscoringButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				openPort(true);
			}
		});
		pvscoring.add(openVscoringButton);
		closeVscoringButton = new JButton("Close");
		closeVscoringButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				closePort(true);
			}
		});
		pvscoring.add(closeVscoringButton);
		statusVscoringLabel = new JLabel();
		pvscoring.add(statusVscoringLabel);
		pcenter.add(pvscoring);

		add(new JScrollPane(pcenter), BorderLayout.CENTER);

	}

	private void refreshPorts(){

		String name = AnzeigeMaster.getInstance().getSerialPortName();
		SerialPort[] ports = SerialPort.getCommPorts();
		for (int i = 0; i < ports.length; i++) {
			// getSystemPortPath gives the full device path, which is also what openPort later
			// passes to getCommPort.
			portComboBox.addItem(ports[i].getSystemPortPath());
		}
		// An empty stored name leaves the first listed port selected. A stored name that is not in
		// the list still shows, because the box is editable.
		if (!name.equals("")) {
			portComboBox.setSelectedItem(name);
		}

	}

	private void openPort(boolean vscoring){

		// Reads the editor's text rather than the selected item, so a typed path counts even
		// before Enter commits it.
		String name = portComboBox.getEditor().getItem().toString().trim();
		if (name.equals("")) {
			new FehlerFenster("No serial port chosen!");
			return;
		}
		// The items come from the fixed numeric arrays, so parseInt gets digits only here.
		int baudrate = Integer.parseInt((String) baudRateComboBox.getSelectedItem());
		int databits = Integer.parseInt((String) dataBitsComboBox.getSelectedItem());
		int stopbits = STOP_BITS[stopBitsComboBox.getSelectedIndex()];
		int parity = PARITY[parityComboBox.getSelectedIndex()];
		SerialPort port = null;
		try {
			// getCommPort throws for a path it cannot resolve. That case is folded into port ==
			// null, so every failure gives the same message.
			port = SerialPort.getCommPort(name);
		} catch (SerialPortInvalidPortException e) {
			port = null;
		}
		// The short-circuit order applies the parameters before opening. A failure at any step
		// shows the error and returns before anything is saved to AnzeigeMaster.
		if (port == null || !port.setComPortParameters(baudrate, databits, stopbits, parity) || !port.openPort()) {
			new FehlerFenster("Serial port " + name + " cannot be opened!");
			return;
		}
		// Settings are saved only after a successful open. Stop bits and parity are saved as
		// constant values; for example, Even is saved as the value of SerialPort.EVEN_PARITY,
		// which indexOf maps back to index 2.
		AnzeigeMaster.getInstance().setSerialPortName(name);
		AnzeigeMaster.getInstance().setSerialBaudRate("" + baudrate);
		AnzeigeMaster.getInstance().setSerialDataBits("" + databits);
		AnzeigeMaster.getInstance().setSerialStopBits("" + stopbits);
		AnzeigeMaster.getInstance().setSerialParity("" + parity);
		// Both ports share the one saved name and settings; only the SerialPort reference goes to
		// a separate slot.
		if (vscoring) {
			AnzeigeMaster.getInstance().setSerialPortVscoring(port);
		} else {
			AnzeigeMaster.getInstance().setSerialPort(port);
		}
		updateStatus();

	}

	private void closePort(boolean vscoring){

		// Closes whichever port AnzeigeMaster holds for this row. The reference stays in
		// AnzeigeMaster, and the shown state is then taken from its open checks.
		SerialPort port = vscoring ? AnzeigeMaster.getInstance().getSerialPortVscoring() : AnzeigeMaster.getInstance().getSerialPort();
		if (port != null) {
			port.closePort();
		}
		updateStatus();

	}

	private void updateStatus(){

		boolean open = AnzeigeMaster.getInstance().isSerialPortOpen();
		// The port path is read only when AnzeigeMaster reports the port open. Open and Close are
		// enabled opposite to each other, so each row offers only the action that changes its
		// state.
		statusLabel.setText(open ? "Open: " + AnzeigeMaster.getInstance().getSerialPort().getSystemPortPath() : "Closed");
		openButton.setEnabled(!open);
		closeButton.setEnabled(open);

		boolean openvscoring = AnzeigeMaster.getInstance().isSerialPortOpenVscoring();
		statusVscoringLabel.setText(openvscoring ? "Open: " + AnzeigeMaster.getInstance().getSerialPortVscoring().getSystemPortPath() : "Closed");
		openVscoringButton.setEnabled(!openvscoring);
		closeVscoringButton.setEnabled(openvscoring);

	}

	private int indexOf(int[] values, String value){

		// Compares each constant, as decimal text, with the stored string. An unknown or null
		// value gives 0, the first entry: one stop bit or no parity.
		for (int i = 0; i < values.length; i++) {
			if (("" + values[i]).equals(value)) {
				return i;
			}
		}
		return 0;

	}

}
